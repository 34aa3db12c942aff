/*
 * Handles the Continue tap of the terms dialog. Only when the checkbox is ticked does it hide
 * AppConstants.messageLayout and store IS_TERM_CONDITION_DIALOG_OPEN as false; taps while unticked
 * do nothing.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.teltavo.shadehitechlauncher.AppConstants;

class TermsCheckListener implements View.OnClickListener{
    final CheckBox checkBox;
    final SharedPreferences prefs;
    TermsCheckListener(CheckBox checkBox, SharedPreferences prefs){
        this.checkBox = checkBox;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        if(checkBox.isChecked())
        {
            AppConstants.messageLayout.setVisibility(View.GONE);
            prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN",false).apply();
        }
    }

}
