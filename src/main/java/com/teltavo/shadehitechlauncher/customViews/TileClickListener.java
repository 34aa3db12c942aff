/*
 * Handles taps and long presses on launcher tiles, reading the app name, package and tile number
 * from view tags. A tap on a tile with a package and tile number launches that package. A long
 * press with all three tags records the tile, replaces the contents of the first child of the
 * shared message layout with bind-app options, and shows it.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.R;
import com.teltavo.shadehitechlauncher.customViews.settings.BindAppOptionsBuilder;

public class TileClickListener implements View.OnLongClickListener, View.OnClickListener {

	@Override
	public void onClick(View view) {
		if(view.getTag(R.string.APP_PACKAGE_NAME) != null && view.getTag(R.string.TILE_NUM) != null) {
			AppConstants.selectedTile = view;
			String packageName = String.valueOf(view.getTag(R.string.APP_PACKAGE_NAME));
			LauncherUtils.launchAppOrActivity(MainActivity.appContext, packageName);
		}
	}

	@Override
	public boolean onLongClick(View view) {
		if(view.getTag(R.string.APP_NAME) != null && view.getTag(R.string.APP_PACKAGE_NAME) != null && view.getTag(R.string.TILE_NUM) != null) {
			AppConstants.selectedTile = view;
			String appName = String.valueOf(view.getTag(R.string.APP_NAME));
			String appPackage = String.valueOf(view.getTag(R.string.APP_PACKAGE_NAME));
			RelativeLayout msgBox = (RelativeLayout) AppConstants.messageLayout.getChildAt(0);
			msgBox.removeAllViews();

			msgBox.addView(BindAppOptionsBuilder.createBindAppView(MainActivity.appContext, MainActivity.screenWidth, MainActivity.themeColor, appName, appPackage));

			AppConstants.messageLayout.setVisibility(View.VISIBLE);
		}
		// Returns true even for untagged views, so every long press is consumed and no click
		// follows it.
		return true;
	}

}
