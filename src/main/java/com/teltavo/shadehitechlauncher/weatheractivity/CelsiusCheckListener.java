/*
 * Handles a change on the Celsius radio button of the unit dialog. When online, it sets
 * UnitDialogBuilder.unitSymbol, shows the matching unit name in WeatherActivity.unitView, saves
 * the unit and a weather-changed flag to the shared preferences, reloads the weather and hides
 * AppConstants.contentLayout. When offline, it shows a toast and only hides the layout, leaving
 * the stored unit as it was.
 */
package com.teltavo.shadehitechlauncher.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.R;

class CelsiusCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Context context;

    CelsiusCheckListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (LauncherUtils.isNetworkConnected(context)) {
            // Unchecking this button also yields "F", so when the radio group moves the check to
            // Fahrenheit both listeners fire and write the same symbol.
            if (compoundButton.isChecked()) {
                UnitDialogBuilder.unitSymbol = "C";
            } else {
                UnitDialogBuilder.unitSymbol = "F";
            }

            WeatherActivity.unitView.setText(context.getResources().getString(compoundButton.isChecked() ? R.string.celcius : R.string.far));
            WeatherActivity.preferences.edit().putString(AppConstants.unitKey, UnitDialogBuilder.unitSymbol).apply();
            WeatherActivity.preferences.edit().putBoolean(AppConstants.weatherChangedKey, true).apply();

            WeatherActivity.reloadWeather(WeatherActivity.preferences);

            AppConstants.contentLayout.setVisibility(View.GONE);

        } else {
            Toast.makeText(context, context.getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
            AppConstants.contentLayout.setVisibility(View.GONE);
        }
    }
}
