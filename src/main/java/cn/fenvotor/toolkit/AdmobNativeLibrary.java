/*
 * Loads Google Mobile Ads native ads for an activity. It either shows them as a banner inside a
 * given FrameLayout or keeps them for a full-screen activity. Both kinds go through loadNativeAd.
 * Its loaded callbacks either swap the banner view in the frame or store the ad in public static
 * fields, and MyAdListener retries failed requests and reloads the banner after a click. When a
 * banner id is given, a single-thread scheduler posts to mRefreshHandler so that the banner is
 * reloaded on the handler's thread. Full ads need doRequestFullAd first and doShowFullAd only
 * after m_isFullAdFinished has been set by a loaded callback.
 */
package cn.fenvotor.toolkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.syrovia.pianopinktiles.FullNativeAdsActivity;
import com.syrovia.pianopinktiles.R;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AdmobNativeLibrary {

    /**
     * Selects what a load does with its result: Banner builds and inserts a view into the frame,
     * and Full only stores the ad for a separate activity.
     */
    enum NativeAdShowType {
        Banner, Full
    }

    public static String tag = "AdmobNativeLibrary";
    private Activity mContext;
    private FrameLayout m_frameTarget = null;
    private FrameLayout.LayoutParams m_layoutInfo;
    private NativeAdView m_adView = null;
    /**
     * Counts retries after the first failure, so a banner or a full ad gets up to 6 requests in total.
     */
    public static int MAX_LOAD_TRY_TIMES = 5;
    /**
     * Banner retries used since the last successful banner load; onAdLoaded resets it to 0 the
     * first time a banner loads.
     */
    private int m_BannerLoadTimes = 0;
    /**
     * Full-ad retries used in the current request; set back to 0 by doRequestFullAd before each
     * new request.
     */
    private int m_FullLoadTimes = 0;
    private String m_googldBannerId = null;
    private String m_googleFullAdId = null;
    private boolean m_isBannerAtTop = false;//是否在顶部？
    private boolean m_bannerVisible = false;//是否可见
    /**
     * Set on the first banner onAdLoaded and never cleared, so FunctionLibrary.onBannerShow fires
     * once per instance and later failures of either type return without a retry.
     */
    private boolean m_isCallBannerShow;
    private int m_HorizontalPos = Gravity.CENTER_HORIZONTAL;//水平位置，居中
    private boolean m_isBannerViewAdded = false;//是否添加了视图
    /**
     * Created only when a banner id is given; shut down by onDestroy.
     */
    private ScheduledExecutorService m_refreshExecutor = null;

    //interstitial
    private boolean m_isFullAdFinished = false;
    /**
     * Public and static, so the ad outlives this object and can be reached without passing it in
     * the intent; loadNativeAd clears both fields at the start of each full request.
     */
    public static NativeAppInstallAd AppNativeAd = null;
    public static NativeContentAd ContentNativeAd = null;

    public static int TIMER_BANNER_REFRESH = 45;//刷新间隔时间
    /**
     * A Handler built with no looper argument uses the looper of the thread that constructs this
     * object, so banner reloads and view changes run there rather than on the executor thread.
     */
    private Handler mRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            loadNativeAd(NativeAdShowType.Banner);//刷新广告
        }
    };

    /**
     * With a null or empty banner id, no layout params, banner load or refresh timer are set up,
     * and only full ads can be used.
     */
    public AdmobNativeLibrary(final Activity appcontext, FrameLayout framelayout, String strBannerId, String strFullAdId) {
        mContext = appcontext;
        m_frameTarget = framelayout;
        m_googldBannerId = strBannerId;
        m_googleFullAdId = strFullAdId;
        if (strBannerId != null && !strBannerId.isEmpty()) {
            m_layoutInfo = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Starts centred at the bottom; setBannerIsTop later swaps the vertical edge.
            m_layoutInfo.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            loadNativeAd(NativeAdShowType.Banner);//加载广告
            //刷新广告线程
            m_refreshExecutor = Executors.newSingleThreadScheduledExecutor();
            // First refresh fires TIMER_BANNER_REFRESH seconds after construction and then every
            // period, so with 45 it runs at 45 s, 90 s, 135 s and so on, whether or not the
            // previous load finished.
            m_refreshExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    Log.e(tag, "Refresh native banner");
                    // Only a message is sent from the executor thread, because loadNativeAd and
                    // the loaded callbacks change views.
                    mRefreshHandler.sendEmptyMessage(0);
                }
            }, TIMER_BANNER_REFRESH, TIMER_BANNER_REFRESH, TimeUnit.SECONDS);//间隔一定时间刷新广告
        }
    }

    // Stops the banner refresh, so a destroyed activity is neither kept nor given new ads.
    public void onDestroy() {
        if (m_refreshExecutor != null) m_refreshExecutor.shutdownNow();
        // Drops a refresh already queued by the executor but not yet handled.
        mRefreshHandler.removeMessages(0);
    }

    public boolean isBannerSupported() {
        return (m_googldBannerId != null && !m_googldBannerId.isEmpty());
    }

    public boolean isFullSupported() {
        return (m_googleFullAdId != null && !m_googleFullAdId.isEmpty());
    }

    public void setBannerIsTop(final boolean b) {
        // Returns before any banner view exists, and the flag is not stored in that case, so such
        // a call has no effect on later banners.
        if (m_adView == null) return;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_isBannerAtTop = b;
                // Rebuilds gravity from the horizontal position plus exactly one vertical edge,
                // then applies it to the current view.
                m_layoutInfo.gravity = m_HorizontalPos | (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                updateLayout(m_layoutInfo);
            }
        });

    }

    //set banner visible state
    public void setBannerVisible(final boolean vis) {
        Log.e(tag, vis ? "VISIBLE" : "INVISIBLE");
        // As with placement, the flag is only stored once a banner exists; until then new banners
        // use the initial false and are added as GONE.
        if (m_adView == null) return;
        m_bannerVisible = vis;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the task because the banner may be swapped between posting
                // and running.
                if (m_adView != null) {
                    m_adView.setVisibility(m_bannerVisible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    //show full ads
    public void doShowFullAd() {
        // Shows nothing until a Full load has reported success and left at least one of the two
        // static ads set.
        if (m_isFullAdFinished == false || (AppNativeAd == null && ContentNativeAd == null)) return;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared before starting the activity, so a second call does nothing until a new
                // full ad loads, and doRequestFullAd is no longer blocked.
                m_isFullAdFinished = false;
                mContext.startActivity(new Intent(mContext, FullNativeAdsActivity.class));
            }
        });
    }

    //request full ads
    public void doRequestFullAd() {
        // An ad that is loaded but not yet shown is kept rather than replaced.
        if (m_isFullAdFinished == true) return;
        m_FullLoadTimes = 0;
        if (m_googleFullAdId != null && !m_googleFullAdId.isEmpty()) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadNativeAd(NativeAdShowType.Full);
                }
            });
        }
    }

    private void updateLayout(FrameLayout.LayoutParams m_layoutInfo) {
        if (m_adView != null) {
            m_adView.setLayoutParams(m_layoutInfo);
        }
    }

    //load native ad
    private void loadNativeAd(final NativeAdShowType adType) {
        try {
            String strAdsID = null;
            if (adType == NativeAdShowType.Banner) {
                // Reset per banner request so that exactly one loaded callback may insert a view
                // for it.
                m_isBannerViewAdded = false;
                strAdsID = m_googldBannerId;
            } else if (adType == NativeAdShowType.Full) {
                // Clearing state first means doShowFullAd cannot show a stale ad while this
                // request is pending.
                m_isFullAdFinished = false;
                ContentNativeAd = null;
                AppNativeAd = null;
                strAdsID = m_googleFullAdId;
            }
            // Both the app-install and the content listener are registered, so either format can
            // fill the same request.
            AdLoader.Builder builder = new AdLoader.Builder(mContext, strAdsID);
            //应用安装广告
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    if (adType == NativeAdShowType.Banner) {
                        // Ignores a second delivery for the same request, so the frame keeps a
                        // single banner.
                        if (m_isBannerViewAdded == true) {
                            return;
                        }
                        m_isBannerViewAdded = true;
                        if (m_adView != null) {
                            m_adView.destroy();
                            // The old banner is destroyed and removed before the replacement is
                            // added, so the frame holds at most one ad view.
                            m_frameTarget.removeView(m_adView);
                            m_adView = null;
                        }
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) mContext.getLayoutInflater().inflate(R.layout.ad_app_install, null);
                        populateAppInstallAdView(appInstallAd, adView);
                        // ORs the vertical edge from m_isBannerAtTop into the gravity already
                        // stored in the shared params object, which every banner view reuses.
                        m_layoutInfo.gravity = m_layoutInfo.gravity | (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                        adView.setLayoutParams(m_layoutInfo);
                        m_frameTarget.addView(adView);
                        // New banners follow the stored visibility, so a hidden banner stays
                        // hidden across refreshes.
                        adView.setVisibility(m_bannerVisible ? View.VISIBLE : View.GONE);
                        m_frameTarget.requestLayout();
                        m_adView = adView;
                    } else if (adType == NativeAdShowType.Full) {
                        // Marks the full ad ready; doShowFullAd checks this flag together with
                        // AppNativeAd.
                        m_isFullAdFinished = true;
                        AppNativeAd = appInstallAd;
                    }
                }
            });
            //内容广告
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    if (adType == NativeAdShowType.Banner) {
                        if (m_isBannerViewAdded == true) {
                            return;
                        }
                        m_isBannerViewAdded = true;
                        // Same swap as the app-install branch: destroy, remove, then insert the
                        // new view.
                        if (m_adView != null) {
                            m_adView.destroy();
                            m_frameTarget.removeView(m_adView);
                            m_adView = null;
                        }

                        NativeContentAdView adView = (NativeContentAdView) mContext.getLayoutInflater().inflate(R.layout.ad_content, null);
                        populateContentAdView(contentAd, adView);
                        m_layoutInfo.gravity = m_layoutInfo.gravity | (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                        adView.setLayoutParams(m_layoutInfo);
                        m_frameTarget.addView(adView);
                        adView.setVisibility(m_bannerVisible ? View.VISIBLE : View.GONE);
                        m_frameTarget.requestLayout();
                        m_adView = adView;
                    } else if (adType == NativeAdShowType.Full) {
                        m_isFullAdFinished = true;
                        // Only one of the two static fields is set per request, as the other was
                        // cleared when the request started.
                        ContentNativeAd = contentAd;
                    }

                }
            });

            // Asks the SDK to place the AdChoices icon in the top-right corner of the ad view.
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build();

            builder.withNativeAdOptions(adOptions);

            // A fresh listener per request carries the ad type, so retries and reloads repeat the
            // same kind of load.
            AdLoader adLoader = builder.withAdListener(new MyAdListener(adType)).build();
            adLoader.loadAd(getAdRequest());
        } catch (Exception e) {
            // Any exception while building or starting the load is only printed; no retry is
            // scheduled for it.
            e.printStackTrace();
        }
    }


    /**
     * 广告加载回调
     */
    class MyAdListener extends AdListener {
        /**
         * Overwritten by the constructor; every instance gets its type from loadNativeAd.
         */
        NativeAdShowType mAdsType = NativeAdShowType.Full;

        MyAdListener(NativeAdShowType type) {
            mAdsType = type;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            if (mAdsType == NativeAdShowType.Banner) {
                // Only the first banner load of this instance reports the show and resets the
                // retry counter; later refresh loads skip both.
                if (m_isCallBannerShow) return;
                m_isCallBannerShow = true;
                m_BannerLoadTimes = 0;
                FunctionLibrary.onBannerShow();
                Log.e(tag, "Banner Ads onAdLoaded!");
            } else if (mAdsType == NativeAdShowType.Full) {
                // Also sets the ready flag already set by the loaded callback for this request.
                m_isFullAdFinished = true;
                Log.e(tag, "Full Ads onAdLoaded!");
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            if (mAdsType == NativeAdShowType.Banner) {
                Log.e(tag, "Banner Ads onAdClicked");
                // A clicked banner is replaced at once by a new request instead of waiting for the
                // timer.
                loadNativeAd(mAdsType);
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            if (mAdsType == NativeAdShowType.Banner) {
                Log.e(tag, "Banner Ads onAdOpened");
                loadNativeAd(mAdsType);
            }
        }

        //加载失败回调
        @Override
        public void onAdFailedToLoad(int i) {
            // Once any banner has loaded, failures of both types stop here without retrying.
            if (m_isCallBannerShow) return;
            String reason = "";
            // Codes outside these four leave the reason empty in the log.
            switch (i) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    reason = "Internal error";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    reason = "Invalid request";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    reason = "Network Error";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    reason = "No fill";
                    break;
            }
            try {
                if (mAdsType == NativeAdShowType.Banner) {
                    Log.e(tag, "Banner Ads Faild->reason:" + reason);
                    // With the limit of 5, the counter goes 1 to 5 across retries; after the fifth
                    // retry fails, nothing more is requested until the timer or a click starts a
                    // new banner load.
                    if (m_BannerLoadTimes < MAX_LOAD_TRY_TIMES) {
                        m_BannerLoadTimes++;
                        Log.e(tag, "try to load banner " + m_BannerLoadTimes + " time...");
                        loadNativeAd(mAdsType);
                    }
                } else if (mAdsType == NativeAdShowType.Full) {
                    Log.e(tag, "Full Ads Faild->reason:" + reason);
                    // A full request is retried at most MAX_LOAD_TRY_TIMES (5) times. The counter is
                    // reset by each doRequestFullAd.
                    if (m_FullLoadTimes < MAX_LOAD_TRY_TIMES) {
                        m_FullLoadTimes++;
                        loadNativeAd(mAdsType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // get ad request
    private AdRequest getAdRequest() {
        // A default request with no targeting or test devices.
        return new AdRequest.Builder()
                .build();
    }

    //install app native ads
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        // Binds each asset view from the inflated ad_app_install layout before filling it, so the
        // SDK can track clicks on those views.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        // Some assets are guaranteed to be in every NativeAppInstallAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        // These assets aren't guaranteed to be in every NativeAppInstallAd, so it's important to
        // check before trying to display them.
        if (nativeAppInstallAd.getStore() == null) {
            // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift
            // between ads.
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }
        // getStarRating returns a boxed value; null means the ad has no rating, and the bar is
        // hidden.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAppInstallAd);
    }


    //content native ads
    private void populateContentAdView(NativeContentAd ad, NativeContentAdView adView) {
        // Binds the views of the ad_content layout the same way before any text or image is set.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        // Some assets are guaranteed to be in every ContentAd.
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());

        // Only the first image is shown; with an empty list the image view keeps whatever the
        // layout gives it.
        List<NativeAd.Image> images = ad.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Some aren't guaranteed, however, and should be checked.
        NativeAd.Image logoImage = ad.getLogo();

        // The logo is optional, so its view is hidden when absent but keeps its space.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(ad);
    }
}
