/*
 * Writes FF5E3A to RUNNING_THEME_COLOR via apply(), which updates the in-memory value at once,
 * then recreates MainActivity.activity.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

class OrangeThemeListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        MainActivity.prefs.edit().putString("RUNNING_THEME_COLOR", "FF5E3A").apply();
        MainActivity.activity.recreate();}
}
