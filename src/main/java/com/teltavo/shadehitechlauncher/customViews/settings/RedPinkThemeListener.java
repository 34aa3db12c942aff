/*
 * Stores FF2D55, without a '#', as RUNNING_THEME_COLOR and recreates MainActivity.activity;
 * ThemePanelBuilder binds it to the pink swatch, which has that fill.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

class RedPinkThemeListener implements View.OnClickListener{


    @Override
    public void onClick(View v) {

        MainActivity.prefs.edit().putString("RUNNING_THEME_COLOR", "FF2D55").apply();

        MainActivity.activity.recreate();}

}
