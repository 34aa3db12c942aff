/*
 * Click handler for the remind button: stores rater state 0, 1 through
 * LauncherUtils.updateRaterState in the preferences it was built with, then hides the shared
 * message layout without opening the store.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.SharedPreferences;
import android.view.View;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.LauncherUtils;

class RemindLaterClickListener implements View.OnClickListener {
    final SharedPreferences preferences;

    RemindLaterClickListener(SharedPreferences preferences) { this.preferences = preferences; }

    @Override
    public void onClick(View v) {
        LauncherUtils.updateRaterState(0, 1, preferences);
        if (AppConstants.messageLayout != null) AppConstants.messageLayout.setVisibility(View.GONE);
    }
}
