package cn.fenvotor.toolkit;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The game's entry to native ads: the first library serves the banner and full ads, a second one
 * may serve other ids on the same activity and frame.
 */
public class FunctionLibrary {

    private static Activity mActivity = null;
    private static FrameLayout mFrameLayout = null;
    static AdmobNativeLibrary mAdmobNativeLibrary = null;
    private static AdmobNativeLibrary mAdmobSecondaryLibrary = null;

    public static void initData(Activity activity, FrameLayout frameLayout, String bannerId, String fullAdId) {
        mActivity = activity;
        mFrameLayout = frameLayout;
        mAdmobNativeLibrary = new AdmobNativeLibrary(activity, frameLayout, bannerId, fullAdId);
    }

    // An empty banner id makes a library for full ads only.
    public static void setAdmobSecondaryIds(String bannerId, String fullAdId) {
        mAdmobSecondaryLibrary = new AdmobNativeLibrary(mActivity, mFrameLayout, bannerId, fullAdId);
    }

    public static void onBannerShow() {
        mAdmobNativeLibrary.setBannerVisible(true);
    }

    // Native ads keep no state across pause and resume; destroy stops the libraries' banner refresh.
    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {
        if (mAdmobNativeLibrary != null) mAdmobNativeLibrary.onDestroy();
        if (mAdmobSecondaryLibrary != null) mAdmobSecondaryLibrary.onDestroy();
    }
}
