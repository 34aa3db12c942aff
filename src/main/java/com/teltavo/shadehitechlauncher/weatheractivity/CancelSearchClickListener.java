/*
 * Handles the clear button of the change-city dialog: it empties the search field and swaps the
 * clear pair back to the check pair, all through WeatherDialogs' static views.
 */
package com.teltavo.shadehitechlauncher.weatheractivity;

import android.view.View;

class CancelSearchClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        WeatherDialogs.searchField.setText("");
        WeatherDialogs.clearButton.setVisibility(View.GONE);
        WeatherDialogs.clearLayout.setVisibility(View.GONE);
        WeatherDialogs.checkButton.setVisibility(View.VISIBLE);
        WeatherDialogs.checkLayout.setVisibility(View.VISIBLE);
    }
}
