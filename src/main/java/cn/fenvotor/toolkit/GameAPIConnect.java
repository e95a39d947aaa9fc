package cn.fenvotor.toolkit;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The Google API client for Play Games: it signs in when the activity starts and out when it stops.
 */
public class GameAPIConnect {

    public static final int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;

    public GameAPIConnect(Activity activity) {
        mGoogleApiClient = new GoogleApiClient.Builder(activity).build();
    }

    public void onStart() {
        mGoogleApiClient.connect();
    }

    public void onStop() {
        mGoogleApiClient.disconnect();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A sign-in that came back OK is followed by a new connection.
        if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {
            mGoogleApiClient.connect();
        }
    }
}
