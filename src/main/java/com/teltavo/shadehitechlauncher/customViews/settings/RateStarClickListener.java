/*
 * Click handler for the star row: shows a short fixed toast, then does what RateNowClickListener
 * does, opening the store page through openMarketPage and hiding the shared message layout.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teltavo.shadehitechlauncher.AppConstants;

class RateStarClickListener implements View.OnClickListener {
    final Context context;

    RateStarClickListener(Context context) { this.context = context; }

    @Override
    public void onClick(View v) {
        Toast.makeText(context, "Rate now Star Click", Toast.LENGTH_SHORT).show();
        RateDialogFactory.openMarketPage(context);
        if (AppConstants.messageLayout != null) AppConstants.messageLayout.setVisibility(View.GONE);
    }
}
