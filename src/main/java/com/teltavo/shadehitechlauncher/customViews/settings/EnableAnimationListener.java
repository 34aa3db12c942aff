/*
 * Restarts the spinner rotation when MainActivity.rotateAnimation exists and the stored flag is
 * off, then hides the message layout. It mirrors DisableAnimationListener with the flag test
 * inverted.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.R;

/**
 * Restarts rotateAnimation on spinnerArcView and records it as on. A missing animationStatusKey
 * counts as enabled.
 */
class EnableAnimationListener implements View.OnClickListener{

final Context context;

    EnableAnimationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if(MainActivity.rotateAnimation!=null)
        {if(!(MainActivity.prefs.getBoolean(AppConstants.animationStatusKey, true))){
            // The animation is started before true is saved; with no rotateAnimation, neither step
            // runs.
            MainActivity.spinnerArcView.startAnimation(MainActivity.rotateAnimation);
            MainActivity.prefs.edit().putBoolean(AppConstants.animationStatusKey, true).apply();
        }
            // The toast sits outside the flag check, so it shows on every click while
            // rotateAnimation is non-null, even when rotation was already on.
            Toast.makeText(context, context.getResources().getString(R.string.animEnable), Toast.LENGTH_LONG).show();
        }

        // Hidden on every click; a null messageLayout is skipped.
        if(AppConstants.messageLayout!=null)
        {AppConstants.messageLayout.setVisibility(View.GONE);}

    }

}
