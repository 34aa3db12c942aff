/*
 * Opens the set-alarm screen on click when an activity handles that action, passing the intent to
 * the fragment to start.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

/**
 * Launch alarm clock
 */
class AlarmClockLaunchListener implements View.OnClickListener {

    final HomeFragment launcher;

    AlarmClockLaunchListener(HomeFragment launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        Intent alarmClock = new Intent(AlarmClock.ACTION_SET_ALARM);
        // A null resolve result means no handler, so the click is ignored.
        if (MainActivity.appContext.getPackageManager().resolveActivity(alarmClock, 0) != null) {
            launcher.startIntent(alarmClock);
        }
    }
}
