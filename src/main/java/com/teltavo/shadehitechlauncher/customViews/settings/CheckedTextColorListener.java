/*
 * Makes a TextView follow a compound button's state. When checked, the view gets a fixed colour
 * with white text; when unchecked, it gets the same RGB with an 0x80 alpha byte (about half
 * opaque) and grey text.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.TextView;

class CheckedTextColorListener implements CompoundButton.OnCheckedChangeListener {
    final TextView target;

    CheckedTextColorListener(TextView target) {
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            target.setBackgroundColor(Color.parseColor("#08AF92"));
            target.setTextColor(Color.WHITE);
        }
        if (!buttonView.isChecked()) {
            target.setBackgroundColor(Color.parseColor("#8008AF92"));
            target.setTextColor(Color.GRAY);
        }
    }
}
