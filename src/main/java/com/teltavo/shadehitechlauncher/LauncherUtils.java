/*
 * Static helpers for a launcher home screen, working mostly on tile strings made of "|"-separated
 * entries, each either a plain package name or an "activity##package" pair. Those strings drive
 * launching, through launchAppOrActivity, tryOpenActivity, launchApp and launchByMode. They also
 * drive icon choice through setTileIcon and fallback lookup through findInstalledPackage. Tiles
 * are built as views tagged with name, package and number, and replaced tiles are saved through
 * TileDatabase. Other helpers report date, radio, battery and storage state and keep ad and rating
 * counters in preferences. Many methods read static MainActivity and AppConstants fields, which
 * must be set before they are called.
 */
package com.teltavo.shadehitechlauncher;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.design.widget.Snackbar;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavo.shadehitechlauncher.customViews.TileClickListener;
import com.teltavo.shadehitechlauncher.customViews.settings.AppNotFoundFactory;
import com.teltavo.shadehitechlauncher.customViews.settings.RateDialogFactory;
import com.teltavo.shadehitechlauncher.customViews.shapes.GaugeView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class LauncherUtils {

    /**
     * Shared comparator that loadLauncherApps uses to order the app list; the order itself comes
     * from LocaleNameComparator.
     */
    public static final Comparator<AppInfo> appComparator = new LocaleNameComparator();

    public static void enableImmersiveMode(Activity activity) {
        // Below API 21 the window is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Lay the content out behind the system bars
            window.getAttributes().systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // The window colors are only used when the window draws the system bar backgrounds itself
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|
                                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    /**
     * A successful getPackageInfo call is the only test; the returned info is discarded, and a
     * NameNotFoundException is the sole "not installed" signal.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public static boolean launchApp(Context context, String packageName, boolean isSingleApp) {
        if (isSingleApp) {
            // Single mode needs exactly one "##" so the split yields two halves. Only the package
            // half (index 1) is launched through its launch intent, and the activity half is
            // ignored. For example, "com.x.Main##com.x" opens com.x, while a plain "com.x" splits
            // to one part and returns false.
            String [] packageSingle = packageName.split("##");
            if (packageSingle.length == 2 && isPackageInstalled(packageSingle[1], context)) {
                PackageManager pm = context.getPackageManager();
                return launchByMode(context, pm, null, packageSingle[1], "OPEN_FOR_PACKAGE");
            }
        } else {
            // split takes a regex, so the bar is escaped; an unescaped "|" would match the empty
            // string and split between every character. Each entry is retried in single mode, so
            // entries without "##" never launch here.
            String [] packageSplit = packageName.split("\\|");
            for (int i = 0; i < packageSplit.length; i++) {
                boolean launched = launchApp(context, packageSplit[i], true);
                if (launched) return true;
            }
        }
        return false;
    }

    public static boolean isActivityResolvable(Context context, String activityName, String packageName) {
        Intent intent = new Intent();
        // The explicit component names both package and class, so resolution fails when either is
        // missing or the activity cannot be matched with flags 0.
        intent.setComponent(new ComponentName(packageName, activityName));

        // Verify it resolves
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    public static boolean launchByMode(Context context, PackageManager pm, String activityName, String packageName, String launchType) {
        // Only the two mode strings are handled; any other value falls through to false.
        if ("OPEN_FOR_PACKAGE".equals(launchType)) {
            // The launch intent is null when the package has no launcher entry point, which also
            // yields false.
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                try {
                    // setFlags replaces any flags already on the launch intent. NEW_TASK lets the
                    // start work from a non-Activity context.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                    ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                    // The shared flag is set only after startActivity returned without throwing.
                    ThemeSettings.isAppLaunched = true;
                    return true;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "App not found", Toast.LENGTH_LONG).show();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if ("OPEN_FOR_ACTIVITY".equals(launchType)) {
            // Activity mode starts the explicit component without NEW_TASK, and any exception is
            // printed and turned into false.
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, activityName));
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void setTileIcon(Context context, ImageView tileIcon, String packageName) {
        // The first entry with a packageCategories mapping decides the icon, looked up by the
        // whole entry text. For example, "com.a|com.b" with com.b mapped to "camera" loads
        // "@drawable/camera".
        String [] packageSplit = packageName.split("\\|");
        String iconName = "";
        for (int i = 0; i < packageSplit.length; i++) {
            if (MainActivity.packageCategories.get(packageSplit[i]) != null) {
                iconName = MainActivity.packageCategories.get(packageSplit[i]);
                loadIconByPackage(context, tileIcon, iconName);
                break;
            }
        }
        // With no mapping, only the first entry is used, by activity icon if it holds "##" and by
        // package otherwise.
        if (iconName.isEmpty()) {
            if (packageSplit[0].contains("##")) {
                setActivityIcon(context, tileIcon, packageSplit[0]);
            } else {
                loadIconByPackage(context, tileIcon, packageSplit[0]);
            }
        }
    }

    private static void loadIconByPackage(Context context, ImageView targetView, String packageName) {
        // The name becomes a drawable resource name: "com.Foo.Bar" turns into
        // "@drawable/com_foo_bar". getIdentifier with the full "@drawable/..." form and a null
        // type searches this app's own resources.
        final String uPackagePath = packageName.toLowerCase().replace(".", "_");
        final String uPackageDrawable = "@drawable/" + uPackagePath;
        int resourceId = context.getResources().getIdentifier(uPackageDrawable, null, context.getPackageName());
        // A zero id means no bundled drawable, so the installed app's icon is tried, and then a
        // white arrow placeholder if the package is not installed.
        if(resourceId == 0) {
            try {
                targetView.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
            } catch (PackageManager.NameNotFoundException e) {
                targetView.setImageResource(R.drawable.arrow_back_white);
                e.printStackTrace();
            }
        } else {
            targetView.setImageResource(resourceId);
        }
    }

    private static void setActivityIcon(Context context, ImageView imageView, String activity) {
        // Activity, package
        String [] activitySplit = activity.split("##");
        // The entry must be "activity##package"; the package half at index 1 is the mapping key,
        // unlike setTileIcon, which keys on the whole entry.
        String packageKey = activitySplit[1];
        String iconName = "";
        if(MainActivity.packageCategories.get(activitySplit[1]) != null) {
            packageKey = MainActivity.packageCategories.get(activitySplit[1]);
        }
        // A category mapping replaces the package name in the drawable name, using the same
        // lowercase and dot-to-underscore rule as loadIconByPackage.
        iconName = "@drawable/" + packageKey.toLowerCase().replace(".", "_");
        int resourceId = context.getResources().getIdentifier(iconName, null, context.getPackageName());
        // Without a bundled drawable, the explicit component's own icon is loaded, and the dark
        // arrow is used when it does not resolve or has no icon.
        if(resourceId == 0) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(activitySplit[1], activitySplit[0]));
            PackageManager pm = context.getPackageManager();
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if(info != null) {
                Drawable appIcon = info.loadIcon(pm);
                if(appIcon != null) {
                    imageView.setImageDrawable(appIcon);
                } else {
                    imageView.setImageResource(R.drawable.arrow_back);
                }
            } else {
                imageView.setImageResource(R.drawable.arrow_back);
            }
        } else {
            imageView.setImageResource(resourceId);
        }
    }

    public static void showColoredSnackbar(View view, String text, int duration, String color) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        snackbar.setActionTextColor(Color.WHITE);
        // color must be six hex digits without '#'. The "BF" prefix is the alpha byte, 191 of 255,
        // roughly 75% opaque, so "FF0000" becomes "#BFFF0000". A malformed value makes parseColor
        // throw IllegalArgumentException.
        snackbar.getView().setBackgroundColor(Color.parseColor("#BF" + color));
        // The action label is read through MainActivity.appContext, so that context must be set.
        snackbar.setAction(MainActivity.appContext.getResources().getString(R.string.dismiss),
                                                                    new SnackbarDismissListener(snackbar));
        snackbar.show();
    }

    public static void showAdPeriodically(Context context) {
        // The counter defaults to 5, so the very first call shows an ad. After an ad the counter
        // restarts at 1 and climbs 2, 3, 4, 5, so ads appear on calls 1, 6, 11 and so on.
        int adsCount = MainActivity.prefs.getInt("ADS_COUNT_VALUE_KEY", 5);
        if (adsCount >= 5) {
            StartAppAd.showAd(MainActivity.appContext);
            MainActivity.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();
        } else {
            MainActivity.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", adsCount + 1).apply();
        }
    }

    public static int randomIncrease(int baseNum) {
        final Random rand = new Random();
        // nextInt(6) yields 0 to 5, so the result lies in baseNum+3 to baseNum+8, e.g. 20 gives 23
        // to 28.
        return baseNum + 3 + rand.nextInt(6);
    }

    public static int randomDecrease(int baseNum) {
        final Random rand = new Random();
        // The result lies in baseNum-7 to baseNum-2, e.g. 20 gives 13 to 18.
        return baseNum - 2 - rand.nextInt(6);
    }

    public static String getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // The pattern uses the default locale and time zone, and "dd" is zero-padded to two
        // digits.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd");
        // 06
        return simpleDateformat.format(calendar.getTime());
    }

    public static String getMonthName() {
        Calendar calendar = Calendar.getInstance();
        // "MMMM" gives the full month name in the default locale.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMMM");
        return simpleDateformat.format(calendar.getTime());
    }

    public static String getDayOfWeekName() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
        // Full day name, e.g. Tuesday
        return simpleDateformat.format(calendar.getTime());
    }

    public static String getMobileDataStatus(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean mobileDataEnabled = false;
        try {
            // getDeclaredMethod finds only methods declared on this exact runtime class, not
            // inherited ones, so the lookup depends on the platform's ConnectivityManager
            // implementation.
            Class cmClass = Class.forName(mConnectivityManager.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean)method.invoke(mConnectivityManager);
        } catch (Exception e) {
            // Some problem accessible private API
        }
        // Any reflection failure leaves the flag false and reports "Off". These are fixed English
        // strings, unlike the resource strings used for Bluetooth and Wi-Fi.
        if (mobileDataEnabled) return "On";
        return "Off";
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True exactly when an active network is reported; its connection state is not examined
        // further.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    public static String getBluetoothStatus(Context context) {
        BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth, and it is reported as off.
        if (bAdapter == null) {
            return context.getResources().getString(R.string.off);
        }
        if (bAdapter.isEnabled()) {
            return context.getResources().getString(R.string.on);
        }
        return context.getResources().getString(R.string.off);
    }

    public static String getBatteryStatus(Context context) {
        // Registering a null receiver for this sticky broadcast returns the last battery intent
        // without keeping any registration.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 1);
        // Only STATUS_CHARGING counts; full, not charging and unknown all report "DisCharging".
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
        if (isCharging) {
            return "Charging";
        }
        return "DisCharging";
    }

    public static String getWifiStatus(Context context) {
        try {
            WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

            // Enabling, disabling and unknown states all count as off, and an exception falls
            // through to the fixed text "Off".
            if (wifi.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                return context.getResources().getString(R.string.on);
            } else {
                return context.getResources().getString(R.string.off);
            }
        } catch (Exception e) {
        }
        return "Off";
    }

  public static String formatByteCount(long byteValue) {
      // Zero and negative counts give "0" with no unit.
      if (byteValue <= 0) return "0";
      final String[] units = new String[] { "B","KB","MB","GB","TB" };
      // digitGroup is floor(log base 1024 of the count). For 1536 that is about 1.058, so 1, and
      // 1536/1024 = 1.5 gives "1.5 KB". units only reaches TB (group 4), so counts of 1024^5 or
      // more index past the array and throw.
      int digitGroup = (int)(Math.log10(byteValue)/Math.log10(1024));
      return new DecimalFormat("###0.#").format(byteValue/Math.pow(1024, digitGroup)) + " " + units[digitGroup];
  }

  public static String formatByteCountSafe(long byteValue) {
      try {
          if (byteValue <= 0) return "0";
          // Same scaling as formatByteCount but with no unit, so 5 * 1024^3 gives "5". Any
          // exception yields the fixed text "50".
          int digitGroup = (int)(Math.log10(byteValue)/Math.log10(1024));
          DecimalFormat format = new DecimalFormat("###0.#");
          return format.format(byteValue/Math.pow(1024, digitGroup));
      } catch (Exception e) {
          return "50";
      }
  }

  private static void showAppNotFound(Context context, String packageName) {
      // The message container's first child must be a RelativeLayout. It is emptied before the new
      // view is added, so only one message shows at a time.
      RelativeLayout masterView = (RelativeLayout)AppConstants.messageLayout.getChildAt(0);
      masterView.removeAllViews();
      View messageView = AppNotFoundFactory.buildAppNotFoundView(context,
              MainActivity.screenWidth,
              MainActivity.screenHeight,
              packageName,
              MainActivity.themeColor);
      masterView.addView(messageView);
      AppConstants.messageLayout.setVisibility(View.VISIBLE);
  }

    /*
     * Launches the first resolvable entry of the tile's package string, or shows the not found view
     */
    public static void launchAppOrActivity(Context context, String packageName) {
        // Read only in the multi-entry branch.
        boolean isResolvable = false;

        String [] packageSplit = packageName.split("\\|");

        // An input made only of bars, such as "|", splits to an empty array because trailing empty
        // strings are dropped, so no branch runs and nothing is shown.
        if (packageSplit.length == 1) {
            if (packageSplit[0].contains("##")) {
                // Try the activity first, then the package itself
                if (!tryOpenActivity(context, packageSplit[0]) && !launchApp(context, packageSplit[0], true)) {
                    showAppNotFound(context, packageName);
                }
            } else {
                // A plain package entry without a launch intent shows the not-found view too.
                if (!openFirstInstalledPackage(context, packageSplit[0])) {
                    showAppNotFound(context, packageName);
                }
            }
        } else if (packageSplit.length > 1) {
            // With several entries, every "##" entry is first tried as an activity, in order. Only
            // if none resolves does launchApp walk the package halves of those entries, and then
            // the first installed plain package entry is opened.
            for (int i = 0; i < packageSplit.length; i++) {
                // Plain entries split to one part and return false here, so only "##" entries can
                // launch in this loop.
                isResolvable = tryOpenActivity(context, packageSplit[i]);
                if (isResolvable) break;
            }
            // openFirstInstalledPackage receives the whole string. If no entry is installed, the
            // unsplit text is used as the package name.
            if (!isResolvable && !launchApp(context, packageName, false) && !openFirstInstalledPackage(context, packageName)) {
                showAppNotFound(context, packageName);
            }
        }
    }

    private static boolean tryOpenActivity(Context context, String packageName) {
        // The parameter holds an "activity##package" entry, not a bare package. Resolution is
        // checked before launching, so unresolvable activities return false without an exception.
        String [] activitySplit = packageName.split("##");
        if (activitySplit.length == 2 && isActivityResolvable(context, activitySplit[0], activitySplit[1])) {
            return launchByMode(context, context.getPackageManager(), activitySplit[0], activitySplit[1], "OPEN_FOR_ACTIVITY");
        }
        return false;
    }

    private static boolean openFirstInstalledPackage(Context context, String packageName) {
        // A single entry is passed on without an install check, and launchByMode reports its
        // absence through the null launch intent.
        String [] packageSplit = packageName.split("\\|");
        if (packageSplit.length > 1) {
            for (int i = 0; i < packageSplit.length; i++) {
                if (isPackageInstalled(packageSplit[i], context)) {
                    packageName = packageSplit[i];
                    break;
                }
            }
        }
        PackageManager pm = context.getPackageManager();
        return launchByMode(context, pm, null, packageName, "OPEN_FOR_PACKAGE");
    }

    /**
     * selectedTile must carry an Integer TILE_NUM tag, or unboxing throws. The view is updated
     * before the database row. selectedTile is cleared in every case, so a repeat call does
     * nothing.
     */
    public static void replaceTileApp(Context context, String packageName, String appName) {
        if (AppConstants.selectedTile != null) {
            // Tags are keyed by string resource ids; TILE_NUM is the slot number the database row
            // is matched on.
            int currentTileNum = (int)(AppConstants.selectedTile.getTag(R.string.TILE_NUM));
            updateTile(context, (RelativeLayout)AppConstants.selectedTile, appName, packageName, currentTileNum);
            // The row is written through a fresh helper that is opened and closed around this
            // single update.
            TileDatabase tileDB = new TileDatabase(context);
            tileDB.open();
            tileDB.updateTile(currentTileNum, appName, packageName);
            tileDB.close();
            Toast.makeText(context, appName + " " + context.getResources().getString(R.string.changedAppMsg), Toast.LENGTH_SHORT).show();
        }
        AppConstants.selectedTile = null;
    }

    public static void updateTile(Context context, RelativeLayout tile, String appName, String packageName, int tileNum) {
        // Child 0 must be the icon ImageView, as createTileLayout adds it first. All three tags
        // are overwritten here, including null values, unlike setTileTags.
        ImageView imageView = (ImageView)tile.getChildAt(0);
        setTileIcon(context, imageView, packageName);
        tile.setTag(R.string.APP_NAME, appName);
        tile.setTag(R.string.APP_PACKAGE_NAME, packageName);
        tile.setTag(R.string.TILE_NUM, tileNum);
    }

    public static RelativeLayout createTileLayout(int xPos, int yPos, String appName, String packageName, int tileNum) {
        // Integer sizes scale with screen width: for 1080 px the tile is 135 px, the icon 67 px,
        // and the padding 1080/30/10 = 3 px on every side.
        int tileSize = (MainActivity.screenWidth) / 8;
        // GaugeView is used as the tile's RelativeLayout, built on the static
        // MainActivity.appContext, which must already be set.
        RelativeLayout tile = new GaugeView(MainActivity.appContext);
        int iconWidth = MainActivity.screenWidth / 30;
        RelativeLayout.LayoutParams tileLayoutParams = new RelativeLayout.LayoutParams(
                tileSize, tileSize);
        tile.setLayoutParams(tileLayoutParams);
        tile.setX(xPos);
        tile.setY(yPos);
        tile.setBackgroundColor(Color.TRANSPARENT);
        ImageView imageView = new ImageView(MainActivity.appContext);
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
                tileSize/2, tileSize/2);
        iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setPadding(iconWidth / 10, iconWidth / 10, iconWidth / 10, iconWidth / 10);
        imageView.setLayoutParams(iconLayoutParams);
        setTileIcon(MainActivity.appContext, imageView, packageName);
        // The icon is added first so it sits at index 0, where updateTile expects it.
        tile.addView(imageView);
        setTileTags(tile, appName, packageName, tileNum);
        // Click and long click get separate TileClickListener instances, which read the tags set
        // just above.
        tile.setOnClickListener(new TileClickListener());
        tile.setOnLongClickListener(new TileClickListener());
        return tile;
    }

    public static void setTileTags(RelativeLayout tile, String appName, String packageName, int tileNum) {
        // null names and a tile number of -1 mean "leave that tag as it is".
        if (appName != null) tile.setTag(R.string.APP_NAME, appName);
        if (packageName != null) tile.setTag(R.string.APP_PACKAGE_NAME, packageName);
        if (-1 != tileNum) tile.setTag(R.string.TILE_NUM, tileNum);
    }

    public static void applyTextStyle(Context context, int fontSize, TextView textView, boolean useClockFont) {
        // fontSize is in raw pixels, not scaled units.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        try {
            Typeface typeFace = null;
            if (useClockFont) {
                // createFromAsset throws when the asset is missing, and the catch then falls back
                // to normal sans-serif.
                typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
                if (typeFace != null) textView.setTypeface(typeFace);
            } else {
                typeFace = Typeface.create("sans-serif", Typeface.NORMAL);
                textView.setTypeface(typeFace);
            }
        } catch(Exception e) {
            Typeface typeFace = Typeface.create("sans-serif", Typeface.NORMAL);
            textView.setTypeface(typeFace);
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static int celsiusToFahrenheit(int c) {
        // Integer arithmetic truncates toward zero: 21 gives 189/5 = 37, plus 32 is 69 (exactly
        // 69.8), and -1 gives 31 (exactly 30.2).
        return (c * 9) / 5 + 32;
    }

    public static long getTotalStorageBytes() {
        if(isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stats = new StatFs(path.getPath());
            // The int block size is widened to long before the multiply, so the product is
            // computed in long and large volumes do not overflow int.
            long blockSize = stats.getBlockSize();
            long totalBlocks = stats.getBlockCount();
            return blockSize * totalBlocks;
        }
        // An unmounted or missing volume reports zero bytes.
        return 0l;
    }

    public static long getAvailableStorageBytes() {
        if(isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stats = new StatFs(path.getPath());
            long blockSize = stats.getBlockSize();
            // Available blocks are those usable by the app, which can be fewer than the free
            // blocks.
            long availableBlocks = stats.getAvailableBlocks();
            return blockSize * availableBlocks;
        }
        return 0l;
    }

    public static ArrayList<AppInfo> loadLauncherApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // One AppInfo is made per launcher activity, so a package with two launcher entries
        // appears twice.
        List<ResolveInfo> allApps = pm.queryIntentActivities(mainIntent, 0);
        ArrayList<AppInfo> installedApps = new ArrayList();
        for (ResolveInfo ri : allApps) {
            try {
                // A package removed between the query and this lookup throws NameNotFoundException
                // and is skipped.
                ApplicationInfo ai = pm.getApplicationInfo(ri.activityInfo.packageName, PackageManager.GET_META_DATA);
                AppInfo app = new AppInfo(context,ai, ri);
                app.loadLabel();
                app.loadActivityName();

                if (app.getLabel().isEmpty() || app.getLabel().equals("")) {
                    // Placeholder sort key for apps without a label
                    app.setSortKey("zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss");
                } else {
                    app.setSortKey(app.getLabel());
                }
                installedApps.add(app);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // The list is sorted once after loading, using the sort keys set above.
        Collections.sort(installedApps, appComparator);
        return installedApps;
    }

    /**
     * Falls back to "com.android.settings". "##" entries are checked by their package half, and
     * the first installed one wins. At the first entry without "##", that entry is checked and the
     * loop stops there.
     */
    public static String findInstalledPackage(Context context, String packageName) {
        String [] packageSplit = packageName.split("\\|");
        String installedPackage = "com.android.settings";
        for(int i = 0; i < packageSplit.length; i++) {
            if (packageSplit[i] != null && packageSplit[i].contains("##")) {
                String [] packageActivitySplit = packageSplit[i].split("##");
                // For "##" entries only the package half is checked. For example,
                // "a.Main##com.a|com.b" returns com.a if installed, otherwise com.b if installed,
                // otherwise the settings package.
                if (isPackageInstalled(packageActivitySplit[1], context)) {
                    installedPackage = packageActivitySplit[1] != null ? packageActivitySplit[1] : "com.android.settings";
                    break;
                }
            } else {
                if (isPackageInstalled(packageSplit[i], context)) {
                    installedPackage = packageSplit[i];
                }
                break;
            }
        }
        return installedPackage;
    }

    public static void openAppSettings(Context context, String packageName) {
        try {
            //Open the specific App Info page:
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" scheme URI selects which app's details page opens.
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);

        } catch ( ActivityNotFoundException e ) {
            //Open the generic Apps page:
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            // Reached only when no activity handles the details intent for this device.
            context.startActivity(intent);
        }
    }

    public static void showRatePrompt(Context context, String themeColor) {
        if(!MainActivity.prefs.getBoolean("IS_RATING_DONE", false)) {
            // Both counters default to 1, so the first call shows the dialog.
            int runningIndex = MainActivity.prefs.getInt("APP_RATER_RUNNING_INDEX", 1);
            int targetIndex = MainActivity.prefs.getInt("APP_RATER_TARGET_INDEX", 1);
            if (runningIndex >= targetIndex) {
                // Config 4 resets to running 0 and target 6. The next six calls count from 0 up to
                // 6, so the dialog returns on the eighth call, unless the rating-done flag is set
                // meanwhile.
                updateRaterState(0, 4, MainActivity.prefs);
                RelativeLayout masterView = (RelativeLayout)AppConstants.messageLayout.getChildAt(0);
                masterView.removeAllViews();
                // The dialog receives prefs, so it can record the user's choice through the same
                // keys.
                View messageView = RateDialogFactory.buildRateDialog(MainActivity.appContext, MainActivity.prefs, themeColor);
                masterView.addView(messageView);
                AppConstants.messageLayout.setVisibility(View.VISIBLE);
            } else {
                updateRaterState(runningIndex + 1, 0, MainActivity.prefs);
            }
        }
    }

    public static int getAppVersionCode(Context context) {
        int appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("launcherappstudio.shadehitech.launcher", 0);
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appVersionCode;
    }

    /**
     * runningIndex is used only by config 0, which stores it. Configs 1 and 4 write the same
     * values. Any other config changes nothing.
     */
    public static void updateRaterState(int runningIndex, int newConfig, SharedPreferences prefs) {
        if (newConfig == 0) { //Update running index
            // Each value is written in its own edit and applied asynchronously.
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", runningIndex).apply();
        } else if (newConfig == 1) { //Reset with target 6
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 6).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        } else if (newConfig == 2) { //Reset with target 15
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 15).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        } else if (newConfig == 3) { //Rated
            prefs.edit().putBoolean("IS_RATING_DONE", true).apply();
        } else if  (newConfig == 4) { //Reset with target 6
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 6).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        }
    }
}
