package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the ad service's SDK, which is not rebuilt here: it shows no ad. It only counts the
 * calls, so that the launcher's ad counter can be seen to call it.
 */
public class StartAppAd {

    public static int shownCount = 0;

    public static void showAd(Context context) {
        shownCount++;
    }
}
