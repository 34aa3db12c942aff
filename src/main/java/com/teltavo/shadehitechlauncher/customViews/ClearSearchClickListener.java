/*
 * Clears the picker's search field when its clear control is tapped, looking the field up by id in
 * the given activity each time.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.view.View;
import android.widget.EditText;

import com.teltavo.shadehitechlauncher.R;

class ClearSearchClickListener implements View.OnClickListener {
    final BindAppActivity activity;

    ClearSearchClickListener(BindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText search = activity.findViewById(R.id.bindappsearch);
        search.setText("");
    }
}
