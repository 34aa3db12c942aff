/*
 * Opens the maps package on click through the launcher's mode-based helper.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.view.View;

import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.MainActivity;

/**
 * Launch Maps activity
 */
class MapsLaunchListener implements View.OnClickListener {

    final HomeFragment launcher;

    MapsLaunchListener(HomeFragment launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        // With an empty first argument and the OPEN_FOR_PACKAGE mode, LauncherUtils.launchByMode
        // decides what to start.
        LauncherUtils.launchByMode(MainActivity.appContext, MainActivity.appContext.getPackageManager(), "", "com.google.android.apps.maps", "OPEN_FOR_PACKAGE");
    }
}
