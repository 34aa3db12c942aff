/*
 * Click handler that asks the system to uninstall the package named in the second element of a
 * split field array, then sets IS_PACKAGE_ADDED_REMOVED in MainActivity.prefs and hides the shared
 * message layout.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.MainActivity;

class UninstallClickListener implements View.OnClickListener {
    final String[] parts;

    UninstallClickListener(String[] parts) { this.parts = parts; }

    @Override
    public void onClick(View v) {
        // parts must hold at least two elements, because index 1 is read directly.
        Uri packageUri = Uri.parse("package:" + parts[1]);
        Intent uninstallIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
        MainActivity.appContext.startActivity(uninstallIntent);
        // The flag is written as soon as startActivity returns, which happens once the uninstall
        // screen is launched and before the user confirms; apply() saves it asynchronously.
        SharedPreferences.Editor editor = MainActivity.prefs.edit();
        editor.putBoolean("IS_PACKAGE_ADDED_REMOVED", true);
        editor.apply();
        if (AppConstants.messageLayout != null) AppConstants.messageLayout.setVisibility(View.GONE);
    }
}
