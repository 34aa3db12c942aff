package com.teltavo.shadehitechlauncher.customViews.settings;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

/**
 * Attached to the circle named violet; both use C86EDF.
 */
class OrchidThemeListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        MainActivity.prefs.edit().putString("RUNNING_THEME_COLOR", "C86EDF").apply();
        MainActivity.activity.recreate();   }

}
