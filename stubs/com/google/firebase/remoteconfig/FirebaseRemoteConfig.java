/*
 * Stand-in for Firebase Remote Config. No config server is reachable here: it keeps the defaults
 * read from an XML resource (<defaultsMap><entry><key/><value/></entry></defaultsMap>), and a fetch
 * finds nothing newer, so the defaults stay the values in force.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig sInstance = null;
    private final HashMap<String, String> mDefaults = new HashMap<String, String>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) sInstance = new FirebaseRemoteConfig();
        return sInstance;
    }

    public void setDefaults(Context context, int resourceId) {
        mDefaults.clear();
        String key = null;
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if ("value".equals(parser.getName())) {
                    mDefaults.put(key, parser.nextText());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read the defaults", e);
        }
    }

    public boolean fetchAndActivate() {
        Log.d(TAG, "fetched: nothing newer than the " + mDefaults.size() + " defaults");
        return false;
    }
}
