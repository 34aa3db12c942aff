/*
 * Click handler that starts BindAppActivity from the context given at construction; it passes no
 * extras and, unlike the other handlers here, leaves the message layout as it is.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.shadehitechlauncher.customViews.BindAppActivity;

class BindAppClickListener implements View.OnClickListener {
    final Context context;

    BindAppClickListener(Context context) { this.context = context; }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, BindAppActivity.class));
    }
}
