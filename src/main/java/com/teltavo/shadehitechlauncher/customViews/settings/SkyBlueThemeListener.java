/*
 * Stores lowercase 87cefa, spelled as in the ThemePanelBuilder swatch, as RUNNING_THEME_COLOR,
 * then recreates MainActivity.activity.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

class SkyBlueThemeListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        MainActivity.prefs.edit().putString("RUNNING_THEME_COLOR", "87cefa").apply();
        MainActivity.activity.recreate();}

}
