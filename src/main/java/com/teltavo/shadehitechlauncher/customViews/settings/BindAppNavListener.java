/*
 * Click handler that starts BindAppActivity through the static MainActivity.appContext instead of
 * a passed-in context, then hides AppConstants.messageLayout when it is set.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Intent;
import android.view.View;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.customViews.BindAppActivity;

class BindAppNavListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        MainActivity.appContext.startActivity(new Intent(MainActivity.appContext, BindAppActivity.class));
        if (AppConstants.messageLayout != null) AppConstants.messageLayout.setVisibility(View.GONE);
    }
}
