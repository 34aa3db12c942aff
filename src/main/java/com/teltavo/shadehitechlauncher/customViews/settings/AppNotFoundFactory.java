/*
 * Builds a panel with the application_not_found heading, an explanatory message and a row of two
 * rounded buttons, all stacked in a themed vertical container. The change button starts
 * BindAppActivity through BindAppClickListener. The install button opens the store listing for
 * packageName through MarketClickListener. Most heights are fractions of the container height,
 * which is layoutSize less a fifth, and widths and offsets are fractions of layoutSize itself.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.R;
import com.teltavo.shadehitechlauncher.customViews.BorderedLinearLayout;
import com.teltavo.shadehitechlauncher.customViews.ThemedIconLayout;

public class AppNotFoundFactory {

    // ==================== BUILD METHODS ====================

    public static LinearLayout buildAppNotFoundView(Context context, int layoutSize, int panelHeight, String packageName, String colorCode) {
        Resources res = context.getResources();
        // gap, a fortieth of layoutSize, is used as the heading's text size and also to inset the
        // button row.
        int gap = layoutSize / 40;

        LinearLayout container = new ThemedIconLayout(context, MainActivity.themeColor, "");
        // The container is four fifths of layoutSize tall; for example, 800 gives 640, and the
        // fractions below are taken from that value.
        container.setLayoutParams(new LinearLayout.LayoutParams(layoutSize, layoutSize - layoutSize / 5));
        container.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(0);
        shape.setStroke(3, Color.parseColor("#00FFFFFF"));
        // With a leading 00 alpha byte the fill is fully transparent, like the stroke. colorCode
        // must be exactly six hex digits, otherwise Color.parseColor throws
        // IllegalArgumentException.
        shape.setColor(Color.parseColor("#00" + colorCode));
        container.setBackgroundDrawable(shape);

        LinearLayout messageWindow = new LinearLayout(context);
        messageWindow.setLayoutParams(new LinearLayout.LayoutParams(
                layoutSize,
                (layoutSize - layoutSize / 5) / 2 + (layoutSize - layoutSize / 5) / 10));
        messageWindow.setPadding(20, 0, 20, 10);
        messageWindow.setBackgroundColor(Color.TRANSPARENT);
        messageWindow.setOrientation(LinearLayout.VERTICAL);
        container.addView(messageWindow);

        TextView txtSorry = new TextView(context);
        txtSorry.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        txtSorry.setText(res.getString(R.string.application_not_found));
        txtSorry.setTextSize(gap);
        txtSorry.setX(layoutSize / 5);
        // The heading is shifted a fifth of layoutSize to the right and a sixth of the container
        // height down: 160 and 106 for a layoutSize of 800.
        txtSorry.setY((layoutSize - layoutSize / 5) / 6);
        txtSorry.setTextColor(Color.WHITE);
        LauncherUtils.applyTextStyle(context, layoutSize / 15, txtSorry, true);

        messageWindow.addView(txtSorry);

        TextView txtMsg = new TextView(context);
        txtMsg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        txtMsg.setText(res.getString(R.string.messageappnotfnd));
        txtMsg.setTextSize(15);
        // The message moves down a fifth of the container height, 128 for 800; translation does
        // not change the space the linear layout reserves for it.
        txtMsg.setY((layoutSize - layoutSize / 5) / 5);
        txtMsg.setTextColor(Color.WHITE);
        txtMsg.setPadding(layoutSize / 25, 7, layoutSize / 50, 0);

        messageWindow.addView(txtMsg);

        LinearLayout lnr = new LinearLayout(context);
        LinearLayout.LayoutParams loparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loparam.setMargins(0, 10, 0, 10);
        lnr.setLayoutParams(loparam);
        lnr.setGravity(Gravity.LEFT);
        lnr.setBackgroundColor(Color.WHITE);
        lnr.setOrientation(LinearLayout.HORIZONTAL);

        container.addView(lnr);

        LinearLayout btn_layout = new LinearLayout(context);
        // The button row is layoutSize less four gaps wide and a third of the container tall,
        // shifted two gaps right so it is centred: 800 gives 720 by 213 at x 40.
        btn_layout.setLayoutParams(new LinearLayout.LayoutParams(layoutSize - gap * 4, (layoutSize - layoutSize / 5) / 3));
        btn_layout.setBackgroundColor(Color.TRANSPARENT);
        btn_layout.setX(gap * 2);

        btn_layout.setGravity(Gravity.CENTER);
        container.addView(btn_layout);

        LinearLayout btnChangeApp = new BorderedLinearLayout(context);
        // Each button is a sixth of the container tall, 106 for 800, and wraps its label's width.
        LinearLayout.LayoutParams loparam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (layoutSize - layoutSize / 5) / 6);
        loparam2.setMargins(layoutSize / 50, layoutSize / 25, 0, layoutSize / 10);
        btnChangeApp.setLayoutParams(loparam2);
        btnChangeApp.setOrientation(LinearLayout.HORIZONTAL);
        btnChangeApp.setBackgroundResource(R.drawable.all_corner_white);
        btnChangeApp.setGravity(Gravity.CENTER);

        btn_layout.addView(btnChangeApp);

        btnChangeApp.setOnClickListener(new BindAppClickListener(context));

        TextView txtchange = new TextView(context);
        // Labels are fixed at a third plus a tenth of layoutSize, 266 + 80 = 346 for 800, so both
        // buttons come out the same width.
        txtchange.setLayoutParams(new LinearLayout.LayoutParams(layoutSize / 3 + layoutSize / 10, LinearLayout.LayoutParams.WRAP_CONTENT));
        txtchange.setText(res.getString(R.string.changeApp));
        txtchange.setTextSize(18);
        txtchange.setTextColor(Color.BLACK);
        txtchange.setGravity(Gravity.CENTER);
        LauncherUtils.applyTextStyle(context, layoutSize / 20, txtchange, true);

        txtchange.setPadding(10, 10, 10, 10);
        btnChangeApp.addView(txtchange);

        LinearLayout btnInstallApp = new BorderedLinearLayout(context);
        LinearLayout.LayoutParams loparam3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (layoutSize - layoutSize / 5) / 6);
        // The install button keeps only a 7 px gap after the change button, with a thirtieth of
        // layoutSize on its right against a fiftieth on the change button's left.
        loparam3.setMargins(7, layoutSize / 25, layoutSize / 30, layoutSize / 10);
        btnInstallApp.setLayoutParams(loparam3);
        btnInstallApp.setOrientation(LinearLayout.HORIZONTAL);
        btnInstallApp.setBackgroundResource(R.drawable.all_corner_white);
        btnInstallApp.setGravity(Gravity.CENTER);

        btn_layout.addView(btnInstallApp);

        btnInstallApp.setOnClickListener(new MarketClickListener(context, packageName));

        TextView txtInstall = new TextView(context);
        txtInstall.setLayoutParams(new LinearLayout.LayoutParams(layoutSize / 3 + layoutSize / 10, LinearLayout.LayoutParams.WRAP_CONTENT));
        txtInstall.setText(res.getString(R.string.installApp));
        txtInstall.setTextSize(18);
        txtInstall.setTextColor(Color.BLACK);
        txtInstall.setGravity(Gravity.CENTER);
        LauncherUtils.applyTextStyle(context, layoutSize / 20, txtInstall, true);

        txtInstall.setPadding(10, 10, 10, 10);
        btnInstallApp.addView(txtInstall);

        return container;
    }
}
