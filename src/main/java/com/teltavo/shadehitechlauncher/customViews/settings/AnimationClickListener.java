/*
 * Shows the animation dialog in the shared message overlay when clicked. The overlay's first child
 * is emptied and refilled with a dialog sized from the screen width, and then the overlay is made
 * visible.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.MainActivity;

class AnimationClickListener implements View.OnClickListener {
    final Context context;
    final String themeColor;

    AnimationClickListener(Context context, String themeColor) {
        this.context = context;
        this.themeColor = themeColor;
    }

    @Override
    public void onClick(View v) {
        // This expects the overlay to exist and to hold a RelativeLayout as child 0. Otherwise the
        // cast or the call on a null child throws.
        RelativeLayout container = (RelativeLayout) AppConstants.messageLayout.getChildAt(0);
        container.removeAllViews();
        container.addView(AnimationDialogFactory.buildAnimationDialog(context, MainActivity.screenWidth, themeColor));
        AppConstants.messageLayout.setVisibility(View.VISIBLE);
    }
}
