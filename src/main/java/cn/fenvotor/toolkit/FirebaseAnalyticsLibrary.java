package cn.fenvotor.toolkit;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsLibrary {

    private static FirebaseAnalytics mFirebaseAnalytics = null;

    public static void init(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void trackEvent(String event) {
        // A reminder can arrive in a fresh process where init never ran: the event is dropped.
        if (mFirebaseAnalytics == null) return;
        mFirebaseAnalytics.logEvent(event, null);
    }
}
