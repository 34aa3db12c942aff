package com.teltavo.shadehitechlauncher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

/**
 * One launchable activity: its label, activity and package, and the key it is sorted by.
 */
public class AppInfo
{
	private final Context context;
	private final ApplicationInfo applicationInfo;
	private final ResolveInfo resolveInfo;
	private String label = "";
	private String activityName = "";
	private String sortKey = "";

	public AppInfo(Context context, ApplicationInfo applicationInfo, ResolveInfo resolveInfo)
	{
		this.context = context;
		this.applicationInfo = applicationInfo;
		this.resolveInfo = resolveInfo;
	}

	/**
	 * The launcher activity's own label, which may differ from the application's.
	 */
	public void loadLabel()
	{
		CharSequence loaded = resolveInfo.loadLabel(context.getPackageManager());
		label = loaded == null ? "" : loaded.toString();
	}

	public void loadActivityName()
	{
		activityName = resolveInfo.activityInfo.name;
	}

	public String getLabel()
	{
		return label;
	}

	public String getActivityName()
	{
		return activityName;
	}

	public String getPackageName()
	{
		return applicationInfo.packageName;
	}

	public void setSortKey(String sortKey)
	{
		this.sortKey = sortKey;
	}

	public String getSortKey()
	{
		return sortKey;
	}
}
