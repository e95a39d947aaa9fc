/*
 * Stand-in for Google Mobile Ads' native ad: it holds the assets it is given.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class NativeAd {

    /**
     * The library's Image is abstract and also gives a URI and scale; this stub only wraps a
     * drawable.
     */
    public static class Image {
        private final Drawable mDrawable;

        public Image(Drawable drawable) {
            mDrawable = drawable;
        }

        public Drawable getDrawable() {
            return mDrawable;
        }
    }

    private final CharSequence mHeadline;
    private final CharSequence mBody;
    private final CharSequence mCallToAction;
    private final List<Image> mImages;

    protected NativeAd(CharSequence headline, CharSequence body, CharSequence callToAction, List<Image> images) {
        mHeadline = headline;
        mBody = body;
        mCallToAction = callToAction;
        mImages = images;
    }

    public CharSequence getHeadline() {
        return mHeadline;
    }

    public CharSequence getBody() {
        return mBody;
    }

    public CharSequence getCallToAction() {
        return mCallToAction;
    }

    public List<Image> getImages() {
        return mImages;
    }
}
