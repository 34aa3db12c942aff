/*
 * Drives the all-apps page through a Robolectric MainActivity. start installs fourteen apps,
 * launches, discards the activities started during launch and waits for the loader to hide, so
 * each test begins on a full list. Helpers read the list back through the adapter's own views.
 * Taps, long presses and touches are sent to the real ListView, side index and overlay, and
 * started intents are read back from the activity's shadow.
 */
package com.teltavo.shadehitechlauncher;

import static com.teltavo.shadehitechlauncher.LauncherTestSupport.idle;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.idleUntil;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.installApp;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.startLauncher;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.tap;
import static com.teltavo.shadehitechlauncher.LauncherTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.clicklisteners.AllAppsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The all-apps page (page 1 of the pager): list, letter index, search, launch and app menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AllAppsPageTest {
    /**
     * The launcher itself is listed under "S". Sorting ignores case, so "camera" follows
     * "Calculator", and "2048" falls under "#". The list has 24 rows: 9 letter rows and 15 apps.
     */
    private static final List<String> ALL_ROWS = Arrays.asList("#", "2048", "B", "Browser", "C", "Calculator",
            "camera", "M", "Maps", "My Calendar", "P", "Phone", "R", "Radio", "S", "Shade HiTech Launcher", "T", "Torch",
            "W", "Wallet", "Watch", "Weather", "Wiki", "Word");

    private ActivityController<MainActivity> launcher;
    private ShadowActivity started;
    private AllAppsFragment page;

    @Before
    public void start() {
        installApp("com.example.maps", "com.example.maps.Main", "Maps");
        installApp("com.example.calc", "com.example.calc.Main", "Calculator");
        installApp("com.example.game", "com.example.game.Main", "2048");
        installApp("com.example.browser", "com.example.browser.Main", "Browser");
        installApp("com.example.mycal", "com.example.mycal.Main", "My Calendar");
        installApp("com.example.camera", "com.example.camera.Main", "camera");
        installApp("com.example.phone", "com.example.phone.Main", "Phone");
        installApp("com.example.radio", "com.example.radio.Main", "Radio");
        installApp("com.example.torch", "com.example.torch.Main", "Torch");
        installApp("com.example.weather", "com.example.weather.Main", "Weather");
        installApp("com.example.wallet", "com.example.wallet.Main", "Wallet");
        installApp("com.example.watch", "com.example.watch.Main", "Watch");
        installApp("com.example.wiki", "com.example.wiki.Main", "Wiki");
        installApp("com.example.word", "com.example.word.Main", "Word");
        launcher = startLauncher(true);
        started = shadowOf(launcher.get());
        // Drains the activities started during launch, so getNextStartedActivity later returns
        // only those a test triggers.
        while (started.getNextStartedActivity() != null) {
        }
        // Finds the pager's all-apps fragment among those the FragmentManager holds.
        for (Fragment fragment : launcher.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AllAppsFragment) page = (AllAppsFragment) fragment;
        }
        // The list loads off the main thread; the loader hiding marks it done.
        idleUntil(() -> AllAppsFragment.progressBarLayout.getVisibility() == View.GONE);
    }

    /** Every launchable app, sorted under letter headers (digits under "#"), letters in the index, loader gone. */
    @Test
    public void listsEveryLaunchableAppSortedUnderLetterHeaders() {
        assertEquals(ALL_ROWS, rows());
        // Only letters that head at least one app appear in the index, with "#" first.
        assertEquals(Arrays.asList("#", "B", "C", "M", "P", "R", "S", "T", "W"), indexLetters());
        assertEquals(View.GONE, AllAppsFragment.progressBarLayout.getVisibility());
    }

    /** Touching a letter of the side index jumps the list to that letter's header. */
    @Test
    public void touchingAnIndexLetterJumpsToItsHeader() {
        TextView letter = text(AllAppsFragment.sideIndexLayout, "C");
        // Touches the middle of the "C" label, so the touch lands inside that letter whatever its
        // height.
        touch(AllAppsFragment.sideIndexLayout, letter.getTop() + letter.getHeight() / 2f);
        // "C" is at position 4: "#" 0, "2048" 1, "B" 2, "Browser" 3.
        idleUntil(() -> page.getListView().getFirstVisiblePosition() == 4);

        assertEquals(4, page.getListView().getFirstVisiblePosition());
        TextView bubble = page.getView().findViewById(R.id.alphabetSideIndexTextView);
        assertEquals("C", bubble.getText().toString());
    }

    /** Search filters by "contains", ignoring case; the close icon brings the full list and index back. */
    @Test
    public void searchFiltersAndTheCloseIconBringsTheListBack() {
        AllAppsFragment.searchEditText.setText("CAL");
        // "CAL" matches "Calculator" and "My Calendar" but not "camera", and a filtered list has
        // no letter rows.
        assertEquals(Arrays.asList("Calculator", "My Calendar"), rows());
        assertEquals(View.GONE, AllAppsFragment.sideIndexLayout.getVisibility());
        assertEquals(View.VISIBLE, AllAppsFragment.closeImageView.getVisibility());

        AllAppsFragment.closeImageView.performClick();
        assertEquals("", AllAppsFragment.searchEditText.getText().toString());
        assertEquals(View.VISIBLE, AllAppsFragment.sideIndexLayout.getVisibility());
        assertEquals(View.GONE, AllAppsFragment.closeImageView.getVisibility());
        // The emptied query brings the letter rows back too, which the side index's positions count.
        assertEquals(ALL_ROWS, rows());
    }

    /** Tapping an app row launches it through its "activity##package" tag. */
    @Test
    public void tappingAnAppLaunchesIt() {
        ListView list = page.getListView();
        int position = rows().indexOf("Maps");
        // Passes the position as the id too, which matches AppListAdapter.getItemId.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);

        Intent intent = started.getNextStartedActivity();
        assertEquals(new ComponentName("com.example.maps", "com.example.maps.Main"), intent.getComponent());
    }

    /** The long-press menu uninstalls the app (the list reloads without it) and opens its app info. */
    @Test
    public void appMenuUninstallsTheAppAndOpensItsInfo() {
        View overlay = AppConstants.messageLayout;
        longPress("Maps");
        // The long press opens the app menu in the shared overlay, titled with the app's label.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNotNull(text(overlay, "Maps"));
        tap(overlay, "Uninstall");

        Intent uninstall = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.maps", uninstall.getDataString());
        // Choosing Uninstall hides the overlay as well as starting the uninstall.
        assertEquals(View.GONE, overlay.getVisibility());
        // No package broadcast is sent here, yet the list must still lose "Maps" after the resume.
        removeApp("com.example.maps", "com.example.maps.Main");
        launcher.pause().resume();
        List<String> remaining = new ArrayList<>(ALL_ROWS);
        remaining.remove("Maps");
        idleUntil(() -> !rows().contains("Maps"));
        // The "M" header stays because "My Calendar" still sits under it.
        assertEquals(remaining, rows());

        longPress("Browser");
        tap(overlay, "App info");
        Intent info = started.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.browser", info.getDataString());
    }

    /** Apps installed or removed outside the launcher show or leave the list once it resumes. */
    @Test
    public void appsInstalledOrRemovedElsewhereAreListedAfterAResume() {
        installApp("com.example.notes", "com.example.notes.Main", "Notes");
        // This broadcast reaches PackageChangeReceiver, which MainActivity registered; idle()
        // below lets it be delivered before the resume.
        launcher.get().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        removeApp("com.example.torch", "com.example.torch.Main");
        launcher.get().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.torch")));
        idle();
        launcher.pause().resume();

        List<String> expected = new ArrayList<>(ALL_ROWS);
        // "Torch" was the only "T" app, so its header goes too.
        expected.removeAll(Arrays.asList("T", "Torch"));
        // "P" has the same index after the removal, since "T" came after it, so "N" and "Notes"
        // land between "My Calendar" and "P".
        expected.addAll(expected.indexOf("P"), Arrays.asList("N", "Notes"));
        idleUntil(() -> rows().contains("Notes"));
        assertEquals(expected, rows());
    }

    /** Takes the package out as Android does; Robolectric's removePackage leaves its intent filter behind. */
    private void removeApp(String packageName, String activityName) {
        ComponentName activity = new ComponentName(packageName, activityName);
        ShadowPackageManager packages = shadowOf(launcher.get().getPackageManager());
        // The intent filter is cleared before the activity and package are removed.
        packages.clearIntentFilterForActivity(activity);
        packages.removeActivity(activity);
        packages.removePackage(packageName);
    }

    private void longPress(String label) {
        ListView list = page.getListView();
        int position = rows().indexOf(label);
        // Calls the list's long-click listener directly with a freshly built row, as the ListView
        // would after a long press.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list),
                position, position);
    }

    private static void touch(View view, float y) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at the horizontal centre of the view; the test expects the
        // jump from the down event alone.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }

    /** The rows as shown: a header shows its letter, an app row its label. */
    private List<String> rows() {
        ListView list = page.getListView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A letter row is a bare TextView and an app row a LinearLayout tagged with its label.
            // String.valueOf turns a missing tag into "null".
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : String.valueOf(row.getTag(R.string.ALL_APP_APP_NAME)));
        }
        return rows;
    }

    private static List<String> indexLetters() {
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < AllAppsFragment.sideIndexLayout.getChildCount(); i++) {
            // Every child of the side index is expected to be a TextView holding one letter.
            letters.add(((TextView) AllAppsFragment.sideIndexLayout.getChildAt(i)).getText().toString());
        }
        return letters;
    }
}
