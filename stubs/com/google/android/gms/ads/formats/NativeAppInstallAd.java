/*
 * Stand-in for Google Mobile Ads' app-install ad: it holds the assets it is given.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    private final Image mIcon;
    private final Double mStarRating;
    private final CharSequence mStore;
    private final VideoController mVideoController;

    /**
     * The library's class is abstract and filled by a loader; this stub is built directly from its
     * assets.
     */
    public NativeAppInstallAd(CharSequence headline, CharSequence body, CharSequence callToAction, Image icon,
                              List<Image> images, Double starRating, CharSequence store, VideoController videoController) {
        super(headline, body, callToAction, images);
        mIcon = icon;
        mStarRating = starRating;
        mStore = store;
        mVideoController = videoController;
    }

    public Image getIcon() {
        return mIcon;
    }

    public Double getStarRating() {
        return mStarRating;
    }

    public CharSequence getStore() {
        return mStore;
    }

    public VideoController getVideoController() {
        return mVideoController;
    }
}
