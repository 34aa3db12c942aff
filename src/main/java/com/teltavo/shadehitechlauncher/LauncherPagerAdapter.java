/*
 * Feeds the launcher's ViewPager two fragments, each given its page number. FragmentPagerAdapter
 * keeps the fragments it creates in the FragmentManager, so getItem runs only for a page that has
 * no fragment yet.
 */
package com.teltavo.shadehitechlauncher;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.teltavo.shadehitechlauncher.clicklisteners.AllAppsFragment;
import com.teltavo.shadehitechlauncher.clicklisteners.HomeFragment;

/**
 * Page 0 is the home page, page 1 the list of all apps.
 */
class LauncherPagerAdapter extends FragmentPagerAdapter
{
	LauncherPagerAdapter(FragmentManager fragmentManager)
	{
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int position)
	{
		if (position == 0)
			return HomeFragment.newInstance(0);
		return AllAppsFragment.newInstance(1);
	}

	@Override
	public int getCount()
	{
		return 2;
	}
}
