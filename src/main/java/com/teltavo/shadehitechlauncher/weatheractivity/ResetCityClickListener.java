/*
 * Handles the yes button of the change-city dialog: it saves WeatherActivity.selectedCity as the
 * city through the preferences passed in, then hides AppConstants.contentLayout.
 */
package com.teltavo.shadehitechlauncher.weatheractivity;

import android.content.SharedPreferences;
import android.view.View;

import com.teltavo.shadehitechlauncher.AppConstants;

class ResetCityClickListener implements View.OnClickListener {

    final SharedPreferences preferences;

    ResetCityClickListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        WeatherActivity.saveCity(preferences, WeatherActivity.selectedCity);
        AppConstants.contentLayout.setVisibility(View.GONE);
    }
}
