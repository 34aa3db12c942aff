/*
 * Click handler that opens the system details screen for the package held in the second element of
 * a split field array, then hides the shared message layout.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.view.View;

import com.teltavo.shadehitechlauncher.AppConstants;

class AppInfoClickListener implements View.OnClickListener {
    final String[] parts;
    final Context context;

    AppInfoClickListener(String[] parts, Context context) {
        this.parts = parts;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // An array with fewer than two elements skips the details screen, but the message layout
        // is still hidden.
        if (parts.length > 1)
            AppMenuFactory.openAppDetails(parts[1], context);
        if (AppConstants.messageLayout != null) AppConstants.messageLayout.setVisibility(View.GONE);
    }
}
