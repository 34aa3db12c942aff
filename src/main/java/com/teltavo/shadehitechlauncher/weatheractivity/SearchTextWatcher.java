/*
 * Puts the change-city dialog back into search mode whenever the search text is edited after a
 * lookup has begun.
 */
package com.teltavo.shadehitechlauncher.weatheractivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // A hidden check button marks that a lookup started, because SearchCityClickListener hides
        // it; while it is visible, typing changes nothing here.
        if (WeatherDialogs.checkButton.getVisibility() != View.VISIBLE) {
            WeatherDialogs.confirmButtons.setVisibility(View.GONE);
            WeatherDialogs.checkButton.setVisibility(View.VISIBLE);
            WeatherDialogs.checkLayout.setVisibility(View.VISIBLE);
            WeatherDialogs.clearButton.setVisibility(View.GONE);
            WeatherDialogs.clearLayout.setVisibility(View.GONE);
            WeatherDialogs.maxTempView.setText("");
            WeatherDialogs.minTempView.setText("");
        }
    }
}
