/*
 * Turns the spinner rotation off only when MainActivity.rotateAnimation exists and the stored flag
 * is still on, and shows the animDisable toast only in that case. The message layout is hidden on
 * every click.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.R;

/**
 * Clears the animation on spinnerArcView and stores animationStatusKey as false. A missing key
 * reads as true.
 */
class DisableAnimationListener  implements View.OnClickListener{


final Context context;

    DisableAnimationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // With no rotateAnimation, nothing is cleared or saved, so the stored flag stays as it
        // was.
        if(MainActivity.rotateAnimation!=null)
        {if(MainActivity.prefs.getBoolean(AppConstants.animationStatusKey, true)){
            MainActivity.spinnerArcView.clearAnimation();
            Toast.makeText(context, context.getResources().getString(R.string.animDisable), Toast.LENGTH_LONG).show();
            MainActivity.prefs.edit().putBoolean(AppConstants.animationStatusKey, false).apply();
        }


        }

        // Runs whichever way the animation branch went; a null messageLayout is skipped.
        if(AppConstants.messageLayout!=null)
        {AppConstants.messageLayout.setVisibility(View.GONE);}

    }

}
