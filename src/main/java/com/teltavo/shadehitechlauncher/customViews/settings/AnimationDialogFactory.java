/*
 * Builds the animation settings dialog: a vertical container holding one card view, with a title
 * and two stacked rounded buttons placed on the card by absolute X/Y offsets. Every dimension is
 * derived from layoutSize, so one number sets the scale of the whole dialog. The start button's
 * label gets an EnableAnimationListener and the stop button's label a DisableAnimationListener.
 * The container is returned unattached, and the caller decides where to show it.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.R;
import com.teltavo.shadehitechlauncher.customViews.BindAppDialogView;
import com.teltavo.shadehitechlauncher.customViews.CornerFrameLayout;

public class AnimationDialogFactory {

    // ==================== BUILD METHODS ====================

    public static LinearLayout buildAnimationDialog(Context context, int layoutSize, String colorCode) {
        Resources res = context.getResources();
        // gap is a fortieth of layoutSize, and the container and card are both layoutSize less two
        // gaps wide; for example, 800 gives a gap of 20 and a width of 760.
        int gap = layoutSize / 40;

        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(layoutSize - gap * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout bgCard = new BindAppDialogView(context, colorCode, "");
        int cardW = layoutSize - gap * 2;
        // The card height is about five sixths of its width, built from an integer half and third:
        // 760 gives 380 + 253 = 633.
        int cardH = cardW / 2 + cardW / 3;
        bgCard.setLayoutParams(new RelativeLayout.LayoutParams(cardW, cardH));
        bgCard.setBackgroundColor(Color.TRANSPARENT);
        container.addView(bgCard);

        // Each button is three fifths of the card width and a quarter of that tall: 760 gives 380
        // + 76 = 456 wide by 114 tall.
        int btnW = cardW / 2 + cardW / 10;
        int btnH = btnW / 4;

        TextView title = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, cardH / 6);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A right margin of an eighth of a button width nudges the centred title slightly to the
        // left.
        titleParams.setMargins(0, 0, btnW / 8, 0);
        title.setLayoutParams(titleParams);
        title.setText(res.getString(R.string.animation));
        // setY is a translation on top of the layout position, so the title sits a sixth of the
        // card height below the card's top.
        title.setY(cardH / 6);
        title.setTextColor(Color.WHITE);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxLines(1);
        bgCard.addView(title);
        LauncherUtils.applyTextStyle(context, cardW / 15, title, true);

        RelativeLayout startAnimBtn = new CornerFrameLayout(context);
        // The same params object is passed to both button frames and both labels, so all four
        // share one btnW by btnH size.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(btnW, btnH);
        startAnimBtn.setLayoutParams(layoutParams2);
        startAnimBtn.setBackgroundColor(Color.TRANSPARENT);
        bgCard.addView(startAnimBtn);

        // Centring is done by hand: half the card width less half the button width, for example
        // 380 - 228 = 152.
        startAnimBtn.setX(cardW / 2 - btnW / 2);
        startAnimBtn.setY(cardH / 3);

        TextView txtStartAnim = new TextView(context);
        txtStartAnim.setLayoutParams(layoutParams2);
        txtStartAnim.setText(res.getString(R.string.startAnim));
        txtStartAnim.setTextColor(Color.BLACK);
        txtStartAnim.setGravity(Gravity.CENTER);
        startAnimBtn.addView(txtStartAnim);
        LauncherUtils.applyTextStyle(context, cardW / 20, txtStartAnim, false);

        // The listener is attached to the label, which has the same size as the frame, and not to
        // the frame itself.
        txtStartAnim.setOnClickListener(new EnableAnimationListener(context));

        RelativeLayout stopAnimBtn = new CornerFrameLayout(context);
        stopAnimBtn.setLayoutParams(layoutParams2);
        stopAnimBtn.setBackgroundColor(Color.TRANSPARENT);
        bgCard.addView(stopAnimBtn);
        stopAnimBtn.setX(cardW / 2 - btnW / 2);
        // The stop button goes below the start button at a third of the card height, less a
        // twelfth, plus two button heights: for 633 that is 211 - 52 + 228 = 387, against 211 for
        // the start button.
        stopAnimBtn.setY(cardH / 3 - cardH / 12 + btnH * 2);

        TextView txtStopAnim = new TextView(context);
        txtStopAnim.setLayoutParams(layoutParams2);
        txtStopAnim.setText(res.getString(R.string.animStopped));
        txtStopAnim.setTextColor(Color.BLACK);
        txtStopAnim.setGravity(Gravity.CENTER);
        stopAnimBtn.addView(txtStopAnim);
        LauncherUtils.applyTextStyle(context, cardW / 20, txtStopAnim, false);

        txtStopAnim.setOnClickListener(new DisableAnimationListener(context));

        return container;
    }
}
