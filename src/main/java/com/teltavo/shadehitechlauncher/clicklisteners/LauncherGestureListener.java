/*
 * Turns scroll gestures on the all-apps screen into letter jumps. Each onScroll moves the static
 * touch position in AllAppsFragment by the scroll distance and, while both coordinates stay
 * non-negative, asks the fragment to scroll to the matching letter.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.view.GestureDetector;
import android.view.MotionEvent;

class LauncherGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final AllAppsFragment launcher;

    LauncherGestureListener(AllAppsFragment launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the previous position minus the current one, so subtracting it moves the
        // stored point with the finger, e.g. touchX 100 with distanceX 15 gives 85.
        AllAppsFragment.touchX = AllAppsFragment.touchX - distanceX;
        AllAppsFragment.touchY = AllAppsFragment.touchY - distanceY;

        if (AllAppsFragment.touchX >= 0 && AllAppsFragment.touchY >= 0) {
            launcher.scrollToLetter();
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true marks the down event as handled.
        return true;
    }

}
