/*
 * Opens an AmbilWarna color picker on MainActivity.appContext, preset to Color.GREEN, and sends
 * its result to ColorPickedCallback; ThemePanelBuilder attaches it to the more-colors frame.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.graphics.Color;
import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerOpener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(MainActivity.appContext, Color.GREEN, new ColorPickedCallback(this));
            colorPicker.show();
        }


}
