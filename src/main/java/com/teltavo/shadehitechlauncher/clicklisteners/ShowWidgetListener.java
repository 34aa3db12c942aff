/*
 * Replaces the contents of the message panel's first child with a freshly built settings view and
 * makes the panel visible.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.customViews.settings.SettingsMenuBuilder;

/**
 * Launch Settings view on the message layout panel
 */
class ShowWidgetListener implements View.OnClickListener {

    final HomeFragment launcher;

    ShowWidgetListener(HomeFragment launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        // Requires the panel's first child to be a RelativeLayout; otherwise the cast throws, and
        // with no child the null result fails on the next line.
        RelativeLayout messageLayoutContainer = (RelativeLayout) AppConstants.messageLayout.getChildAt(0);
        messageLayoutContainer.removeAllViews();
        View settings = SettingsMenuBuilder.createSettingsView(MainActivity.appContext, MainActivity.screenWidth, MainActivity.themeColor);
        messageLayoutContainer.addView(settings);
        AppConstants.messageLayout.setVisibility(View.VISIBLE);
    }
}
