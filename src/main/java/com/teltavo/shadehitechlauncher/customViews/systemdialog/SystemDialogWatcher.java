/*
 * Turns the close-system-dialogs broadcast into home-key and recent-apps callbacks on a
 * SystemDialogListener. setListener creates the receiver, register attaches it to the stored
 * context and unregister detaches it; before setListener both do nothing. unregister must follow a
 * register on the same context, since Context.unregisterReceiver throws for a receiver that is not
 * registered there.
 */
package com.teltavo.shadehitechlauncher.customViews.systemdialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class SystemDialogWatcher {

    private Context context;
    private IntentFilter filter;
    private SystemDialogListener listener;
    private SystemDialogReceiver receiver;

    public SystemDialogWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    public void setListener(SystemDialogListener listener) {
        this.listener = listener;
        // A new receiver is made on every call, so call setListener before register; unregister
        // detaches only the receiver made by the latest call.
        receiver = new SystemDialogReceiver();
    }

    public void register() {
        if (receiver != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Reads the "reason" extra; only "homekey" and "recentapps" reach the listener, and any other
     * reason is logged and dropped.
     */
    class SystemDialogReceiver extends BroadcastReceiver {
        final String reasonExtra = "reason";
        final String globalActionsName = "globalactions";
        final String recentAppsName = "recentapps";
        final String homeKeyName = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra(reasonExtra);
                if (reason != null) {
                    Log.e("hg", "action:" + action + ",reason:" + reason);
                    if (listener != null) {
                        if (reason.equals(homeKeyName)) {
                            listener.onHomeKeyPressed();
                        } else if (reason.equals(recentAppsName)) {
                            listener.onRecentAppsPressed();
                        }
                    }
                }
            }
        }
    }
}
