/*
 * Loads a rewarded video for one ad unit at init and passes the activity's resume, pause and
 * destroy on to it; each of those does nothing until init has run.
 */
package cn.fenvotor.toolkit;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class RewardedAdsLibrary {

    public enum RewardedAdsType {
        Admob
    }

    private static Activity mActivity = null;
    private static RewardedVideoAd mRewardedVideoAd = null;

    public static void initRewardedAds(Activity activity, RewardedAdsType type, String adUnitId) {
        mActivity = activity;
        // MobileAds hands out its shared rewarded video object, and loading starts at once with a
        // default request.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        mRewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
    }

    public static void onActivityResume() {
        if (mRewardedVideoAd != null) mRewardedVideoAd.resume(mActivity);
    }

    public static void onActivityPause() {
        if (mRewardedVideoAd != null) mRewardedVideoAd.pause(mActivity);
    }

    public static void onActivityDestroy() {
        if (mRewardedVideoAd != null) mRewardedVideoAd.destroy(mActivity);
    }
}
