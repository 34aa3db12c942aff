package com.teltavo.shadehitechlauncher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.teltavo.shadehitechlauncher.customViews.WallPaperView;
import com.teltavo.shadehitechlauncher.customViews.settings.TermsDialogBuilder;
import com.teltavo.shadehitechlauncher.customViews.systemdialog.SystemDialogWatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * The HOME app. Its screen is the selected wallpaper, a pager with the home page (0) and the list
 * of all apps (1), and above them the shared overlay AppConstants.messageLayout that every panel
 * is shown in. The statics are read all over the launcher.
 */
public class MainActivity extends FragmentActivity {

    /** The running MainActivity, so that dialogs and activities can start from it. */
    public static Context appContext;
    public static MainActivity activity;
    public static SharedPreferences prefs;
    public static int screenWidth, screenHeight, columnWidth;
    /** Six hex digits without '#'. */
    public static String themeColor = "08AF92";
    /** Maps a package entry to the name of a bundled drawable. No icons are bundled. */
    public static Map<String, String> packageCategories = new HashMap<>();
    public static ViewPager pager;
    /** The spinner and its rotation, set by HomeFragment. */
    public static View spinnerArcView;
    public static Animation rotateAnimation;

    final Handler handler = new Handler();
    private final MemoryInfoUpdater memoryInfoUpdater = new MemoryInfoUpdater(this);
    private SystemDialogWatcher systemDialogWatcher;
    private final PackageChangeReceiver packageChangeReceiver = new PackageChangeReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = this;
        activity = this;
        prefs = getSharedPreferences("launcherappstudio.shadehitech.launcher", MODE_PRIVATE);
        themeColor = prefs.getString("RUNNING_THEME_COLOR", "08AF92");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        columnWidth = screenWidth / 50;
        // Restored fragments are created here and read the statics above.
        super.onCreate(savedInstanceState);

        RelativeLayout root = new RelativeLayout(this);
        root.addView(new WallPaperView(this, prefs.getInt("SELECTED_WALLPAPER", 1)), matchParent());

        pager = new ViewPager(this);
        pager.setId(R.id.pager);
        pager.setAdapter(new LauncherPagerAdapter(getSupportFragmentManager()));
        root.addView(pager, matchParent());

        RelativeLayout panel = new RelativeLayout(this);
        // Taps on the panel stay there; a tap beside it reaches the overlay, which hides.
        panel.setClickable(true);
        AppConstants.messageLayout = new RelativeLayout(this);
        AppConstants.messageLayout.setGravity(Gravity.CENTER);
        AppConstants.messageLayout.setBackgroundColor(Color.parseColor("#99000000"));
        AppConstants.messageLayout.addView(panel, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AppConstants.messageLayout.setOnClickListener(new HideViewClickListener(this));
        AppConstants.messageLayout.setVisibility(View.GONE);
        root.addView(AppConstants.messageLayout, matchParent());
        setContentView(root);

        // The terms fill the whole overlay until Continue is tapped with the box ticked.
        if (prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            panel.addView(TermsDialogBuilder.buildTermsDialog(this, prefs, screenWidth));
            AppConstants.messageLayout.setVisibility(View.VISIBLE);
        } else {
            LauncherUtils.showRatePrompt(this, themeColor);
            LauncherUtils.showAdPeriodically(this);
        }

        systemDialogWatcher = new SystemDialogWatcher(this);
        systemDialogWatcher.setListener(new PageChangeListener(this));
        systemDialogWatcher.register();

        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        registerReceiver(packageChangeReceiver, packageFilter);
    }

    private static RelativeLayout.LayoutParams matchParent() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ColorActivity stores "#AARRGGBB".
        String statusBarColor = prefs.getString(LauncherConstants.statusBarColorKey, null);
        if (statusBarColor != null) {
            getWindow().setStatusBarColor(Color.parseColor(statusBarColor));
        }
        handler.post(memoryInfoUpdater);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(memoryInfoUpdater);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        systemDialogWatcher.unregister();
        unregisterReceiver(packageChangeReceiver);
        super.onDestroy();
    }
}
