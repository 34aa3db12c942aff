package com.teltavo.shadehitechlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Starts the launcher as Android would and finds its views by their text, as a user does.
 */
public class LauncherTestSupport {

    /** Prefs file the launcher keeps its settings in. */
    public static final String PREFS = "launcherappstudio.shadehitech.launcher";

    public static ActivityController<MainActivity> startLauncher(boolean termsAccepted) {
        Application app = RuntimeEnvironment.getApplication();
        // A device always holds the sticky battery broadcast that the battery card reads.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        if (termsAccepted) {
            app.getSharedPreferences(PREFS, 0).edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).commit();
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Runs what the main looper holds, after background work such as the app list load. */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A real wait, for background threads; Robolectric's SystemClock.sleep only moves its clock. */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until condition holds, waiting up to 5 s for background threads. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            pause(10);
            idle();
        }
    }

    /** Installs a package whose one activity is in the launcher (MAIN/LAUNCHER) under this label. */
    public static void installApp(String packageName, String activityName, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.name = activityName;
        activity.packageName = packageName;
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        activity.applicationInfo = app;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager())
                .addIntentFilterForActivity(new ComponentName(packageName, activityName), filter);
    }

    /** Every view under root whose text is exactly text, shown or not. */
    public static List<TextView> withText(View root, String text) {
        return find(root, TextView.class, v -> text.contentEquals(v.getText()));
    }

    /** Every view of this type under root, itself included, that passes the test, in the order shown. */
    public static <T extends View> List<T> find(View root, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        collect(root, type, test, found);
        return found;
    }

    /** The one view with this text; fails when there is none. */
    public static TextView text(View root, String text) {
        List<TextView> found = withText(root, text);
        if (found.isEmpty()) throw new AssertionError("no view shows \"" + text + "\"");
        return found.get(0);
    }

    /** Taps the view with this text, or the nearest ancestor that takes taps. */
    public static void tap(View root, String text) {
        View view = text(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static <T extends View> void collect(View view, Class<T> type, Predicate<T> test, List<T> found) {
        if (type.isInstance(view) && test.test(type.cast(view))) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, test, found);
        }
    }
}
