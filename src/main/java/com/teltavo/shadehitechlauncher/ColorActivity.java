/*
 * Shows a picker, with a transparent window, for choosing a status bar color from a fixed palette.
 * onCreate builds the whole view tree in code: a black header, then a scroll view holding five
 * rows of six round tiles filled from buildColorPalette, then a "More colors" button handled by
 * ColorClickListener. Each tile carries its color string as a tag under R.string.color and is
 * registered in the shared colorTiles list. onClick matches the clicked view against that list,
 * saves the tag to SharedPreferences under LauncherConstants.statusBarColorKey, sets
 * LauncherConstants.statusBarTinted and closes the activity.
 */
package com.teltavo.shadehitechlauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings({ "deprecation" })
public class ColorActivity extends Activity implements View.OnClickListener {

	// These sizes are derived from the screen width in onCreate; because they are static, they
	// keep the values from the most recent onCreate.
	static int tileSize;
	static int tileInnerSize;
	static int margin;
	// Holds every palette tile in creation order, and onClick uses it to recognise a tile. It is
	// recreated on each onCreate, so it holds only the current activity's tiles.
	static List<RelativeLayout> colorTiles;
	static Context appContext;
	List<String> colorValues;
	int screenWidth;
	SharedPreferences prefs;
	String fontName="";

	// Returns 30 colors as #AARRGGBB strings. onCreate reads exactly 30 entries by index, so a
	// shorter list would make get() throw IndexOutOfBoundsException.
	private List<String> buildColorPalette() {
		List<String> colors = new ArrayList<String>();
		colors.add("#FF0050EF");
		colors.add("#FF33FFD4");
		colors.add("#FF404040");
		colors.add("#FFCCCCCC");
		colors.add("#FFE51400");
		colors.add("#FFF472D0");
		colors.add("#FFD80073");
		colors.add("#FF60A917");
		colors.add("#FF008A00");
		colors.add("#FF00ABA9");
		colors.add("#FFA4C400");
		colors.add("#FFAA00FF");
		colors.add("#FF1BA1E2");
		colors.add("#FF6A00FF");
		colors.add("#FFA20025");
		colors.add("#FF647687");
		colors.add("#FFE3C800");
		colors.add("#FFFA6800");
		colors.add("#FFE3C800");
		colors.add("#FF76608A");
		colors.add("#FF87794E");
		colors.add("#FF6D8764");
		colors.add("#FF825A2C");
		colors.add("#FFF0A30A");
		colors.add("#FF808080");
		colors.add("#FF000000");
		colors.add("#FFFFFFFF");
		colors.add("#FF04422E");
		colors.add("#FF000080");
		colors.add("#FF420420");
		return colors;
	}

	@Override
	public void onBackPressed() {
		
		finish();

	};

	@Override
	public void onClick(View v) {
		// Matching is by identity, and only views in colorTiles match, so any other click leaves
		// the preferences untouched.
		for (int i = 0; i < colorTiles.size(); i++) {
			if (v == colorTiles.get(i)) {
				// The tag is the palette string, e.g. "#FF0050EF", and it is stored as-is in that
				// #AARRGGBB form.
				String color=String.valueOf(v.getTag(R.string.color));
				LauncherConstants.statusBarTinted=true;
				// apply() updates the in-memory preferences at once and writes to disk
				// asynchronously, so finish() does not wait on storage.
				prefs.edit().putString(LauncherConstants.statusBarColorKey, color).apply();
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		colorTiles = new LinkedList<RelativeLayout>();
		// The activity itself serves as the Context for every view built below.
		appContext = ColorActivity.this;

		screenWidth = getResources().getDisplayMetrics().widthPixels;
		prefs=this.getSharedPreferences("launcherappstudio.shadehitech.launcher",
				Context.MODE_PRIVATE);
		Intent intent=getIntent();
		fontName=intent.getStringExtra("font");
		

		// Android requires window features to be requested before setContentView, which runs only
		// at the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Worked example for a 1080 px wide screen: unit = (1080 - 54) / 100 = 10, tileSize = 154,
		// tileInnerSize = 144 and margin = 21. A row of six tiles is then 924 px wide.
		int unit = (screenWidth - (screenWidth / 20)) / 100;
		tileSize = (screenWidth / 7);
		tileInnerSize = tileSize - (unit);
		margin = screenWidth / 50;
		LinearLayout appWinLayout = new LinearLayout(appContext);
		LinearLayout.LayoutParams paramsV = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		appWinLayout.setLayoutParams(paramsV);
		appWinLayout.setOrientation(LinearLayout.VERTICAL);

		// A transparent window background leaves only the grey panel built below visible as the
		// dialog body.
		this.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		GradientDrawable panelBackground = new GradientDrawable();
		panelBackground.setColor(Color.parseColor("#D7D7D7"));
		appWinLayout.setBackgroundDrawable(panelBackground);

		LinearLayout headerLayout = new LinearLayout(appContext);
		LinearLayout.LayoutParams paramsH = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsH.setMargins(margin, margin, margin, 0);
		headerLayout.setLayoutParams(paramsH);
		headerLayout.setBackgroundColor(Color.BLACK);
		headerLayout.setGravity(Gravity.CENTER);

		appWinLayout.addView(headerLayout);

		TextView header = new TextView(appContext);
		header.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		header.setText(appContext.getResources().getString(
				R.string.selectcolorsetting));
		header.setText("Change Status Bar Color");
		header.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenWidth / 15));
		header.setTextColor(Color.WHITE);
		header.setGravity(Gravity.CENTER);
		header.setPadding((screenWidth / 45), (screenWidth / 45), (screenWidth / 45), (screenWidth / 45));

		headerLayout.addView(header);

		ScrollView bodyLayout = new ScrollView(appContext);
		LinearLayout.LayoutParams paramsB = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsB.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);

		bodyLayout.setLayoutParams(paramsB);

		appWinLayout.addView(bodyLayout);

		LinearLayout llListHolder = new LinearLayout(appContext);
		llListHolder.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		llListHolder.setOrientation(LinearLayout.VERTICAL);
		llListHolder.setGravity(Gravity.CENTER);

		bodyLayout.addView(llListHolder);

		colorValues = buildColorPalette();

		// count walks the palette in row-major order, so the tile in row x, column y gets color
		// index x * 6 + y.
		int count = 0;
		for (int x = 0; x < 5; x++) {
			LinearLayout lineR = new LinearLayout(appContext);
			lineR.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			lineR.setOrientation(LinearLayout.HORIZONTAL);
			lineR.setGravity(Gravity.CENTER);

			llListHolder.addView(lineR);

			for (int y = 0; y < 6; y++) {
				RelativeLayout colorTile = new RelativeLayout(appContext);

				colorTile.setLayoutParams(new RelativeLayout.LayoutParams(
						tileSize, tileSize));

				GradientDrawable gd = new GradientDrawable();
				gd.setShape(GradientDrawable.OVAL);
				gd.setStroke(margin, Color.TRANSPARENT);
				gd.setColor(Color.parseColor(colorValues.get(count)));
				colorTile.setBackgroundDrawable(gd);
				colorTile.setGravity(Gravity.CENTER);
				// The color string travels on the tile itself, keyed by R.string.color, so that
				// onClick can read it back.
				colorTile.setTag(R.string.color,colorValues.get(count));
				colorTiles.add(colorTile);
				lineR.addView(colorTile);
				colorTile.setOnClickListener(this);

				count++;
			}
		}
		LinearLayout lineR = new LinearLayout(appContext);
		LinearLayout.LayoutParams paramsHR = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsHR.setMargins(0, (screenWidth / 60), 0, (screenWidth / 60));
		lineR.setLayoutParams(paramsHR);

		lineR.setOrientation(LinearLayout.HORIZONTAL);
		lineR.setGravity(Gravity.CENTER);
		llListHolder.addView(lineR);

		TextView more = new TextView(appContext);

		more.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		more.setText("More colors");
		more.setPadding((screenWidth / 30), (screenWidth / 50), (screenWidth / 30), (screenWidth / 50));
		more.setTextColor(Color.WHITE);
		more.setBackgroundColor(Color.BLACK);
		more.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenWidth / 18));
		more.setGravity(Gravity.CENTER);

		lineR.addView(more);
		// This button gets its own listener instead of onClick and is never added to colorTiles.
		more.setOnClickListener(new ColorClickListener(this));

		setContentView(appWinLayout);

	}

}
