/*
 * Pins LauncherUtils helpers to fixed examples: byte-count text, Celsius-to-Fahrenheit conversion,
 * the bounds of the random temperature nudges, the width of the day-of-month string, and the
 * counters updateRaterState writes for the rate prompt. Each assertion ties one input to one
 * output, so a change in rounding, units or stored keys fails a single line.
 */
package com.teltavo.shadehitechlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The public helpers keep their documented results.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherUtilsTest {

    /** Storage texts and the Fahrenheit card use these forms. */
    @Test
    public void byteCountsAndTemperaturesKeepTheirForms() {
        // Zero and negative counts both give a bare "0" with no unit.
        assertEquals("0", LauncherUtils.formatByteCount(0));
        assertEquals("0", LauncherUtils.formatByteCount(-5));
        assertEquals("1023 B", LauncherUtils.formatByteCount(1023));
        // Units step by 1024: 1536 / 1024 = 1.5 keeps one decimal, while a whole value such as 44
        // GB drops it.
        assertEquals("1.5 KB", LauncherUtils.formatByteCount(1536));
        assertEquals("44 GB", LauncherUtils.formatByteCount(44L * 1024 * 1024 * 1024));
        assertEquals("2 TB", LauncherUtils.formatByteCount(2L * 1024 * 1024 * 1024 * 1024));
        // The Safe form gives only the number: 1536 yields "1.5" without the unit.
        assertEquals("1.5", LauncherUtils.formatByteCountSafe(1536));
        assertEquals("0", LauncherUtils.formatByteCountSafe(0));

        // The expected values fit integer division before adding 32: 37*9/5 = 66, +32 = 98; -1*9/5
        // truncates to -1, +32 = 31 rather than 30.
        assertEquals(98, LauncherUtils.celsiusToFahrenheit(37));
        assertEquals(31, LauncherUtils.celsiusToFahrenheit(-1));
        assertEquals(212, LauncherUtils.celsiusToFahrenheit(100));
        assertEquals(-40, LauncherUtils.celsiusToFahrenheit(-40));

        // Repeated 50 times because the results are random; the ranges mean an increase adds 3 to
        // 8 and a decrease subtracts 2 to 7.
        for (int i = 0; i < 50; i++) {
            int up = LauncherUtils.randomIncrease(40), down = LauncherUtils.randomDecrease(40);
            assertTrue(up >= 43 && up <= 48);
            assertTrue(down >= 33 && down <= 38);
        }
        // Two characters, so days below 10 are zero-padded.
        assertEquals(2, LauncherUtils.getDayOfMonth().length());
    }

    /** The rate prompt's counter: each config writes its documented state, an unknown one nothing. */
    @Test
    public void raterStateConfigs() {
        // A separate prefs file, so every counter starts unset.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rater", 0);
        LauncherUtils.updateRaterState(4, 0, prefs);
        assertEquals(4, prefs.getInt("APP_RATER_RUNNING_INDEX", -1));
        // Config 2 sets the target to 15 and resets the running index to 0, whatever the first
        // argument.
        LauncherUtils.updateRaterState(4, 2, prefs);
        assertEquals(15, prefs.getInt("APP_RATER_TARGET_INDEX", -1));
        assertEquals(0, prefs.getInt("APP_RATER_RUNNING_INDEX", -1));
        LauncherUtils.updateRaterState(0, 1, prefs);
        assertEquals(6, prefs.getInt("APP_RATER_TARGET_INDEX", -1));
        // Config 7 is unknown: the running index stays 0 from the config-2 call and the rating
        // flag stays unset.
        LauncherUtils.updateRaterState(9, 7, prefs);
        assertEquals(0, prefs.getInt("APP_RATER_RUNNING_INDEX", -1));
        assertFalse(prefs.getBoolean("IS_RATING_DONE", false));
        LauncherUtils.updateRaterState(0, 3, prefs);
        assertTrue(prefs.getBoolean("IS_RATING_DONE", false));
    }
}
