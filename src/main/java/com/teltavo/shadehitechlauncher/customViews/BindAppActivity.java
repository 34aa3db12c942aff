/*
 * Shows a searchable list of launcher apps on a layout inflated from bind_app_actvity, with sizes
 * computed in code from the display metrics. onCreate measures the screen, publishes the size and
 * this activity through static fields, sizes the message, list and search box, and then starts
 * LoadAppsTask. The task shows a progress dialog, loads the apps on a background thread into the
 * apps field, and on the UI thread wraps them in an AppListAdapter for appListView. Search edits
 * go to SearchTextWatcher and the cancel icon to ClearSearchClickListener, both built with this
 * activity.
 */
package com.teltavo.shadehitechlauncher.customViews;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.AppInfo;
import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.R;

import java.util.ArrayList;

public class BindAppActivity extends Activity {
	/**
	 * Passed unchanged to AppListAdapter as its last constructor argument.
	 */
	int viewMode=2;
	/**
	 * Public statics written in onCreate so other classes can read this screen's size and the
	 * running activity; screenHeight ends up excluding the status bar.
	 */
	static public int screenWidth;
	static public int screenHeight;
	static public Activity currentActivity;
	RelativeLayout mainLayout;
	Context context;
	ImageView cancelIcon;
	ProgressDialog progressDialog;
	/**
	 * Looks up the platform's status_bar_height dimension by name and returns 0 when no such
	 * resource id exists, which leaves screenHeight unreduced.
	 */
	public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		// The layout must be inflated here, before any findViewById call below, or those lookups
		// find nothing.
		setContentView(R.layout.bind_app_actvity);
		context = this;
		currentActivity=this;
		cancelIcon = (ImageView) findViewById(R.id.cancelIv);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.setStatusBarColor(Color.BLACK);
		}
		
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		
		mainLayout = (RelativeLayout) findViewById(R.id.mainLayBind);
		// The status bar height is subtracted after reading the display height; for example, 1920
		// with a 63 px bar gives 1857, and every later height uses the reduced value.
		screenHeight-=getStatusBarHeight();
		container = (LinearLayout) findViewById(R.id.llContainer);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				screenHeight);
	
		container.setLayoutParams(params1);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(Color.TRANSPARENT);
		cancelIcon.setOnClickListener(new ClearSearchClickListener(this));
		
		TextView message = (TextView) findViewById(R.id.bindapplicationmessage);
		LayoutParams msgParam=new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		message.setText(context.getResources().getString(R.string.changeApp));
		message.setY(screenHeight/15);
		message.setGravity(Gravity.CENTER_HORIZONTAL);
		message.setTextColor(Color.WHITE);
		message.setLayoutParams(msgParam);
		
		LauncherUtils.applyTextStyle(context, screenWidth / 15, message, true);
		
		appListView = (ListView) findViewById(R.id.bindAppsListView);
		
		// The list is 90% of the width and 75% of the height; at 1080 by 1857 that is 972 by 1857
		// - 464 = 1393 px.
		LayoutParams listParams=new LayoutParams
				(
						screenWidth-(screenWidth)/10,
						screenHeight-(screenHeight)/4		
				);
		
		appListView.setLayoutParams(listParams);
		appListView.setX(screenWidth/25);
		appListView.setY(screenHeight/12);
		
		LinearLayout editBackLay=(LinearLayout)findViewById(R.id.editTextBackLay);
		LayoutParams editBackLayParam=new LayoutParams(
				screenWidth-(screenWidth)/7,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		editBackLay.setLayoutParams(editBackLayParam);
		editBackLay.setX(screenWidth/15);
		editBackLay.setY(screenHeight/13);
		
		EditText edtBindApp=(EditText)findViewById(R.id.bindappsearch);
		edtBindApp.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenWidth/20);
		
		LauncherUtils.applyTextStyle(context, screenWidth / 20, edtBindApp, true);
		
		GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.TRANSPARENT); // Changes this drawbale to use a single color instead of a gradient
        // The border width is a quarter of MainActivity's static columnWidth, so that value must
        // be set before this screen opens.
        gd.setStroke(MainActivity.columnWidth/4, Color.WHITE);
        gd.setCornerRadius(10);
        gd.setShape(GradientDrawable.RECTANGLE);
        
		editBackLay.setBackgroundDrawable(gd);
		
	    
		// Started only after every view is found, because onPostExecute sets the adapter on
		// appListView.
		new LoadAppsTask(context).execute();
		EditText et = (EditText) findViewById(R.id.bindappsearch);

		et.addTextChangedListener(new SearchTextWatcher(this));
		
		LauncherUtils.enableImmersiveMode(currentActivity);
	}

	ListView appListView;
	ArrayList<AppInfo> apps;
	AppListAdapter adapter;
	LinearLayout container;

	private class LoadAppsTask extends AsyncTask<String, Void, String> {

		Context context;

		public LoadAppsTask(Context context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... strings) {
			// Runs off the UI thread and writes the outer apps field, which onPostExecute reads on
			// the UI thread after this returns.
			apps = LauncherUtils.loadLauncherApps(context);
			return null;
		}

		@Override
		protected void onPreExecute() {
			// Called on the UI thread before loading starts; the dialog is indeterminate and has
			// an empty message.
			progressDialog=ProgressDialog.show(context,
					context.getResources().getString(R.string.loading), "",
					true);
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String s) {
			adapter = new AppListAdapter(apps, context, 0, viewMode);
			appListView.setAdapter(adapter);
			// Exceptions from dismiss are ignored, and the field is always cleared in finally so
			// onDestroy skips a dialog that is already closed.
			try {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
				// nothing
			} finally {
				progressDialog = null;
			}
		}

		@Override
		protected void onProgressUpdate(Void... v) {
		}
	}

	@Override
	protected void onDestroy() {
		// If the activity is destroyed while the apps are still loading, the dialog still showing
		// is dismissed so its window does not outlive the activity.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			// nothing
		}
		super.onDestroy();
	}
}
