/*
 * Opens a mail compose flow through a chooser when clicked. The subject is the localised feedback
 * word plus the launcher name, and the body is a prompt followed by a newline.
 */
package com.teltavo.shadehitechlauncher.customViews.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.teltavo.shadehitechlauncher.R;

class FeedbackClickListener implements View.OnClickListener {
    final Context context;

    FeedbackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            // SENDTO with mailto data restricts the chooser to apps that handle mail addresses.
            Intent feedbackIntent = new Intent("android.intent.action.SENDTO");
            feedbackIntent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.feedback) + ": Shade HiTech Launcher");
            feedbackIntent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.writeYourFeedbackHere) + "\n");
            feedbackIntent.setData(Uri.parse("mailto: feedback@example.com"));
            context.startActivity(Intent.createChooser(feedbackIntent, context.getResources().getString(R.string.feedback)));
        } catch (Exception error) {
            error.printStackTrace();
            Toast.makeText(context, "No default mail app found", Toast.LENGTH_SHORT).show();
        }
    }
}
