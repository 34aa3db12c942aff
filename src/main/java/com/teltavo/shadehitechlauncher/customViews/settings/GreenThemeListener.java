/*
 * Stores 0BD318, without a '#', under RUNNING_THEME_COLOR, then recreates MainActivity.activity;
 * it is bound to the 0BD318 swatch in ThemePanelBuilder.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

class GreenThemeListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {

        MainActivity.prefs.edit().putString("RUNNING_THEME_COLOR", "0BD318").apply();
        MainActivity.activity.recreate();}

}
