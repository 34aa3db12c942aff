/*
 * Click handler that passes its package name to LauncherUtils.openAppSettings and then hides the
 * shared message layout; unlike AppInfoClickListener, it needs no split array and does no length
 * check.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.view.View;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.LauncherUtils;

class PackageClickListener implements View.OnClickListener {
    final Context context;
    final String packageName;

    PackageClickListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.openAppSettings(context, packageName);
        if (AppConstants.messageLayout != null) AppConstants.messageLayout.setVisibility(View.GONE);
    }
}
