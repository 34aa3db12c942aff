/*
 * Handles a tap on one row of the app picker: it binds the chosen app to the tile through the
 * adapter, hides the shared message layout and closes the picking activity.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.view.View;

import com.teltavo.shadehitechlauncher.AppConstants;

class AppItemClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    /**
     * Row index captured when the row was bound; it indexes the adapter's filteredItems at click
     * time.
     */
    final int position;

    AppItemClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.selectItem(position);

            if (AppConstants.messageLayout != null) {
                AppConstants.messageLayout.setVisibility(View.GONE);
            }

            BindAppActivity bindapp = (BindAppActivity) adapter.context;
            bindapp.finish();
        } catch (Exception e) {
            if (AppConstants.messageLayout != null) {
                AppConstants.messageLayout.setVisibility(View.GONE);
            }
        }
    }
}
