package com.teltavo.shadehitechlauncher;

public class ThemeSettings
{
	/** Set once LauncherUtils.launchByMode has started an app by its package. */
	public static boolean isAppLaunched = false;
}
