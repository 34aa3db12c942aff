/*
 * Reacts to scrolling of the app list. Every scroll callback makes the list background
 * transparent, and every change of scroll state hides the round letter bubble that the side index
 * shows while it is touched.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

class AppListScrollListener implements AbsListView.OnScrollListener {

    final AllAppsFragment fragment;

    AppListScrollListener(AllAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        fragment.getListView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // The field stays null until onActivityCreated(...) assigns it.
        if (null != fragment.alphabetSideIndexLayout) {
            fragment.alphabetSideIndexLayout.setVisibility(View.INVISIBLE);
        }
    }
}
