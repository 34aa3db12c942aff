/*
 * Builds the rate-us dialog, sized from the screen width, and holds openMarketPage, which both the
 * star row and the rate button call. The dialog stacks a title block, a message line, a row of
 * five star images and a row with two rounded buttons. openMarketPage opens this launcher's own
 * store page and then records rater state 0, 3 in MainActivity.prefs. The remind button instead
 * records 0, 1 in the preferences passed to the builder.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.R;
import com.teltavo.shadehitechlauncher.customViews.BorderedLinearLayout;
import com.teltavo.shadehitechlauncher.customViews.ThemedIconLayout;

public class RateDialogFactory {

    // ==================== BUILD METHODS ====================

    public static LinearLayout buildRateDialog(Context context, SharedPreferences preferences, String theme) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The dialog is seven eighths of the screen width, with integer division dropping the
        // remainder: 1080 pixels becomes 945.
        width -= width / 8;
        int btnSpace = width / 12;
        // From 945: btnSpace 78, gap 23, cardW 899, cardH 449 + 299 + 69 = 817, topSpacing 94,
        // starSize (945 - 94) / 6 = 141.
        int gap = width / 40;

        int cardW = width - gap * 2;
        int cardH = cardW / 2 + cardW / 3 + gap * 3;
        int topSpacing = width / 10;
        // starSize is a sixth of the width left after topSpacing, so the five stars use 705 of 945
        // pixels and the centred row leaves room on both sides.
        int starSize = (width - topSpacing) / 6;

        LinearLayout rateRoot = new ThemedIconLayout(context, MainActivity.themeColor, "");
        rateRoot.setLayoutParams(new LinearLayout.LayoutParams(width, cardH));
        rateRoot.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(2);
        shape.setStroke(3, Color.parseColor("#FFFFFF"));
        shape.setColor(Color.parseColor("#00" + theme));
        shape.setColor(Color.parseColor("#FF0000"));
        rateRoot.setBackgroundDrawable(shape);
        rateRoot.setBackgroundResource(R.drawable.all_corner_white);

        LinearLayout rateTitle = new LinearLayout(context);
        rateTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rateTitle.setPadding(0, 0, 0, 0);
        rateTitle.setOrientation(LinearLayout.VERTICAL);
        // The title block is moved by translation, a tenth of the card height down and a third of
        // the card width plus gap across.
        rateTitle.setY(cardH / 10);
        rateTitle.setX(cardW / 3 + gap);
        rateRoot.addView(rateTitle);

        TextView txtTitle = new TextView(context);
        LinearLayout.LayoutParams loparamMsg = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtTitle.setLayoutParams(loparamMsg);
        txtTitle.setText(context.getResources().getString(R.string.rateUs));
        LauncherUtils.applyTextStyle(context, cardW / 12, txtTitle, true);
        txtTitle.setTextColor(Color.WHITE);
        // Title padding scales with width: 47 on three sides and 31 at the bottom for a width of
        // 945.
        txtTitle.setPadding(width / 20, width / 20, width / 20, width / 30);
        rateTitle.addView(txtTitle);

        TextView txtApp = new TextView(context);
        LinearLayout.LayoutParams loparamh = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtApp.setLayoutParams(loparamh);
        txtApp.setText(context.getResources().getString(R.string.rateOurApp));
        txtApp.setTextSize(15);
        txtApp.setTextColor(Color.WHITE);
        txtApp.setGravity(Gravity.LEFT);
        // topSpacing also serves as this line's top padding, 94 for a width of 945, with a
        // sixtieth of the width below it.
        txtApp.setPadding(width / 15, topSpacing, width / 15, width / 60);
        rateRoot.addView(txtApp);

        LinearLayout rateStars = new LinearLayout(context);
        // The star row's height equals one star's side, so the row is exactly one star tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, starSize);
        layoutParams.setMargins(0, 0, 0, 0);
        rateStars.setLayoutParams(layoutParams);
        rateStars.setOrientation(LinearLayout.HORIZONTAL);
        rateStars.setGravity(Gravity.CENTER);
        rateRoot.addView(rateStars);

        // The stars have no listeners of their own; the single listener sits on the row, so no
        // per-star rating is recorded.
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(context);
            LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(starSize, starSize);
            starParams.setMargins(0, 0, 0, 0);
            star.setLayoutParams(starParams);
            star.setImageResource(R.drawable.star_rate);
            rateStars.addView(star);
        }

        rateStars.setOnClickListener(new RateStarClickListener(context));

        LinearLayout rateBtn = new LinearLayout(context);
        LinearLayout.LayoutParams rateBtnLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The button row fills the remaining space, indented a fifteenth of the width on each
        // side, with topSpacing below it.
        rateBtnLayoutParams.setMargins(width / 15, 0, width / 15, topSpacing);
        rateBtn.setLayoutParams(rateBtnLayoutParams);
        rateBtn.setOrientation(LinearLayout.HORIZONTAL);
        rateBtn.setGravity(Gravity.CENTER);
        rateRoot.addView(rateBtn);

        LinearLayout btnRateMarket = new BorderedLinearLayout(context);
        LinearLayout.LayoutParams loparam3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // btnSpace, a twelfth of the width, separates the two buttons: 78 for a width of 945.
        loparam3.setMargins(0, 0, btnSpace, 0);
        btnRateMarket.setLayoutParams(loparam3);
        btnRateMarket.setOrientation(LinearLayout.HORIZONTAL);
        btnRateMarket.setBackgroundResource(R.drawable.all_corner_white);
        btnRateMarket.setGravity(Gravity.CENTER);
        rateBtn.addView(btnRateMarket);

        btnRateMarket.setOnClickListener(new RateNowClickListener(context));

        TextView txtRateMarket = new TextView(context);
        // Each label is half the width less topSpacing, 472 - 94 = 378 for 945, so the two buttons
        // match in width.
        txtRateMarket.setLayoutParams(new LinearLayout.LayoutParams(width / 2 - topSpacing, ViewGroup.LayoutParams.WRAP_CONTENT));
        txtRateMarket.setText(context.getResources().getString(R.string.rateNow));
        LauncherUtils.applyTextStyle(context, 16, txtRateMarket, true);
        txtRateMarket.setTextSize(16);
        txtRateMarket.setTextColor(Color.BLACK);
        txtRateMarket.setGravity(Gravity.CENTER);
        txtRateMarket.setPadding(10, 10, 10, 10);
        btnRateMarket.addView(txtRateMarket);

        LinearLayout btnRemind = new BorderedLinearLayout(context);
        LinearLayout.LayoutParams loparam4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loparam4.setMargins(0, 0, 0, 0);
        btnRemind.setLayoutParams(loparam4);
        btnRemind.setOrientation(LinearLayout.HORIZONTAL);
        btnRemind.setBackgroundResource(R.drawable.all_corner_white);
        btnRemind.setGravity(Gravity.CENTER);
        rateBtn.addView(btnRemind);

        TextView txtRemind = new TextView(context);
        txtRemind.setLayoutParams(new LinearLayout.LayoutParams(width / 2 - topSpacing, ViewGroup.LayoutParams.WRAP_CONTENT));
        txtRemind.setText(context.getResources().getString(R.string.remindLater));
        LauncherUtils.applyTextStyle(context, 16, txtRemind, true);
        txtRemind.setTextSize(16);
        txtRemind.setTextColor(Color.BLACK);
        txtRemind.setGravity(Gravity.CENTER);
        txtRemind.setPadding(10, 10, 10, 10);
        btnRemind.addView(txtRemind);

        btnRemind.setOnClickListener(new RemindLaterClickListener(preferences));

        return rateRoot;
    }

    /**
     * The store page opens first, and only then is the rater state recorded; if startActivity
     * throws, the exception is swallowed and updateRaterState is skipped. The state always goes to
     * MainActivity.prefs, not to the preferences given to buildRateDialog.
     */
    public static void openMarketPage(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + "com.teltavo.shadehitechlauncher"));
            context.startActivity(intent);
            LauncherUtils.updateRaterState(0, 3, MainActivity.prefs);
        } catch (Exception e) {
        }
    }
}
