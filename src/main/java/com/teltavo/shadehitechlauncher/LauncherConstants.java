/*
 * Launcher-wide static settings, where iconSize is fixed once at class load as screenWidth/25,
 * e.g. 1080 gives 43 by integer division.
 */
package com.teltavo.shadehitechlauncher;

public class LauncherConstants
{
	public static boolean	statusBarTinted = false;
	public static boolean	statusBarEnabled;
	public static final int iconSize = MainActivity.screenWidth/25;
	public static String statusBarColorKey = "STATUS_BAR_COLOR";
	
	
}
