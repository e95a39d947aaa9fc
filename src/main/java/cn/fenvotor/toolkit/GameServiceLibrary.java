/*
 * Keeps the activity and the shared GameAPIConnect from the latest init call in static fields.
 */
package cn.fenvotor.toolkit;

import android.app.Activity;

public class GameServiceLibrary {

    private static Activity mActivity = null;
    private static GameAPIConnect mGameAPIConnect = null;

    public static void init(Activity activity, GameAPIConnect gameAPIConnect) {
        mActivity = activity;
        mGameAPIConnect = gameAPIConnect;
    }
}
