/*
 * Builds the launcher's all-apps list. onCreateView(...) inflates the layout, and
 * onActivityCreated(...) binds and sizes the views, wires the listeners and starts LoadAppsTask.
 * The task queries launcher activities on a worker thread and sorts them by sort key. Back on the
 * main thread it groups them into header and app rows, records each letter's row range in
 * sectionIndex and its header position in sectionPositions, then calls buildSideIndex(). Touches
 * on the side index reach scrollToLetter() through SideIndexTouchListener, search text reaches
 * filterApps(...), and onResume() reloads the list when a stored preference flags a package
 * change.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.AppInfo;
import com.teltavo.shadehitechlauncher.AppListAdapter;
import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import static com.teltavo.shadehitechlauncher.LauncherConstants.iconSize;
import static com.teltavo.shadehitechlauncher.LauncherUtils.applyTextStyle;
import static com.teltavo.shadehitechlauncher.MainActivity.appContext;
import static com.teltavo.shadehitechlauncher.MainActivity.prefs;
import static com.teltavo.shadehitechlauncher.MainActivity.screenWidth;
import static com.teltavo.shadehitechlauncher.MainActivity.themeColor;

/**
 * Lists launchable apps grouped under first-letter headers, with a letter index beside the list
 * and a search field. The view fields are static, so each instance's onActivityCreated(...) overwrites them for
 * all instances.
 */
public class AllAppsFragment extends ListFragment {
    /**
     * Shared by every instance; loadInstalledApps() sorts with it, so list order follows each
     * app's sort key.
     */
    public static final Comparator<AppInfo> nameComparator =
            new AppNameComparator();

    /**
     * Written by LoadAppsTask.doInBackground(...) on a worker thread, then read on the main thread
     * in onPostExecute(...) and filterApps(...); it is null until the first load finishes.
     */
    ArrayList<AppInfo> appInfos;
    LinearLayout alphabetSideIndexLayout;
    TextView alphabetSideIndexTextView;
    View rootView;
    GestureDetector gestureDetector;
    int sectionValue, contentWidth;
    Bundle savedInstanceState;

    AppListAdapter adapter = new AppListAdapter();
    /**
     * The full list including letter header rows; filterApps(...) puts it back when the query is
     * empty.
     */
    List<AppListAdapter.ListItem> sectionedItems = new ArrayList<>();
    /**
     * Number of sections. scrollToLetter() divides the side index height by it, so every section
     * gets an equal slice of the index whether or not its letter is drawn.
     */
    private int sectionCount;
    private int sideIndexHeight;
    /**
     * One entry per section, in list order: {upper-case letter, position of its header row,
     * position of its last app row}.
     */
    private List<Object[]> sectionIndex = new ArrayList<Object[]>();
    /**
     * Maps an upper-case letter to the list position of that letter's header row.
     */
    private HashMap<String, Integer> sectionPositions =
            new HashMap<String, Integer>();
    /**
     * Letters already drawn in the side index, so each letter is added at most once per build.
     */
    private Set<String> seenLetters = new LinkedHashSet<>();
    /**
     * Last touch on the side index in that view's coordinates, written by SideIndexTouchListener
     * just before it calls scrollToLetter().
     */
    static float touchX, touchY;
    public static TextView letterLabel;
    public static RelativeLayout mainLayout;
    public static EditText searchEditText;
    public static LinearLayout sideIndexLayout, searchLayout, progressBarLayout;
    public static ImageView closeImageView, searchImageView;

    public void scrollToLetter() {

        // Uses the current measured height, so the slices follow the present layout. Example:
        // height 520 and 26 sections give 20 px slices, and touchY 130 gives index 6, the seventh
        // section.
        sideIndexHeight = sideIndexLayout.getHeight();
        // Get the height of each section
        double sectionHeight = (double) sideIndexHeight / (double) sectionCount;
        // Get the section that the onTouch happened..
        int sectionIndexTouchedOn = (int) (touchY / sectionHeight);
        // A touch below the last slice causes no jump.
        if (sectionIndexTouchedOn < sectionIndex.size()) {
            Object[] index = sectionIndex.get(sectionIndexTouchedOn);
            // The stored position is the header row, so the jump lands on the letter header rather
            // than on the first app.
            int position = sectionPositions.get(index[0]);
            getListView().setSelection(position);
            alphabetSideIndexTextView.setText(String.valueOf(index[0]));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one recorded change causes one reload.
        if (prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            // The reload runs onPreExecute() first, which empties the old index before the new
            // entries are added.
            new LoadAppsTask(appContext).execute();
        }

    }

    // Show installed application in alphabetical order
    public ArrayList<AppInfo> loadInstalledApps() {
        PackageManager pm = appContext.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Each activity that can be started from the launcher yields one entry, so a package with
        // several such activities appears several times.
        List<ResolveInfo> availableActivities = pm.queryIntentActivities(mainIntent, 0);
        ArrayList<AppInfo> apps = new ArrayList<>();

        for (ResolveInfo ri : availableActivities) {
            ApplicationInfo app = null;
            try {
                app = pm.getApplicationInfo(ri.activityInfo.packageName, PackageManager.GET_META_DATA);
                AppInfo appInfo = new AppInfo(appContext, app, ri);
                appInfo.loadLabel();
                appInfo.loadActivityName();
                // Labelled apps sort by their label. An app with an empty label gets a long run of
                // 'z' characters as its key, which places it after most names under the collator.
                if (!appInfo.getLabel().isEmpty() && !appInfo.getLabel().equals("")) {
                    appInfo.setSortKey(appInfo.getLabel());
                } else {
                    appInfo.setSortKey("zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss");
                }
                apps.add(appInfo);

            } catch (PackageManager.NameNotFoundException e) {
                // apps that vanished meanwhile are skipped
            }
        }
        Collections.sort(apps, nameComparator);
        return apps;
    }

    public class LoadAppsTask extends AsyncTask<String, Void, String> {
        Context context;

        public LoadAppsTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... arg0) {
            appInfos = loadInstalledApps();
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground(...), so the old index is gone before
            // onPostExecute(...) refills it. seenLetters is cleared later, in buildSideIndex().
            sectionIndex.clear();
            sectionPositions.clear();
        }

        @Override
        protected void onPostExecute(String result) {
            // after loading apps, build side index
            String prevLetter = null;
            List<AppListAdapter.ListItem> items = new ArrayList<AppListAdapter.ListItem>();
            int sectionStart = 0;

            // The label is a single character, so any app whose name starts with a digit goes
            // under '#'.
            Pattern pattern = Pattern.compile("[0-9]");
            for (AppInfo appInfo : appInfos) {

                String label = "";

                // An app with an empty label is grouped under '.'.
                if (!appInfo.getLabel().isEmpty()) {
                    label = appInfo.getLabel().substring(0, 1);
                } else {
                    label = ".";
                }

                // prevLetter holds the previous app's raw first character, so it is upper-cased
                // before the comparison; 'avocado' after 'Apple' therefore stays in section A.
                if (null != prevLetter)
                    prevLetter = prevLetter.toUpperCase();

                if (pattern.matcher(label).matches())
                    label = "#";

                // first letter of current app is different than the previous
                // one - time to store previous section info into the index
                if (null != prevLetter
                        && !label.toUpperCase().equals(prevLetter)) {
                    // items.size() - 1 is the last app row of the section being closed. Example:
                    // for Apple, avocado and Bus, the rows before Bus are [A header, Apple,
                    // avocado], so A is stored as {A, 0, 2} and the next section starts at 3.
                    int sectionEnd = (items.size() - 1);
                    Object[] indexObj = new Object[3];
                    indexObj[0] = prevLetter.toUpperCase(Locale.UK);
                    indexObj[1] = sectionStart;
                    indexObj[2] = sectionEnd;
                    sectionIndex.add(indexObj);

                    sectionStart = sectionEnd + 1;
                }

                // add to current section
                if (!label.toUpperCase().equals(prevLetter)) {
                    // The header row keeps the label's original case, while the sectionPositions
                    // key is upper-cased. In the example, B maps to 3 and Bus lands at row 4.
                    AppListAdapter.SectionItem section = new AppListAdapter.SectionItem(label);
                    items.add(section);
                    sectionPositions.put(label.toUpperCase(), sectionStart);
                }
                AppListAdapter.AppItem applicationItem = new AppListAdapter.AppItem(appInfo);
                items.add(applicationItem);

                prevLetter = label;
            }

            // add the last one manually. loop ends before adding it
            if (null != prevLetter) {
                // Closes the last section, {B, 3, 4} in the example. With no apps, prevLetter
                // stays null and sectionIndex stays empty.
                Object[] indexObj = new Object[3];
                indexObj[0] = prevLetter.toUpperCase(Locale.UK);
                indexObj[1] = sectionStart;
                indexObj[2] = items.size() - 1;
                sectionIndex.add(indexObj);
            }

            progressBarLayout.setVisibility(View.GONE);
            // Kept so that filterApps(...) can restore the sectioned list.
            sectionedItems = items;
            adapter.setItems(items);
            setListAdapter(adapter);
            // Runs only after the loop has finished filling sectionIndex, since it sizes and fills
            // the side index from it.
            buildSideIndex();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    public void buildSideIndex() {
        // Old letters are removed first, so rebuilding after a reload does not stack views.
        sideIndexLayout.removeAllViews();

        seenLetters.clear();
        sectionCount = sectionIndex.size();
        // With no sections, the side index stays empty and no touch listener is set.
        if (sectionCount < 1)
            return;

        // halve the number of shown letters until they fit into the side index
        int letterHeight = 20;
        // Each letter gets 20 px, so rows is the number of letters that fit. A layout that has not
        // been measured yet has height 0, which gives rows 0.
        int rows = (int) Math.floor(sideIndexLayout.getHeight() / letterHeight);
        int shownCount;
        // Halving stops at or below rows; with rows 0 it reaches 0 and stops. Example: 26 sections
        // and 10 rows go 26, 13, 6.
        for (shownCount = sectionCount; shownCount > rows; shownCount /= 2) {
        }

        double factor = 1;
        // The division is integer division: 26 / 6 gives a step of 4, so i runs 1, 5, 9, ..., 25
        // and seven letters are drawn. When shownCount is 0 the step is 1 and every section is
        // drawn.
        factor = shownCount > 0 ? sectionCount / shownCount : 1.0;

        GradientDrawable shape1 = new GradientDrawable();
        shape1.setShape(GradientDrawable.RECTANGLE);
        shape1.setColor(Color.TRANSPARENT);
        // themeColor is prefixed with '#' so that it parses as a hex colour.
        shape1.setStroke(5, Color.parseColor("#" + themeColor));
        searchLayout.setBackgroundDrawable(shape1);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setStroke(1, Color.WHITE);
        shape.setColor(Color.parseColor("#" + themeColor));
        alphabetSideIndexLayout.setBackgroundDrawable(shape);

        for (double i = 1; i <= sectionCount; i+=factor) {
            // i counts from 1, hence the - 1; the cast drops the fraction.
            Object[] indexEntry = sectionIndex.get((int) i - 1);
            String letter = indexEntry[0].toString();

            // Set.add returns false for a letter already drawn, so a repeated section letter is
            // skipped.
            if (seenLetters.add(letter)) {
                // Each new label overwrites the static letterLabel, so afterwards it refers to the
                // last letter drawn.
                letterLabel = new TextView(appContext);
                letterLabel.setText(letter);
                letterLabel.setGravity(Gravity.CENTER);
                letterLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
                letterLabel.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                applyTextStyle(appContext, iconSize, letterLabel, true);
                letterLabel.setTextColor(Color.WHITE);

                // Weight 1 on every letter shares the side index height equally among the drawn
                // letters.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                letterLabel.setLayoutParams(layoutParams);
                sideIndexLayout.addView(letterLabel);
            }
        }

        // record the visible height of the side index
        sideIndexHeight = sideIndexLayout.getHeight();

        // on touch of the index, scroll to the touched letter
        sideIndexLayout.setOnTouchListener(new SideIndexTouchListener(this));
    }

    /**
     * The section number is read back under the same "val" key in onCreate(...).
     */
    public static AllAppsFragment newInstance(int sectionNumber) {
        AllAppsFragment fragment = new AllAppsFragment();
        Bundle args = new Bundle();
        args.putInt("val", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // rootView is assigned only in the onCreateView(...) below, so that method must have
        // run before these lookups.
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.mainLayFragTwo);
        alphabetSideIndexLayout = (LinearLayout) rootView.findViewById(R.id.alphabetSideIndex);
        alphabetSideIndexTextView = (TextView) rootView.findViewById(R.id.alphabetSideIndexTextView);
        searchEditText = (EditText) rootView.findViewById(R.id.bindappsearchEt);
        sideIndexLayout = (LinearLayout) rootView.findViewById(R.id.sideIndex);
        closeImageView = (ImageView) rootView.findViewById(R.id.imageViewClose);
        searchImageView = (ImageView) rootView.findViewById(R.id.searchIv);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.searchLay);
        progressBarLayout = (LinearLayout) rootView.findViewById(R.id.progressBarLay);

        // Adjust LinearLayout size in dynamic way
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 7, screenWidth / 7);
        // The letter bubble is a centred square of screenWidth / 7 pixels, for example 154 px on a
        // 1080 px wide screen.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        alphabetSideIndexLayout.setLayoutParams(params);

        // On a 1080 px wide screen this is 1080 - 135 = 945.
        contentWidth = screenWidth - (screenWidth / 8);

        searchLayout.getLayoutParams().height = screenWidth / 7;
        // The search and close icons are half the search bar height, for example 77 px for a 154
        // px bar.
        searchImageView.getLayoutParams().width = (screenWidth / 7) / 2;
        searchImageView.getLayoutParams().height = (screenWidth / 7) / 2;
        closeImageView.getLayoutParams().width = (screenWidth / 7) / 2;
        closeImageView.getLayoutParams().height = (screenWidth / 7) / 2;

        // Text sizes are raw pixels scaled from the screen width: a 1080 px wide screen gives 54
        // px here and 72 px for the bubble letter below.
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth / 20);
        searchEditText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        applyTextStyle(appContext, screenWidth / 20, searchEditText, true);

        alphabetSideIndexTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth / 15);
        alphabetSideIndexTextView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

        // Loading starts only after every view that onPostExecute(...) and buildSideIndex() touch
        // has been bound above.
        new LoadAppsTask(appContext).execute();
        gestureDetector = new GestureDetector(appContext, new LauncherGestureListener(this));
        rootView.setOnTouchListener(new LauncherTouchListener(this));
        searchEditText.addTextChangedListener(new LauncherSearchWatcher(this));

        closeImageView.setOnClickListener(new ClearSearchClickListener(this));
        // A long press opens the app menu, and scrolling hides the letter bubble.
        getListView().setOnItemLongClickListener(new AppLongClickListener(this));
        getListView().setOnScrollListener(new AppListScrollListener(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.allapps_fragment, container, false);

        return rootView;
    }

    void filterApps(String filterText) {
        List<AppListAdapter.ListItem> filteredItems = new ArrayList<>();

        for (AppInfo appInfo : appInfos) {
            // Case-insensitive substring match on the label. Matches are listed without header
            // rows, in the sorted order of appInfos.
            if (appInfo.getLabel().toLowerCase().contains(filterText.toLowerCase()))
                filteredItems.add(new AppListAdapter.AppItem(appInfo));
        }

        // An empty query brings back the list with its letter rows, which the side index points at.
        adapter.setItems(filterText.isEmpty() ? sectionedItems : filteredItems);

        setListAdapter(adapter);

    }

    @Override
    public void onListItemClick(ListView l, View view, int position, long id) {
        // The row view carries its activity and package string as a tag under this key;
        // String.valueOf turns a missing tag into the text "null".
        String activityStr = String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG));

        LauncherUtils.launchAppOrActivity(appContext, activityStr);
        super.onListItemClick(l, view, position, id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept for later use; it is null when the fragment starts fresh.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Stays 1 when the fragment was created without arguments, that is, not through
        // newInstance(...).
        sectionValue = 1;
        if (getArguments() != null) {
            sectionValue = getArguments().getInt(
                    "val");
        }
    }
}
