/*
 * Builds, in code, the temperature-unit dialog: a framed panel with a title and a radio group
 * offering Celsius and Fahrenheit. Every size is derived from the size argument, the preselected
 * button follows the unit stored in WeatherActivity.preferences, and the two buttons get
 * CelsiusCheckListener and FahrenheitCheckListener, which update unitSymbol, save it and reload
 * the weather on a switch. The caller receives the outer wrapper layout to place on screen.
 */
package com.teltavo.shadehitechlauncher.weatheractivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.R;
import com.teltavo.shadehitechlauncher.customViews.BindAppDialogView;
import com.teltavo.shadehitechlauncher.customViews.CornerFrameLayout;

class UnitDialogBuilder {

    /**
     * Last unit letter chosen, "C" or "F"; the check listeners set it and then save it under
     * AppConstants.unitKey.
     */
    static String unitSymbol;

    /**
     * size is the available width in pixels; color is a hex color without the leading '#', which
     * is added before parsing.
     */
    @SuppressLint("RestrictedApi")
    static RelativeLayout buildUnitDialog(Context context, int size, String color) {

        // With size 1080: padding 27, dialogWidth 1080 - 162 = 918, and sizeHeight 918 * 4 / 5 =
        // 734, integer division dropping the fraction.
        int padding = size / 40;

        int dialogWidth = size - padding * 6;
        int sizeHeight = dialogWidth * 4 / 5;

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

        RelativeLayout layout = new BindAppDialogView(context, color, "");
        // The framed panel takes the full size width, here 1080, and 734 - 91 = 643 in height.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(size, sizeHeight - sizeHeight / 8));
        layout.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.addView(layout);

// first layout
        int halfSize = dialogWidth / 2;
        // With dialogWidth 918: halfSize 459 and clearWidth 459 + 114 = 573.
        int clearWidth = halfSize + (dialogWidth / 8);

        RelativeLayout topHolder = new CornerFrameLayout(context);

        RelativeLayout.LayoutParams topHolderParams = new RelativeLayout.LayoutParams(clearWidth, sizeHeight / 6);
        topHolder.setLayoutParams(topHolderParams);
        // Places the title holder about centered: 459 - 286 + 13 = 186 across, and 734 / 6 = 122
        // down.
        topHolder.setX(halfSize - clearWidth / 2 + padding / 2);
        topHolder.setY(sizeHeight / 6);
        topHolder.setGravity(Gravity.CENTER);
        topHolder.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(topHolder);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.BLACK);
        drawable.setStroke(padding * 3 / 2, Color.TRANSPARENT);
        drawable.setCornerRadius(50);
        // Replaces the transparent background set earlier with a black panel with rounded corners.
        layout.setBackgroundDrawable(drawable);

        TextView topTextView = new TextView(context);

        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(clearWidth - padding * 2, dialogWidth / 6);
        topTextView.setLayoutParams(textViewParams);
        topTextView.setText(context.getResources().getString(R.string.changeUnit));
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setTextColor(Color.WHITE);
        topTextView.setBackgroundColor(Color.TRANSPARENT);
        topTextView.setEllipsize(TextUtils.TruncateAt.END);
        topTextView.setMaxLines(1);

        // Text size dialogWidth / 14, here 65.
        LauncherUtils.applyTextStyle(context, dialogWidth / 14, topTextView, true);

        topHolder.addView(topTextView);

        RadioGroup twoButtons = new RadioGroup(context);

        RadioGroup.LayoutParams twoButtonsParam =
                new RadioGroup.LayoutParams(dialogWidth - padding * 6, RadioGroup.LayoutParams.WRAP_CONTENT);
        twoButtons.setLayoutParams(twoButtonsParam);
        twoButtons.setX(padding * 9 / 2);
        // The radio group is 918 - 162 = 756 wide, offset 121 across and 306 down.
        twoButtons.setY(dialogWidth / 3);
        layout.addView(twoButtons);
        twoButtons.setBackgroundColor(Color.TRANSPARENT);

        AppCompatRadioButton radioButton1 = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams radioButton1Params =
                new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        radioButton1.setLayoutParams(radioButton1Params);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            radioButton1.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }
        // Compared with "C" exactly: a stored or default value of anything else, including
        // lowercase "c", selects Fahrenheit.
        if ("C".equals(WeatherActivity.preferences.getString(AppConstants.unitKey, AppConstants.temperatureUnit))) {
            radioButton1.setChecked(true);
        } else {
            radioButton1.setChecked(false);
        }
        radioButton1.setText(context.getResources().getString(R.string.celcius));
        radioButton1.setTextColor(Color.WHITE);

        LauncherUtils.applyTextStyle(context, dialogWidth / 14, radioButton1, true);

        twoButtons.addView(radioButton1);

        AppCompatRadioButton radioButton2 = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams radioButton2Param =
                new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // Fixed 20-pixel gap, not scaled by size.
        radioButton2Param.setMargins(0, 20, 0, 0);
        radioButton2.setLayoutParams(radioButton2Param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            radioButton2.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
        }
        if ("C".equals(WeatherActivity.preferences.getString(AppConstants.unitKey, AppConstants.temperatureUnit))) {
            radioButton2.setChecked(false);
        } else {
            radioButton2.setChecked(true);
        }
        radioButton2.setText(context.getResources().getString(R.string.far));
        radioButton2.setTextColor(Color.WHITE);

        LauncherUtils.applyTextStyle(context, dialogWidth / 14, radioButton2, true);
        twoButtons.addView(radioButton2);

        // Listeners are attached only after both initial checks are set, so building the dialog
        // does not save the unit or reload the weather.
        radioButton1.setOnCheckedChangeListener(new CelsiusCheckListener(context));

        radioButton2.setOnCheckedChangeListener(new FahrenheitCheckListener(context));

        // Enabled buttons are tinted white and disabled ones take the theme color;
        // Color.parseColor throws IllegalArgumentException if color is not a valid hex value.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled}, //disabled
                        new int[]{android.R.attr.state_enabled} //enabled
                },
                new int[]{
                        Color.parseColor("#" + color), //disabled
                        Color.WHITE //enabled

                }
        );
        radioButton2.setSupportButtonTintList(colorStateList);
        radioButton1.setSupportButtonTintList(colorStateList);

        return relativeLayout;
    }
}
