/*
 * Moves the shared pager to its second page on click.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

/**
 * Switch to second page
 */
class SwitchToSecondPageListener implements View.OnClickListener {

    final HomeFragment launcher;

    SwitchToSecondPageListener(HomeFragment launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.pager != null) {
            // Pages are zero-based, so index 1 is the second; the null check covers a pager that
            // is not set.
            MainActivity.pager.setCurrentItem(1);
        }
    }
}
