/*
 * Builds the launcher's home screen entirely in code. onCreate measures the display, derives a
 * unit size and loads the tile list from TileDatabase. onCreateView then fills a full-screen
 * patterned container with a central rotating spinner, date, clock, weather, battery, storage and
 * connectivity cards, eight app tiles and several buttons, each wired to a listener that receives
 * this fragment. Text views that must be refreshed later are kept in static fields, so each new
 * view creation replaces the previous references. The static updateWeather copies cached weather
 * values from SharedPreferences into those views, and onResume calls it again when a preference
 * flag says the weather has changed.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import static com.teltavo.shadehitechlauncher.MainActivity.appContext;
import static com.teltavo.shadehitechlauncher.MainActivity.themeColor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.R;
import com.teltavo.shadehitechlauncher.TileDatabase;
import com.teltavo.shadehitechlauncher.TileInfo;
import com.teltavo.shadehitechlauncher.customViews.BatteryGaugeView;
import com.teltavo.shadehitechlauncher.customViews.ClockView;
import com.teltavo.shadehitechlauncher.customViews.ColorFrameView;
import com.teltavo.shadehitechlauncher.customViews.HiTechPatternView;
import com.teltavo.shadehitechlauncher.customViews.RamGaugeView;
import com.teltavo.shadehitechlauncher.customViews.dashboard.DashboardButtonView;
import com.teltavo.shadehitechlauncher.customViews.loaders.ConcentricArcView;
import com.teltavo.shadehitechlauncher.customViews.loaders.DashedRingView;
import com.teltavo.shadehitechlauncher.customViews.shapes.GaugeView;

import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Static so the static updateWeather and code outside the fragment can reach them. Every one
     * is assigned by one of the add methods below, so after each onCreateView they point at the
     * newest views.
     */
    public static TextView temperatureText, memoryText, highestText, lowestText,
            conditionText, dayOfWeekText, monthText, dayOfMonthText, batteryText, connectivityText;

    /**
     * Filled in onCreate from TileDatabase. addAppIcons reads indexes 0 to 7, so the list must
     * hold at least eight tiles or get throws IndexOutOfBoundsException.
     */
    public static List<TileInfo> appItems;
    /**
     * Pixel sizes are set in onCreate and read by every layout method. unitSize is a ninetieth of
     * the width, e.g. 12 px on a 1080 px wide screen. pageIndex comes from the "val" argument, and
     * savedState keeps the bundle passed to onCreate.
     */
    int screenHeight, screenWidth, unitSize,pageIndex;Bundle savedState;

    /**
     * Places the eight tiles in pairs that share a vertical value: (6,3), (7,2), (4,5) and (0,1).
     * Tiles 6 and 7 also share the first argument unitSize, and tiles 2 and 3 share theirs. On a
     * 1080 x 1920 screen with unitSize 12, tile6Y = 640 + 128 = 768.
     */
    private void addAppIcons(RelativeLayout parent) {


        // eight app tiles placed around the central spinner
        int tile6Y = screenHeight / 3 + screenHeight / 15;
        RelativeLayout tile6 = LauncherUtils.createTileLayout(
                unitSize,
                tile6Y,
                appItems.get(6).getAppName(),
                appItems.get(6).getPackageName(), appItems.get(6).getTileNo());
        parent.addView(tile6);

        // Same screen: tile7Y = 1920 - 960 + 48 = 1008, the same value as tile2Y.
        int tile7Y = screenHeight - screenHeight / 2 + screenHeight / 40;
        RelativeLayout tile7 = LauncherUtils.createTileLayout(
                unitSize,
                tile7Y,
                appItems.get(7).getAppName(),
                appItems.get(7).getPackageName(), appItems.get(7).getTileNo());
        parent.addView(tile7);

        int tile2Y = screenHeight - screenHeight / 2 + screenHeight / 40;
        // The first argument for tiles 2 and 3 works out to (1080 - 180) + 24 = 924 on a 1080 px
        // wide screen.
        RelativeLayout tile2 = LauncherUtils.createTileLayout(
                (screenWidth - screenWidth /6) + unitSize + unitSize,
                tile2Y,
                appItems.get(2).getAppName(),
                appItems.get(2).getPackageName(), appItems.get(2).getTileNo());
        parent.addView(tile2);

        int tile3Y = screenHeight / 3 + screenHeight / 15;
        RelativeLayout tile3 = LauncherUtils.createTileLayout(
                (screenWidth - screenWidth /6) + unitSize + unitSize,
                tile3Y,
                appItems.get(3).getAppName(),
                appItems.get(3).getPackageName(), appItems.get(3).getTileNo());
        parent.addView(tile3);

        // tile4Y = 1920 - 640 - 64 = 1216 on a 1920 px high screen, shared with tile5.
        int tile4Y = screenHeight - (screenHeight / 3) - screenHeight / 30;
        RelativeLayout tile4 = LauncherUtils.createTileLayout(
                (screenWidth - screenWidth /3 + screenWidth /16)-unitSize/2,
                tile4Y,
                appItems.get(4).getAppName(),
                appItems.get(4).getPackageName(), appItems.get(4).getTileNo());
        parent.addView(tile4);

        int tile5Y = screenHeight - (screenHeight / 3) - screenHeight / 30;
        RelativeLayout tile5 = LauncherUtils.createTileLayout(
                (screenWidth / 7 + unitSize),
                tile5Y,
                appItems.get(5).getAppName(),
                appItems.get(5).getPackageName(), appItems.get(5).getTileNo());
        parent.addView(tile5);

        // With integer division 1920 / 25 = 76, so tile0Y = 1920 - 480 - 76 = 1364, shared with
        // tile1.
        int tile0Y = (screenHeight - (screenHeight / 4)) - screenHeight / 25;
        RelativeLayout tile0 = LauncherUtils.createTileLayout(
                (screenWidth / 4 + screenWidth / 50),
                tile0Y,
                appItems.get(0).getAppName(),
                appItems.get(0).getPackageName(), appItems.get(0).getTileNo());
        parent.addView(tile0);

        int tile1Y = (screenHeight - (screenHeight / 4)) - screenHeight / 25;
        RelativeLayout tile1 = LauncherUtils.createTileLayout(
                (screenWidth - screenWidth /3 - screenWidth / 20 )-unitSize,
                tile1Y,
                appItems.get(1).getAppName(),
                appItems.get(1).getPackageName(), appItems.get(1).getTileNo());
        parent.addView(tile1);

    }

    /**
     * Starts an activity for the cards' listeners.
     */
    void startIntent(Intent intent) {
        // Fragment.startActivity throws IllegalStateException when the fragment is not attached to
        // an activity, so this only works while the fragment is added.
        startActivity(intent);
    }

    /**
     * Stores the index under the key "val", which onCreate reads back into pageIndex. A fragment
     * created without arguments gets pageIndex 1.
     */
    public static HomeFragment newInstance(int index) {

        HomeFragment f = new HomeFragment();

        Bundle b = new Bundle();
        b.putInt("val", index);

        f.setArguments(b);
        return f;
    }

    /**
     * Builds the date panel from a ColorFrameView sized a quarter of the width plus three units by
     * a seventh of the height, e.g. 306 x 274 on 1080 x 1920. It holds the day of month, month
     * name and weekday. A tap anywhere on the panel goes to CalendarLaunchListener.
     */
    private void addInfoPanel(RelativeLayout container) {
        int panelWidth = (screenWidth / 4)+(unitSize * 3);
        int panelHeight = screenHeight / 7;

        RelativeLayout infoPanel = new ColorFrameView(appContext, themeColor);

        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(panelWidth, panelHeight);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT); // Centers it horizontally and vertically
        panelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // Aligns to the bottom of the parent view

        infoPanel.setLayoutParams(panelParams);
        infoPanel.setBackgroundColor(Color.TRANSPARENT);
        container.addView(infoPanel);

        dayOfMonthText = new TextView(appContext);
        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dayOfMonthText.setLayoutParams(p1);
        dayOfMonthText.setX((unitSize * 2));
        dayOfMonthText.setY((panelHeight / 10));
        dayOfMonthText.setTextColor(Color.WHITE);

        if (dayOfMonthText != null) {
            dayOfMonthText.setText(LauncherUtils.getDayOfMonth());
        }

        // The day number is sized from MainActivity.screenWidth, while the month and weekday texts
        // scale with panelWidth.
        LauncherUtils.applyTextStyle(appContext, MainActivity.screenWidth / 10, dayOfMonthText, true);
        infoPanel.addView(dayOfMonthText);

        // Inner holder for the month name, moved to a quarter of the panel width and about halfway
        // down. monthText takes its position from this holder rather than from its own offsets.
        RelativeLayout layout = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(panelWidth-panelWidth/5,
                panelHeight / 4);
        layout.setLayoutParams(lp2);
        layout.setX(panelWidth/4);
        layout.setY((panelHeight / 2 )-unitSize);
        layout.setBackgroundColor(Color.TRANSPARENT);
        infoPanel.addView(layout);

        monthText = new TextView(appContext);
        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        monthText.setLayoutParams(p2);
        monthText.setTextColor(Color.WHITE);

        if (monthText != null) {
            monthText.setText(LauncherUtils.getMonthName());
        }

        LauncherUtils.applyTextStyle(appContext, panelWidth/7, monthText, true);
        layout.addView(monthText);

        dayOfWeekText = new TextView(appContext);
        RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dayOfWeekText.setLayoutParams(p3);
        dayOfWeekText.setTextColor(Color.WHITE);
        dayOfWeekText.setX(panelWidth / 3);
        dayOfWeekText.setY(panelHeight - panelHeight / 3);

        if (dayOfWeekText != null) {
            dayOfWeekText.setText(LauncherUtils.getDayOfWeekName());
        }

        LauncherUtils.applyTextStyle(appContext, panelWidth/9, dayOfWeekText, true);
        infoPanel.addView(dayOfWeekText);

        infoPanel.setOnClickListener(new CalendarLaunchListener(this));
    }

    /**
     * Square holder a seventh of the screen width, centered horizontally and placed about three
     * quarters down (1920 - 480 - 54 = 1386 on a 1920 px screen). The click listener sits on the
     * holder, so the whole square is the tap target for SwitchToSecondPageListener.
     */
    private void addAppsButton(RelativeLayout parent) {

        RelativeLayout iconsHolder = new GaugeView(appContext);

        RelativeLayout.LayoutParams iconHolderLayoutParams = new RelativeLayout.LayoutParams((screenWidth / 7), (screenWidth / 7));
        iconHolderLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        iconsHolder.setLayoutParams(iconHolderLayoutParams);
        iconsHolder.setY(screenHeight - screenHeight / 4 - screenHeight / 35);
        iconsHolder.setBackgroundColor(Color.TRANSPARENT);

        parent.addView(iconsHolder);

        ImageView appLaunchButton = new ImageView(appContext);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams.WRAP_CONTENT), RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        appLaunchButton.setLayoutParams(iconParams);
        appLaunchButton.setImageResource(R.drawable.apps_launch);
        iconsHolder.addView(appLaunchButton);

        iconsHolder.setOnClickListener(new SwitchToSecondPageListener(this));
    }

    /**
     * A DashboardButtonView twice as wide as it is tall. With a width of 1080 it measures 432 x
     * 216, at (360, 384) on a 1920 px high screen. A tap goes to MapsLaunchListener.
     */
    private void addDashboardButton(RelativeLayout parent) {
        RelativeLayout dashboardButton = new DashboardButtonView(appContext, themeColor);

        int width = (screenWidth / 5);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width * 2, width);

        dashboardButton.setLayoutParams(iconParams);
        dashboardButton.setX(screenWidth / 3);
        dashboardButton.setY(screenHeight / 5);
        dashboardButton.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(dashboardButton);

        dashboardButton.setOnClickListener(new MapsLaunchListener(this));
    }

    /**
     * Bottom-left card with a RamGaugeView above a three-line storage summary. It measures 360 x
     * 467 on 1080 x 1920, because the height is 384 + 83.
     */
    private void addMemoryCard(RelativeLayout parent) {
        int width = (screenWidth / 2) - screenWidth / 6;
        int height = screenHeight / 5 + screenHeight / 23;
        RelativeLayout info_layout = new RelativeLayout(appContext);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (width), height);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        info_layout.setLayoutParams(layoutParams);
        info_layout.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(info_layout);

        RelativeLayout ram_frame = new RamGaugeView(appContext, themeColor);
        RelativeLayout.LayoutParams ramFrameParams = new RelativeLayout.LayoutParams(width / 2, width / 2);
        ram_frame.setLayoutParams(ramFrameParams);
        ram_frame.setX(width/5);
        ram_frame.setY(height / 10);
        ram_frame.setBackgroundColor(Color.TRANSPARENT);
        info_layout.addView(ram_frame);

        memoryText = new TextView(appContext);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                (ViewGroup.LayoutParams.MATCH_PARENT),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        memoryText.setLayoutParams(iconParams);
        memoryText.setX(unitSize);
        memoryText.setY((height - height / 2) + height/15);
        memoryText.setTextColor(Color.WHITE);
        LauncherUtils.applyTextStyle(appContext, width / 11, memoryText, true);
        info_layout.addView(memoryText);

        // When external storage is not mounted, the text view is still added but gets no text.
        if (LauncherUtils.isExternalStorageMounted()) {

            long totalBytes = LauncherUtils.getTotalStorageBytes();
            long freeBytes = LauncherUtils.getAvailableStorageBytes();
            // Used space is total minus available, e.g. 64 GB total with 20 GB free shows 44 GB
            // used, each figure formatted by formatByteCount.
            long usedBytes = totalBytes - freeBytes;

            try {
                Double.parseDouble(String.valueOf(LauncherUtils.formatByteCountSafe(totalBytes)));
            } catch (Exception e) {

            }
            try {
                Double.parseDouble(String.valueOf(LauncherUtils.formatByteCountSafe(usedBytes)));
            } catch (Exception e) {

            }

            String totalStorage = "Total : "
                    + LauncherUtils.formatByteCount(totalBytes);
            String availableStorage = "Available : "
                    + LauncherUtils.formatByteCount(freeBytes);

            String usedStorage = "Used : "
                    + LauncherUtils.formatByteCount(usedBytes);

            String memoryInfoString = totalStorage + "\n\n" + availableStorage + "\n\n" + usedStorage;

            memoryText.setText(memoryInfoString);
        }
    }

    /**
     * Settings icon in a square holder a seventh of the width, near the bottom right. The padding
     * of three and a half units (42 px when unitSize is 12) shrinks the drawn image inside its
     * bounds. Taps on the holder go to ShowWidgetListener.
     */
    private void addSettingsButton(RelativeLayout parent) {

        RelativeLayout iconLayout = new RelativeLayout(appContext);
        iconLayout.setLayoutParams(new RelativeLayout.LayoutParams((screenWidth / 7), (screenWidth / 7)));
        iconLayout.setBackgroundColor(Color.TRANSPARENT);
        iconLayout.setX(screenWidth - (screenWidth / 6) + unitSize);
        iconLayout.setY(screenHeight - (screenHeight / 5));
        parent.addView(iconLayout);

        ImageView settingsIcon = new ImageView(appContext);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams.WRAP_CONTENT),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        settingsIcon.setLayoutParams(iconParams);
        settingsIcon.setImageResource(R.drawable.settings);
        iconLayout.addView(settingsIcon);

        final int iconPadding = (unitSize * 4)- unitSize/2;
        settingsIcon.setPadding(iconPadding, iconPadding, iconPadding,iconPadding);

        iconLayout.setOnClickListener(new ShowWidgetListener(this));
    }

    /**
     * Bottom-right card, aligned to both the parent's bottom and right edges. It lists WiFi,
     * Bluetooth and mobile data status as read at the moment this method runs.
     */
    private void addConnectivityCard(RelativeLayout parent) {

        int width = (screenWidth / 2) - screenWidth / 6;
        int height = screenHeight / 9;
        RelativeLayout info_layout = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(
                (width), height);

        infoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        infoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        info_layout.setLayoutParams(infoLayoutParams);
        info_layout.setBackgroundColor(Color.TRANSPARENT);

        parent.addView(info_layout);

        connectivityText = new TextView(appContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (ViewGroup.LayoutParams.WRAP_CONTENT),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        connectivityText.setLayoutParams(layoutParams);
        connectivityText.setTextColor(Color.WHITE);
        connectivityText.setX(unitSize * 2);
        connectivityText.setY(unitSize);
        LauncherUtils.applyTextStyle(appContext, width/10, connectivityText, true);
        info_layout.addView(connectivityText);

        if (connectivityText != null) {
            connectivityText.setText("WiFi : " + LauncherUtils.getWifiStatus(appContext)+
                    "\n\nBluetooth : " + LauncherUtils.getBluetoothStatus(appContext) +
                    "\n\nMobile Data : " + LauncherUtils.getMobileDataStatus(appContext));
        }
    }

    /**
     * Clock holder near the top centre, holding a ClockView given the pattern string hh:mm. A tap
     * on the holder goes to AlarmClockLaunchListener.
     */
    private void addClockCard(RelativeLayout parent) {
        int panelWidth = screenWidth / 4 + unitSize * 3;
        int panelHeight = screenHeight / 10;

        RelativeLayout clockLayout = new RelativeLayout(appContext);
        clockLayout.setLayoutParams(new RelativeLayout.LayoutParams(panelWidth, panelHeight));
        clockLayout.setBackgroundColor(Color.TRANSPARENT);
        clockLayout.setX(screenWidth / 3 + unitSize * 2);
        clockLayout.setY(unitSize);
        parent.addView(clockLayout);

        TextView clockView = new ClockView(appContext, "hh:mm");
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(screenWidth / 3 - unitSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        clockParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // themeColor gets a '#' prefix here, so it must hold only the hex digits. Color.parseColor
        // throws IllegalArgumentException for text it cannot parse.
        clockView.setTextColor(Color.parseColor("#" + themeColor));
        clockView.setGravity(Gravity.CENTER);
        LauncherUtils.applyTextStyle(appContext, panelWidth / 3, clockView, true);
        clockView.setLayoutParams(clockParams);
        clockLayout.addView(clockView);
        clockLayout.setOnClickListener(new AlarmClockLaunchListener(this));
    }

    /**
     * The flag is cleared before refreshing, so each setting of the flag triggers one refresh.
     * onCreateView runs before onResume in the fragment lifecycle, so the static text views
     * updateWeather writes to already exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.prefs.getBoolean(AppConstants.weatherChangedKey, false)) {
            MainActivity.prefs.edit().putBoolean(AppConstants.weatherChangedKey, false).apply();
            updateWeather(MainActivity.prefs);
        }
    }

    /**
     * Returns a new HiTechPatternView on each call. Later children of a RelativeLayout draw on
     * top, so the tiles, buttons and date panel added after the spinner lie above it. The spinner
     * size is MainActivity.screenWidth / 3 plus four units, e.g. 360 + 48 = 408 for 1080 px and
     * unitSize 12. updateWeather is called last because it writes into the views addWeatherCard
     * creates.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        RelativeLayout content = new HiTechPatternView(appContext);
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.setLayoutParams(contentLayoutParams);
        content.setBackgroundColor(Color.TRANSPARENT);

        // rotating spinner in the centre
        addSpinner(content, MainActivity.screenWidth / 3 + unitSize * 4);

        addDashboardButton(content);

        addWeatherCard(content);

        addBatteryCard(content);

        addClockCard(content);

        /*Memory*/
        addMemoryCard(content);

        addConnectivityCard(content);

        addAppIcons(content); // Add app icons around the spinner

        addAppsButton(content);

        addSettingsButton(content);

        addInfoPanel(content);

        // Update and show weather information accordingly
        updateWeather(MainActivity.prefs);

        return content;
    }

    /**
     * Runs before onCreateView, so the screen sizes, unitSize and appItems that the layout methods
     * read are ready in time. getActivity() must be non-null at this point. The database is
     * opened, read and closed in that order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        pageIndex = getArguments() != null ? getArguments().getInt("val") : 1;

        // Measures the default display in pixels. unitSize uses integer division, e.g. 1080 / 90 =
        // 12 and 720 / 90 = 8.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        unitSize = screenWidth / 90;

        // Fetch tile info from the database
        TileDatabase db = new TileDatabase(MainActivity.appContext);
        db.open();
        appItems = db.getTiles();
        db.close();

    }

    /**
     * Right-aligned battery card. Its width is 360 - 108 = 252 on a 1080 px screen, so the
     * container is a 378 px square. It holds a 252 px BatteryGaugeView pushed down by a fifteenth
     * of the screen height, a "Battery" label, and the status from getBatteryStatus, read once
     * here. A tap goes to PowerUsageLaunchListener.
     */
    private void addBatteryCard(RelativeLayout parent) {

        int width = (screenWidth / 3) - screenWidth / 10;
        int height = width/2 + width;
        RelativeLayout info_layout = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(height, height);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        info_layout.setLayoutParams(layoutParams);
        info_layout.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(info_layout);

        RelativeLayout batteryHolder = new BatteryGaugeView(appContext, themeColor);
        RelativeLayout.LayoutParams batteryHolderParams = new RelativeLayout.LayoutParams(width, width);

        batteryHolderParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        batteryHolder.setY(screenHeight/15);
        batteryHolder.setLayoutParams(batteryHolderParams);
        batteryHolder.setBackgroundColor(Color.TRANSPARENT);
        info_layout.addView(batteryHolder);

        batteryText = new TextView(appContext);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                (ViewGroup.LayoutParams.WRAP_CONTENT),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        batteryText.setLayoutParams(iconParams);
        batteryText.setTextColor(Color.WHITE);
        batteryText.setX(unitSize * 3);
        batteryText.setY(width/3);
        LauncherUtils.applyTextStyle(appContext, MainActivity.screenWidth/30, batteryText, true);
        String text = String.valueOf(LauncherUtils.getBatteryStatus(appContext));

        batteryText.setText(text);
        info_layout.addView(batteryText);

        TextView tv1 = new TextView(appContext);
        RelativeLayout.LayoutParams iconParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tv1.setLayoutParams(iconParams1);
        tv1.setText("Battery");
        tv1.setTextColor(Color.WHITE);
        tv1.setX(unitSize * 3);
        tv1.setY(width/10);
        LauncherUtils.applyTextStyle(appContext, width/5, tv1, true);

        info_layout.addView(tv1);

        info_layout.setOnClickListener(new PowerUsageLaunchListener(this));
    }

    /**
     * Static, so it can be called without a fragment instance. It needs conditionText and the
     * three temperature views created by addWeatherCard; if they are missing, setText on null
     * throws NullPointerException. Temperatures are stored in Celsius. When the unit is "C" in any
     * case they are shown as stored, e.g. 21 gives "Temp 21°C". Any other unit string passes each
     * value through celsiusToFahrenheit and appends that unit.
     */
    public static void updateWeather(SharedPreferences prefs) {
        /*Read fresh values from SharedPreferences*/
        String unit = prefs.getString(AppConstants.unitKey, AppConstants.temperatureUnit);
        String city = prefs.getString(AppConstants.cityKey, AppConstants.defaultCity);
        String condition = prefs.getString(AppConstants.conditionKey, AppConstants.defaultCondition);
        int currentC = prefs.getInt(AppConstants.currentTempKey, AppConstants.defaultCurrentTemp);
        int minC = prefs.getInt(AppConstants.minTempKey, AppConstants.defaultMinTemp);
        int maxC = prefs.getInt(AppConstants.maxTempKey, AppConstants.defaultMaxTemp);

        /*Update TextViews*/
        conditionText.setText(condition);
        String tempText;

        if ("C".equalsIgnoreCase(unit)) {
            tempText = currentC + "°" + unit;
            temperatureText.setText("Temp " + tempText);
            lowestText.setText("Lowest Today  " + minC + "°" + unit);
            highestText.setText("Highest Today  " + maxC + "°" + unit);
        } else {
            tempText = LauncherUtils.celsiusToFahrenheit(currentC) + "°" + unit;
            temperatureText.setText("Temp " + tempText);
            lowestText.setText("Lowest Today  " + LauncherUtils.celsiusToFahrenheit(minC) + "°" + unit);
            highestText.setText("Highest Today  " + LauncherUtils.celsiusToFahrenheit(maxC) + "°" + unit);
        }
    }

    /**
     * Stacks two centered views of spinnerSize square: a still DashedRingView and, above it, a
     * rotating ConcentricArcView. RotateAnimation with float pivots uses absolute pixels, so
     * spinnerSize / 2 is the view's centre. Going from 0 to 360 degrees over 30000 ms, linear and
     * repeating forever, gives one steady turn every 30 seconds. The click listener is set on the
     * outer ring.
     */
    private void addSpinner(RelativeLayout content, int spinnerSize) {
        // Outer ring
        RelativeLayout outerView = new DashedRingView(appContext, themeColor);
        RelativeLayout.LayoutParams outerParams = new RelativeLayout.LayoutParams(
                spinnerSize,
                spinnerSize
        );
        outerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        outerView.setLayoutParams(outerParams);
        outerView.setBackgroundColor(Color.TRANSPARENT);
        content.addView(outerView);

        // Inner arcs, rotated continuously
        MainActivity.spinnerArcView = new ConcentricArcView(appContext, themeColor);

        RelativeLayout.LayoutParams arcParams = new RelativeLayout.LayoutParams(
                spinnerSize,
                spinnerSize
        );
        arcParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        MainActivity.spinnerArcView.setLayoutParams(arcParams);
        MainActivity.spinnerArcView.setBackgroundColor(Color.TRANSPARENT);
        content.addView(MainActivity.spinnerArcView);

        MainActivity.rotateAnimation = new RotateAnimation(0, 360, spinnerSize / 2, spinnerSize / 2);
        MainActivity.rotateAnimation.setInterpolator(new LinearInterpolator());
        MainActivity.rotateAnimation.setRepeatCount(Animation.INFINITE);
        MainActivity.rotateAnimation.setDuration(30000);

        // References are kept in MainActivity statics, so each new view creation replaces the
        // previous animation and view there. A spinner stopped in the settings stays stopped.
        if (MainActivity.prefs.getBoolean(AppConstants.animationStatusKey, true))
            MainActivity.spinnerArcView.startAnimation(MainActivity.rotateAnimation);

        outerView.setOnClickListener(new ShowWidgetPanelListener(this));
    }

    /**
     * Top-left card, a third of the width minus a unit by a fifth of the height. It holds a cloud
     * image and a vertical stack of temperature, highest, lowest and condition texts, which stay
     * empty until updateWeather fills them. A tap goes to WeatherLaunchListener.
     */
    public void addWeatherCard(RelativeLayout parent) {

        int width = (screenWidth / 3) - unitSize;
        int height = screenHeight / 5;
        RelativeLayout info_layout = new RelativeLayout(appContext);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width, height);

        info_layout.setLayoutParams(layoutParams);
        info_layout.setBackgroundColor(Color.TRANSPARENT);

        info_layout.setX(unitSize);
        info_layout.setY(unitSize);

        parent.addView(info_layout);

        ImageView cloudIcon = new ImageView(appContext);
        RelativeLayout.LayoutParams cloudIconParams = new RelativeLayout.LayoutParams(width / 2, width / 2);
        cloudIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        cloudIcon.setLayoutParams(cloudIconParams);
        cloudIcon.setImageResource(R.drawable.cloud);
        cloudIcon.setX(width / 2 - unitSize);

        info_layout.addView(cloudIcon);

        cloudIcon.setPadding(unitSize * 3, 0, 0, unitSize*3);

        // add temperature info
        LinearLayout tLayout = new LinearLayout(appContext);

        tLayout.setLayoutParams(new LinearLayout.LayoutParams(
                width,
                height));
        tLayout.setBackgroundColor(Color.TRANSPARENT);
        // The children stack in the order they are added. Their setY calls run before layout, when
        // each child's top is still 0, so setY acts as an extra downward offset on top of the
        // stacked position.
        tLayout.setOrientation(LinearLayout.VERTICAL);
        tLayout.setY(height / 3);
        info_layout.addView(tLayout);

        temperatureText = new TextView(appContext);
        RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(
                (ViewGroup.LayoutParams.WRAP_CONTENT),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        temperatureText.setLayoutParams(tempParams);
        LauncherUtils.applyTextStyle(appContext, width / 10, temperatureText, true);
        temperatureText.setTextColor(Color.WHITE);
        tLayout.addView(temperatureText);

        // lowest & highest temperature
        highestText = new TextView(appContext);
        RelativeLayout.LayoutParams pars2 = new RelativeLayout.LayoutParams(
                (ViewGroup.LayoutParams.WRAP_CONTENT),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        highestText.setLayoutParams(pars2);
        LauncherUtils.applyTextStyle(appContext, width / 10, highestText, true);
        highestText.setTextColor(Color.WHITE);
        highestText.setY(unitSize * 2);
        tLayout.addView(highestText);

        lowestText = new TextView(appContext);
        RelativeLayout.LayoutParams pars4 = new RelativeLayout.LayoutParams(
                (ViewGroup.LayoutParams.WRAP_CONTENT),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lowestText.setLayoutParams(pars4);
        LauncherUtils.applyTextStyle(appContext, width / 10, lowestText, true);
        lowestText.setTextColor(Color.WHITE);
        lowestText.setY(unitSize * 3);
        tLayout.addView(lowestText);

        conditionText = new TextView(appContext);
        RelativeLayout.LayoutParams pars3 = new RelativeLayout.LayoutParams(
                (ViewGroup.LayoutParams.WRAP_CONTENT),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        conditionText.setLayoutParams(pars3);
        LauncherUtils.applyTextStyle(appContext, width / 10, conditionText, true);

        conditionText.setTextColor(Color.WHITE);
        conditionText.setY(unitSize * 4);
        tLayout.addView(conditionText);

        info_layout.setOnClickListener(new WeatherLaunchListener(this));
    }
}
