package com.teltavo.shadehitechlauncher.clicklisteners;

import com.teltavo.shadehitechlauncher.AppInfo;

import java.text.Collator;
import java.util.Comparator;

class AppNameComparator implements Comparator<AppInfo> {
    private final Collator collator = Collator.getInstance();

    /**
     * Orders by sort key, not by label, using the default-locale collator.
     */
    public int compare(AppInfo appInfo, AppInfo appInfo2) {
        return this.collator.compare(appInfo.getSortKey(), appInfo2.getSortKey());
    }

}
