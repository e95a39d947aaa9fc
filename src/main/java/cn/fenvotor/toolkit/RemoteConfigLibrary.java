/*
 * init takes the Firebase remote config singleton and sets its defaults from an XML resource;
 * fetch, which needs init first, fetches and activates the server values.
 */
package cn.fenvotor.toolkit;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfigLibrary {

    private static FirebaseRemoteConfig mFirebaseRemoteConfig = null;

    public static void init(Context context, int defaultsXml) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaults(context, defaultsXml);
    }

    public static void fetch() {
        mFirebaseRemoteConfig.fetchAndActivate();
    }
}
