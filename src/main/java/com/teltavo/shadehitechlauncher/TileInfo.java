/*
 * Holds the data of one tile row (its number, label and launch-target string), filled through the
 * setters by TileDatabase.getTiles.
 */
package com.teltavo.shadehitechlauncher;

public class TileInfo
{
	private String appName;
	private String packageName;
	private int tileNo;

	public void setTileNo(int val)
	{
		tileNo = val;
	}
	public String getPackageName()
	{
		return packageName;
	}

	public int getTileNo()
	{
		return tileNo;
	}

	public String getAppName()
	{
		return appName;
	}
	
	public void setPackageName(String val)
	{
		packageName = val;
	}

	public void setAppName(String val)
	{
		appName = val;
	}
	
}
