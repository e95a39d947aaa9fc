/*
 * Stand-in for Play in-app billing. No store is reachable here: nothing is ever owned and no
 * purchase flow starts, so no result is ever this helper's to handle.
 */
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {

    private static final String TAG = "IabHelper";

    public IabHelper(Context context, String base64PublicKey) {
        Log.d(TAG, "set up with a public key of " + base64PublicKey.length() + " characters");
    }

    public List<String> queryOwned(List<String> productIds) {
        Log.d(TAG, "none of " + productIds + " is owned");
        return new ArrayList<String>();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        Log.d(TAG, "disposed");
    }
}
