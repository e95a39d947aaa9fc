/*
 * Tests what the game activity sets up at start and passes on later, by reading the messages that
 * the engine's sound and the toolkit's libraries log under their tags.
 */
package com.syrovia.pianopinktiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;

import cn.fenvotor.toolkit.GameAPIConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Returns the messages logged under one tag, in order, so the equality checks below test order
     * as well as content.
     */
    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * SoundNotePlayer preloads one note for each completion report. So each file under notes/ is
     * preloaded exactly once, in asset-list order, and the finish line is logged only when the
     * count reaches the list length.
     */
    @Test
    public void startPreloadsEachNoteOnceInOrder() throws Exception {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        List<String> notes = Arrays.stream(game.getAssets().list("notes")).map(name -> "preloaded notes/" + name).collect(Collectors.toList());
        assertFalse(notes.isEmpty());
        assertEquals(notes, messages("Cocos2dxSound"));
        assertEquals(List.of("all " + notes.size() + " notes preloaded"), messages("SoundNotePlayer"));
    }

    @Test
    public void volumeKeysChangeTheMusicStreamAndOtherKeysGoOn() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void lifecycleReachesAdsGamesAndAnalytics() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        controller.get().onActivityResult(GameAPIConnect.RC_SIGN_IN, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        String signIn = "sign-in is not reachable here; not connected";
        assertEquals(List.of(signIn, signIn, "disconnect"), messages("GoogleApiClient"));
        assertEquals(List.of("session resumed: AppActivity", "session paused: AppActivity"), messages("UMGameAgent"));
        assertEquals(List.of("no fill for YOUR_ADMOB_REWARDED_UNIT_ID", "resume", "pause", "destroy"), messages("RewardedVideoAd"));
        assertTrue(messages("IabHelper").contains("disposed"));
    }

    @Test
    public void kitKatOnlyOnApi19WithAListedDevice() {
        ShadowBuild.setDevice("galaxy core");
        assertFalse(AppActivity.isKITKAT());
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        try {
            assertTrue(AppActivity.isKITKAT());
            ShadowBuild.setDevice("pixel");
            assertFalse(AppActivity.isKITKAT());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
