/*
 * Handles the no button of the change-city dialog: it empties the search, hides the yes/no row,
 * shows the check pair again and blanks both result lines.
 */
package com.teltavo.shadehitechlauncher.weatheractivity;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        WeatherDialogs.searchField.setText("");
        WeatherDialogs.confirmButtons.setVisibility(View.GONE);
        WeatherDialogs.checkButton.setVisibility(View.VISIBLE);
        WeatherDialogs.checkLayout.setVisibility(View.VISIBLE);
        WeatherDialogs.maxTempView.setText("");
        WeatherDialogs.minTempView.setText("");
    }
}
