/*
 * Tests the native ad library through the game activity, with ad answers fed in by
 * AdLoader.queueResponse. Each test builds a fresh AppActivity, which sets up the static
 * FunctionLibrary.mAdmobNativeLibrary that the tests then call directly. Results are read from the
 * view tree, from log lines under AdmobNativeLibrary.tag, from live threads and from the
 * activities the game starts. When nothing is queued, every load fails with no fill a second
 * later.
 */
package cn.fenvotor.toolkit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.syrovia.pianopinktiles.AppActivity;
import com.syrovia.pianopinktiles.FullNativeAdsActivity;
import com.syrovia.pianopinktiles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {

    /**
     * One magenta image fills every image slot of the ads built below.
     */
    private static final NativeAd.Image IMAGE = new NativeAd.Image(new ColorDrawable(Color.MAGENTA));

    /**
     * hasVideo sets whether the ad's VideoController reports a video, which decides between the
     * image view and the media view in the full ad test.
     */
    private static NativeAppInstallAd appInstallAd(String headline, boolean hasVideo) {
        return new NativeAppInstallAd(headline, "Body", "Install", IMAGE, List.of(IMAGE), 4.5, "Store", new VideoController(hasVideo));
    }

    private static NativeContentAd contentAd(String headline) {
        return new NativeContentAd(headline, "Body", "Open", List.of(IMAGE), null, "Advertiser");
    }

    /**
     * The first load of the game's start-up, its banner request, takes the queued ad; the game
     * frame is the content view's first child and must then hold that banner and nothing else.
     */
    private static View bannerOfNewGame(Object ad) {
        AdLoader.queueResponse(ad);
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup frame = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, frame.getChildCount());
        return frame.getChildAt(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerShowsInTheGameFrameMovesAndHides() {
        View banner = bannerOfNewGame(appInstallAd("Banner app", false));
        assertTrue(banner instanceof NativeAppInstallAdView);
        assertEquals("Banner app", text(banner, R.id.appinstall_headline));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        FunctionLibrary.mAdmobNativeLibrary.setBannerIsTop(true);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        FunctionLibrary.mAdmobNativeLibrary.setBannerVisible(false);
        assertEquals(View.GONE, banner.getVisibility());

        // A second game with a content ad answer shows the other view class and its own headline
        // id.
        View contentBanner = bannerOfNewGame(contentAd("Banner content"));
        assertTrue(contentBanner instanceof NativeContentAdView);
        assertEquals("Banner content", text(contentBanner, R.id.contentad_headline));
    }

    /**
     * Counts log lines under the library's tag that begin with start, so any detail after the
     * prefix does not affect the count.
     */
    private static long logged(String start) {
        return ShadowLog.getLogsForTag(AdmobNativeLibrary.tag).stream().filter(item -> item.msg.startsWith(start)).count();
    }

    /**
     * After 20 seconds of main-looper time, exactly six failures of each kind means each request
     * is tried six times and then stops; the stub's one-second no-fill delay sets the pace of the
     * answers.
     */
    @Test
    public void failingBannerAndFullAdAskSixTimesThenStop() {
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(6, logged("Banner Ads Faild"));
        assertEquals(6, logged("Full Ads Faild"));
    }

    /**
     * Threads alive before the game are left out, so only threads started for this game count;
     * each one named pool-, the default executor thread name, must end within a second of destroy.
     */
    @Test
    public void bannerRefreshEndsWithTheGame() throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(AppActivity.class).setup().destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("pool-")) {
                thread.join(1000);
                assertFalse(thread.isAlive());
            }
        }
    }

    /**
     * When nothing is loaded, a show starts no activity; once the queued ad has answered a new
     * request, a show starts one, and it is built here from its intent. idle runs only the tasks
     * already due, so the queued ad's answer arrives while the start-up no-fill answers, due a
     * second later, stay pending.
     */
    private static FullNativeAdsActivity fullAd(Object ad) {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        FunctionLibrary.mAdmobNativeLibrary.doShowFullAd();
        assertNull(shadowOf(game).getNextStartedActivity());
        AdLoader.queueResponse(ad);
        FunctionLibrary.mAdmobNativeLibrary.doRequestFullAd();
        shadowOf(getMainLooper()).idle();
        FunctionLibrary.mAdmobNativeLibrary.doShowFullAd();
        Intent shown = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(FullNativeAdsActivity.class, shown).setup().get();
    }

    @Test
    public void fullContentAdOpensAndBackClosesIt() {
        FullNativeAdsActivity full = fullAd(contentAd("Full content"));
        assertEquals("Full content", text(full.findViewById(R.id.ad_content), R.id.contentad_headline));
        assertEquals("Advertiser", text(full.findViewById(R.id.ad_content), R.id.contentad_advertiser));
        full.findViewById(R.id.back).performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void fullAppInstallAdShowsItsImageOrItsVideo() {
        FullNativeAdsActivity withImage = fullAd(appInstallAd("Full app", false));
        assertEquals("Full app", text(withImage.findViewById(R.id.ad_app_install), R.id.appinstall_headline));
        assertEquals(View.VISIBLE, withImage.findViewById(R.id.appinstall_image).getVisibility());
        assertEquals(View.GONE, withImage.findViewById(R.id.appinstall_media).getVisibility());

        FullNativeAdsActivity withVideo = fullAd(appInstallAd("Full video", true));
        assertEquals(View.GONE, withVideo.findViewById(R.id.appinstall_image).getVisibility());
        assertEquals(View.VISIBLE, withVideo.findViewById(R.id.appinstall_media).getVisibility());
    }
}
