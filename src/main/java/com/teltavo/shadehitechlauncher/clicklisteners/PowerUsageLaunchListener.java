/*
 * Opens the battery usage summary on click when some activity handles that action.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.content.Intent;
import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

/**
 * Launch power usage activity
 */
class PowerUsageLaunchListener implements View.OnClickListener {

    final HomeFragment launcher;

    PowerUsageLaunchListener(HomeFragment launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        Intent power_usage_intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        // Checking resolveActivity first skips the click rather than letting startActivity throw
        // ActivityNotFoundException; the application context starts it.
        if (MainActivity.appContext.getPackageManager().resolveActivity(power_usage_intent, 0) != null) {
            MainActivity.appContext.startActivity(power_usage_intent);
        }
    }
}
