/*
 * Stores FFCD02, without a '#', as RUNNING_THEME_COLOR and recreates MainActivity.activity;
 * ThemePanelBuilder binds it to the yellow swatch, which has that fill.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

class YellowThemeListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        MainActivity.prefs.edit().putString("RUNNING_THEME_COLOR", "FFCD02").apply();
        MainActivity.activity.recreate();
    }

}
