package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.teltavo.shadehitechlauncher.AppConstants;

/**
 * Opens the store listing for packageName through a market: URI.
 */
class MarketClickListener implements View.OnClickListener {
    final Context context;
    final String packageName;

    MarketClickListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        // Any failure to start the activity, such as no handler for market URIs, is swallowed, so
        // the overlay is still hidden.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (Exception e) {}
        if (AppConstants.messageLayout != null) AppConstants.messageLayout.setVisibility(View.GONE);
    }
}
