package com.teltavo.shadehitechlauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Records that the installed package set changed when an app is installed or removed outside the
 * launcher, so that AllAppsFragment reloads its list on its next resume. MainActivity registers it
 * for ACTION_PACKAGE_ADDED and ACTION_PACKAGE_REMOVED.
 */
class PackageChangeReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		MainActivity.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
	}
}
