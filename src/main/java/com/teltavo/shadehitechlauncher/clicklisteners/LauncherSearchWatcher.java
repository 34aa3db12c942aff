/*
 * Drives the all-apps search box. Each text change filters the app list once the fragment's
 * adapter and app list exist. Non-empty text then shows the clear icon and hides the side index,
 * and empty text does the reverse. The other two callbacks do nothing.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LauncherSearchWatcher implements TextWatcher {
    private final AllAppsFragment launcher;

    LauncherSearchWatcher(AllAppsFragment launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onTextChanged(CharSequence c, int i, int i2, int i3) {
        if (launcher.adapter != null && launcher.appInfos != null) {
            launcher.filterApps(c.toString());
            AllAppsFragment.sideIndexLayout.setVisibility(View.GONE);

        }

        // Runs after the filtering branch, so it decides the final side index visibility: clearing
        // the query brings the index back even though filtering just hid it.
        if (c.toString().isEmpty()) {
            AllAppsFragment.closeImageView.setVisibility(View.GONE);
            AllAppsFragment.sideIndexLayout.setVisibility(View.VISIBLE);

        } else {
            AllAppsFragment.closeImageView.setVisibility(View.VISIBLE);
            AllAppsFragment.sideIndexLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
