/*
 * Stand-in for Google Mobile Ads' VideoController: it holds whether the ad has video and the
 * callbacks it is given. No video plays here.
 */
package com.google.android.gms.ads;

public class VideoController {

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    private final boolean mHasVideoContent;
    private VideoLifecycleCallbacks mCallbacks;

    public VideoController(boolean hasVideoContent) {
        mHasVideoContent = hasVideoContent;
    }

    public boolean hasVideoContent() {
        return mHasVideoContent;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        mCallbacks = callbacks;
    }
}
