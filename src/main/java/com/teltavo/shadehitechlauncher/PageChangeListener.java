/*
 * When the home key is pressed, the launcher's pager returns to its first page, and nothing
 * happens when it already shows that page. Pressing the recent-apps key has no effect.
 */
package com.teltavo.shadehitechlauncher;

import com.teltavo.shadehitechlauncher.customViews.systemdialog.SystemDialogListener;

class PageChangeListener implements SystemDialogListener
{
	final MainActivity activity;

	PageChangeListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onHomeKeyPressed()
	{
		if(MainActivity.pager!=null)
		if(MainActivity.pager.getCurrentItem()!=0)
		MainActivity.pager.setCurrentItem(0);
	}

	@Override
	public void onRecentAppsPressed() {
	}
}
