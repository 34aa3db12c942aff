/*
 * Starts the launcher with the terms not yet accepted and saves the window as a PNG. It then ticks
 * the agreement box, taps Continue, and checks that the terms layout is hidden and the accepted
 * flag is stored before saving the home screen too. Both images are laid out at the same fixed
 * 1080x1920 pixels.
 */
package com.teltavo.shadehitechlauncher;

import static com.teltavo.shadehitechlauncher.LauncherTestSupport.startLauncher;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.tap;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): MainActivity on a 1080x1920 screen, drawn to target/launcher-terms.png on the
 * first start and to target/launcher-home.png once the terms are accepted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStartTest {

    @Test
    public void firstStartShowsTermsThenTheHomeScreen() throws Exception {
        // startLauncher(false) writes no terms flag, so the launcher opens on its terms layout.
        MainActivity activity = startLauncher(false).get();
        View screen = activity.getWindow().getDecorView();
        draw(screen, "target/launcher-terms.png");
        assertEquals(View.VISIBLE, AppConstants.messageLayout.getVisibility());

        ((CheckBox) text(screen, "I agree to the terms")).setChecked(true);
        tap(screen, "Continue");
        assertEquals(View.GONE, AppConstants.messageLayout.getVisibility());
        // The getter defaults to true, so this passes only if Continue actually wrote false.
        assertFalse(MainActivity.prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true));
        draw(screen, "target/launcher-home.png");
    }

    static void draw(View view, String file) throws Exception {
        // EXACTLY forces this size: 360dp x 640dp at xxhdpi's factor of 3 is 1080 x 1920, matching
        // the Config qualifiers.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Layout must follow measure so children have positions before they are drawn.
        view.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, so it must already exist.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
