/*
 * Shows the alphabet side index while a finger is down on it, and hides it when a pointer lifts.
 * Every event is then passed to the fragment's gesture detector.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.view.MotionEvent;
import android.view.View;

class LauncherTouchListener implements View.OnTouchListener {
    private final AllAppsFragment launcher;

    LauncherTouchListener(AllAppsFragment launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            launcher.alphabetSideIndexLayout.setVisibility(View.INVISIBLE);

        }


        if (event.getAction() == MotionEvent.ACTION_DOWN && launcher.alphabetSideIndexLayout == v) {
            launcher.alphabetSideIndexLayout.setVisibility(View.VISIBLE);

        }

        // A non-last pointer lifting arrives as ACTION_POINTER_UP with the pointer index in its
        // higher bits, which is why the masked action is compared here.
        if (MotionEvent.ACTION_POINTER_UP == event.getActionMasked()) {
            if (launcher.alphabetSideIndexLayout != null)
                launcher.alphabetSideIndexLayout.setVisibility(View.INVISIBLE);

        }

        // Both paths return true, so the view consumes every event whether or not the detector
        // acted on it.
        if (launcher.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return true;

    }
}
