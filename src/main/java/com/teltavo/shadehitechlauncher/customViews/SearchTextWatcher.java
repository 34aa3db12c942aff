/*
 * Refilters the app picker's adapter on every edit of the search text, and shows the clear icon
 * only while the text is not empty.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final BindAppActivity activity;

    SearchTextWatcher(BindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not needed
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing happens until the activity has both its adapter and its cancel icon.
        // Filter.filter runs the matching on a worker thread and publishes the result on the UI
        // thread later.
        if (activity.adapter != null && activity.cancelIcon != null) {
            activity.adapter.getFilter().filter(s.toString());

            if (s.toString().equals("") || TextUtils.isEmpty(s.toString())) {
                activity.cancelIcon.setVisibility(View.GONE);
            } else {
                activity.cancelIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Not needed
    }
}
