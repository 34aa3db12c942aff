/*
 * Starts the wallpaper activity when clicked, then hides the shared message overlay.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.customViews.BackGroundWallpaper;

class WallpaperClickListener implements View.OnClickListener {
    final Context context;

    WallpaperClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, BackGroundWallpaper.class));
        RelativeLayout relativeLayout = AppConstants.messageLayout;
        // The overlay may not exist yet, so it is hidden only when set. GONE also removes it from
        // layout.
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
    }
}
