/*
 * Stand-in for Google Mobile Ads' content ad: it holds the assets it is given.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    private final CharSequence mAdvertiser;
    private final Image mLogo;

    /**
     * The library's class is abstract; this stub is built from given assets.
     */
    public NativeContentAd(CharSequence headline, CharSequence body, CharSequence callToAction, List<Image> images,
                           Image logo, CharSequence advertiser) {
        super(headline, body, callToAction, images);
        mLogo = logo;
        mAdvertiser = advertiser;
    }

    public Image getLogo() {
        return mLogo;
    }

    public CharSequence getAdvertiser() {
        return mAdvertiser;
    }
}
