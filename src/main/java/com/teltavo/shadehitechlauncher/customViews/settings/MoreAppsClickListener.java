/*
 * Opens the store address held in AppConstants with a VIEW intent. If starting the activity
 * throws, for instance when no app can handle the address, the exception is only printed and the
 * user sees nothing.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.teltavo.shadehitechlauncher.AppConstants;

class MoreAppsClickListener implements View.OnClickListener {
    final Context context;

    MoreAppsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConstants.storeUrl)));
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
