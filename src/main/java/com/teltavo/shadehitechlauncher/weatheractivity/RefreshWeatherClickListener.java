/*
 * Handles the refresh control of the weather screen using the static state in WeatherActivity.
 * Online, it starts a WeatherTask for the stored city, falling back to AppConstants.defaultCity,
 * when isRefreshDue allows it; otherwise it only records the current time as the last refresh and
 * redraws the cached weather, forecast and city data. Offline, it reports the missing connection
 * in a colored snackbar or a toast.
 */
package com.teltavo.shadehitechlauncher.weatheractivity;

import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class RefreshWeatherClickListener implements View.OnClickListener {
    final WeatherActivity activity;
    /**
     * View the offline snackbar is anchored to.
     */
    final RelativeLayout layout;

    RefreshWeatherClickListener(WeatherActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // Connectivity is checked first, so this handler does not start a lookup while offline,
        // even when a refresh is due.
        if (LauncherUtils.isNetworkConnected(WeatherActivity.context)) {
            if (WeatherActivity.isRefreshDue(WeatherActivity.preferences)) {
                String city = WeatherActivity.preferences.getString(AppConstants.cityKey, AppConstants.defaultCity);
                new WeatherActivity.WeatherTask(WeatherActivity.context, WeatherActivity.preferences, true,false).execute(city);
            } else {
                // only stamp the refresh time and show the stored data again
                Date currentTime = Calendar.getInstance().getTime();
                // Locale.ENGLISH keeps the stored stamp's wording the same whatever the device
                // language.
                SimpleDateFormat sdf = new SimpleDateFormat(WeatherActivity.refreshTimeFormat, Locale.ENGLISH);
                String date = sdf.format(currentTime);
                WeatherActivity.preferences.edit().putString(AppConstants.lastRefreshKey, date).apply();

                WeatherActivity.lastRefreshView.setText(date);
                WeatherActivity.showWeather(WeatherActivity.weatherData, WeatherActivity.forecastData, WeatherActivity.cityData);
            }
        } else {
            String errorMessage = WeatherActivity.context.getResources().getString(R.string.connectToInternet);
            // Snackbar from API 22 (LOLLIPOP_MR1) up; older releases get a plain toast.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                LauncherUtils.showColoredSnackbar(layout, errorMessage, Snackbar.LENGTH_LONG, WeatherActivity.themeColor);
            } else {
                Toast.makeText(WeatherActivity.context,errorMessage,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
