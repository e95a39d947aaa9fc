/*
 * Stand-in for Google Mobile Ads' MobileAds (no ad network is reachable here).
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private static float sAppVolume = 1.0f;
    private static RewardedVideoAd sRewardedVideoAd = null;

    public static void setAppVolume(float volume) {
        sAppVolume = volume;
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (sRewardedVideoAd == null) sRewardedVideoAd = new RewardedVideoAd();
        return sRewardedVideoAd;
    }
}
