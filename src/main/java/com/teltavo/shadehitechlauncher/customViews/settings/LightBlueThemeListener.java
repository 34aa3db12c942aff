/*
 * Saves D1EEFC as RUNNING_THEME_COLOR, with no leading '#', and recreates MainActivity.activity;
 * ThemePanelBuilder binds it to the blue2 swatch.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

class LightBlueThemeListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        MainActivity.prefs.edit().putString("RUNNING_THEME_COLOR", "D1EEFC").apply();
        MainActivity.activity.recreate();}

}
