package com.teltavo.shadehitechlauncher;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * "More colors" on the status bar colour screen: any colour from the picker is stored like a tile
 * tap stores its colour, and the screen closes.
 */
class ColorClickListener implements View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener
{
	final ColorActivity activity;

	ColorClickListener(ColorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		new AmbilWarnaDialog(activity, 0xFF0050EF, this).show();
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color)
	{
		// "#AARRGGBB", the form of the tiles' tags.
		LauncherConstants.statusBarTinted = true;
		activity.prefs.edit().putString(LauncherConstants.statusBarColorKey, String.format("#%08X", color)).apply();
		activity.finish();
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog)
	{
	}
}
