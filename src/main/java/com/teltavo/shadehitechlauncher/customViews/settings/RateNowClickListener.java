/*
 * Click handler for the rate button: calls RateDialogFactory.openMarketPage, which opens the store
 * page and records rater state, then hides the shared message layout.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.view.View;

import com.teltavo.shadehitechlauncher.AppConstants;

class RateNowClickListener implements View.OnClickListener {
    final Context context;

    RateNowClickListener(Context context) { this.context = context; }

    @Override
    public void onClick(View v) {
        RateDialogFactory.openMarketPage(context);
        if (AppConstants.messageLayout != null) AppConstants.messageLayout.setVisibility(View.GONE);
    }
}
