/*
 * Shows the theme colour panel in the shared message overlay when clicked. The overlay's first
 * child is cleared and given a freshly built panel, and then the overlay is made visible.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.MainActivity;

class ThemeColorClickListener implements View.OnClickListener {
    final Context context;
    final String themeColor;

    ThemeColorClickListener(Context context, String themeColor) {
        this.context = context;
        this.themeColor = themeColor;
    }

    @Override
    public void onClick(View v) {
        // This relies on the overlay being set up with a RelativeLayout as its first child; a
        // missing overlay or child throws here.
        RelativeLayout container = (RelativeLayout) AppConstants.messageLayout.getChildAt(0);
        container.removeAllViews();
        // Sized from the screen width, as the animation dialog is.
        container.addView(ThemePanelBuilder.buildThemePanel(context, MainActivity.screenWidth, themeColor));
        AppConstants.messageLayout.setVisibility(View.VISIBLE);
    }
}
