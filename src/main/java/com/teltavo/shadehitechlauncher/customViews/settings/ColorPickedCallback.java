/*
 * Receives the AmbilWarna picker's result. On OK it turns the chosen ARGB int into a six-digit hex
 * string, saves it as RUNNING_THEME_COLOR, recreates MainActivity.activity, and hides
 * AppConstants.messageLayout if one exists. Cancel does nothing.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.view.View;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.MainActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickedCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickerOpener opener;
    ColorPickedCallback(ColorPickerOpener opener){
        this.opener = opener;
    }

        @Override
        public void onOk(AmbilWarnaDialog dialog, int color) {
            // Masking with 0xFFFFFF drops the alpha byte, so 0xFF00FF00 gives "#00FF00", and %06X
            // zero-pads small values, so 0xFF gives "#0000FF".
            String newColor = String.format("#%06X", 0xFFFFFF & color);
            // the theme color is stored without the leading '#'
            MainActivity.prefs.edit().putString("RUNNING_THEME_COLOR",
                    newColor.substring(1)).apply();

            MainActivity.activity.recreate();

            if(AppConstants.messageLayout!=null)
            {AppConstants.messageLayout.setVisibility(View.GONE);}

        }

                @Override
                public void onCancel(AmbilWarnaDialog dialog) {

                }
}
