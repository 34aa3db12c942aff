/*
 * Opens a per-app menu on a long press. The first child of the shared message layout is emptied
 * and given a menu built from the pressed row's name and activity/package tags, then the message
 * layout is made visible.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.R;
import com.teltavo.shadehitechlauncher.customViews.settings.AppMenuFactory;

class AppLongClickListener implements AdapterView.OnItemLongClickListener {

    final AllAppsFragment fragment;

    AppLongClickListener(AllAppsFragment allAppsFragment) {
        this.fragment = allAppsFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position,
                                   long id) {
        RelativeLayout mRelativeLayout =
                ((RelativeLayout) AppConstants.messageLayout.getChildAt(0));
        mRelativeLayout.removeAllViews();
        mRelativeLayout.addView(AppMenuFactory.buildAppMenu(MainActivity.appContext, MainActivity.screenWidth,
                String.valueOf(view.getTag(R.string.ALL_APP_APP_NAME)),
                String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG))));
        AppConstants.messageLayout.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so the list does not also deliver it as a click
        // to onListItemClick(...).
        return true;
    }

}
