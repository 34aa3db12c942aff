/*
 * Stores EF4DB6, without a '#', as RUNNING_THEME_COLOR and recreates MainActivity.activity;
 * ThemePanelBuilder binds it to the pink2 swatch, which has that fill.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

class PinkThemeListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        MainActivity.prefs.edit().putString("RUNNING_THEME_COLOR", "EF4DB6").apply();

        MainActivity.activity.recreate();

    }

}
