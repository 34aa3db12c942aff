/*
 * Stores A4E786, without a '#', as RUNNING_THEME_COLOR and recreates MainActivity.activity;
 * ThemePanelBuilder binds it to the green2 swatch, which has that fill.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

class PaleGreenThemeListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        MainActivity.prefs.edit().putString("RUNNING_THEME_COLOR", "A4E786").apply();
        MainActivity.activity.recreate();
    }
}
