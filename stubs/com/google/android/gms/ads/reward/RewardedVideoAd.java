/*
 * Stand-in for Google Mobile Ads' rewarded video ad. No ad network is reachable here, so the ad
 * never fills and nothing plays.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private static final String TAG = "RewardedVideoAd";

    public void loadAd(String adUnitId, AdRequest request) {
        Log.d(TAG, "no fill for " + adUnitId);
    }

    public void resume(Context context) {
        Log.d(TAG, "resume");
    }

    public void pause(Context context) {
        Log.d(TAG, "pause");
    }

    public void destroy(Context context) {
        Log.d(TAG, "destroy");
    }
}
