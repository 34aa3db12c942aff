/*
 * Narrows an AppListAdapter's app list by a typed prefix through the Android Filter contract.
 * performFiltering builds a FilterResults from the adapter's full list, and publishResults swaps
 * that result into the adapter's shown list and asks the list to redraw. The two methods share
 * state only through the adapter's allItems and filteredItems fields.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.widget.Filter;

import com.teltavo.shadehitechlauncher.AppInfo;

import java.util.ArrayList;

class AppFilter extends Filter {
    final AppListAdapter adapter;

    AppFilter(AppListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<AppInfo> filterList = new ArrayList<>();

        // Initialize allItems when filtering begins for the first time
        if (adapter.allItems == null) {
            adapter.allItems = new ArrayList<>(adapter.filteredItems);
        }

        if (constraint != null && constraint.length() != 0) {
            // Both sides are lower-cased, so the match ignores case. For example, "ca" matches
            // "Camera" and "Calculator" but not "Pocket Cal", because only the start of the label
            // counts.
            constraint = constraint.toString().toLowerCase();

            // Iterate over all items to find matches
            for (int i = 0; i < adapter.allItems.size(); i++) {
                String label = adapter.allItems.get(i).getLabel().toLowerCase();
                if (label.startsWith(constraint.toString())) {
                    filterList.add(adapter.allItems.get(i));
                }
            }

            // Set results
            results.count = filterList.size();
            results.values = filterList;
        } else {
            // If constraint is empty, return the full list
            results.count = adapter.allItems.size();
            // The full list itself is returned, not a copy, so after the search is cleared
            // filteredItems and allItems are the same list object.
            results.values = adapter.allItems;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredItems = (ArrayList<AppInfo>) results.values;
        adapter.notifyDataSetChanged();
    }
}
