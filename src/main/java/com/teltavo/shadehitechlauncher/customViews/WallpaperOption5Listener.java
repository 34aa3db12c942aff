/*
 * On click, stores wallpaper number 5, recreates MainActivity.activity and calls finish on the
 * BackGroundWallpaper it was built with.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

class WallpaperOption5Listener implements View.OnClickListener {
  WallpaperOption5Listener(BackGroundWallpaper wallpaper) {
    this.wallpaper = wallpaper;
  }

  final BackGroundWallpaper wallpaper;
  @Override
  public void onClick(View view) {
    // apply updates the in-memory preferences at once, before recreate runs, and finishes the disk
    // write in the background.
    MainActivity.prefs.edit().putInt("SELECTED_WALLPAPER", 5).apply();
    MainActivity.activity.recreate();
    wallpaper.finish();
  }
}
