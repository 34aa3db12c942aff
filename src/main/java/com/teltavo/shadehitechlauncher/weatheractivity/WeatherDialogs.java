/*
 * Builds, in code, the change-city dialog and exposes its interactive views as static fields that
 * the search listeners in this package read and toggle. The panel holds a title bar, a search box,
 * two red result lines, a check/clear button pair and a yes/no confirm row, all sized from the
 * size argument. Pressing check runs SearchCityClickListener, which hides check and starts a
 * lookup; editing the text afterwards resets through SearchTextWatcher; yes saves the city through
 * ResetCityClickListener, no resets through ClearSearchClickListener, and clear empties the field
 * through CancelSearchClickListener.
 */
package com.teltavo.shadehitechlauncher.weatheractivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.R;
import com.teltavo.shadehitechlauncher.customViews.BindAppDialogView;
import com.teltavo.shadehitechlauncher.customViews.CornerFrameLayout;

class WeatherDialogs {

    public static CornerFrameLayout clearLayout;
    public static TextView clearButton;
    public static CornerFrameLayout checkLayout;
    /**
     * Its visibility is the dialog's state flag: SearchTextWatcher treats hidden as a lookup
     * having started.
     */
    public static TextView checkButton;
    /**
     * Text submitted by the last check-button press.
     */
    public static String cityQuery;
    public static LinearLayout confirmButtons;
    /**
     * Search input read by SearchCityClickListener and emptied by the clear and no handlers.
     */
    public static EditText searchField;
    /**
     * Red result lines under the search field; the no button and the text watcher blank both.
     */
    public static TextView minTempView;
    public static TextView maxTempView;

    /**
     * color is a hex color without '#'; preferences are handed to the yes button's handler, which
     * saves the city through them. Each call replaces every static view, so the handlers act on
     * the views of the latest dialog built.
     */
    public static RelativeLayout buildCityDialog(Context context, int size, String color, SharedPreferences preferences) {

        // With size 1080: padding 27, dialogSizeFull 918, dialogSizeHalf 459, clearWidth 459 + 114
        // = 573, diffHeight 573 / 7 = 81 and buttonWidth 306; diffHeight is the row height used by
        // the lower rows.
        int padding = size / 40;
        int dialogSizeFull = size - padding * 6;
        int dialogSizeHalf = dialogSizeFull / 2;
        int clearWidth = dialogSizeHalf + dialogSizeFull / 8;
        int diffHeight = clearWidth / 7;
        int buttonWidth = dialogSizeFull / 3;

        RelativeLayout relativeLayout = new RelativeLayout(context);
        // The outer wrapper is dialogSizeFull wide with its height taken from content; callers
        // place this wrapper, not the panel inside it.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(dialogSizeFull, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(relativeLayoutParams);

        //first item

        RelativeLayout firstLayout = new BindAppDialogView(context, color, "");
        // Panel 918 wide and 918 - 114 = 804 tall.
        RelativeLayout.LayoutParams firstLayoutParams = new RelativeLayout.LayoutParams(dialogSizeFull, dialogSizeFull - dialogSizeFull / 8);
        firstLayout.setLayoutParams(firstLayoutParams);
        firstLayout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.addView(firstLayout);

        RelativeLayout nameLayout = new CornerFrameLayout(context);

        int nameLayoutWidth = clearWidth / 4 + clearWidth;
        RelativeLayout.LayoutParams nameLayoutParams = new RelativeLayout.LayoutParams(nameLayoutWidth, dialogSizeFull / 6);
        nameLayout.setLayoutParams(nameLayoutParams);

        // nameLayoutWidth is 573 / 4 + 573 = 716, so the title bar starts 459 - 358 = 101 across
        // and 918 / 9 = 102 down.
        nameLayout.setX(dialogSizeHalf - nameLayoutWidth / 2);
        nameLayout.setY(dialogSizeFull / 9);
        nameLayout.setGravity(Gravity.CENTER);
        nameLayout.setBackgroundColor(Color.TRANSPARENT);
        firstLayout.addView(nameLayout);

        GradientDrawable nameLayoutBg = new GradientDrawable();
        nameLayoutBg.setShape(GradientDrawable.RECTANGLE);
        nameLayoutBg.setColor(Color.parseColor("#" + color));
        nameLayoutBg.setStroke(0, Color.parseColor("#888888"));
        nameLayoutBg.setCornerRadius(25);

        TextView nameText = new TextView(context);
        RelativeLayout.LayoutParams nameTextParams =
                new RelativeLayout.LayoutParams(clearWidth - padding * 4, dialogSizeFull / 6);
        nameText.setLayoutParams(nameTextParams);

        nameText.setText(context.getResources().getString(R.string.changeCity));
        nameText.setX(padding / 6);
        nameText.setGravity(Gravity.CENTER);
        nameText.setTextColor(Color.WHITE);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        nameText.setBackgroundColor(Color.TRANSPARENT);
        nameText.setMaxLines(1);

        LauncherUtils.applyTextStyle(context, dialogSizeFull / 14, nameText, true);

        nameLayout.addView(nameText);

        RelativeLayout searchLayout = new RelativeLayout(context);
        // Search box is 918 - 229 - 54 = 635 wide and 81 * 3 / 2 = 121 tall, centered across and
        // 306 down.
        RelativeLayout.LayoutParams searchLayoutParams =
                new RelativeLayout.LayoutParams(dialogSizeFull - dialogSizeFull / 4 - padding * 2, diffHeight * 3 / 2);
        searchLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        searchLayout.setLayoutParams(searchLayoutParams);
        searchLayout.setY(dialogSizeFull / 3);
        firstLayout.addView(searchLayout);
        searchLayout.setBackgroundColor(Color.TRANSPARENT);

        GradientDrawable searchDrawable = new GradientDrawable();
        searchDrawable.setShape(GradientDrawable.RECTANGLE);
        searchDrawable.setColor(Color.TRANSPARENT);
        // Only a thin white outline, padding / 4 = 6, is drawn; the fill stays transparent.
        searchDrawable.setStroke(padding / 4, Color.WHITE);
        searchDrawable.setCornerRadius(25);
        searchLayout.setBackgroundDrawable(searchDrawable);

        searchField = new EditText(context);

        RelativeLayout.LayoutParams searchFieldParams =
                new RelativeLayout.LayoutParams(dialogSizeFull - dialogSizeFull / 4, RelativeLayout.LayoutParams.MATCH_PARENT);
        searchFieldParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        searchField.setLayoutParams(searchFieldParams);
        searchField.setBackgroundColor(Color.TRANSPARENT);
        searchField.setHint(context.getResources().getString(R.string.search));
        searchField.setHintTextColor(Color.WHITE);
        searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        searchField.setEllipsize(TextUtils.TruncateAt.END);
        // LengthFilter cuts typed or pasted text to at most 50 characters.
        searchField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchField.setMaxLines(1);
        searchField.setTextColor(Color.WHITE);
        searchField.setGravity(Gravity.CENTER);
        searchLayout.addView(searchField);

        // Text size 918 / 20 = 45 in the example.
        LauncherUtils.applyTextStyle(context, dialogSizeFull / 20, searchField, true);

        //second item

        RelativeLayout secondLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams secondLayoutParam =
                new RelativeLayout.LayoutParams(dialogSizeFull, diffHeight);
        secondLayout.setLayoutParams(secondLayoutParam);
        secondLayout.setGravity(Gravity.CENTER);
        // The first result line sits at dialogSizeHalf, 459 down, one row (81) tall, with its text
        // 918 - 54 = 864 wide.
        secondLayout.setY(dialogSizeHalf);
        secondLayout.setBackgroundColor(Color.TRANSPARENT);
        firstLayout.addView(secondLayout);

        minTempView = new TextView(context);

        RelativeLayout.LayoutParams minTempViewParams
                = new RelativeLayout.LayoutParams(dialogSizeFull - (padding * 2), RelativeLayout.LayoutParams.MATCH_PARENT);
        minTempViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        minTempView.setLayoutParams(minTempViewParams);
        minTempView.setText("");
        minTempView.setMaxLines(1);
        minTempView.setEllipsize(TextUtils.TruncateAt.END);
        minTempView.setTextColor(Color.RED);
        minTempView.setGravity(Gravity.CENTER);
        minTempView.setBackgroundColor(Color.TRANSPARENT);
        secondLayout.addView(minTempView);

        // Result lines use text size 918 / 24 = 38, smaller than the title's 65.
        LauncherUtils.applyTextStyle(context, dialogSizeFull / 24, minTempView, true);

        //third item

        RelativeLayout thirdLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams thirdLayoutParams =
                new RelativeLayout.LayoutParams(dialogSizeFull, diffHeight);
        thirdLayout.setLayoutParams(thirdLayoutParams);
        thirdLayout.setGravity(Gravity.CENTER);
        // The second line starts at 459 + 81 - 27 = 513, overlapping the first row by padding so
        // the two lines sit close.
        thirdLayout.setY(dialogSizeHalf + diffHeight - padding);
        thirdLayout.setBackgroundColor(Color.TRANSPARENT);
        firstLayout.addView(thirdLayout);

        maxTempView = new TextView(context);

        RelativeLayout.LayoutParams maxTempViewParams =
                new RelativeLayout.LayoutParams(dialogSizeFull - (padding * 2), RelativeLayout.LayoutParams.MATCH_PARENT);
        maxTempViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        maxTempView.setLayoutParams(maxTempViewParams);
        maxTempView.setTextColor(Color.RED);
        maxTempView.setBackgroundColor(Color.TRANSPARENT);
        maxTempView.setMaxLines(1);
        maxTempView.setEllipsize(TextUtils.TruncateAt.END);
        maxTempView.setGravity(Gravity.CENTER);
        thirdLayout.addView(maxTempView);

        LauncherUtils.applyTextStyle(context, dialogSizeFull / 24, maxTempView, true);

        // holder of the clear and check buttons

        RelativeLayout buttonsHolder = new RelativeLayout(context);
        RelativeLayout.LayoutParams buttonsHolderParams = new RelativeLayout.LayoutParams(buttonWidth - padding, diffHeight);
        buttonsHolder.setLayoutParams(buttonsHolderParams);
        buttonsHolder.setGravity(Gravity.CENTER);
        // Holder is 306 - 27 = 279 wide, placed 459 - 153 = 306 across and 162 + 459 = 621 down.
        buttonsHolder.setX(dialogSizeHalf - (buttonWidth / 2));
        buttonsHolder.setY(diffHeight * 2 + dialogSizeHalf);
        buttonsHolder.setBackgroundColor(Color.TRANSPARENT);
        firstLayout.addView(buttonsHolder);

        clearLayout = new CornerFrameLayout(context);
        RelativeLayout.LayoutParams clearLayoutParams =
                new RelativeLayout.LayoutParams(buttonWidth, diffHeight);
        clearLayout.setLayoutParams(clearLayoutParams);
        clearLayout.setGravity(Gravity.CENTER);
        clearLayout.setBackgroundColor(Color.TRANSPARENT);
        // Clear and check share the holder without placement rules, so both pairs stack at its
        // top-left corner and one pair is meant to show at a time; clear starts hidden.
        clearLayout.setVisibility(View.GONE);
        buttonsHolder.addView(clearLayout);

        clearButton = new TextView(context);
        RelativeLayout.LayoutParams clearButtonParams =
                new RelativeLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        clearButton.setLayoutParams(clearButtonParams);
        clearButton.setText(context.getResources().getString(R.string.clear));
        clearButton.setMaxLines(1);
        clearButton.setEllipsize(TextUtils.TruncateAt.END);
        clearButton.setTextColor(Color.WHITE);
        clearButton.setGravity(Gravity.CENTER);
        // Fixed 20 and 5 pixel padding, not scaled by size.
        clearButton.setPadding(20, 5, 20, 5);
        // The clear text is added to buttonsHolder, not inside clearLayout, so every handler
        // toggles both views; the check pair is built the same way.
        buttonsHolder.addView(clearButton);
        clearButton.setVisibility(View.GONE);

        LauncherUtils.applyTextStyle(context, dialogSizeFull / 20, clearButton, true);

        checkLayout = new CornerFrameLayout(context);
        // The check pair takes the same 306 by 81 size as clear, so swapping their visibility
        // keeps the spot unchanged.
        RelativeLayout.LayoutParams doneLayoutParams = new RelativeLayout.LayoutParams(buttonWidth, diffHeight);
        checkLayout.setLayoutParams(doneLayoutParams);
        checkLayout.setGravity(Gravity.CENTER);
        checkLayout.setBackgroundColor(Color.TRANSPARENT);
        buttonsHolder.addView(checkLayout);

        checkButton = new TextView(context);
        RelativeLayout.LayoutParams doneViewParams =
                new RelativeLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        checkButton.setLayoutParams(doneViewParams);
        checkButton.setText(context.getResources().getString(R.string.checkCity));
        checkButton.setTextColor(Color.WHITE);
        checkButton.setGravity(Gravity.CENTER);
        checkButton.setMaxLines(1);
        checkButton.setEllipsize(TextUtils.TruncateAt.END);
        checkButton.setBackgroundColor(Color.TRANSPARENT);
        checkButton.setPadding(20, 5, 20, 5);
        buttonsHolder.addView(checkButton);

        LauncherUtils.applyTextStyle(context, dialogSizeFull / 20, checkButton, true);

        // yes / no row, hidden at first

        confirmButtons = new LinearLayout(context);
        LinearLayout.LayoutParams confirmationViewParams =
                new LinearLayout.LayoutParams(dialogSizeFull - padding * 2, diffHeight);
        confirmButtons.setLayoutParams(confirmationViewParams);
        confirmButtons.setOrientation(LinearLayout.HORIZONTAL);
        confirmButtons.setGravity(Gravity.CENTER);
        confirmButtons.setBackgroundColor(Color.TRANSPARENT);
        // Row top is 459 + 567 / 4 = 600, just above the holder at 621, so when shown it covers
        // the check/clear spot.
        confirmButtons.setY(dialogSizeHalf + diffHeight * 7 / 4);
        confirmButtons.setVisibility(View.GONE);
        firstLayout.addView(confirmButtons);

        CornerFrameLayout yesHolder = new CornerFrameLayout(context);
        RelativeLayout.LayoutParams yesHolderParams = new RelativeLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        yesHolder.setLayoutParams(yesHolderParams);
        yesHolder.setBackgroundColor(Color.TRANSPARENT);
        // Shifts the yes button 81 / 2 = 40 pixels right of the row's start.
        yesHolder.setX(3 * padding / 2);
        confirmButtons.addView(yesHolder);

        TextView yesView = new TextView(context);
        // This params object is reused by noView below, so changing it resizes both buttons.
        LinearLayout.LayoutParams yesViewParams = new LinearLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        yesView.setLayoutParams(yesViewParams);
        yesView.setText(context.getResources().getString(R.string.yes));
        yesView.setTextColor(Color.WHITE);
        yesView.setGravity(Gravity.CENTER);

        // Yes and no use text size 918 / 18 = 51.
        LauncherUtils.applyTextStyle(context, dialogSizeFull / 18, yesView, true);
        yesHolder.addView(yesView);

        yesView.setOnClickListener(new ResetCityClickListener(preferences));

        RelativeLayout spacer = new RelativeLayout(context);
        // Gap between yes and no, 573 / 5 = 114 wide.
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(clearWidth / 5, diffHeight);
        spacer.setLayoutParams(spacerParams);
        spacer.setBackgroundColor(Color.TRANSPARENT);
        spacer.setGravity(Gravity.CENTER);
        confirmButtons.addView(spacer);

        CornerFrameLayout noHolder = new CornerFrameLayout(context);
        RelativeLayout.LayoutParams noHolderParams =
                new RelativeLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        noHolder.setLayoutParams(noHolderParams);
        noHolder.setBackgroundColor(Color.TRANSPARENT);
        confirmButtons.addView(noHolder);

        TextView noView = new TextView(context);

        noView.setLayoutParams(yesViewParams);
        noView.setText(context.getResources().getString(R.string.no));
        noView.setTextColor(Color.WHITE);
        noView.setGravity(Gravity.CENTER);

        LauncherUtils.applyTextStyle(context, dialogSizeFull / 18, noView, true);
        noHolder.addView(noView);

        // Handlers are attached after every static view is assigned, since each reads those fields
        // when clicked.
        noView.setOnClickListener(new ClearSearchClickListener());

        checkButton.setOnClickListener(new SearchCityClickListener(context));

        clearButton.setOnClickListener(new CancelSearchClickListener());

        // Added after the field is set up, so setting its hint and style fires no change event.
        searchField.addTextChangedListener(new SearchTextWatcher());

        return relativeLayout;
    }
}
