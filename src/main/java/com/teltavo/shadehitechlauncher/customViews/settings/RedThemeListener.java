/*
 * Saves FF3B30 as RUNNING_THEME_COLOR, with no leading '#', then recreates MainActivity.activity;
 * it is bound to the red swatch in ThemePanelBuilder.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

class RedThemeListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        MainActivity.prefs.edit().putString("RUNNING_THEME_COLOR", "FF3B30").apply();
        MainActivity.activity.recreate();
    }
}
