/*
 * Main game activity built on Cocos2dxActivity. onCreate sets up note preloading, ads, in-app
 * billing, sharing, game services, analytics, remote config and the reminder alarm, in that order.
 * One GameAPIConnect is shared by GameServiceLibrary and MultiplayerGameService and is driven by
 * this activity's onStart, onStop and onActivityResult. The resume, pause and destroy callbacks
 * are forwarded to the ad and helper libraries, and the volume keys are redirected to the music
 * stream.
 */
package com.syrovia.pianopinktiles;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import cn.fenvotor.toolkit.AdmobNativeUtils;
import cn.fenvotor.toolkit.DeviceLibrary;
import cn.fenvotor.toolkit.FirebaseAnalyticsLibrary;
import cn.fenvotor.toolkit.FunctionLibrary;
import cn.fenvotor.toolkit.GameAPIConnect;
import cn.fenvotor.toolkit.GameServiceLibrary;
import cn.fenvotor.toolkit.IAPServiceLibrary;
import cn.fenvotor.toolkit.MultiplayerGameService;
import cn.fenvotor.toolkit.RemoteConfigLibrary;
import cn.fenvotor.toolkit.RewardedAdsLibrary;
import cn.fenvotor.toolkit.SocialShareLibrary;

import com.google.android.gms.ads.MobileAds;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;

import org.cocos2dx.cpp.SoundNotePlayer;
import org.cocos2dx.cpp.WakeupAlarmManager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxSound;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Obtained near the end of onCreate and used by showVolumeMusicStream on each volume key
     * press.
     */
    private AudioManager audio;
    GameAPIConnect mGameAPIConnect = null;
    /**
     * Set true once the startup service chain has run, both in onCreate and in mDelayInitHandler.
     */
    boolean mIsInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MobileAds.setAppVolume( 0.5f );

        // The listener is registered before startPreload so that each note that finishes
        // preloading reaches SoundNotePlayer.checkNotePreload.
        Cocos2dxHelper.getCocos2dxSound().setOnPreloadOneNoteListener(new Cocos2dxSound.OnPreloadOneNoteListener() {

            @Override
            public void onPreloadOneNote() {
                SoundNotePlayer.checkNotePreload();
            }
        });
        SoundNotePlayer.startPreload(this, Cocos2dxHelper.getCocos2dxSound());

        // These calls come after super.onCreate, which sets up the inherited mFrameLayout handed
        // to the ad helpers here.
        FunctionLibrary.initData(this, mFrameLayout, "YOUR_ADMOB_AD_UNIT_ID" , "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"  );

        AdmobNativeUtils.init(this, mFrameLayout, "YOUR_ADMOB_AD_UNIT_ID");
        FunctionLibrary.setAdmobSecondaryIds("", "YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

        SocialShareLibrary.init(this);
        // Product IDs handed to IAPServiceLibrary; the list holds a single product, remove_ads.
        ArrayList < String > mArr = new ArrayList < String >();
        mArr.add( "remove_ads" );
        IAPServiceLibrary.init( this , "YOUR_GOOGLE_PLAY_PUBLIC_KEY" , mArr );

        RewardedAdsLibrary.initRewardedAds(this, RewardedAdsLibrary.RewardedAdsType.Admob, "YOUR_ADMOB_REWARDED_UNIT_ID" );

        // Create the Google API Client with access to the Play Game services
        mGameAPIConnect = new
                GameAPIConnect( this );

        // The same GameAPIConnect instance goes to both game service libraries, and the lifecycle
        // methods below drive it.
        GameServiceLibrary.init( this , mGameAPIConnect );
        MultiplayerGameService.init( this , mGameAPIConnect );
        FirebaseAnalyticsLibrary.init( this );
        RemoteConfigLibrary.init( this , R.xml.remote_config_defaults );
        RemoteConfigLibrary.fetch();

        WakeupAlarmManager.sendRemind( this , 1 );
        mIsInitialized = true;

        audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        AdmobNativeUtils.loadAds();
        DeviceLibrary.init( this );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the volume keys so the default handling does not run; every
        // other key goes to Cocos2dxActivity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                this.showVolumeMusicStream(false);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                this.showVolumeMusicStream(true);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Raises or lowers STREAM_MUSIC by one step with the system volume panel shown; any Exception
     * or Error, including one from a null audio field, is swallowed.
     */
    private void showVolumeMusicStream( boolean bUp ) {
        try {
            if ( bUp )
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            else
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        } catch (Exception | Error e) { }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // NoSuchMethodError is caught along with Exception, so a UMGameAgent build lacking this
        // method still lets the ad and helper resume calls run; onPause does the same.
        try {
            UMGameAgent.onResume( this );
        } catch (NoSuchMethodError | Exception e) { }
        RewardedAdsLibrary.onActivityResume();
        FunctionLibrary.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        try {
            UMGameAgent.onPause( this );
        } catch (NoSuchMethodError | Exception e) { }
        RewardedAdsLibrary.onActivityPause();
        FunctionLibrary.onPause();
    }

    @Override
    public void onDestroy()
    {
        // If one cleanup call throws, the exception is printed and the calls after it in the block
        // are skipped.
        try {
            super.onDestroy();
            RewardedAdsLibrary.onActivityDestroy();
            IAPServiceLibrary.destroy();
            FunctionLibrary.onDestroy();
        }
        catch (Exception e ) {
            super.onDestroy();
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // sign in to play google
        if(  mGameAPIConnect != null ) {
            mGameAPIConnect.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // sign out to play google
        if( mGameAPIConnect != null )
            mGameAPIConnect.onStop();
    }

    // checks the device name against a list of excluded models
    private static boolean isExcludedDevice() {
        final String EXCLUDED_MODELS[] = {
                "galaxy tab4 7.0",
                "galaxy core",
                "galaxy core 2",
                "galaxy grand2",
                "tab 2 a7-30hc",
                "galaxy note 8.0",
                "l90",
                "galaxy note2",
                "galaxy ace4",
                "galaxy tab3v 7.0",
                "chc-u23",
                "galaxy s4 mini",
                "mediapad",
                "galaxy tab3 7.0",
                "l20",
                "galaxy j7"};
        boolean result = false;

        // The lowercased Build.DEVICE matches when it contains a list entry as a substring.
        String model = Build.DEVICE.toLowerCase();

        // Entries must be lower case to match the lowercased name; the first hit ends the loop, so
        // a DEVICE such as "XX-MediaPad-7" contains "mediapad" and returns true.
        for(String modelExcluded: EXCLUDED_MODELS) {
            if(model.contains(modelExcluded)) {
                result = true;
                break;
            }
        }

        return result;
    }

    // KitKat and excluded model
    public static boolean isKITKAT() {
        // Exact equality: only API 19 qualifies, so later releases return false even on a listed
        // device.
        boolean kitkat = Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
        boolean excluded = isExcludedDevice();
        return kitkat && excluded;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to both GameAPIConnect and IAPServiceLibrary regardless of requestCode.
        if(  mGameAPIConnect != null )
            mGameAPIConnect.onActivityResult( requestCode , resultCode , data );
        IAPServiceLibrary.handleActivityResult(  requestCode , resultCode , data );
    }

    /**
     * Built with no Looper argument, so it is tied to the thread that constructs the activity. On
     * a message it repeats the service setup from onCreate, replacing mGameAPIConnect with a new
     * instance that is handed to both game service libraries.
     */
    Handler mDelayInitHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            RewardedAdsLibrary.initRewardedAds(AppActivity.this, RewardedAdsLibrary.RewardedAdsType.Admob, "YOUR_ADMOB_REWARDED_UNIT_ID" );
            mGameAPIConnect = new GameAPIConnect( AppActivity.this );
            GameServiceLibrary.init( AppActivity.this , mGameAPIConnect );
            MultiplayerGameService.init( AppActivity.this , mGameAPIConnect );
            FirebaseAnalyticsLibrary.init( AppActivity.this );
            Log.e( "StepRecord" , "init 1" );
            RemoteConfigLibrary.init( AppActivity.this , R.xml.remote_config_defaults );
            RemoteConfigLibrary.fetch();
            WakeupAlarmManager.sendRemind( AppActivity.this , 1 );
            Log.e( "StepRecord" , "init 2" );
            mIsInitialized = true;
        }

    };
}
