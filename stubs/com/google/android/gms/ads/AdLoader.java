/*
 * Stand-in for Google Mobile Ads' AdLoader. No ad network is reachable here: each loadAd takes the
 * next response that a test queued with queueResponse (an app-install ad, a content ad, or an
 * Integer error code) and answers it on the main thread; with none queued it answers
 * ERROR_CODE_NO_FILL after about a second.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayDeque;

public class AdLoader {

    private static final long NO_FILL_DELAY_MS = 1000;
    private static final ArrayDeque<Object> sResponses = new ArrayDeque<Object>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Builder mBuilder;

    private AdLoader(Builder builder) {
        mBuilder = builder;
    }

    /**
     * queueResponse has no counterpart in the library's AdLoader; responses are shared by all
     * loaders and taken in queue order.
     */
    public static void queueResponse(Object response) {
        synchronized (sResponses) {
            sResponses.add(response);
        }
    }

    /**
     * This stub ignores the request and never reads the builder's ad unit, context or options,
     * whereas the library's loadAd sends the request for that ad unit to the ad network.
     */
    public void loadAd(AdRequest request) {
        final Object response;
        synchronized (sResponses) {
            response = sResponses.poll();
        }
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                if (response instanceof NativeAppInstallAd) {
                    mBuilder.mAppInstallListener.onAppInstallAdLoaded((NativeAppInstallAd) response);
                    mBuilder.mAdListener.onAdLoaded();
                } else if (response instanceof NativeContentAd) {
                    mBuilder.mContentListener.onContentAdLoaded((NativeContentAd) response);
                    mBuilder.mAdListener.onAdLoaded();
                } else {
                    mBuilder.mAdListener.onAdFailedToLoad(response == null ? AdRequest.ERROR_CODE_NO_FILL : (Integer) response);
                }
            }
        };
        if (response == null) {
            mMainHandler.postDelayed(answer, NO_FILL_DELAY_MS);
        } else {
            mMainHandler.post(answer);
        }
    }

    public static class Builder {
        private final Context mContext;
        private final String mAdUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener mAppInstallListener;
        private NativeContentAd.OnContentAdLoadedListener mContentListener;
        private NativeAdOptions mOptions;
        private AdListener mAdListener;

        public Builder(Context context, String adUnitId) {
            mContext = context;
            mAdUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            mAppInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            mContentListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            mOptions = options;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
