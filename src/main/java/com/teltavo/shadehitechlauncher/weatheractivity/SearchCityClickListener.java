/*
 * Handles the check button of the change-city dialog: it copies the search text into
 * WeatherDialogs.cityQuery and, when that text is not empty, hides the check pair and starts a
 * WeatherTask lookup for it; empty text only shows a toast.
 */
package com.teltavo.shadehitechlauncher.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teltavo.shadehitechlauncher.R;

class SearchCityClickListener implements View.OnClickListener {
    final Context context;

    SearchCityClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        WeatherDialogs.cityQuery = WeatherDialogs.searchField.getText().toString();
        // Text of spaces alone is not empty here and is sent as typed.
        if (!WeatherDialogs.cityQuery.equals("")) {
            WeatherDialogs.checkButton.setVisibility(View.GONE);
            WeatherDialogs.checkLayout.setVisibility(View.GONE);
            new WeatherActivity.WeatherTask(context, WeatherActivity.preferences, false,true).execute(WeatherDialogs.cityQuery);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.enterCityName), Toast.LENGTH_SHORT).show();
        }
    }
}
