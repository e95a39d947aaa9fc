package cn.fenvotor.toolkit;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Requests the one full-screen native ad loaded at start. The libraries share the loaded ad
 * through AdmobNativeLibrary's static fields.
 */
public class AdmobNativeUtils {

    private static AdmobNativeLibrary mAdmobNativeLibrary = null;

    public static void init(Activity activity, FrameLayout frameLayout, String adUnitId) {
        mAdmobNativeLibrary = new AdmobNativeLibrary(activity, frameLayout, null, adUnitId);
    }

    public static void loadAds() {
        mAdmobNativeLibrary.doRequestFullAd();
    }
}
