/*
 * Keeps the activity from the latest init call in a static field.
 */
package cn.fenvotor.toolkit;

import android.app.Activity;

public class SocialShareLibrary {

    private static Activity mActivity = null;

    public static void init(Activity activity) {
        mActivity = activity;
    }
}
