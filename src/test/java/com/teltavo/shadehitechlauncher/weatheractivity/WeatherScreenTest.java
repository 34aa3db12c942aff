/*
 * Tests the weather screen against a separate server process that serves the city data file on a
 * fixed port. The process is started once for the class. Before each test, WeatherActivity's
 * static caches are cleared. Each test starts the launcher, taps its weather card, builds
 * WeatherActivity from the recorded intent, and checks texts, preferences and, after backHome, the
 * home card. Background fetches are synchronised through AsyncTask's serial executor: settle
 * queues a latch task that can run only after every earlier task, then runs the main looper.
 * Refresh timing is controlled by writing lastRefreshKey stamps in the STAMP format, and
 * connectivity is switched through the shadow ConnectivityManager.
 */
package com.teltavo.shadehitechlauncher.weatheractivity;

import static com.teltavo.shadehitechlauncher.LauncherTestSupport.PREFS;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.idle;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.startLauncher;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.tap;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.text;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.clicklisteners.HomeFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The weather screen, opened from the home page's weather card, against the weather
 * service stand-in serving src/test/resources/weather-cities.txt on the port of R.string.weather_url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WeatherScreenTest {

    /**
     * The started process listens here; if another process already holds the port, startup waits
     * for it.
     */
    private static final int PORT = 8765;
    /**
     * hh with aa is 12-hour time with a marker, and Locale.ENGLISH keeps that marker AM or PM
     * whatever the default locale is.
     */
    private static final String STAMP = "dd-MM-yyyy hh:mm:ss aa";
    /**
     * Shared by every test in the class; started in startWeatherService and destroyed in
     * stopWeatherService.
     */
    private static Process server;

    private SharedPreferences prefs;
    /**
     * The active network at test start, kept so network(true) can restore it after network(false)
     * cleared it.
     */
    private NetworkInfo online;
    /**
     * Kept so open can pause the launcher and backHome can resume it.
     */
    private ActivityController<MainActivity> launcher;
    private View screen;

    @BeforeClass
    public static void startWeatherService() throws Exception {
        // Waits up to 60 s for the port to be free, for example for a process from an earlier run
        // to exit.
        waitUntil(() -> !answers(), 60_000, "port " + PORT + " stays taken by another weather service");
        // Runs the server's source file directly with the running JVM's java launcher, passing the
        // city file and port; all output goes to the log.
        server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/weather/WeatherServer.java", "src/test/resources/weather-cities.txt", String.valueOf(PORT))
                .redirectErrorStream(true).redirectOutput(new File("target/weather-server.log")).start();
        // Stops waiting once the port answers or the process dies, so a crash fails at once and
        // points to the log.
        waitUntil(() -> answers() || !server.isAlive(), 20_000, "weather service did not start");
        assertTrue("weather service stopped, see target/weather-server.log", server.isAlive());
    }

    @AfterClass
    public static void stopWeatherService() throws Exception {
        if (server != null) {
            server.destroy();
            // Waits up to 5 s so the port is freed before another class starts its own server.
            server.waitFor(5, TimeUnit.SECONDS);
        }
    }

    @Before
    public void forgetLastAnswer() {
        // These static caches would otherwise carry the previous test's answer into this one.
        WeatherActivity.weatherData = null;
        WeatherActivity.forecastData = null;
        WeatherActivity.cityData = null;
        // Captured before any test takes the network away.
        online = connectivity().getActiveNetworkInfo();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The screen shows the stored weather, fetches when due, and the home card follows. */
    @Test
    public void openingShowsStoredWeatherThenTheFetchedOne() {
        Intent intent = tapWeatherCard();
        // AsyncTasks run one at a time: the fetch waits behind this one until the stored weather was seen.
        CountDownLatch fetchHeld = new CountDownLatch(1);
        AsyncTask.execute(() -> {
            try {
                // The wait is bounded at 5 s, so an assertion that fails before countDown cannot
                // block the executor indefinitely.
                fetchHeld.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        open(intent);
        // No city is stored, so London's stored values are the first thing shown.
        text(screen, "London");
        text(screen, "Clear");
        text(screen, "7°C");
        text(screen, "Lowest 5°C   Highest 10°C");
        // Releases the held task so the fetch queued behind it can run.
        fetchHeld.countDown();

        settle();
        text(screen, "Rain");
        text(screen, "12°C");
        text(screen, "Lowest 8°C   Highest 14°C");
        // One line per day in the form "day  condition  low / high", each ending in a newline.
        text(screen, "Mon  Rain  7°C / 12°C\nTue  Clouds  8°C / 13°C\n");
        // The stamp written by the fetch is shown on the screen exactly as stored.
        text(screen, prefs.getString(AppConstants.lastRefreshKey, "no stamp"));

        backHome();
        assertCard("Rain", "Temp 12°C", "Lowest Today  8°C", "Highest Today  14°C");
    }

    /** Refresh fetches the stored city when a refresh is due. */
    @Test
    public void refreshFetchesTheStoredCityWhenDue() {
        // No lastRefreshKey is stored, so a refresh is due.
        prefs.edit().putString(AppConstants.cityKey, "Oslo").commit();
        // Offline while opening, so the Snow reading can only come from the Refresh tap.
        network(false);
        openWeatherScreen();
        network(true);
        tap(screen, "Refresh");
        settle();
        text(screen, "Snow");
        text(screen, "-3°C");
        // The new stamp from the fetch makes the next refresh not due.
        assertFalse(WeatherActivity.isRefreshDue(prefs));
    }

    /** Refresh when not due only stamps the time and shows the data again; offline it only warns. */
    @Test
    public void refreshNotDueOnlyStampsTheTimeAndOfflineOnlyWarns() throws Exception {
        // A stamp 10 minutes old is under the 30-minute limit, so Fog and 3 come from storage, not
        // from the server.
        prefs.edit().putString(AppConstants.lastRefreshKey, stamp(-10)).putString(AppConstants.cityKey, "Oslo")
                .putString(AppConstants.conditionKey, "Fog").putInt(AppConstants.currentTempKey, 3).commit();
        openWeatherScreen();
        settle();
        text(screen, "Fog");

        long before = System.currentTimeMillis();
        tap(screen, "Refresh");
        String stamp = prefs.getString(AppConstants.lastRefreshKey, "");
        assertTrue(stamp, stamp.matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M"));
        long stamped = new SimpleDateFormat(STAMP, Locale.ENGLISH).parse(stamp).getTime();
        // 1000 ms of slack because stamps have whole-second resolution: a tap at 12.9 s is stamped
        // 12.0 s, which is 0.9 s before before.
        assertTrue(stamp, stamped >= before - 1000 && stamped <= System.currentTimeMillis());
        settle();
        text(screen, stamp);
        text(screen, "Fog");
        text(screen, "3°C");

        // With the stamp removed a refresh is due, so going offline reaches the warning path.
        prefs.edit().remove(AppConstants.lastRefreshKey).commit();
        network(false);
        tap(screen, "Refresh");
        settle();
        View bar = text(screen, "Please connect to the internet");
        while (!(bar instanceof Snackbar.SnackbarLayout)) bar = (View) bar.getParent();
        // The snackbar background is the theme colour's six hex digits with BF prefixed as alpha.
        assertEquals(Color.parseColor("#BF" + MainActivity.themeColor), ((ColorDrawable) bar.getBackground()).getColor());
        // An offline refresh writes no stamp and leaves the stored condition alone.
        assertNull(prefs.getString(AppConstants.lastRefreshKey, null));
        assertEquals("Fog", prefs.getString(AppConstants.conditionKey, null));
        text(screen, "Fog");
    }

    /** Change city finds a city, Yes saves it and the screen and the home card show its weather. */
    @Test
    public void changeCitySavesTheFoundCity() {
        // A stamp 1 minute old, so opening the screen starts no refresh of its own.
        prefs.edit().putString(AppConstants.lastRefreshKey, stamp(-1)).commit();
        openWeatherScreen();
        tap(screen, "Change city");
        assertEquals(View.VISIBLE, AppConstants.contentLayout.getVisibility());
        // Lowercase input still finds the city, and its low and high are shown before anything is
        // saved.
        WeatherDialogs.searchField.setText("oslo");
        tap(screen, "Check");
        settle();
        assertEquals(View.VISIBLE, WeatherDialogs.confirmButtons.getVisibility());
        assertEquals("Lowest -7°C", WeatherDialogs.minTempView.getText().toString());
        assertEquals("Highest 1°C", WeatherDialogs.maxTempView.getText().toString());

        tap(screen, "Yes");
        // Yes closes the dialog and stores the city name as "Oslo".
        assertEquals(View.GONE, AppConstants.contentLayout.getVisibility());
        assertEquals("Oslo", prefs.getString(AppConstants.cityKey, null));
        settle();
        text(screen, "Snow");
        text(screen, "Oslo");
        text(screen, "-3°C");

        backHome();
        assertCard("Snow", "Temp -3°C", "Lowest Today  -7°C", "Highest Today  1°C");
    }

    /** City search: empty query toast, No back to an empty search, unknown city and Clear, typing drops a result. */
    @Test
    public void citySearchBranches() {
        prefs.edit().putString(AppConstants.lastRefreshKey, stamp(-1)).commit();
        openWeatherScreen();
        tap(screen, "Change city");

        tap(screen, "Check");
        // An empty query only toasts, and Check stays visible.
        assertEquals("Enter a city name", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, WeatherDialogs.checkButton.getVisibility());

        search("London");
        assertEquals("Lowest 8°C", WeatherDialogs.minTempView.getText().toString());
        tap(screen, "No");
        assertSearchIsEmpty(true);
        assertNull(prefs.getString(AppConstants.cityKey, null));

        search("London");
        // Typing after a result hides the result but keeps the typed text, hence false.
        WeatherDialogs.searchField.append("x");
        assertSearchIsEmpty(false);

        WeatherDialogs.searchField.setText("Atlantis");
        tap(screen, "Check");
        settle();
        assertEquals(View.VISIBLE, WeatherDialogs.clearButton.getVisibility());
        // An unknown city shows its message in the minTempView slot and offers Clear instead of
        // Yes/No.
        assertEquals("City not found", WeatherDialogs.minTempView.getText().toString());
        assertEquals(View.GONE, WeatherDialogs.confirmButtons.getVisibility());
        WeatherDialogs.clearButton.performClick();
        assertSearchIsEmpty(true);
        assertEquals(View.GONE, WeatherDialogs.clearButton.getVisibility());
    }

    /** Choosing Fahrenheit stores it, reloads, and the screen and the home card show converted temperatures. */
    @Test
    public void changeUnitToFahrenheitConverts() {
        prefs.edit().putString(AppConstants.lastRefreshKey, stamp(-1)).commit();
        openWeatherScreen();
        tap(screen, "Change unit");
        radio("Fahrenheit").performClick();
        // F is stored and the dialog closes at once; the reload finishes in settle.
        assertEquals("F", prefs.getString(AppConstants.unitKey, null));
        assertEquals(View.GONE, AppConstants.contentLayout.getVisibility());

        settle();
        // The same integer conversion as LauncherUtils: 12*9/5 = 21, +32 = 53; 8 gives 46, 14
        // gives 57, 7 gives 44, 13 gives 55.
        text(screen, "53°F");
        text(screen, "Lowest 46°F   Highest 57°F");
        text(screen, "Mon  Rain  44°F / 53°F\nTue  Clouds  46°F / 55°F\n");
        // unitView also shows the label "Fahrenheit", which is why radio picks the RadioButton
        // among the views with that text.
        assertEquals("Fahrenheit", WeatherActivity.unitView.getText().toString());

        backHome();
        assertCard("Rain", "Temp 53°F", "Lowest Today  46°F", "Highest Today  57°F");
    }

    /** Unit: a stored F shows converted and checks Fahrenheit, Celsius switches back, offline only a toast. */
    @Test
    public void unitBackToCelsiusAndOffline() {
        prefs.edit().putString(AppConstants.lastRefreshKey, stamp(-1)).putString(AppConstants.unitKey, "F").commit();
        openWeatherScreen();
        // With F stored before opening, London's 7°C shows as 44°F.
        text(screen, "44°F");
        tap(screen, "Change unit");
        assertTrue(radio("Fahrenheit").isChecked());
        radio("Celsius").performClick();
        assertEquals("C", prefs.getString(AppConstants.unitKey, null));
        settle();
        text(screen, "12°C");

        network(false);
        tap(screen, "Change unit");
        radio("Fahrenheit").performClick();
        // Offline, picking Fahrenheit only toasts: the unit stays C, yet the dialog still closes.
        assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast());
        assertEquals("C", prefs.getString(AppConstants.unitKey, null));
        assertEquals(View.GONE, AppConstants.contentLayout.getVisibility());
        settle();
        text(screen, "12°C");
    }

    /** Refresh is due when never fetched, when the last one is over 30 minutes old, or its stamp is unreadable. */
    @Test
    public void refreshDueRule() {
        assertTrue(WeatherActivity.isRefreshDue(prefs));
        // 29 minutes is not due and 31 minutes is, so the limit lies between them at 30.
        prefs.edit().putString(AppConstants.lastRefreshKey, stamp(-29)).commit();
        assertFalse(WeatherActivity.isRefreshDue(prefs));
        prefs.edit().putString(AppConstants.lastRefreshKey, stamp(-31)).commit();
        assertTrue(WeatherActivity.isRefreshDue(prefs));
        // A stamp that cannot be parsed counts as due.
        prefs.edit().putString(AppConstants.lastRefreshKey, "yesterday").commit();
        assertTrue(WeatherActivity.isRefreshDue(prefs));
    }

    private void openWeatherScreen() {
        open(tapWeatherCard());
    }

    /** Starts the launcher and taps its weather card; returns the intent that tap started. */
    private Intent tapWeatherCard() {
        launcher = startLauncher(true);
        ShadowActivity home = shadowOf(launcher.get());
        // Drains the intents started during launch, so the next one read is the card's.
        while (home.getNextStartedActivity() != null) { }
        // The temperature text lies inside the card, so the climb finds the card's click handler.
        View card = HomeFragment.temperatureText;
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        Intent intent = home.getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void open(Intent intent) {
        // Paused as it would be when covered by another activity, so backHome's resume runs the
        // launcher's resume path, where the card is expected to pick up the new weather.
        launcher.pause();
        screen = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    private void backHome() {
        launcher.resume();
        // Runs what the resume posted before the card is read.
        idle();
    }

    private static void assertCard(String condition, String temperature, String lowest, String highest) {
        assertEquals(condition, HomeFragment.conditionText.getText().toString());
        assertEquals(temperature, HomeFragment.temperatureText.getText().toString());
        assertEquals(lowest, HomeFragment.lowestText.getText().toString());
        assertEquals(highest, HomeFragment.highestText.getText().toString());
    }

    private void search(String city) {
        WeatherDialogs.searchField.setText(city);
        tap(screen, "Check");
        settle();
        assertEquals(View.VISIBLE, WeatherDialogs.confirmButtons.getVisibility());
    }

    /**
     * Pass false when the field should keep the text that was typed.
     */
    private static void assertSearchIsEmpty(boolean fieldCleared) {
        if (fieldCleared) assertEquals("", WeatherDialogs.searchField.getText().toString());
        assertEquals(View.GONE, WeatherDialogs.confirmButtons.getVisibility());
        assertEquals(View.VISIBLE, WeatherDialogs.checkButton.getVisibility());
        assertEquals("", WeatherDialogs.minTempView.getText().toString());
        assertEquals("", WeatherDialogs.maxTempView.getText().toString());
    }

    private RadioButton radio(String label) {
        // The same label can also appear as plain text, so only a RadioButton is accepted.
        for (TextView view : withText(screen, label)) {
            if (view instanceof RadioButton) return (RadioButton) view;
        }
        throw new AssertionError("no radio button " + label);
    }

    private void network(boolean on) {
        // A null active network is what the app sees as offline; true restores the network
        // captured in forgetLastAnswer.
        shadowOf(connectivity()).setActiveNetworkInfo(on ? online : null);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static String stamp(int minutesFromNow) {
        // 60_000L makes the arithmetic long; negative minutes give stamps in the past.
        return new SimpleDateFormat(STAMP, Locale.ENGLISH).format(new Date(System.currentTimeMillis() + minutesFromNow * 60_000L));
    }

    /** Waits for the AsyncTasks started so far (they run one at a time) and shows what they posted. */
    private static void settle() {
        // AsyncTask.execute uses the serial executor, so this task runs only after every task
        // queued before it.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.execute(done::countDown);
        try {
            // Bounded at 15 s so a hung fetch fails the test instead of blocking it.
            assertTrue("background work still running after 15 s", done.await(15, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Delivers the results the finished tasks posted to the main looper.
        idle();
    }

    private static void waitUntil(BooleanSupplier condition, long millis, String failure) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // Unlike idleUntil, this throws on timeout; a condition that is already true returns
            // before any sleep.
            if (System.currentTimeMillis() > end) throw new AssertionError(failure);
            Thread.sleep(100);
        }
    }

    private static boolean answers() {
        // A successful connect means something is listening on the port; try-with-resources closes
        // the socket at once.
        try (Socket socket = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
