/*
 * Drives MainActivity under Robolectric through the terms panel, the rate and ad counters kept in
 * MainActivity.prefs, the home page's tiles and cards, paging, the timed refresh of info texts and
 * the settings overlay. The tests read shared static state (AppConstants.messageLayout,
 * MainActivity.prefs, MainActivity.pager and HomeFragment's text views), so each assertion sees
 * whatever the most recently started launcher set. Helpers find views by tag, class or drawable
 * resource, climb to the nearest clickable ancestor before clicking, and send raw touch events to
 * the decor view. They idle the main looper after each interaction so posted work runs before
 * anything is asserted.
 */
package com.teltavo.shadehitechlauncher;

import static com.teltavo.shadehitechlauncher.LauncherTestSupport.find;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.idle;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.startLauncher;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.tap;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.clicklisteners.HomeFragment;
import com.teltavo.shadehitechlauncher.customViews.dashboard.DashboardButtonView;
import com.teltavo.shadehitechlauncher.customViews.loaders.DashedRingView;
import com.teltavo.shadehitechlauncher.weatheractivity.WeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The main activity: terms, rate and ad counters, the home page's tiles and cards, the pager, the
 * 5 s refresh and the shared overlay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomePageTest {

    /** While the terms show, only Continue with the box ticked hides them; a tap anywhere else does not. */
    @Test
    public void termsStayUntilContinueWithTheBoxTicked() {
        // Started with false, the terms panel is up; neither Continue with the box unticked nor a
        // touch near the top may hide it.
        MainActivity activity = startLauncher(false).get();
        View screen = activity.getWindow().getDecorView();
        tap(screen, "Continue");
        touch(screen, 540, 60);
        assertEquals(View.VISIBLE, AppConstants.messageLayout.getVisibility());
        assertTrue(MainActivity.prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true));
        // Neither counter key exists yet, so the start-up counters must not run before the terms
        // are accepted.
        assertFalse(MainActivity.prefs.contains("ADS_COUNT_VALUE_KEY"));
        assertFalse(MainActivity.prefs.contains("APP_RATER_TARGET_INDEX"));
    }

    /** Once the terms are accepted, each start runs the rate counter; Remind later and Rate now record their state. */
    @Test
    public void acceptedStartsRunTheRateAndAdCounters() {
        // With the terms accepted, the first start already shows the overlay holding Remind later
        // and raises the ad count from 0 to 1.
        MainActivity activity = startLauncher(true).get();
        View screen = activity.getWindow().getDecorView();
        assertEquals(View.VISIBLE, AppConstants.messageLayout.getVisibility());
        assertEquals(1, MainActivity.prefs.getInt("ADS_COUNT_VALUE_KEY", 0));
        tap(screen, "Remind later");
        assertEquals(View.GONE, AppConstants.messageLayout.getVisibility());
        // Remind later records a target of 6 starts and resets the running index to 0.
        assertEquals(6, MainActivity.prefs.getInt("APP_RATER_TARGET_INDEX", 0));
        assertEquals(0, MainActivity.prefs.getInt("APP_RATER_RUNNING_INDEX", -1));

        // A second start in the same test keeps the preferences: the running index goes 0 to 1,
        // the ad count 1 to 2, and the prompt stays hidden because 1 is below the target of 6.
        activity = startLauncher(true).get();
        assertEquals(View.GONE, AppConstants.messageLayout.getVisibility());
        assertEquals(1, MainActivity.prefs.getInt("APP_RATER_RUNNING_INDEX", -1));
        assertEquals(2, MainActivity.prefs.getInt("ADS_COUNT_VALUE_KEY", 0));

        // Setting the running index equal to the target of 6 makes the next start show the prompt
        // again, so Rate now can be tapped.
        MainActivity.prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 6).commit();
        activity = startLauncher(true).get();
        tap(activity.getWindow().getDecorView(), "Rate now");
        assertTrue(MainActivity.prefs.getBoolean("IS_RATING_DONE", false));
        assertEquals("market://details?id=com.teltavo.shadehitechlauncher",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The home page shows the 8 seeded tiles, the cards and the turning spinner; Apps turns to page 1, the home key back to 0. */
    @Test
    public void homePageShowsTilesCardsAndSpinnerAndPages() {
        MainActivity activity = startLauncher(true).get();
        View home = homePage(activity);
        List<String> names = new ArrayList<>();
        // Tiles carry a TILE_NUM tag, and their names come from the APP_NAME tag. The names are
        // sorted so the check does not depend on layout order.
        for (View tile : find(home, View.class, v -> v.getTag(R.string.TILE_NUM) != null)) names.add((String) tile.getTag(R.string.APP_NAME));
        names.sort(null);
        assertEquals(List.of("Chrome", "Clock", "Gmail", "Maps", "Messaging", "Phone", "Setting", "YouTube"), names);
        assertEquals("Temp 7°C", HomeFragment.temperatureText.getText().toString());
        assertEquals("Battery", text(home, "Battery").getText().toString());
        // An animation attached to the spinner arc is taken as the spinner turning.
        assertNotNull(MainActivity.spinnerArcView.getAnimation());

        // The Apps icon is found by the drawable resource it was created from.
        tapAncestor(icon(home, R.drawable.apps_launch));
        assertEquals(1, MainActivity.pager.getCurrentItem());
        // A close-system-dialogs broadcast with reason "homekey" stands for a home key press;
        // idle() delivers it before the pager is checked.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertEquals(0, MainActivity.pager.getCurrentItem());
    }

    /** The cards start their screens: weather, alarm, calendar (after READ_CALENDAR), power usage and Maps. */
    @Test
    public void cardsStartTheirIntents() {
        // Robolectric's package manager resolves an intent only to activities registered with a
        // matching filter, so every card target is added before the launcher starts.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        addActivity(packages, new ComponentName("com.android.deskclock", "com.android.deskclock.AlarmActivity"), AlarmClock.ACTION_SET_ALARM, Intent.CATEGORY_DEFAULT);
        addActivity(packages, new ComponentName("com.android.settings", "com.android.settings.PowerUsage"), Intent.ACTION_POWER_USAGE_SUMMARY, Intent.CATEGORY_DEFAULT);
        addActivity(packages, new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"), Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        ComponentName calendar = new ComponentName("com.google.android.calendar", "com.android.calendar.AllInOneActivity");
        addActivity(packages, calendar, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        MainActivity activity = startLauncher(true).get();
        View home = homePage(activity);

        tapAncestor(HomeFragment.temperatureText);
        assertEquals(WeatherActivity.class.getName(), next(activity).getComponent().getClassName());
        // The alarm card is found through its clock text, which has the form dd:dd.
        tapAncestor(first(home, v -> v instanceof TextView && String.valueOf(((TextView) v).getText()).matches("\\d\\d:\\d\\d")));
        assertEquals(AlarmClock.ACTION_SET_ALARM, next(activity).getAction());
        tapAncestor(HomeFragment.dayOfMonthText);
        // Without READ_CALENDAR, the first tap on the date starts the permission request instead
        // of the calendar. After the permission is granted, the same tap resolves to the
        // registered calendar component.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(activity).getAction());
        assertEquals(Manifest.permission.READ_CALENDAR, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).grantPermissions(Manifest.permission.READ_CALENDAR);
        tapAncestor(HomeFragment.dayOfMonthText);
        assertEquals(calendar, next(activity).getComponent());
        tapAncestor(HomeFragment.batteryText);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, next(activity).getAction());
        // The first DashboardButtonView on the home page is the Maps card.
        first(home, v -> v instanceof DashboardButtonView).performClick();
        assertEquals("com.google.android.apps.maps", next(activity).getComponent().getPackageName());
    }

    /** While resumed, the storage, date and connectivity texts are refreshed every 5 s; paused, they are not. */
    @Test
    public void infoTextsRefreshEveryFiveSecondsWhileResumed() {
        ActivityController<MainActivity> launcher = startLauncher(true);
        // Both texts are set to "stale" so that a refresh shows up as a changed value.
        HomeFragment.connectivityText.setText("stale");
        HomeFragment.dayOfMonthText.setText("stale");
        // Idling the looper for 5 s lets one refresh period elapse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(HomeFragment.connectivityText.getText().toString().startsWith("WiFi : "));
        assertEquals(LauncherUtils.getDayOfMonth(), HomeFragment.dayOfMonthText.getText().toString());

        // Once paused, 10 s (two periods) pass with no change, so the repeating refresh must stop
        // on pause.
        launcher.pause();
        HomeFragment.connectivityText.setText("stale");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("stale", HomeFragment.connectivityText.getText().toString());
    }

    /** The settings button and the spinner both open the settings menu in the overlay; a tap beside it hides it. */
    @Test
    public void settingsButtonAndSpinnerOpenTheMenu() {
        MainActivity activity = startLauncher(true).get();
        View screen = activity.getWindow().getDecorView();
        // Remind later clears the rate prompt first, so that a visible overlay afterwards comes
        // from the settings menu.
        tap(screen, "Remind later");
        tapAncestor(icon(homePage(activity), R.drawable.settings));
        assertEquals(View.VISIBLE, AppConstants.messageLayout.getVisibility());
        for (String button : new String[] {"Theme color", "Background", "Animation", "More apps", "Rate us", "Feedback"}) {
            text(AppConstants.messageLayout, button);
        }
        // The screen is 360x640 dp at xxhdpi (3x), so 1080x1920 px: x 540 is the horizontal
        // centre. A touch at y 300 px keeps the menu, while one at y 60 px (20 dp from the top)
        // falls beside it and hides it.
        touch(screen, 540, 300);
        assertEquals(View.VISIBLE, AppConstants.messageLayout.getVisibility());
        touch(screen, 540, 60);
        assertEquals(View.GONE, AppConstants.messageLayout.getVisibility());

        // The spinner is the DashedRingView on the home page, and clicking it opens the same menu.
        first(homePage(activity), v -> v instanceof DashedRingView).performClick();
        assertEquals(View.VISIBLE, AppConstants.messageLayout.getVisibility());
        text(AppConstants.messageLayout, "Feedback");
    }

    /**
     * The home page is picked by the simple class name HiTechPatternView.
     */
    private static View homePage(MainActivity activity) {
        return first(MainActivity.pager, v -> v.getClass().getSimpleName().equals("HiTechPatternView"));
    }

    /**
     * Each call takes one intent off the shadow's started-activity queue, so successive calls pair
     * with successive taps.
     */
    private static Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Adds the component if it is absent, then gives it a filter with the given action and
     * category so intents to it resolve.
     */
    private static void addActivity(ShadowPackageManager packages, ComponentName component, String action, String category) {
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        packages.addIntentFilterForActivity(component, filter);
    }

    /**
     * Matches an ImageView by the resource id its drawable was created from, as the shadow records
     * it.
     */
    private static ImageView icon(View root, int drawable) {
        return (ImageView) first(root, v -> v instanceof ImageView
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable);
    }

    /**
     * The click listener may sit on an enclosing card rather than on the text or icon, so this
     * walks up parents until a view has one.
     */
    private static void tapAncestor(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /**
     * A down and an up at the same point, 50 ms apart, sent to the decor view so normal
     * hit-testing picks the target.
     */
    private static void touch(View screen, float x, float y) {
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Returns the first match in the order find gives, and fails the test with an AssertionError
     * when nothing matches.
     */
    private static View first(View root, Predicate<View> test) {
        List<View> found = find(root, View.class, test);
        if (found.isEmpty()) throw new AssertionError("no such view");
        return found.get(0);
    }
}
