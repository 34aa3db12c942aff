package com.teltavo.shadehitechlauncher;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Views and preference keys shared across the launcher's screens.
 */
public class AppConstants
{
	/** The main screen's overlay. Child 0 is the RelativeLayout every panel is put into. */
	public static RelativeLayout messageLayout;
	/** The weather screen's overlay for its dialogs. */
	public static RelativeLayout contentLayout;
	/** The tile being changed; it carries the TILE_NUM tag. */
	public static View selectedTile;

	public static final String weatherChangedKey = "WEATHER_CHANGED";
	public static final String unitKey = "WEATHER_UNIT";
	public static final String cityKey = "WEATHER_CITY";
	public static final String conditionKey = "WEATHER_CONDITION";
	public static final String currentTempKey = "WEATHER_CURRENT_TEMP";
	public static final String minTempKey = "WEATHER_MIN_TEMP";
	public static final String maxTempKey = "WEATHER_MAX_TEMP";
	public static final String lastRefreshKey = "WEATHER_LAST_REFRESH";
	public static final String animationStatusKey = "ANIMATION_STATUS";

	public static final String temperatureUnit = "C";
	public static final String defaultCity = "London";
	public static final String defaultCondition = "Clear";
	public static final String storeUrl = "market://search?q=launcher";

	// Read by HomeFragment.updateWeather as the current, lowest and highest temperature (Celsius)
	// before any weather was fetched.
	public static final int defaultCurrentTemp = 7;
	public static final int defaultMinTemp = 5;
	public static final int defaultMaxTemp = 10;
}
