/*
 * Stand-in for Google Mobile Ads (no ad network is reachable here): the listener an AdLoader tells.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
