package com.teltavo.shadehitechlauncher.customViews;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows wallpaper number 1 to 11 (drawable wallpaperN) as its content, stretched to its size, so a
 * background set on this view stays behind the picture.
 */
public class WallPaperView extends RelativeLayout {

	public WallPaperView(Context context, int number) {
		super(context);
		ImageView picture = new ImageView(context);
		picture.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		picture.setScaleType(ImageView.ScaleType.FIT_XY);
		picture.setImageResource(context.getResources().getIdentifier(
				"wallpaper" + number, "drawable", context.getPackageName()));
		addView(picture);
	}
}
