/*
 * Shows a full-screen native ad taken from the static fields of AdmobNativeLibrary. onCreate
 * prefers the app-install ad, falls back to the content ad, inflates the matching layout and hands
 * the ad to one of two populate methods. Each populate method registers the layout's subviews with
 * the ad view, fills them from the ad's assets and calls setNativeAd last. A back view, when the
 * layout has one, closes the activity.
 */
package com.syrovia.pianopinktiles;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenvotor.toolkit.AdmobNativeLibrary;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

public class FullNativeAdsActivity extends Activity {

    /**
     * Records which layout onCreate chose; it starts true and is set false when a content ad is
     * shown.
     */
    private boolean isAppInstallAds = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When neither ad is loaded no layout is set, so the back lookup below returns null and
        // the activity shows no content and no close button.
        if ( AdmobNativeLibrary.AppNativeAd != null ) {
            isAppInstallAds = true;
            setContentView(R.layout.activity_full_ads_app);
            NativeAppInstallAdView adView = findViewById(R.id.ad_app_install);
            populateAppInstallAdView( AdmobNativeLibrary.AppNativeAd, adView);
        }
        else if ( AdmobNativeLibrary.ContentNativeAd != null ) {
            isAppInstallAds = false;
            setContentView(R.layout.activity_full_ads_content);
            NativeContentAdView adView = findViewById(R.id.ad_content);
            populateContentAdView( AdmobNativeLibrary.ContentNativeAd, adView);
        }

        View backView = findViewById( R.id.back );
        if ( backView != null )
        {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Each asset view is registered with the ad view before it is filled, and the casts below
        // expect these layout IDs to be TextView, Button and ImageView.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

        // Video ads use the MediaView and hide the still image; otherwise the MediaView is hidden
        // and the first entry of getImages is shown.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable( nativeAppInstallAd.getImages().get(0).getDrawable() );
        }

        // INVISIBLE rather than GONE keeps the rating's space, so the layout does not shift when
        // an ad has no rating.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after every asset view is registered, binding the ad to those views.
        adView.setNativeAd(nativeAppInstallAd);
    }

    private void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // An empty image list leaves the image view as the layout defines it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo is hidden but, being INVISIBLE, still takes its space.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }
}
