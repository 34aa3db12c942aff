/*
 * Opens a fixed web address with a VIEW intent when clicked. If starting the activity throws, the
 * exception is printed and nothing else happens.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TermsLinkClickListener implements View.OnClickListener {
    final Context context;

    TermsLinkClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://textuploader.com/dvirt/raw")));
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
