/*
 * Stores E4DDCA, without a '#', as RUNNING_THEME_COLOR, then recreates MainActivity.activity;
 * ThemePanelBuilder binds it to the E4DDCA swatch.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

class BeigeThemeListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        MainActivity.prefs.edit().putString("RUNNING_THEME_COLOR", "E4DDCA").apply();
        MainActivity.activity.recreate();    }

}
