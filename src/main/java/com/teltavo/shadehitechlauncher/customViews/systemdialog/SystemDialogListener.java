/*
 * Callbacks SystemDialogWatcher fires for home-key and recent-apps presses.
 */
package com.teltavo.shadehitechlauncher.customViews.systemdialog;

public interface SystemDialogListener {
    void onHomeKeyPressed();
    void onRecentAppsPressed();
}
