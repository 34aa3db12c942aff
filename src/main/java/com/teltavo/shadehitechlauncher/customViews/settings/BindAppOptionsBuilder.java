/*
 * Builds the options panel for one bound app. A transparent outer LinearLayout holds a themed
 * dialog view, a one-line title with the app's name, and two framed buttons. One button moves to
 * app selection; the other opens details for the package found for the given id. Every size and
 * position is derived from the panel size by integer division, so the layout scales with it.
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
import com.teltavo.shadehitechlauncher.R;
import com.teltavo.shadehitechlauncher.customViews.BindAppDialogView;
import com.teltavo.shadehitechlauncher.customViews.CornerFrameLayout;

public class BindAppOptionsBuilder {

    /**
     * Returns the outer layout for the caller to attach. Example with optionPanelSize 800: margin
     * 20, inner width 760, dialog height 633, buttons 475 by 95 at x 143, the first at y 236 and
     * the second at y 407, text size 42.
     */
    public static LinearLayout createBindAppView(Context context, int optionPanelSize, String themeColor,
                                                 String appDisplayName, String appId) {

        int sideMargin = optionPanelSize / 40;

        LinearLayout outerLayout = new LinearLayout(context);
        int innerPanelWidth = optionPanelSize - sideMargin * 2;

        outerLayout.setLayoutParams(new LinearLayout.LayoutParams(innerPanelWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        outerLayout.setBackgroundColor(Color.TRANSPARENT);

        // Button width is five eighths and dialog height five sixths of the inner width, each term
        // rounded down separately.
        int buttonWidth = innerPanelWidth / 2 + (innerPanelWidth / 8);
        int bindAppHeight = innerPanelWidth / 2 + (innerPanelWidth / 3);

        RelativeLayout bindAppOptionRoot = getRelativeLayout(context, themeColor, innerPanelWidth, bindAppHeight);
        outerLayout.addView(bindAppOptionRoot);

        int height = buttonWidth / 5;


        // The halves are taken in int arithmetic before widening, so the centring offset is
        // rounded down.
        float x = innerPanelWidth / 2 - buttonWidth / 2;
        // The package lookup runs once at build time, and its result is handed to the info
        // button's listener.
        String packageName = LauncherUtils.findInstalledPackage(context, appId);
        float y1 = bindAppHeight / 3 + (bindAppHeight / 25);
        // The second button sits two button heights below the first, minus a fifth of a height,
        // which leaves a gap of four fifths of a height between them.
        float appInfoY = y1 + height * 2 - (height / 5);
        int buttonTextSize = innerPanelWidth / 18;

        createLabel(context, innerPanelWidth, bindAppHeight, appDisplayName, bindAppOptionRoot);
        createButton(context, buttonWidth, height, x, y1, bindAppOptionRoot,
                context.getResources().getString(R.string.changeApp), buttonTextSize, new BindAppNavListener());
        createButton(context, buttonWidth, height, x, appInfoY, bindAppOptionRoot,
                context.getResources().getString(R.string.appInfo), buttonTextSize, new PackageClickListener(context, packageName));

        return outerLayout;
    }

    private static RelativeLayout getRelativeLayout(Context context, String themeColor, int width, int height) {
        RelativeLayout root = new BindAppDialogView(context, themeColor, "");
        root.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        root.setBackgroundColor(Color.TRANSPARENT);
        return root;
    }

    private static CornerFrameLayout getCornerFrameLayout(Context context, int width, int height, float x, float y) {
        CornerFrameLayout layout = new CornerFrameLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setX(x);
        layout.setY(y);
        return layout;
    }

    /**
     * Places a CornerFrameLayout at absolute x and y inside the parent, with a centred black label
     * filling it. The listener goes on the frame, so a tap anywhere on the frame fires it.
     */
    private static CornerFrameLayout createButton(Context context, int width, int height, float x,
                                                  float y, RelativeLayout parent, String text, int textSize,
                                                  View.OnClickListener clickListener) {
        CornerFrameLayout button = getCornerFrameLayout(context, width, height, x, y);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((RelativeLayout.LayoutParams) textView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        button.addView(textView);
        parent.addView(button);
        LauncherUtils.applyTextStyle(context, textSize, textView, true);
        button.setOnClickListener(clickListener);
        return button;
    }

    /**
     * Adds a single white line, centred horizontally and placed a fifth of the height down. Long
     * names end in an ellipsis. Text size is a fifteenth of the width, for example 50 for a width
     * of 760.
     */
    private static TextView createLabel(Context context, int width, int height, String text, RelativeLayout parent) {
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(lp);
        textView.setText(text);
        textView.setY(height / 5);
        textView.setTextColor(Color.WHITE);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        parent.addView(textView);
        LauncherUtils.applyTextStyle(context, width / 15, textView, true);
        return textView;
    }

}
