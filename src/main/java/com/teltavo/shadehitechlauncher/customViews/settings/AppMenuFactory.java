/*
 * Builds the long-press menu for an app: a card showing the app name, with an uninstall button and
 * an app info button placed by absolute offsets scaled from layoutSize. The parts string is split
 * once, and the same array is handed to both click listeners, which take the package name from its
 * second element. openAppDetails launches the system application details settings screen, and
 * AppInfoClickListener calls it too.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.R;
import com.teltavo.shadehitechlauncher.customViews.BindAppDialogView;
import com.teltavo.shadehitechlauncher.customViews.CornerFrameLayout;

public class AppMenuFactory {

    /**
     * Builds an ACTION_APPLICATION_DETAILS_SETTINGS intent whose data URI has the form
     * package:<name>, and starts it directly on the given context.
     */
    static void openAppDetails(String packageName, Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }

    // ==================== BUILD METHODS ====================

    public static LinearLayout buildAppMenu(Context context, int layoutSize, String appName, String parts) {
        Resources res = context.getResources();
        int gap = layoutSize / 40;

        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(layoutSize - gap * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);

        int cardW = layoutSize - gap * 2;
        // This uses the same card geometry as the animation dialog: layoutSize less two fortieths
        // wide, and about five sixths of that width tall.
        int cardH = cardW / 2 + cardW / 3;
        // The card is tinted from MainActivity.themeColor, and appName is shown as the title
        // text below.
        RelativeLayout dialogBg = new BindAppDialogView(context, MainActivity.themeColor, "");
        dialogBg.setLayoutParams(new RelativeLayout.LayoutParams(cardW, cardH));
        dialogBg.setBackgroundColor(Color.TRANSPARENT);
        container.addView(dialogBg);

        // fields are joined by "##"; the second one is the package name
        String[] theParts = parts.split("##");

        // Buttons here are five eighths of the card width: 760 gives 380 + 95 = 475 wide and 118
        // tall.
        int btnW = cardW / 2 + cardW / 8;
        int btnH = btnW / 4;

        TextView txtAppName = new TextView(context);
        txtAppName.setLayoutParams(new RelativeLayout.LayoutParams(
                cardW / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        txtAppName.setText(appName);
        // The name is a third of the card wide and shifted a third across, so it fills the middle
        // third; ellipsizing to one line trims longer names.
        txtAppName.setX(cardW / 3);
        txtAppName.setY(cardH / 7);
        txtAppName.setTextColor(Color.WHITE);
        txtAppName.setEllipsize(TextUtils.TruncateAt.END);
        txtAppName.setMaxLines(1);
        dialogBg.addView(txtAppName);
        LauncherUtils.applyTextStyle(context, cardW / 15, txtAppName, false);

        RelativeLayout uninstallBtn = new CornerFrameLayout(context);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(btnW, btnH);
        uninstallBtn.setLayoutParams(layoutParams1);
        uninstallBtn.setBackgroundColor(Color.TRANSPARENT);
        dialogBg.addView(uninstallBtn);

        uninstallBtn.setX(cardW / 2 - btnW / 2);
        // The uninstall button sits at about three tenths of the card height: 633 gives 158 + 31 =
        // 189.
        uninstallBtn.setY(cardH / 4 + cardH / 20);

        TextView txtUninstall = new TextView(context);
        // FILL_PARENT with CENTER_IN_PARENT makes the label cover the whole frame, so centre
        // gravity centres the text within the button.
        RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        txtParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        txtUninstall.setLayoutParams(txtParams);
        txtUninstall.setText(res.getString(R.string.uninstallApp));
        txtUninstall.setTextColor(Color.BLACK);
        txtUninstall.setGravity(Gravity.CENTER);
        uninstallBtn.addView(txtUninstall);
        LauncherUtils.applyTextStyle(context, cardW / 20, txtUninstall, false);

        // The listener reads theParts[1] directly, so callers must pass a parts string that
        // contains at least one "##".
        uninstallBtn.setOnClickListener(new UninstallClickListener(theParts));

        RelativeLayout infoBtn = new CornerFrameLayout(context);
        infoBtn.setLayoutParams(new RelativeLayout.LayoutParams(btnW, btnH));
        infoBtn.setBackgroundColor(Color.TRANSPARENT);
        dialogBg.addView(infoBtn);
        infoBtn.setX(cardW / 2 - btnW / 2);
        // The info button's Y is half the card height, less a quarter, plus two button heights:
        // 316 - 158 + 236 = 394, below the uninstall button at 189.
        infoBtn.setY(cardH / 2 - cardH / 4 + btnH * 2);

        TextView txtInfo = new TextView(context);
        RelativeLayout.LayoutParams txtParams2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        txtParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        txtInfo.setLayoutParams(txtParams2);
        txtInfo.setText(res.getString(R.string.appInfo));
        txtInfo.setTextColor(Color.BLACK);
        txtInfo.setGravity(Gravity.CENTER);
        infoBtn.addView(txtInfo);
        LauncherUtils.applyTextStyle(context, cardW / 20, txtInfo, false);

        infoBtn.setOnClickListener(new AppInfoClickListener(theParts, context));

        return container;
    }
}
