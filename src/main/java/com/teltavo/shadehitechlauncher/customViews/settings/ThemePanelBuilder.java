/*
 * Builds the theme picker in code. A vertical LinearLayout wraps a BindAppDialogView holder that
 * carries a "themes" title and a column of three rows of four filled circles, followed by a
 * more-colors frame. Each circle gets a listener that stores that circle's own hex as
 * RUNNING_THEME_COLOR and recreates the activity, while the frame opens the AmbilWarna picker for
 * any other color. gap comes from availableWidth, but most sizes and offsets come from
 * MainActivity.screenWidth, so that static must hold the real width before the call. Only the
 * outer lview is returned.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

public class ThemePanelBuilder {
    /**
     * runningTheme is only passed to the holder's constructor. With availableWidth equal to a
     * screenWidth of 1080, gap is 27, and screenWidth - gap, the column width used below, is 1053.
     */
    public static LinearLayout buildThemePanel(Context context, int availableWidth, String runningTheme) {
        int gap = availableWidth / 40;


        LinearLayout lview = new LinearLayout(context);
        // The outer width leaves one gap on each side: 1080 - 54 = 1026.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(availableWidth - 2 * gap, LinearLayout.LayoutParams.WRAP_CONTENT);
        lview.setLayoutParams(lp1);
        lview.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout holder = new BindAppDialogView(context, runningTheme, "");
        // The holder is 1026 wide and 1080 tall at that width, then shifted right by one gap (27).
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(MainActivity.screenWidth - 2 * gap, MainActivity.screenWidth);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        holder.setLayoutParams(lp);
        holder.setX(gap);

        holder.setBackgroundColor(Color.TRANSPARENT);
        lview.addView(holder);
        // cellHeight sets the more-colors text row: (1053/2 + 1053/10)/7 = (526 + 105)/7 = 90.
        int cellHeight = ((MainActivity.screenWidth - gap)/2 + (MainActivity.screenWidth - gap)/10)/7;

        LinearLayout colorScheme = new LinearLayout(context);
        // The column spans 1053 by 1080 and is placed inside the holder by setX/setY rather than
        // by layout rules.
        colorScheme.setLayoutParams(new RelativeLayout.LayoutParams((MainActivity.screenWidth - gap), MainActivity.screenWidth));
        colorScheme.setBackgroundColor(Color.TRANSPARENT);
        colorScheme.setOrientation(LinearLayout.VERTICAL);
        holder.addView(colorScheme);
        colorScheme.setX(0);
        // Starts a quarter of screenWidth down (270 at 1080), below the title, which is placed at
        // one eighth (135).
        colorScheme.setY(MainActivity.screenWidth / 4);

        TextView theme = new TextView(context);
        theme.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainActivity.screenWidth / 8));
        theme.setText(context.getResources().getString(R.string.themes));
        // The title's X is a third of the column plus a gap, 351 + 27 = 378; its height is
        // screenWidth/8, on one line and ellipsized.
        theme.setX((MainActivity.screenWidth - gap) / 3 + gap);
        theme.setY(MainActivity.screenWidth / 8);
        theme.setTextColor(Color.WHITE);
        theme.setEllipsize(TextUtils.TruncateAt.END);
        theme.setMaxLines(1);
        holder.addView(theme);
        // The size argument is 1053/15 = 70 at width 1080.
        LauncherUtils.applyTextStyle(context,(MainActivity.screenWidth - gap) / 15,theme,true);

        // Circle diameter: four gaps are taken from the column and the rest split in seven, (1053
        // - 108)/7 = 135.
        int b_height = ((MainActivity.screenWidth - gap) - 4 * gap) / 7;

        // Rows get no explicit params, so the column gives them its defaults (full width, wrapped
        // height), and each row centers its circles.
        LinearLayout l1 = new LinearLayout(context);
        l1.setOrientation(LinearLayout.HORIZONTAL);
        colorScheme.addView(l1);
        l1.setGravity(Gravity.CENTER);

        TextView orange = new TextView(context);
        // One params object is shared by all twelve circles, so editing it resizes every one;
        // margins of 135/8 = 16 make each slot 167 wide and a row of four 668 wide.
        LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams(b_height, b_height);
        circleParams.setMargins(b_height / 8, b_height / 8, b_height / 8, b_height / 8);
        orange.setLayoutParams(circleParams);
        // Each circle is a TextView whose background is an oval GradientDrawable with a 1 px white
        // outline, filled with the same hex its listener stores; changing a color means changing
        // both places.
        GradientDrawable circle_o = new GradientDrawable();
        circle_o.setShape(GradientDrawable.OVAL);
        circle_o.setColor(Color.parseColor("#" + "FF5E3A"));
        circle_o.setStroke(1, Color.WHITE);
        orange.setBackgroundDrawable(circle_o);
        l1.addView(orange);


        TextView yellow = new TextView(context);
        yellow.setLayoutParams(circleParams);
        yellow.setTextColor(Color.WHITE);
        GradientDrawable circle_y = new GradientDrawable();
        circle_y.setShape(GradientDrawable.OVAL);
        circle_y.setColor(Color.parseColor("#" + "FFCD02"));
        circle_y.setStroke(1, Color.WHITE);
        yellow.setBackgroundDrawable(circle_y);
        l1.addView(yellow);

        TextView green = new TextView(context);
        green.setLayoutParams(circleParams);
        green.setTextColor(Color.WHITE);
        GradientDrawable circle_g = new GradientDrawable();
        circle_g.setShape(GradientDrawable.OVAL);
        circle_g.setColor(Color.parseColor("#" + "0BD318"));
        circle_g.setStroke(1, Color.WHITE);
        green.setBackgroundDrawable(circle_g);
        l1.addView(green);
        TextView blue = new TextView(context);
        blue.setLayoutParams(circleParams);
        blue.setTextColor(Color.WHITE);
        GradientDrawable circle_b = new GradientDrawable();
        circle_b.setShape(GradientDrawable.OVAL);
        // The lowercase hex matches SkyBlueThemeListener's stored string exactly.
        circle_b.setColor(Color.parseColor("#" + "87cefa"));
        circle_b.setStroke(1, Color.WHITE);
        blue.setBackgroundDrawable(circle_b);
        l1.addView(blue);

        // Row 2 holds indigo, pink, violet and red, all using the shared circle params.
        LinearLayout l2 = new LinearLayout(context);
        l2.setOrientation(LinearLayout.HORIZONTAL);
        colorScheme.addView(l2);
        l2.setGravity(Gravity.CENTER);

        TextView indigo = new TextView(context);
        indigo.setLayoutParams(circleParams);
        GradientDrawable circle_i = new GradientDrawable();
        circle_i.setShape(GradientDrawable.OVAL);
        circle_i.setColor(Color.parseColor("#" + "5856D6"));
        circle_i.setStroke(1, Color.WHITE);
        indigo.setBackgroundDrawable(circle_i);
        l2.addView(indigo);

        TextView pink = new TextView(context);
        pink.setLayoutParams(circleParams);
        GradientDrawable circle_p = new GradientDrawable();
        circle_p.setShape(GradientDrawable.OVAL);
        circle_p.setColor(Color.parseColor("#" + "FF2D55"));
        circle_p.setStroke(1, Color.WHITE);
        pink.setBackgroundDrawable(circle_p);
        l2.addView(pink);

        TextView violet = new TextView(context);
        violet.setLayoutParams(circleParams);
        GradientDrawable circle_v = new GradientDrawable();
        circle_v.setShape(GradientDrawable.OVAL);
        circle_v.setColor(Color.parseColor("#" + "C86EDF"));
        circle_v.setStroke(1, Color.WHITE);
        violet.setBackgroundDrawable(circle_v);
        l2.addView(violet);

        TextView red = new TextView(context);
        red.setLayoutParams(circleParams);
        GradientDrawable circle_r = new GradientDrawable();
        circle_r.setShape(GradientDrawable.OVAL);
        circle_r.setColor(Color.parseColor("#" + "FF3B30"));
        circle_r.setStroke(1, Color.WHITE);
        red.setBackgroundDrawable(circle_r);
        l2.addView(red);

        // Row 3 holds green2, blue2, brown and pink2.
        LinearLayout l3 = new LinearLayout(context);
        l3.setOrientation(LinearLayout.HORIZONTAL);
        colorScheme.addView(l3);
        l3.setGravity(Gravity.CENTER);
        TextView green2 = new TextView(context);
        green2.setLayoutParams(circleParams);
        GradientDrawable circle_g2 = new GradientDrawable();
        circle_g2.setShape(GradientDrawable.OVAL);
        circle_g2.setColor(Color.parseColor("#" + "A4E786"));
        circle_g2.setStroke(1, Color.WHITE);
        green2.setBackgroundDrawable(circle_g2);
        l3.addView(green2);

        TextView blue2 = new TextView(context);
        blue2.setLayoutParams(circleParams);
        GradientDrawable circle_b2 = new GradientDrawable();
        circle_b2.setShape(GradientDrawable.OVAL);
        circle_b2.setColor(Color.parseColor("#" + "D1EEFC"));
        circle_b2.setStroke(1, Color.WHITE);
        blue2.setBackgroundDrawable(circle_b2);
        l3.addView(blue2);

        TextView brown = new TextView(context);
        brown.setLayoutParams(circleParams);
        GradientDrawable circle_br = new GradientDrawable();
        circle_br.setShape(GradientDrawable.OVAL);
        circle_br.setColor(Color.parseColor("#" + "E4DDCA"));
        circle_br.setStroke(1, Color.WHITE);
        brown.setBackgroundDrawable(circle_br);
        l3.addView(brown);

        TextView pink2 = new TextView(context);
        pink2.setLayoutParams(circleParams);
        GradientDrawable circle_p2 = new GradientDrawable();
        circle_p2.setShape(GradientDrawable.OVAL);
        circle_p2.setColor(Color.parseColor("#" + "EF4DB6"));
        circle_p2.setStroke(1, Color.WHITE);
        pink2.setBackgroundDrawable(circle_p2);
        l3.addView(pink2);


        LinearLayout l4 = new LinearLayout(context);
        // The footer row is availableWidth square (1080) with a 1080/50 = 21 top margin, and it is
        // shifted right by 1053/6 = 175.
        LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(availableWidth,availableWidth);
        lp2.setMargins(0,availableWidth/50,0,0);
        l4.setLayoutParams(lp2);
        l4.setX((MainActivity.screenWidth - gap)/6);
        colorScheme.addView(l4);


        CornerFrameLayout cl3 = new CornerFrameLayout(context);
        // The frame is two thirds of the column, 1053 - 351 = 702 wide, and 90/4 + 90 = 112 tall,
        // so it is 22 taller than its text.
        cl3.setLayoutParams(new RelativeLayout.LayoutParams((MainActivity.screenWidth - gap) - (MainActivity.screenWidth - gap)/3, cellHeight / 4 + cellHeight));
        // Nudged down by screenWidth/25, which is 43 at 1080.
        cl3.setY(MainActivity.screenWidth / 25);
        cl3.setBackgroundColor(Color.TRANSPARENT);
        l4.addView(cl3);
        // A new ColorPickerOpener is made on each build; its callback writes whatever hex the user
        // picks.
        cl3.setOnClickListener(new ColorPickerOpener());

        TextView morecolor = new TextView(context);
        // The label fills the frame's width at cellHeight (90) tall and is centered.
        morecolor.setLayoutParams(new LinearLayout.LayoutParams( (MainActivity.screenWidth - gap) - (MainActivity.screenWidth - gap)/3, cellHeight));
        morecolor.setText(context.getResources().getString(R.string.moreColors));
        morecolor.setPadding(0,0,0,0);
        morecolor.setTextColor(Color.BLACK);
        morecolor.setGravity(Gravity.CENTER);
        cl3.addView(morecolor);
        // The size argument is 1053/18 = 58 at width 1080.
        LauncherUtils.applyTextStyle(context,(MainActivity.screenWidth - gap) / 18,morecolor,true);

        // Listener names differ from variable names: indigo uses Purple, pink uses RedPink, violet
        // uses Orchid, brown uses Beige, blue uses SkyBlue.
        orange.setOnClickListener(new OrangeThemeListener());
        // Listeners are set after every view is added; each circle's listener writes the hex drawn
        // on that circle, e.g. yellow stores FFCD02.
        yellow.setOnClickListener(new YellowThemeListener());
        green.setOnClickListener(new GreenThemeListener());
        blue.setOnClickListener(new SkyBlueThemeListener());
        indigo.setOnClickListener(new PurpleThemeListener());
        pink.setOnClickListener(new RedPinkThemeListener());
        violet.setOnClickListener(new OrchidThemeListener());
        red.setOnClickListener(new RedThemeListener());
        green2.setOnClickListener(new PaleGreenThemeListener());
        blue2.setOnClickListener(new LightBlueThemeListener());
        brown.setOnClickListener(new BeigeThemeListener());
        pink2.setOnClickListener(new PinkThemeListener());
        // lview is returned, not holder or colorScheme; the caller attaches it.
        return lview;
    }
}
