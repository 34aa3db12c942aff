/*
 * Exercises the eight home tiles of MainActivity and the BindAppActivity picker under Robolectric.
 * Apps count as installed through installApp before start(), which starts or restarts the launcher
 * and drains intents already started, so nextStarted() returns only intents caused by the test's
 * own taps. Tiles are found by their TILE_NUM tag, panels appear in the shared
 * AppConstants.messageLayout, and launches are read off the shadow activity's started-intent
 * queue. The last test calls LauncherUtils.launchAppOrActivity directly with "|"-separated
 * entries, each either a plain package or activity##package.
 */
package com.teltavo.shadehitechlauncher;

import static com.teltavo.shadehitechlauncher.LauncherTestSupport.find;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.idleUntil;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.installApp;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.startLauncher;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.tap;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.customViews.BindAppActivity;
import com.teltavo.shadehitechlauncher.customViews.BindAppDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The eight home tiles: launching, the not-found panel, the bind panel and the app picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeTilesTest {
    private static final String PHONE = "com.android.dialer.DialtactsActivity##com.samsung.android.phone"
            + "|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts"
            + "|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts"
            + "|com.android.dialer.DialtactsActivity##com.android.dialer"
            + "|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer"
            + "|com.android.dialer.TwelveKeyDialer##com.android.dialer"
            + "|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM"
            + "|com.android.dialer.DialtactsActivity##com.android.contacts";

    /**
     * Kept so that start() can pause, stop and destroy the running launcher before it builds a new
     * one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity launcher;

    /** Tapping a tile whose app is installed starts it, by package or by its activity entry. */
    @Test
    public void tappingATileWhoseAppIsInstalledStartsIt() {
        // Both apps are installed before start() so the tiles can resolve them when the launcher
        // starts.
        installApp("com.google.android.gm", "com.google.android.gm.ConversationListActivityGmail", "Gmail");
        installApp("com.android.settings", "com.android.settings.SettingsActivity", "Settings");
        start();

        tile(3).performClick();
        assertEquals(new ComponentName("com.google.android.gm", "com.google.android.gm.ConversationListActivityGmail"),
                nextStarted().getComponent());
        tile(4).performClick();
        assertEquals(new ComponentName("com.android.settings", "com.android.settings.SettingsActivity"),
                nextStarted().getComponent());
    }

    /** A tile whose app is missing shows "App not found" with Change app and Install app. */
    @Test
    public void tappingATileWhoseAppIsMissingOffersChangeAndInstall() {
        // None of the tile 1 candidates is installed, so tapping it must show the not-found panel.
        start();
        View overlay = AppConstants.messageLayout;

        tile(1).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNotNull(text(overlay, "App not found"));
        tap(overlay, "Change app");
        assertEquals(BindAppActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Tile 1 is tapped again so that Install app can be tested from the panel.
        tile(1).performClick();
        tap(overlay, "Install app");
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + PHONE, market.getDataString());
    }

    /** The same for the seeded single-package tiles (Gmail, YouTube, Chrome, Maps). */
    @Test
    public void tappingAPackageTileWhoseAppIsMissingShowsNotFound() {
        start();
        // The start may leave the overlay visible, so it is hidden first; seeing it visible
        // afterwards proves the tile click showed it.
        AppConstants.messageLayout.setVisibility(View.GONE);

        tile(3).performClick();
        // A single plain package without a launch intent shows the panel like any other missing app.
        assertEquals(View.VISIBLE, AppConstants.messageLayout.getVisibility());
        tap(AppConstants.messageLayout, "Install app");
        assertEquals("market://details?id=com.google.android.gm", nextStarted().getDataString());
    }

    /** A long press shows the tile's bind panel; App info opens the first installed candidate. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPressShowsTheBindPanelWithAppInfo() {
        // NATIVE graphics mode makes Canvas drawing produce real pixels, which drawn() reads.
        installApp("com.android.deskclock", "com.android.deskclock.DeskClock", "Clock");
        start();
        View overlay = AppConstants.messageLayout;

        // Tile 8 has the installed clock app as a candidate, so the bind panel shows its label.
        tile(8).performLongClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNotNull(text(overlay, "Clock"));
        View button = text(overlay, "Change app");
        // The views are measured and laid out at the full 1080x1920 px screen so they have real
        // sizes; drawn() needs a non-zero width and height for its bitmap.
        overlay.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        overlay.getRootView().layout(0, 0, 1080, 1920);
        // The frame leaves its corner transparent; the button cuts only its top-right and bottom-left corners.
        assertEquals(0, Color.alpha(drawn(find(overlay, BindAppDialogView.class, v -> true).get(0), 0, 0)));
        View frame = (View) button.getParent();
        // Three pixels in from the bottom-right of the button's frame, a corner that is not cut,
        // must be drawn.
        assertTrue(Color.alpha(drawn(frame, frame.getWidth() - 3, frame.getHeight() - 3)) > 0);
        // App info targets com.android.deskclock, the first candidate that is installed, and hides
        // the overlay.
        tap(overlay, "App info");
        Intent info = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.android.deskclock", info.getDataString());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /** With no candidate installed App info falls back to the system settings' details. */
    @Test
    public void appInfoFallsBackToSettingsWhenNoCandidateIsInstalled() {
        start();
        // Tile 2 has no installed candidate, so App info opens the details of
        // com.android.settings.
        tile(2).performLongClick();
        tap(AppConstants.messageLayout, "App info");
        assertEquals("package:com.android.settings", nextStarted().getDataString());
    }

    /** The picker lists launchable apps, filters by prefix, and its cancel icon clears the search. */
    @Test
    public void pickerListsAppsAndFiltersByPrefix() {
        // The launcher itself is listed as well. "camera" comes after "Calculator" and before "My
        // Calendar", so the order ignores case.
        installApps();
        start();
        BindAppActivity picker = openPicker(1);
        EditText search = picker.findViewById(R.id.bindappsearch);
        View cancel = picker.findViewById(R.id.cancelIv);
        List<String> all = Arrays.asList("Calculator", "camera", "My Calendar", "Shade HiTech Launcher");
        assertEquals(all, labels(picker));
        assertEquals(View.GONE, cancel.getVisibility());

        // "Ca" matches Calculator and camera but not My Calendar, so the filter matches the start
        // of the label and ignores case. Filtering runs later on the looper, so the test idles
        // until the list shrinks to 2.
        search.setText("Ca");
        idleUntil(() -> labels(picker).size() == 2);
        assertEquals(Arrays.asList("Calculator", "camera"), labels(picker));
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // The cancel icon empties the search, which brings back all four apps and hides the icon
        // again.
        cancel.performClick();
        idleUntil(() -> labels(picker).size() == all.size());
        assertEquals("", search.getText().toString());
        assertEquals(all, labels(picker));
        assertEquals(View.GONE, cancel.getVisibility());
    }

    /** Picking an app binds it to the tile, stores it, and a restarted launcher shows it there. */
    @Test
    public void pickingAnAppBindsItToTheTile() {
        installApps();
        start();
        // The tile's icon is its first child. Its drawable is saved so the test can check that
        // binding replaces it.
        ImageView icon = (ImageView) tile(1).getChildAt(0);
        Drawable before = icon.getDrawable();
        BindAppActivity picker = openPicker(1);
        ListView list = picker.findViewById(R.id.bindAppsListView);
        // Calculator's row view is built through the adapter and clicked directly, so the row's
        // own click listener does the binding.
        list.getAdapter().getView(labels(picker).indexOf("Calculator"), null, list).performClick();

        // Calculator is stored in activity##package form.
        String calculator = "com.example.calc.Main##com.example.calc";
        assertEquals("Calculator", tile(1).getTag(R.string.APP_NAME));
        assertEquals(calculator, tile(1).getTag(R.string.APP_PACKAGE_NAME));
        assertNotSame(before, icon.getDrawable());
        assertEquals("Calculator is now on this tile", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
        // The first stored row must hold tile 1 with the calculator string.
        TileDatabase db = new TileDatabase(picker).open();
        TileInfo row = db.getTiles().get(0);
        db.close();
        assertEquals(1, row.getTileNo());
        assertEquals(calculator, row.getPackageName());

        // After a restart, the tile is read back from storage with the same name and launch
        // string.
        start();
        assertEquals("Calculator", tile(1).getTag(R.string.APP_NAME));
        assertEquals(calculator, tile(1).getTag(R.string.APP_PACKAGE_NAME));
    }

    /** Launch rules: all "##" activities before any package half, then a listed plain package; "|" does nothing. */
    @Test
    public void multiEntryStringsTryEveryActivityFirstThenThePackageHalves() {
        installApp("com.example.one", "com.example.one.Main", "One");
        installApp("com.example.two", "com.example.two.Main", "Two");
        start();
        View overlay = AppConstants.messageLayout;
        overlay.setVisibility(View.GONE);

        // The first entry's activity is missing, yet two.Main starts before any package half is
        // tried, even though com.example.one is installed.
        LauncherUtils.launchAppOrActivity(launcher, "com.example.one.Gone##com.example.one|com.example.two.Main##com.example.two");
        assertEquals(new ComponentName("com.example.two", "com.example.two.Main"), nextStarted().getComponent());

        // Both activities are missing, so the package halves are tried in order: com.example.none
        // fails and com.example.one starts its launch activity.
        LauncherUtils.launchAppOrActivity(launcher, "x.Gone##com.example.none|com.example.one.Gone##com.example.one");
        assertEquals(new ComponentName("com.example.one", "com.example.one.Main"), nextStarted().getComponent());
        assertEquals(View.GONE, overlay.getVisibility());

        // A string with only empty entries starts nothing and does not show the panel.
        LauncherUtils.launchAppOrActivity(launcher, "|");
        assertNull(nextStarted());
        assertEquals(View.GONE, overlay.getVisibility());

        // Plain packages are tried in order; the missing one is skipped and com.example.two
        // launches.
        LauncherUtils.launchAppOrActivity(launcher, "com.example.none|com.example.two");
        assertEquals(new ComponentName("com.example.two", "com.example.two.Main"), nextStarted().getComponent());
        assertEquals(View.GONE, overlay.getVisibility());

        // Every entry fails here, so nothing starts and the not-found panel appears.
        LauncherUtils.launchAppOrActivity(launcher, "com.example.none|x.Gone##com.example.none");
        assertNull(nextStarted());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNotNull(text(overlay, "App not found"));
    }

    /**
     * The three labels differ in case and in prefix, which the picker tests rely on.
     */
    private static void installApps() {
        installApp("com.example.calc", "com.example.calc.Main", "Calculator");
        installApp("com.example.mycal", "com.example.mycal.Main", "My Calendar");
        installApp("com.example.camera", "com.example.camera.Main", "camera");
    }

    /** Starts the launcher, or restarts it after closing the running one. */
    private void start() {
        // Closes the running launcher first, so a second call acts as a restart that must reload
        // the tiles from storage.
        if (controller != null) controller.pause().stop().destroy();
        controller = startLauncher(true);
        launcher = controller.get();
        // Drains every intent queued during start-up, so later nextStarted() calls see only
        // intents caused by the test.
        while (nextStarted() != null) {
        }
    }

    private Intent nextStarted() {
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Long-presses the tile, taps Change app and starts the picker with the intent that asked for it. */
    private BindAppActivity openPicker(int tileNum) {
        // Builds the picker from the intent that Change app started, so it receives whatever the
        // launcher put in that intent. It then waits until the list's adapter is set, because the
        // list is filled later on the looper.
        tile(tileNum).performLongClick();
        tap(AppConstants.messageLayout, "Change app");
        BindAppActivity picker = Robolectric.buildActivity(BindAppActivity.class, nextStarted()).setup().get();
        idleUntil(() -> ((ListView) picker.findViewById(R.id.bindAppsListView)).getAdapter() != null);
        return picker;
    }

    /** The colour of one pixel of the view drawn on its own. */
    private static int drawn(View view, int x, int y) {
        // The bitmap takes the view's current size, so the view must already be laid out, as the
        // caller does before.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /**
     * Each row is built through the adapter instead of read from on-screen children, so every item
     * counts whatever the list's layout.
     */
    private static List<String> labels(BindAppActivity picker) {
        ListView list = picker.findViewById(R.id.bindAppsListView);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            labels.add(((TextView) row.findViewById(R.id.app_name_tv)).getText().toString());
        }
        return labels;
    }

    /** The home tile with this TILE_NUM tag. */
    private RelativeLayout tile(int tileNum) {
        // Integer.valueOf(tileNum).equals(tag) matches only Integer tags and is false for views
        // with no tag.
        List<RelativeLayout> tiles = find(launcher.getWindow().getDecorView(), RelativeLayout.class,
                v -> Integer.valueOf(tileNum).equals(v.getTag(R.string.TILE_NUM)));
        if (tiles.isEmpty()) throw new AssertionError("no tile " + tileNum);
        return tiles.get(0);
    }
}
