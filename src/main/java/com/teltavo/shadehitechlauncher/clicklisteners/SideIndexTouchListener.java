/*
 * Turns touches on the side index into list jumps: it stores the touch position in the fragment's
 * static fields, shows the letter bubble and calls scrollToLetter(), which reads touchY.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.view.MotionEvent;
import android.view.View;

class SideIndexTouchListener implements View.OnTouchListener {

    final AllAppsFragment fragment;

    SideIndexTouchListener(AllAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Store the touch coords
        AllAppsFragment.touchX = motionEvent.getX();
        AllAppsFragment.touchY = motionEvent.getY();
        fragment.alphabetSideIndexLayout.setVisibility(View.VISIBLE);
        fragment.scrollToLetter();

        return false;
    }
}
