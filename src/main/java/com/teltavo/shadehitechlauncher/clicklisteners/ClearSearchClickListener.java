package com.teltavo.shadehitechlauncher.clicklisteners;

import android.view.View;

/**
 * Uses the static views last assigned by AllAppsFragment.onActivityCreated(...), not the stored fragment.
 */
class ClearSearchClickListener implements View.OnClickListener {

    final AllAppsFragment fragment;

    ClearSearchClickListener(AllAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AllAppsFragment.closeImageView.setVisibility(View.GONE);
        AllAppsFragment.searchEditText.setText("");
    }

}
