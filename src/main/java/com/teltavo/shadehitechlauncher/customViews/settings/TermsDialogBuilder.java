/*
 * Builds the terms acceptance screen in code: a black full-height frame holding a dark panel that
 * stacks a title, an agreement sentence, a row of two tappable links joined by "and", a
 * permissions note, an agreement checkbox and a Continue button. Every size and margin scales from
 * availableWidth through gap = availableWidth / 40. The checkbox is passed to TermsCheckListener,
 * which clears IS_TERM_CONDITION_DIALOG_OPEN in the given prefs only when the box is ticked. The
 * caller gets the outer RelativeLayout and must attach it itself.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.R;

public class TermsDialogBuilder {
    /**
     * prefs is only handed to TermsCheckListener, and availableWidth sets every width, so passing
     * 0 gives gap 0 and zero size arguments.
     */
    public static RelativeLayout buildTermsDialog(Context context, SharedPreferences prefs, int availableWidth) {
        // Integer division: availableWidth 1080 gives gap 27, so the title sits 81 below the panel
        // top and has side padding of 54.
        int gap = availableWidth / 40 ;



        // The outer frame has a fixed width and full parent height, and it centers its child so
        // the panel sits on black.
        RelativeLayout master = new RelativeLayout(context);
        master.setLayoutParams(new RelativeLayout.LayoutParams(availableWidth,LinearLayout.LayoutParams.MATCH_PARENT));
        master.setGravity(Gravity.CENTER);
        master.setBackgroundColor(Color.BLACK);

        LinearLayout l1 = new LinearLayout(context);
        l1.setLayoutParams(new LinearLayout.LayoutParams(availableWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
        l1.setOrientation(LinearLayout.VERTICAL);
        l1.setGravity(Gravity.CENTER_VERTICAL);
        l1.setBackgroundColor(Color.parseColor("#333333"));
        master.addView(l1);

        TextView name = new TextView(context);
        LinearLayout.LayoutParams lpname = new LinearLayout.LayoutParams( availableWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        name.setLayoutParams(lpname);
        // Margins set after setLayoutParams still take effect because the view keeps this same
        // params object; the same holds for lpdialog, lpAcknowledgePermission, lpsubcontent and
        // lpbx.
        lpname.setMargins(0, 3*gap, 0, 2*gap);
        name.setText(context.getResources().getString(R.string.launcher_App_Studio));
        // The size argument is availableWidth / 16, e.g. 67 at 1080; body lines use /25 (43) and
        // the smaller notes use /28 (38).
        LauncherUtils.applyTextStyle(context,availableWidth/16,name,false);
        name.setPadding(2*gap, 0, 2*gap, 0);
        name.setTextColor(Color.WHITE);
        l1.addView(name);


        TextView dialog = new TextView(context);
        LinearLayout.LayoutParams lpdialog = new LinearLayout.LayoutParams( availableWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setLayoutParams(lpdialog);
        lpdialog.setMargins(0, gap, 0, 0);
        dialog.setPadding(2*gap, 0, 2*gap, 0);
        LauncherUtils.applyTextStyle(context,availableWidth/25,dialog,false);
        dialog.setText(context.getResources().getString(R.string.by_continuing_you_agree));
        dialog.setTextColor(Color.WHITE);
        l1.addView(dialog);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setLayoutParams(new LinearLayout.LayoutParams(availableWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
        textLayout.setOrientation(LinearLayout.HORIZONTAL);
        l1.addView(textLayout);

        // There is only left padding here and only right padding on link2, so the row keeps the
        // 2*gap inset without gaps between the words.
        TextView link1 = new TextView(context);
        link1.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        link1.setText(context.getResources().getString(R.string.terms_and_conditions));
        LauncherUtils.applyTextStyle(context,availableWidth/25,link1,false);
        link1.setPadding(2*gap, 0, 0, 0);
        link1.setTextColor(Color.parseColor("#08AF92"));
        textLayout.addView(link1);
        link1.setOnClickListener(new TermsLinkClickListener(context));


        TextView text1 = new TextView(context);
        text1.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Spaces on both sides keep "and" apart from the link texts, which have no inner padding.
        text1.setText(" " + context.getResources().getString(R.string.and) + " ");
        LauncherUtils.applyTextStyle(context,availableWidth/25,text1,false);
        text1.setTextColor(Color.WHITE);
        textLayout.addView(text1);

        TextView link2 = new TextView(context);
        link2.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        link2.setText(context.getResources().getString(R.string.privacy_policy));
        LauncherUtils.applyTextStyle(context,availableWidth/25,link2,false);
        link2.setPadding(0, 0, 2*gap, 0);
        link2.setTextColor(Color.parseColor("#08AF92"));
        textLayout.addView(link2);
        // Each link gets its own listener built from the same context; text1 between them has
        // none.
        link2.setOnClickListener(new PrivacyPolicyLinkClickListener(context));


        TextView acknowledgePermission = new TextView(context);
        LinearLayout.LayoutParams lpAcknowledgePermission = new LinearLayout.LayoutParams( availableWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        acknowledgePermission.setLayoutParams(lpAcknowledgePermission);
        lpAcknowledgePermission.setMargins(0, 2*gap, 0, 0);
        acknowledgePermission.setText(context.getResources().getString(R.string.do_not_fetch_any_contacts));
        // Adds 10dp, converted to pixels for this display, and scales the line height by 0.8; at
        // density 2.0 that is 20 px extra.
        acknowledgePermission.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()),0.8f);
        LauncherUtils.applyTextStyle(context,availableWidth/28,acknowledgePermission,false);
        acknowledgePermission.setPadding(2*gap, 0, 2*gap, 0);
        acknowledgePermission.setTextColor(Color.WHITE);
        l1.addView(acknowledgePermission);

        LinearLayout subcontent = new LinearLayout(context);
        LinearLayout.LayoutParams lpsubcontent = new LinearLayout.LayoutParams( availableWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        subcontent.setLayoutParams(lpsubcontent);
        lpsubcontent.setMargins(0, 2*gap, 0, 0);
        subcontent.setGravity(Gravity.CENTER);
        l1.addView(subcontent);

        CheckBox checkBox = new CheckBox(context);
        checkBox.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        checkBox.setText(context.getResources().getString(R.string.i_agree_to_terms));
        LauncherUtils.applyTextStyle(context,availableWidth/28,checkBox,false);
        checkBox.setTextColor(Color.WHITE);
        // setButtonTintList exists only from API 21; older devices keep the default box color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#08AF92")));
        }
        subcontent.addView(checkBox);

        // Row for the button; its 4*gap bottom margin, 108 at width 1080, spaces the button from
        // the panel's lower edge.
        LinearLayout b = new LinearLayout(context);
        LinearLayout.LayoutParams lpbx = new LinearLayout.LayoutParams( availableWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        b.setLayoutParams(lpbx);
        lpbx.setMargins(0, gap, 0, 4*gap);
        b.setGravity(Gravity.CENTER);
        l1.addView(b);


        TextView continueB = new TextView(context);
        continueB.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        continueB.setText(context.getResources().getString(R.string.continu));
        continueB.setPadding(3*gap, 0, 3*gap, 0);
        LauncherUtils.applyTextStyle(context,availableWidth/25,continueB,false);
        // Nothing calls setChecked on the new box, so it starts unchecked and this takes the else
        // branch: 08AF92 with alpha 0x80 and grey text.
        if(checkBox.isChecked()){
            continueB.setBackgroundColor(Color.parseColor("#08AF92"));
            continueB.setTextColor(Color.WHITE);
        }
        else{
            continueB.setBackgroundColor(Color.parseColor("#8008AF92"));
            continueB.setTextColor(Color.GRAY);
        }
        // Replaces the 3*gap side padding set earlier with gap on all four sides, 27 each at width
        // 1080.
        continueB.setPadding(gap, gap, gap, gap);
        continueB.setGravity(Gravity.CENTER);
        b.addView(continueB);
        // continueB is passed in so the checkbox listener can reach the button.
        checkBox.setOnCheckedChangeListener(new CheckedTextColorListener(continueB));
        // The checkbox state is read at click time, not now, so ticking it later still lets
        // Continue through.
        continueB.setOnClickListener(new TermsCheckListener(checkBox, prefs));
        return master;
    }
}
