/*
 * Stand-in for Umeng's game analytics agent. No Umeng server is reachable here: each session's
 * resume and pause is logged under the tag UMGameAgent.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {

    private static final String TAG = "UMGameAgent";

    public static void onResume(Context context) {
        Log.i(TAG, "session resumed: " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "session paused: " + context.getClass().getSimpleName());
    }
}
