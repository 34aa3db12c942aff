/*
 * Builds the settings panel: a themed dialog view inside a vertical outer layout, a title line and
 * six stacked buttons. The buttons are theme colour, background, animation, more apps, rating and
 * feedback, each with its own listener. The outer width comes from optionPanelSize, but the
 * dialog's width and height come from MainActivity.screenWidth, which must already be set. Buttons
 * are placed by absolute y offsets from the first one rather than by the layout's stacking.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.R;
import com.teltavo.shadehitechlauncher.customViews.BindAppDialogView;
import com.teltavo.shadehitechlauncher.customViews.CornerFrameLayout;

public class SettingsMenuBuilder {

    /**
     * Example with screen width 1080 and panel size 1080: margin 27, available width 1053, dialog
     * 1026 by 1440, buttons 631 by 104 at x 211. Their tops are at 264, 420, 576, 732, 888 and
     * 1044, and text size is 52.
     */
    public static LinearLayout createSettingsView(Context context, int optionPanelSize, String themeColor) {

        // optionPanelSize only feeds this margin and the outer width.
        int sideMargin = optionPanelSize / 40;

        LinearLayout outerLayout = new LinearLayout(context);
        outerLayout.setLayoutParams(new LinearLayout.LayoutParams(optionPanelSize - sideMargin * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        outerLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout settingsRoot = new BindAppDialogView(context, themeColor, "");
        int availableWidth = MainActivity.screenWidth - sideMargin;
        // The height is four thirds of the screen width, so the panel is taller than it is wide.
        int settingsHeight = MainActivity.screenWidth + MainActivity.screenWidth / 3;

        settingsRoot.setLayoutParams(new RelativeLayout.LayoutParams(availableWidth - sideMargin, settingsHeight));
        settingsRoot.setBackgroundColor(Color.TRANSPARENT);
        outerLayout.addView(settingsRoot);
        int buttonWidth = ((availableWidth / 2) + (availableWidth / 10));
        // Dividing by 12 before doubling rounds down first, so the height is always even; this
        // makes the half spacing exact.
        int buttonHeight = (buttonWidth / 12) * 2;
        float buttonX = (availableWidth / 2) - (buttonWidth / 2);
        float firstButtonY = (settingsHeight / 4) - (settingsHeight / 15);
        // Each button is offset three half heights from the previous one, leaving a gap of half a
        // button height between neighbours; for example 156 per step with height 104.
        float buttonSpacing = buttonHeight / 2;
        int buttonTextSize = availableWidth / 20;

        settingsTitle(context, availableWidth, settingsHeight, settingsRoot);


        createButton(context, buttonWidth, buttonHeight, buttonX, firstButtonY, settingsRoot, context.getResources().getString(R.string.themeColor), buttonTextSize, new ThemeColorClickListener(context, themeColor));
        createButton(context, buttonWidth, buttonHeight, buttonX, (buttonSpacing * 3) + firstButtonY, settingsRoot, context.getResources().getString(R.string.background), buttonTextSize, new WallpaperClickListener(context));
        createButton(context, buttonWidth, buttonHeight, buttonX, (buttonSpacing * 6) + firstButtonY, settingsRoot, context.getResources().getString(R.string.animation), buttonTextSize, new AnimationClickListener(context, themeColor));
        createButton(context, buttonWidth, buttonHeight, buttonX, (buttonSpacing * 9) + firstButtonY, settingsRoot, context.getResources().getString(R.string.moreApps), buttonTextSize, new MoreAppsClickListener(context));
        createButton(context, buttonWidth, buttonHeight, buttonX, (buttonSpacing * 12) + firstButtonY, settingsRoot, context.getResources().getString(R.string.rateUs), buttonTextSize, new RateNowClickListener(context));
        createButton(context, buttonWidth, buttonHeight, buttonX, (buttonSpacing * 15) + firstButtonY, settingsRoot, context.getResources().getString(R.string.feedback), buttonTextSize, new FeedbackClickListener(context));

        return outerLayout;
    }


    /**
     * The title spans the parent's width and is one sixth of the height tall. It is shifted right
     * by about 38% of the width and down a tenth of the height. For a width of 1053 it sits at x
     * 403 and y 144, with text size 70.
     */
    private static TextView settingsTitle(Context context, int width, int height, RelativeLayout parent) {
        TextView settingsTitle = new TextView(context);
        settingsTitle.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 6));
        settingsTitle.setText(context.getResources().getString(R.string.setting));
        settingsTitle.setX((width / 3) + (width / 20));
        settingsTitle.setY(height / 10);
        settingsTitle.setTextColor(Color.WHITE);
        settingsTitle.setEllipsize(TextUtils.TruncateAt.END);
        settingsTitle.setMaxLines(1);
        parent.addView(settingsTitle);
        LauncherUtils.applyTextStyle(context, width / 15, settingsTitle, true);
        return settingsTitle;
    }

    /**
     * The label is given the frame's exact width and height so that it covers the whole frame,
     * which keeps the whole button area clickable through the label.
     */
    private static CornerFrameLayout createButton(Context context, int width, int height, float x, float y, RelativeLayout parent, String text, int textSize, View.OnClickListener onClickListener) {
        CornerFrameLayout button = new CornerFrameLayout(context);
        button.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        button.setBackgroundColor(Color.TRANSPARENT);
        parent.addView(button);
        button.setX(x);
        button.setY(y);

        TextView buttonLabel = new TextView(context);
        buttonLabel.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        buttonLabel.setText(text);
        buttonLabel.setTextColor(Color.BLACK);
        buttonLabel.setGravity(Gravity.CENTER);
        button.addView(buttonLabel);
        LauncherUtils.applyTextStyle(context, textSize, buttonLabel, true);

        // The click is handled by the label, not by the surrounding frame
        buttonLabel.setOnClickListener(onClickListener);

        return button;
    }


}
