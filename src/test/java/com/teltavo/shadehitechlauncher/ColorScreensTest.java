package com.teltavo.shadehitechlauncher;

import static com.teltavo.shadehitechlauncher.LauncherTestSupport.find;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.PREFS;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.idle;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.startLauncher;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The status bar colour screen (ColorActivity) and the launcher's status bar that shows its choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ColorScreensTest {

    /** Each of the 30 circles stores the colour painted on it as "#AARRGGBB", closes the screen, and the launcher's status bar shows it. */
    @Test
    public void eachCircleColoursTheLauncherStatusBar() {
        ActivityController<MainActivity> launcher = startLauncher(true);
        for (int i = 0; i < 30; i++) {
            launcher.pause();
            ColorActivity screen = Robolectric.buildActivity(ColorActivity.class).setup().get();
            List<RelativeLayout> circles = circles(screen);
            assertEquals(30, circles.size());
            int painted = ((GradientDrawable) circles.get(i).getBackground()).getColor().getDefaultColor();

            circles.get(i).performClick();

            String stored = prefs().getString(LauncherConstants.statusBarColorKey, null);
            assertTrue("circle " + i + ": " + stored, stored.matches("#[0-9A-F]{8}"));
            assertEquals("circle " + i, painted, Color.parseColor(stored));
            assertTrue(screen.isFinishing());
            launcher.resume();
            idle();
            assertEquals("circle " + i, painted, launcher.get().getWindow().getStatusBarColor());
        }
    }

    /** "More colors" opens the colour picker; OK stores its colour as "#" and 8 hex digits and closes the screen. */
    @Test
    public void moreColorsStoresThePickedColour() {
        ColorActivity screen = Robolectric.buildActivity(ColorActivity.class).setup().get();
        tap(screen.getWindow().getDecorView(), "More colors");

        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("#FF0050EF", prefs().getString(LauncherConstants.statusBarColorKey, null));
        assertTrue(screen.isFinishing());
    }

    /** Cancel in the picker keeps the screen open and Back closes it, both leaving the stored colour as it was. */
    @Test
    public void cancelAndBackLeaveTheStoredColour() {
        prefs().edit().putString(LauncherConstants.statusBarColorKey, "#FF000080").commit();
        ColorActivity screen = Robolectric.buildActivity(ColorActivity.class).setup().get();
        tap(screen.getWindow().getDecorView(), "More colors");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(screen.isFinishing());

        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();

        assertTrue(screen.isFinishing());
        assertEquals("#FF000080", prefs().getString(LauncherConstants.statusBarColorKey, null));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, 0);
    }

    /** The colour circles of the screen, in the order shown. */
    private static List<RelativeLayout> circles(ColorActivity screen) {
        return find(screen.getWindow().getDecorView(), RelativeLayout.class, v -> v.getTag(R.string.color) != null);
    }
}
