/*
 * Stand-in for Google Mobile Ads' native ad options: it holds where the AdChoices icon goes.
 */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    public static final int ADCHOICES_TOP_RIGHT = 1;

    private final int mAdChoicesPlacement;

    private NativeAdOptions(int adChoicesPlacement) {
        mAdChoicesPlacement = adChoicesPlacement;
    }

    public static class Builder {
        private int mAdChoicesPlacement = ADCHOICES_TOP_RIGHT;

        public Builder setAdChoicesPlacement(int placement) {
            mAdChoicesPlacement = placement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(mAdChoicesPlacement);
        }
    }
}
