/*
 * Stand-in for the Google API client used for Play Games sign-in. No Google server is reachable
 * here, so the client never connects.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

public class GoogleApiClient {

    private static final String TAG = "GoogleApiClient";

    public void connect() {
        Log.d(TAG, "sign-in is not reachable here; not connected");
    }

    public void disconnect() {
        Log.d(TAG, "disconnect");
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
