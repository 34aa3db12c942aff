/*
 * Builds a white, vertically scrolling screen of wallpaper choices entirely in code and shows it
 * as this activity's content. onCreate stores the activity as both context and activity, then
 * calls createLayout. createLayout reads the screen size from MainActivity's static fields and
 * places a heading and eleven captioned WallPaperView tiles, numbered 1 to 11, in rows of up to
 * two on a tall inner layout. Each tile's column gets its own WallpaperOptionNListener, built with
 * this activity, so taps are handled by those listener classes.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.R;

public class BackGroundWallpaper extends Activity{
	/**
	 * Assigned in onCreate before createLayout runs; every view created there is built with it, so
	 * it must not be null when createLayout starts.
	 */
	Context context;
	/**
	 * Holds the same object as context; createLayout passes it to
	 * LauncherUtils.enableImmersiveMode as its last step.
	 */
	Activity activity;

	/**
	 * Returns the root view for setContentView. All sizes are integer divisions of the screen
	 * size, so remainders are dropped; with a 1080 by 1920 screen, padding is 1080 / 30 = 36 px.
	 */
	private RelativeLayout createLayout() {

		// Both values are read from MainActivity's static fields, so they must already hold the
		// screen size when this activity starts; if they are 0, every size and offset below also
		// comes out 0.
		int screenWidth = MainActivity.screenWidth;
		int screenHeight = MainActivity.screenHeight;
		int padding = screenWidth / 30;

		// The root is fixed to exactly one screen; the ScrollView inside it supplies the scrolling
		// over the taller content.
		RelativeLayout mainLay = new RelativeLayout(context);
		RelativeLayout.LayoutParams mainLayParams = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight);
		mainLay.setLayoutParams(mainLayParams);
		mainLay.setBackgroundColor(Color.WHITE);

		ScrollView mainScroll = new ScrollView(context);
		RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mainScroll.setLayoutParams(scrollParams);
		mainLay.addView(mainScroll);
		
		// The inner layout is 3.2 screens tall so the ScrollView has content to scroll: 3 * 1920 +
		// 1920 / 5 = 6144 px on a 1920 px screen. Every row below is placed inside it with setY,
		// so a row's Y plus half a screen has to stay within this height for the row to be
		// reachable.
		RelativeLayout lay = new RelativeLayout(context);
		RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(
				screenWidth, 3*screenHeight+screenHeight/5);
		lay.setLayoutParams(layParams);
		mainScroll.addView(lay);

		TextView wallLabel = new TextView(context);
		RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
				screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		wallLabel.setLayoutParams(labelParams);
		// Moves the heading a quarter of the screen to the right, 270 px at width 1080, while its
		// width stays the full screen width.
		wallLabel.setX(screenWidth / 4);

		wallLabel.setText(context.getResources().getString(R.string.setWallpaper));
		wallLabel.setTextColor(Color.BLACK);
		wallLabel.setGravity(Gravity.CENTER_VERTICAL);
		// Padding here is the screen-derived 36 px (at width 1080), unlike the fixed 5 px used on
		// the tile captions.
		wallLabel.setPadding(padding, padding, padding, padding);

		lay.addView(wallLabel);
		
		// The size argument is a fifteenth of the screen width, 72 at width 1080, so the heading
		// scales with the device.
		LauncherUtils.applyTextStyle(context, screenWidth / 15,
				wallLabel, true);

		// Row 1 starts just below the heading at Y = screenWidth / 6, 180 px at width 1080, and is
		// half a screen tall; its two columns are half the width each, so together they fill it.
		LinearLayout layRow1 = new LinearLayout(context);
		RelativeLayout.LayoutParams layRow1Params = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight / 2);
		layRow1.setLayoutParams(layRow1Params);
		layRow1.setX(0);
		layRow1.setY(screenWidth / 6);
		
		layRow1.setGravity(Gravity.CENTER);
		layRow1.setBackgroundColor(Color.TRANSPARENT);
		lay.addView(layRow1);

		// Each column is a vertical stack of a caption above a tile. The click listener is set on
		// the whole column rather than the tile, so a tap on the caption also selects the option.
		LinearLayout playarow1wall1 = new LinearLayout(context);
		RelativeLayout.LayoutParams wall1Par = new RelativeLayout.LayoutParams(
				screenWidth / 2, screenHeight / 2);
		playarow1wall1.setLayoutParams(wall1Par);
		playarow1wall1.setGravity(Gravity.CENTER);
		playarow1wall1.setBackgroundColor(Color.TRANSPARENT);
		playarow1wall1.setOrientation(LinearLayout.VERTICAL);
		layRow1.addView(playarow1wall1);
		playarow1wall1.setOnClickListener(new WallpaperOption1Listener(this));

		TextView wallOption1Label = new TextView(context);

		RelativeLayout.LayoutParams wallOption1LabelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wallOption1Label.setLayoutParams(wallOption1LabelParams);

		wallOption1Label.setText(context.getResources().getString(R.string.wallpaper1));
		// setTextSize with a bare number uses scaled pixels, so the caption size follows the
		// user's font scale instead of the screen-derived pixel sizes used elsewhere.
		wallOption1Label.setTextSize(15);
		// These 5 px paddings are raw pixels, not scaled by density or screen size.
		wallOption1Label.setPadding(0, 5, 5, 5);
		wallOption1Label.setGravity(Gravity.CENTER);
		wallOption1Label.setTextColor(Color.BLACK);
		playarow1wall1.addView(wallOption1Label);

		// The number given to WallPaperView matches the caption string wallpaper1 and
		// WallpaperOption1Listener in this column; every later column keeps the same pairing for
		// its own number, so changing an option means changing all three.
		RelativeLayout wallpaperOption1 = new WallPaperView(context, 1);
		// Each tile is its column minus twice the padding in each direction: 540 - 72 = 468 px
		// wide and 960 - 72 = 888 px tall on a 1080 by 1920 screen.
		RelativeLayout.LayoutParams wallpaperOption1Params = new RelativeLayout.LayoutParams(
				(screenWidth / 2 - 2 * (padding)),
				(screenHeight / 2 - 2 * (padding)));
		// A top margin of one padding separates the tile from the caption above it.
		wallpaperOption1Params.setMargins(0, padding, 0, 0);
		wallpaperOption1.setLayoutParams(wallpaperOption1Params);
		// The black background fills the whole tile area.
		wallpaperOption1.setBackgroundColor(Color.BLACK);
		playarow1wall1.addView(wallpaperOption1);
		
		// Right-hand column of row 1; it is built exactly like the left one but carries option 2.
		LinearLayout playarow1wall2 = new LinearLayout(context);
		RelativeLayout.LayoutParams wall2Par = new RelativeLayout.LayoutParams(
				screenWidth / 2, screenHeight / 2);
		playarow1wall2.setLayoutParams(wall2Par);
		playarow1wall2.setGravity(Gravity.CENTER);
		playarow1wall2.setBackgroundColor(Color.TRANSPARENT);
		playarow1wall2.setOrientation(LinearLayout.VERTICAL);
		layRow1.addView(playarow1wall2);
		playarow1wall2.setOnClickListener(new WallpaperOption2Listener(this));

		TextView wallOption2Label = new TextView(context);

		RelativeLayout.LayoutParams wallOption2LabelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wallOption2Label.setLayoutParams(wallOption2LabelParams);

		wallOption2Label.setText(context.getResources().getString(R.string.wallpaper2));
		wallOption2Label.setTextSize(15);
		wallOption2Label.setPadding(0, 5, 5, 5);
		wallOption2Label.setGravity(Gravity.CENTER);
		wallOption2Label.setTextColor(Color.BLACK);
		playarow1wall2.addView(wallOption2Label);

		RelativeLayout wallpaperOption2 = new WallPaperView(context, 2);
		RelativeLayout.LayoutParams wallpaperOption2Params = new RelativeLayout.LayoutParams(
				(screenWidth / 2 - 2 * (padding)),
				(screenHeight / 2 - 2 * (padding)));
		wallpaperOption2Params.setMargins(0, padding, 0, 0);
		wallpaperOption2.setLayoutParams(wallpaperOption2Params);
		wallpaperOption2.setBackgroundColor(Color.BLACK);
		playarow1wall2.addView(wallpaperOption2);

		// Row 2 sits directly under row 1 at Y = 180 + 960 = 1140 on a 1080 by 1920 screen, so the
		// two rows touch with no gap.
		LinearLayout layRow2 = new LinearLayout(context);
		RelativeLayout.LayoutParams layRow2Params = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight / 2);
		layRow2.setLayoutParams(layRow2Params);
		layRow2.setX(0);
		layRow2.setY(screenWidth / 6 + screenHeight / 2);
		layRow2.setOrientation(LinearLayout.HORIZONTAL);
		layRow2.setBackgroundColor(Color.TRANSPARENT);
		layRow2.setGravity(Gravity.CENTER);
		lay.addView(layRow2);

		// Left column of row 2 with option 3, built the same way as the columns of row 1.
		LinearLayout playarow2wall1 = new LinearLayout(context);
		RelativeLayout.LayoutParams wall1aPar = new RelativeLayout.LayoutParams(
				(screenWidth / 2), (screenHeight / 2));
		playarow2wall1.setLayoutParams(wall1aPar);
		playarow2wall1.setGravity(Gravity.CENTER);
		playarow2wall1.setBackgroundColor(Color.TRANSPARENT);
		playarow2wall1.setOrientation(LinearLayout.VERTICAL);
		layRow2.addView(playarow2wall1);
		playarow2wall1.setOnClickListener(new WallpaperOption3Listener(this));

		TextView wallOption3Label = new TextView(context);

		RelativeLayout.LayoutParams wallOption3LabelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wallOption3Label.setLayoutParams(wallOption3LabelParams);

		wallOption3Label.setText(context.getResources().getString(R.string.wallpaper3));
		wallOption3Label.setTextSize(15);
		wallOption3Label.setPadding(0, 5, 5, 5);
		wallOption3Label.setGravity(Gravity.CENTER);
		wallOption3Label.setTextColor(Color.BLACK);
		playarow2wall1.addView(wallOption3Label);

		RelativeLayout wallpaperOption3 = new WallPaperView(context, 3);
		RelativeLayout.LayoutParams wallpaperOption3Params = new RelativeLayout.LayoutParams(
				(screenWidth / 2 - 2 * (padding)),
				(screenHeight / 2 - 2 * (padding)));
		wallpaperOption3Params.setMargins(0, padding, 0, 0);
		wallpaperOption3.setLayoutParams(wallpaperOption3Params);
		wallpaperOption3.setBackgroundColor(Color.BLACK);
		playarow2wall1.addView(wallpaperOption3);

		// Right column of row 2, carrying option 4.
		LinearLayout playarow2wall2 = new LinearLayout(context);
		RelativeLayout.LayoutParams wall2aPar = new RelativeLayout.LayoutParams(
				(screenWidth / 2), (screenHeight / 2));
		playarow2wall2.setLayoutParams(wall2aPar);
		playarow2wall2.setGravity(Gravity.CENTER);
		playarow2wall2.setBackgroundColor(Color.TRANSPARENT);
		playarow2wall2.setOrientation(LinearLayout.VERTICAL);
		layRow2.addView(playarow2wall2);
		playarow2wall2.setOnClickListener(new WallpaperOption4Listener(this));

		TextView wallOption4Label = new TextView(context);

		RelativeLayout.LayoutParams wallOption4LabelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wallOption4Label.setLayoutParams(wallOption4LabelParams);

		wallOption4Label.setText(context.getResources().getString(R.string.wallpaper4));
		wallOption4Label.setTextSize(15);
		wallOption4Label.setPadding(0, 5, 5, 5);
		wallOption4Label.setGravity(Gravity.CENTER);
		wallOption4Label.setTextColor(Color.BLACK);
		playarow2wall2.addView(wallOption4Label);

		RelativeLayout wallpaperOption4 = new WallPaperView(context, 4);
		RelativeLayout.LayoutParams wallpaperOption4Params = new RelativeLayout.LayoutParams(
				(screenWidth / 2 - 2 * (padding)),
				(screenHeight / 2 - 2 * (padding)));
		wallpaperOption4Params.setMargins(0, padding, 0, 0);
		wallpaperOption4.setLayoutParams(wallpaperOption4Params);
		wallpaperOption4.setBackgroundColor(Color.BLACK);
		playarow2wall2.addView(wallpaperOption4);
		
		// Row 3 is at Y = 180 + 1920 = 2100, half a screen below row 2. It uses CENTER_VERTICAL
		// instead of CENTER, but with two half-width columns there is almost no spare width, so it
		// lines up like the rows above.
		LinearLayout layRow3 = new LinearLayout(context);
		RelativeLayout.LayoutParams layRow3Params = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight / 2);
		layRow3.setLayoutParams(layRow3Params);
		layRow3.setX(0);
		layRow3.setY(screenWidth / 6 + screenHeight);
		layRow3.setOrientation(LinearLayout.HORIZONTAL);
		layRow3.setBackgroundColor(Color.TRANSPARENT);
		layRow3.setGravity(Gravity.CENTER_VERTICAL);
		lay.addView(layRow3);

		// Left column of row 3, carrying option 5.
		LinearLayout playarow3wall1 = new LinearLayout(context);
		RelativeLayout.LayoutParams wall1bPar = new RelativeLayout.LayoutParams(
				(screenWidth / 2), (screenHeight / 2));
		playarow3wall1.setLayoutParams(wall1bPar);
		playarow3wall1.setGravity(Gravity.CENTER);
		playarow3wall1.setBackgroundColor(Color.TRANSPARENT);
		playarow3wall1.setOrientation(LinearLayout.VERTICAL);
		layRow3.addView(playarow3wall1);
		playarow3wall1.setOnClickListener(new WallpaperOption5Listener(this));

		TextView wallOption5Label = new TextView(context);

		RelativeLayout.LayoutParams wallOption5LabelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wallOption5Label.setLayoutParams(wallOption5LabelParams);

		wallOption5Label.setText(context.getResources().getString(R.string.wallpaper5));
		wallOption5Label.setTextSize(15);
		wallOption5Label.setPadding(0, 5, 5, 5);
		wallOption5Label.setGravity(Gravity.CENTER);
		wallOption5Label.setTextColor(Color.BLACK);
		playarow3wall1.addView(wallOption5Label);

		RelativeLayout wallpaperOption5 = new WallPaperView(context, 5);
		RelativeLayout.LayoutParams wallpaperOption5Params = new RelativeLayout.LayoutParams(
				(screenWidth / 2 - 2 * (padding)),
				(screenHeight / 2 - 2 * (padding)));
		wallpaperOption5Params.setMargins(0, padding, 0, 0);
		wallpaperOption5.setLayoutParams(wallpaperOption5Params);
		wallpaperOption5.setBackgroundColor(Color.BLACK);
		playarow3wall1.addView(wallpaperOption5);

		// Right column of row 3, carrying option 6.
		LinearLayout playarow3wall2 = new LinearLayout(context);
		RelativeLayout.LayoutParams wall2bPar = new RelativeLayout.LayoutParams(
				(screenWidth / 2), (screenHeight / 2));
		playarow3wall2.setLayoutParams(wall2bPar);
		playarow3wall2.setGravity(Gravity.CENTER);
		playarow3wall2.setBackgroundColor(Color.TRANSPARENT);
		playarow3wall2.setOrientation(LinearLayout.VERTICAL);
		layRow3.addView(playarow3wall2);
		playarow3wall2.setOnClickListener(new WallpaperOption6Listener(this));

		TextView wallOption6Label = new TextView(context);

		RelativeLayout.LayoutParams wallOption6LabelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wallOption6Label.setLayoutParams(wallOption6LabelParams);

		wallOption6Label.setText(context.getResources().getString(R.string.wallpaper6));
		wallOption6Label.setTextSize(15);
		wallOption6Label.setPadding(0, 5, 5, 5);
		wallOption6Label.setGravity(Gravity.CENTER);
		wallOption6Label.setTextColor(Color.BLACK);
		playarow3wall2.addView(wallOption6Label);

		RelativeLayout wallpaperOption6 = new WallPaperView(context, 6);
		RelativeLayout.LayoutParams wallpaperOption6Params = new RelativeLayout.LayoutParams(
				(screenWidth / 2 - 2 * (padding)),
				(screenHeight / 2 - 2 * (padding)));
		wallpaperOption6Params.setMargins(0, padding, 0, 0);
		wallpaperOption6.setLayoutParams(wallpaperOption6Params);
		wallpaperOption6.setBackgroundColor(Color.BLACK);
		playarow3wall2.addView(wallpaperOption6);
		
		// Row 4 uses a height-based offset: Y = 1920 + 960 + 192 = 3072 on a 1080 by 1920 screen,
		// which leaves 12 px below row 3, since row 3 ends at 2100 + 960 = 3060.
		LinearLayout layRow4 = new LinearLayout(context);
		RelativeLayout.LayoutParams layRow4Params = new RelativeLayout.LayoutParams(
				screenWidth, (screenHeight / 2));
		layRow4.setLayoutParams(layRow4Params);
		layRow4.setX(0);
		layRow4.setY(screenHeight + screenHeight / 2+screenHeight/10);
		layRow4.setOrientation(LinearLayout.HORIZONTAL);
		layRow4.setBackgroundColor(Color.TRANSPARENT);
		layRow4.setGravity(Gravity.CENTER_VERTICAL);
		lay.addView(layRow4);

		// Left column of row 4, carrying option 7.
		LinearLayout playarow4wall1 = new LinearLayout(context);
		RelativeLayout.LayoutParams wall1cPar = new RelativeLayout.LayoutParams(
				(screenWidth / 2), (screenHeight / 2));
		playarow4wall1.setLayoutParams(wall1cPar);
		playarow4wall1.setGravity(Gravity.CENTER);
		playarow4wall1.setBackgroundColor(Color.TRANSPARENT);
		playarow4wall1.setOrientation(LinearLayout.VERTICAL);
		layRow4.addView(playarow4wall1);
		playarow4wall1.setOnClickListener(new WallpaperOption7Listener(this));

		TextView wallOption7Label = new TextView(context);

		RelativeLayout.LayoutParams wallOption7LabelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wallOption7Label.setLayoutParams(wallOption7LabelParams);

		wallOption7Label.setText(context.getResources().getString(R.string.wallpaper7));
		wallOption7Label.setTextSize(15);
		wallOption7Label.setPadding(0, 5, 5, 5);
		wallOption7Label.setGravity(Gravity.CENTER);
		wallOption7Label.setTextColor(Color.BLACK);
		playarow4wall1.addView(wallOption7Label);

		RelativeLayout wallpaperOption7 = new WallPaperView(context, 7);
		RelativeLayout.LayoutParams wallpaperOption7Params = new RelativeLayout.LayoutParams(
				(screenWidth / 2 - 2 * (padding)),
				(screenHeight / 2 - 2 * (padding)));
		wallpaperOption7Params.setMargins(0, padding, 0, 0);
		wallpaperOption7.setLayoutParams(wallpaperOption7Params);
		wallpaperOption7.setBackgroundColor(Color.BLACK);
		playarow4wall1.addView(wallpaperOption7);

		// Right column of row 4, carrying option 8.
		LinearLayout playarow4wall2 = new LinearLayout(context);
		RelativeLayout.LayoutParams wall2cPar = new RelativeLayout.LayoutParams(
				(screenWidth / 2), (screenHeight / 2));
		playarow4wall2.setLayoutParams(wall2cPar);
		playarow4wall2.setGravity(Gravity.CENTER);
		playarow4wall2.setBackgroundColor(Color.TRANSPARENT);
		playarow4wall2.setOrientation(LinearLayout.VERTICAL);
		layRow4.addView(playarow4wall2);
		playarow4wall2.setOnClickListener(new WallpaperOption8Listener(this));

		TextView wallOption8Label = new TextView(context);

		RelativeLayout.LayoutParams wallOption8LabelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wallOption8Label.setLayoutParams(wallOption8LabelParams);

		wallOption8Label.setText(context.getResources().getString(R.string.wallpaper8));
		wallOption8Label.setTextSize(15);
		wallOption8Label.setPadding(0, 5, 5, 5);
		wallOption8Label.setGravity(Gravity.CENTER);
		wallOption8Label.setTextColor(Color.BLACK);
		playarow4wall2.addView(wallOption8Label);

		RelativeLayout wallpaperOption8 = new WallPaperView(context, 8);
		RelativeLayout.LayoutParams wallpaperOption8Params = new RelativeLayout.LayoutParams(
				(screenWidth / 2 - 2 * (padding)),
				(screenHeight / 2 - 2 * (padding)));
		wallpaperOption8Params.setMargins(0, padding, 0, 0);
		wallpaperOption8.setLayoutParams(wallpaperOption8Params);
		wallpaperOption8.setBackgroundColor(Color.BLACK);
		playarow4wall2.addView(wallpaperOption8);

		// Row 5 is at Y = 2 * 1920 + 1080 / 5 = 3840 + 216 = 4056, which is 24 px below the end of
		// row 4 at 3072 + 960 = 4032.
		LinearLayout layRow5 = new LinearLayout(context);
		RelativeLayout.LayoutParams layRow5Params = new RelativeLayout.LayoutParams(
				screenWidth, (screenHeight / 2));
		layRow5.setLayoutParams(layRow5Params);
		layRow5.setX(0);
		layRow5.setY(2*screenHeight + screenWidth / 5);
		layRow5.setOrientation(LinearLayout.HORIZONTAL);
		layRow5.setBackgroundColor(Color.TRANSPARENT);
		layRow5.setGravity(Gravity.CENTER_VERTICAL);
		lay.addView(layRow5);

		// Left column of row 5, carrying option 9.
		LinearLayout playarow5wall1 = new LinearLayout(context);
		RelativeLayout.LayoutParams wall1dPar = new RelativeLayout.LayoutParams(
				(screenWidth / 2), (screenHeight / 2));
		playarow5wall1.setLayoutParams(wall1dPar);
		playarow5wall1.setGravity(Gravity.CENTER);
		playarow5wall1.setBackgroundColor(Color.TRANSPARENT);
		playarow5wall1.setOrientation(LinearLayout.VERTICAL);
		layRow5.addView(playarow5wall1);
		playarow5wall1.setOnClickListener(new WallpaperOption9Listener(this));

		TextView wallOption9Label = new TextView(context);

		RelativeLayout.LayoutParams wallOption9LabelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wallOption9Label.setLayoutParams(wallOption9LabelParams);

		wallOption9Label.setText(context.getResources().getString(R.string.wallpaper9));
		wallOption9Label.setTextSize(15);
		wallOption9Label.setPadding(0, 5, 5, 5);
		wallOption9Label.setGravity(Gravity.CENTER);
		wallOption9Label.setTextColor(Color.BLACK);
		playarow5wall1.addView(wallOption9Label);

		RelativeLayout wallpaperOption9 = new WallPaperView(context, 9);
		RelativeLayout.LayoutParams wallpaperOption9Params = new RelativeLayout.LayoutParams(
				(screenWidth / 2 - 2 * (padding)),
				(screenHeight / 2 - 2 * (padding)));
		wallpaperOption9Params.setMargins(0, padding, 0, 0);
		wallpaperOption9.setLayoutParams(wallpaperOption9Params);
		wallpaperOption9.setBackgroundColor(Color.BLACK);
		playarow5wall1.addView(wallpaperOption9);

		// Right column of row 5, carrying option 10.
		LinearLayout playarow5wall2 = new LinearLayout(context);
		RelativeLayout.LayoutParams wall2dPar = new RelativeLayout.LayoutParams(
				(screenWidth / 2), (screenHeight / 2));
		playarow5wall2.setLayoutParams(wall2dPar);
		playarow5wall2.setGravity(Gravity.CENTER);
		playarow5wall2.setBackgroundColor(Color.TRANSPARENT);
		playarow5wall2.setOrientation(LinearLayout.VERTICAL);
		layRow5.addView(playarow5wall2);
		playarow5wall2.setOnClickListener(new WallpaperOption10Listener(this));

		TextView wallOption10Label = new TextView(context);

		RelativeLayout.LayoutParams wallOption10LabelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wallOption10Label.setLayoutParams(wallOption10LabelParams);

		wallOption10Label.setText(context.getResources().getString(R.string.wallpaper10));
		wallOption10Label.setTextSize(15);
		wallOption10Label.setPadding(0, 5, 5, 5);
		wallOption10Label.setGravity(Gravity.CENTER);
		wallOption10Label.setTextColor(Color.BLACK);
		playarow5wall2.addView(wallOption10Label);

		RelativeLayout wallpaperOption10 = new WallPaperView(context, 10);
		RelativeLayout.LayoutParams wallpaperOption10Params = new RelativeLayout.LayoutParams(
				(screenWidth / 2 - 2 * (padding)),
				(screenHeight / 2 - 2 * (padding)));
		wallpaperOption10Params.setMargins(0, padding, 0, 0);
		wallpaperOption10.setLayoutParams(wallpaperOption10Params);
		wallpaperOption10.setBackgroundColor(Color.BLACK);
		playarow5wall2.addView(wallpaperOption10);
		
		// Row 6 is at Y = 3840 + 960 + 240 = 5040, 24 px below the end of row 5 at 5016. It ends
		// at 6000, inside the 6144 px height of the inner layout, and holds one column with option
		// 11.
		LinearLayout layRow6 = new LinearLayout(context);
		RelativeLayout.LayoutParams layRow6Params = new RelativeLayout.LayoutParams(
				screenWidth, (screenHeight / 2));
		layRow6.setLayoutParams(layRow6Params);
		layRow6.setX(0);
		layRow6.setY(2*screenHeight + screenHeight / 2+screenHeight/8);
		layRow6.setOrientation(LinearLayout.HORIZONTAL);
		layRow6.setBackgroundColor(Color.TRANSPARENT);
		layRow6.setGravity(Gravity.CENTER_VERTICAL);
		lay.addView(layRow6);

		// The single column of row 6 keeps half the width and sits at the left because the row
		// uses CENTER_VERTICAL gravity.
		LinearLayout playarow6wall1 = new LinearLayout(context);
		RelativeLayout.LayoutParams wall1ePar = new RelativeLayout.LayoutParams(
				(screenWidth / 2), (screenHeight / 2));
		playarow6wall1.setLayoutParams(wall1ePar);
		playarow6wall1.setGravity(Gravity.CENTER);
		playarow6wall1.setBackgroundColor(Color.TRANSPARENT);
		playarow6wall1.setOrientation(LinearLayout.VERTICAL);
		layRow6.addView(playarow6wall1);
		playarow6wall1.setOnClickListener(new WallpaperOption11Listener(this));

		TextView wallOption11Label = new TextView(context);

		RelativeLayout.LayoutParams wallOption11LabelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wallOption11Label.setLayoutParams(wallOption11LabelParams);

		wallOption11Label.setText(context.getResources().getString(R.string.wallpaper11));
		wallOption11Label.setTextSize(15);
		wallOption11Label.setPadding(0, 5, 5, 5);
		wallOption11Label.setGravity(Gravity.CENTER);
		wallOption11Label.setTextColor(Color.BLACK);
		playarow6wall1.addView(wallOption11Label);

		RelativeLayout wallpaperOption11 = new WallPaperView(context, 11);
		RelativeLayout.LayoutParams wallpaperOption11Params = new RelativeLayout.LayoutParams(
				(screenWidth / 2 - 2 * (padding)),
				(screenHeight / 2 - 2 * (padding)));
		wallpaperOption11Params.setMargins(0, padding, 0, 0);
		wallpaperOption11.setLayoutParams(wallpaperOption11Params);
		wallpaperOption11.setBackgroundColor(Color.BLACK);
		playarow6wall1.addView(wallpaperOption11);
		
		// Runs before the returned view is attached, because createLayout is evaluated as the
		// argument to setContentView in onCreate.
		LauncherUtils.enableImmersiveMode(activity);
		
		return mainLay;
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView; Android throws if the content
		// has already been set.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		// Both fields have to be set before createLayout is called below, since it builds every
		// view with context and passes activity on.
		context = BackGroundWallpaper.this;
		activity=this;
		// setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
		// default status bar colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.setStatusBarColor(Color.BLACK);
		}
		setContentView(createLayout());
		
	}
}
