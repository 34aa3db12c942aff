/*
 * Drives the home screen's settings menu the way a user would. openMenuItem clicks the button
 * showing the settings drawable and taps a label inside AppConstants.messageLayout. Each test then
 * checks the stored preference, the static MainActivity fields, and any intent or toast that
 * follows. Theme and wallpaper choices recreate the launcher, so the tests reread
 * MainActivity.activity and compare it with the one from before the click instead of keeping a
 * reference. Screens opened from the menu are only recorded by Robolectric, so the wallpaper
 * screen is built from the recorded intent.
 */
package com.teltavo.shadehitechlauncher;

import static com.teltavo.shadehitechlauncher.LauncherTestSupport.find;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.idle;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.startLauncher;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.tap;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.customViews.BackGroundWallpaper;
import com.teltavo.shadehitechlauncher.customViews.WallPaperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The settings menu of the home screen and the six screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsMenuTest {

    /** Each of the 12 theme circles stores the colour painted on it and the launcher comes back in it. */
    @Test
    public void themeCirclesStoreTheirColourAndRecreateTheLauncherInIt() {
        // Terms are marked accepted, so the home screen rather than the terms layout is shown.
        startLauncher(true);
        for (int i = 0; i < 12; i++) {
            // Captured on every round because each circle click replaces the static activity
            // reference.
            MainActivity before = MainActivity.activity;
            openMenuItem("Theme color");
            List<TextView> circles = themeCircles();
            assertEquals(12, circles.size());
            TextView circle = circles.get(i);
            // The expected colour is read from the circle's own drawable, so the test needs no
            // fixed palette.
            int painted = ((GradientDrawable) circle.getBackground()).getColor().getDefaultColor();

            circle.performClick();
            idle();

            String stored = MainActivity.prefs.getString("RUNNING_THEME_COLOR", null);
            // Six hex digits with no "#" and no alpha. parseColor on six digits gives full alpha,
            // so this matches only an opaque painted colour.
            assertEquals("circle " + i, 6, stored.length());
            assertEquals("circle " + i, painted, Color.parseColor("#" + stored));
            assertNotSame(before, MainActivity.activity);
            assertEquals(stored, MainActivity.themeColor);
        }
    }

    /** "More colors" opens the colour picker; OK stores its colour as six hex digits and recreates the launcher. */
    @Test
    public void moreColorsStoresThePickedThemeColour() {
        startLauncher(true);
        MainActivity before = MainActivity.activity;
        openMenuItem("Theme color");
        // The theme panel sits two levels down in messageLayout, and its set width must not exceed
        // the screen width.
        View panel = ((ViewGroup) AppConstants.messageLayout.getChildAt(0)).getChildAt(0);
        assertTrue(panel.getLayoutParams().width <= MainActivity.screenWidth);
        tap(AppConstants.messageLayout, "More colors");

        // Pressing OK without changing the picker stores the picker's starting colour.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("00FF00", MainActivity.prefs.getString("RUNNING_THEME_COLOR", null));
        assertNotSame(before, MainActivity.activity);
        assertEquals("00FF00", MainActivity.themeColor);
    }

    /** Background opens the wallpaper screen; each of its 11 choices is stored, shown by the launcher, and closes the screen. */
    @Test
    public void eachWallpaperChoiceIsStoredAndShownByTheLauncher() {
        startLauncher(true);
        // n runs 1 to 11, pairing the label "Wallpaper n" with the drawable named wallpapern.
        for (int n = 1; n <= 11; n++) {
            openMenuItem("Background");
            // The menu layout is hidden once Background starts the wallpaper screen.
            assertEquals(View.GONE, AppConstants.messageLayout.getVisibility());
            Intent started = shadowOf(MainActivity.activity).getNextStartedActivity();
            assertEquals(BackGroundWallpaper.class.getName(), started.getComponent().getClassName());
            // Building the activity from the recorded intent runs the screen with the same extras
            // the launcher sent.
            BackGroundWallpaper screen = Robolectric.buildActivity(BackGroundWallpaper.class, started).setup().get();
            View root = screen.getWindow().getDecorView();
            assertEquals(11, find(root, WallPaperView.class, v -> true).size());
            // The label's parent is the choice's container, whose WallPaperView must show the
            // matching drawable.
            View choice = (View) text(root, "Wallpaper " + n).getParent();
            assertEquals(drawable("wallpaper" + n), shownDrawable(find(choice, WallPaperView.class, v -> true).get(0)));
            MainActivity before = MainActivity.activity;

            tap(root, "Wallpaper " + n);

            // Stored as the 1-based choice number, so the default of 0 means no choice was made.
            assertEquals(n, MainActivity.prefs.getInt("SELECTED_WALLPAPER", 0));
            assertTrue(screen.isFinishing());
            assertNotSame(before, MainActivity.activity);
            // The wallpaper is expected as the first child of the launcher's root layout, drawn
            // beneath the rest.
            ViewGroup launcher = (ViewGroup) ((ViewGroup) MainActivity.activity.findViewById(android.R.id.content)).getChildAt(0);
            View wallpaper = launcher.getChildAt(0);
            assertTrue(wallpaper instanceof WallPaperView);
            assertEquals(drawable("wallpaper" + n), shownDrawable((ViewGroup) wallpaper));
        }
    }

    /** Stop halts the spinner's rotation and Start resumes it, each storing the state and saying so. */
    @Test
    public void stopAndStartTurnTheSpinnerRotationOffAndOn() {
        startLauncher(true);
        // With no stored state, the spinner starts out carrying the shared rotateAnimation.
        assertSame(MainActivity.rotateAnimation, MainActivity.spinnerArcView.getAnimation());

        openMenuItem("Animation");
        tap(AppConstants.messageLayout, "Stop");
        assertNull(MainActivity.spinnerArcView.getAnimation());
        // The getter defaults to true, so only a written false passes.
        assertFalse(MainActivity.prefs.getBoolean(AppConstants.animationStatusKey, true));
        assertEquals("Animation stopped", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, AppConstants.messageLayout.getVisibility());

        openMenuItem("Animation");
        tap(AppConstants.messageLayout, "Start");
        assertSame(MainActivity.rotateAnimation, MainActivity.spinnerArcView.getAnimation());
        assertTrue(MainActivity.prefs.getBoolean(AppConstants.animationStatusKey, false));
        assertEquals("Animation started", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, AppConstants.messageLayout.getVisibility());
    }

    /** Stop while already off stays silent; Start while already on still says so and keeps rotating. */
    @Test
    public void animationButtonsFollowTheStoredState() {
        startLauncher(true);
        openMenuItem("Animation");
        tap(AppConstants.messageLayout, "Start");
        // Start on a spinner that is already turning still shows its toast, and it is the only
        // toast so far.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Animation started", ShadowToast.getTextOfLatestToast());
        assertSame(MainActivity.rotateAnimation, MainActivity.spinnerArcView.getAnimation());

        openMenuItem("Animation");
        tap(AppConstants.messageLayout, "Stop");
        openMenuItem("Animation");
        tap(AppConstants.messageLayout, "Stop");
        // Two Stops but only one more toast, so the second Stop, on a spinner already stopped,
        // shows nothing.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(MainActivity.prefs.getBoolean(AppConstants.animationStatusKey, true));
        assertEquals(View.GONE, AppConstants.messageLayout.getVisibility());
    }

    /** A stopped spinner stays stopped when the launcher is created again, e.g. after a theme change. */
    @Test
    public void stoppedAnimationStaysStoppedAfterRecreate() {
        startLauncher(true);
        openMenuItem("Animation");
        tap(AppConstants.messageLayout, "Stop");

        // recreate builds a new MainActivity, and idle lets it finish setting up before the
        // spinner is read.
        MainActivity.activity.recreate();
        idle();

        // HomeFragment.addSpinner reads animationStatusKey: a spinner stopped before a recreate stays
        // stopped, and Stop keeps it so.
        assertNull(MainActivity.spinnerArcView.getAnimation());
        // A second Stop on a recreated, stopped spinner must not start it.
        openMenuItem("Animation");
        tap(AppConstants.messageLayout, "Stop");
        assertNull(MainActivity.spinnerArcView.getAnimation());
    }

    /** "More apps" opens the store link, "Rate us" opens this launcher's store page and records the rating. */
    @Test
    public void moreAppsAndRateUsOpenTheStore() {
        startLauncher(true);
        openMenuItem("More apps");
        Intent store = shadowOf(MainActivity.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppConstants.storeUrl, store.getDataString());

        openMenuItem("Rate us");
        Intent rate = shadowOf(MainActivity.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating flag is set once the store intent has started, and the menu closes.
        assertEquals("market://details?id=com.teltavo.shadehitechlauncher", rate.getDataString());
        assertTrue(MainActivity.prefs.getBoolean("IS_RATING_DONE", false));
        assertEquals(View.GONE, AppConstants.messageLayout.getVisibility());
    }

    /** "Feedback" offers the mail apps a message with subject and text filled in. */
    @Test
    public void feedbackOpensAMailChooser() {
        startLauncher(true);
        openMenuItem("Feedback");
        Intent chooser = shadowOf(MainActivity.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent as EXTRA_INTENT, so the subject and text are read from
        // the inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Feedback: Shade HiTech Launcher", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Write your feedback here\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** With no app to take them: More apps and Rate us fail quietly (no rating recorded), Feedback says no mail app. */
    @Test
    public void storeAndMailButtonsWithoutAnAppToOpen() {
        startLauncher(true);
        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // resolves the intent, as on a device with no store or mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        openMenuItem("More apps");
        // The start threw, so no intent was recorded.
        assertNull(shadowOf(MainActivity.activity).getNextStartedActivity());

        openMenuItem("Rate us");
        // The flag stays false, so it is written only after a start that succeeded.
        assertFalse(MainActivity.prefs.getBoolean("IS_RATING_DONE", false));
        assertEquals(View.GONE, AppConstants.messageLayout.getVisibility());

        openMenuItem("Feedback");
        assertEquals("No default mail app found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Idles after the click so the menu is showing before tap looks for the label; tap idles again
     * afterwards.
     */
    private static void openMenuItem(String label) {
        settingsButton().performClick();
        idle();
        tap(AppConstants.messageLayout, label);
    }

    private static View home() {
        // Read through MainActivity.activity on every call, so it follows the latest recreated
        // launcher.
        return MainActivity.activity.getWindow().getDecorView();
    }

    /** The home screen's button showing the settings icon. */
    private static View settingsButton() {
        // Finds the button by the resource its drawable was created from; exactly one must match
        // before climbing to the ancestor that takes clicks.
        int icon = R.drawable.settings;
        List<ImageView> found = find(home(), ImageView.class, v -> v.getDrawable() != null
                && shadowOf(v.getDrawable()).getCreatedFromResId() == icon);
        assertEquals(1, found.size());
        View view = found.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /** The plain circles of the open theme panel, in the order shown. */
    private static List<TextView> themeCircles() {
        // The oval GradientDrawable background tells the colour circles apart from the other
        // TextViews in the panel.
        return find(AppConstants.messageLayout, TextView.class, v -> v.getBackground() instanceof GradientDrawable
                && ((GradientDrawable) v.getBackground()).getShape() == GradientDrawable.OVAL);
    }

    private static int drawable(String name) {
        // getIdentifier looks the drawable up by name and returns 0 when there is none.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "drawable", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static int shownDrawable(ViewGroup wallpaper) {
        // Compares by source resource id rather than pixels; the image is the WallPaperView's
        // first child.
        return shadowOf(((ImageView) wallpaper.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }
}
