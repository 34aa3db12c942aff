/*
 * Opens a fixed web address with a VIEW intent when clicked. Any exception from starting the
 * activity is printed and otherwise ignored.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PrivacyPolicyLinkClickListener implements View.OnClickListener {
    final Context context;

    PrivacyPolicyLinkClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://textuploader.com/dvnk4/raw")));
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
