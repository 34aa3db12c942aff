package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the ad service's SDK, which is not rebuilt here: showAd shows no ad.
 */
public class StartAppAd {

    public static void showAd(Context context) {
    }
}
