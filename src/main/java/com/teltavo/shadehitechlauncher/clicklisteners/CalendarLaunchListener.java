/*
 * Opens a calendar app on click, asking for calendar read permission first on Android 6.0 (API 23)
 * and later. With permission, or on older versions, one fixed string of candidate activity and
 * package pairs goes to the shared launch helper, and an ActivityNotFoundException from it is
 * swallowed.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.MainActivity;

/**
 * Launch Calendar app
 */
class CalendarLaunchListener implements View.OnClickListener {

    final HomeFragment launcher;

    CalendarLaunchListener(HomeFragment launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        try {
            // Runtime permissions exist only from M onward; below it the grant comes at install,
            // so the else branch launches directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(MainActivity.appContext,
                        android.Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    // Each "|"-separated entry pairs an activity class and a package with "##";
                    // the same string appears in the else branch, so edits must go to both.
                    LauncherUtils.launchAppOrActivity(MainActivity.appContext, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.MainActivity##com.bbk.calendar");
                } else {
                    // This click launches nothing; once the permission is granted, a later click
                    // takes the branch above.
                    ActivityCompat.requestPermissions(MainActivity.activity, new String[]{Manifest.permission.READ_CALENDAR}, 23);
                }
            } else {
                LauncherUtils.launchAppOrActivity(MainActivity.appContext, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.MainActivity##com.bbk.calendar");
            }
        } catch (ActivityNotFoundException e) {
            //Do nothing
        }
    }
}
