package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.teltavo.shadehitechlauncher.AppConstants;

/**
 * Handles the Continue tap. Taps while the box is unchecked do nothing. AppConstants.messageLayout
 * is used without a null check, so it must be set before this can fire.
 */
class TermsCheckListener implements View.OnClickListener{
    final CheckBox i;
    final SharedPreferences p;
    TermsCheckListener(CheckBox i, SharedPreferences p){
        this.i = i;
        this.p = p;
    }

    @Override
    public void onClick(View v) {
        if(i.isChecked())
        {
            AppConstants.messageLayout.setVisibility(View.GONE);
            p.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN",false).apply();
        }
    }

}
