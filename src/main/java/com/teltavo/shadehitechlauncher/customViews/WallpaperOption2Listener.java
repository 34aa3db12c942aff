/*
 * On click, saves 2 under SELECTED_WALLPAPER, then recreates MainActivity.activity and finishes
 * the given BackGroundWallpaper.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;

class WallpaperOption2Listener implements View.OnClickListener {
  WallpaperOption2Listener(BackGroundWallpaper wallpaper) {
    this.wallpaper = wallpaper;
  }

  final BackGroundWallpaper wallpaper;
  @Override
  public void onClick(View view) {
    // The in-memory preferences change at once through apply; only the disk write is deferred, and
    // recreate comes after.
    MainActivity.prefs.edit().putInt("SELECTED_WALLPAPER", 2).apply();
    MainActivity.activity.recreate();
    wallpaper.finish();
  }
}
