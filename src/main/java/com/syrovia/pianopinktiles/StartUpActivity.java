/*
 * Splash screen that opens AppActivity after a short delay. onCreate shows the splash layout in
 * immersive mode, initialises analytics and logs a start event when launched from an AlarmReceiver
 * notification. It then posts a message to mDelayInitHandler, which starts AppActivity without
 * animation and finishes the splash.
 */
package com.syrovia.pianopinktiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.fenvotor.toolkit.FirebaseAnalyticsLibrary;

import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class StartUpActivity extends Activity {

    /**
     * Static, so it outlives this activity for the life of the process; only the first onCreate in
     * a process sees false.
     */
    private static boolean mIsAppStarted = false;

    private static final long SPLASH_DELAY_MS = 1000;

    Handler mDelayInitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent(StartUpActivity.this, AppActivity.class);
            StartUpActivity.this.startActivity(intent);
            // overridePendingTransition(0, 0) removes the switch animation, and finish drops the
            // splash so Back does not return to it.
            StartUpActivity.this.overridePendingTransition(0, 0);
            StartUpActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e( "StepRecord" , "onCreate" );
        boolean lastState = mIsAppStarted;
        mIsAppStarted = true;
        setContentView(R.layout.activity_start_up);
        Log.e( "StepRecord" , "setContentView" );
        hideVirtualButton();
        Log.e( "StepRecord" , "hideVirtualButton" );
        Log.e( "StepRecord" , "RemoteConfigLibrary" );
        Log.e( "StepRecord" , "WakeupAlarmManager" );
        // Analytics is initialised before trackOpenFromNotification reports its event.
        FirebaseAnalyticsLibrary.init( this );
        trackOpenFromNotification();
        // The first launch in a process waits SPLASH_DELAY_MS (1000 ms); a later onCreate in the
        // same process, with lastState true, starts AppActivity with a 0 ms delay.
        mDelayInitHandler.sendEmptyMessageDelayed( 0 , lastState ? 0 : SPLASH_DELAY_MS );
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void trackOpenFromNotification() {
        if ( getIntent().hasExtra(AlarmReceiver.ALARM_NOTIFY_TYPE_NAME) ) {
            // The extra is the type AlarmReceiver put on the notification's intent: 101 logs
            // notify_24h_start, 102 logs notify_72h_start, and any other value logs nothing.
            int nType = getIntent().getIntExtra(AlarmReceiver.ALARM_NOTIFY_TYPE_NAME, 0);
            if ( nType == AlarmReceiver.ALARM_NOTIFY_TYPE_24HOUR )
                FirebaseAnalyticsLibrary.trackEvent(AlarmReceiver.event_notified_24hour_start);
            else if ( nType == AlarmReceiver.ALARM_NOTIFY_TYPE_72HOUR )
                FirebaseAnalyticsLibrary.trackEvent(AlarmReceiver.event_notified_72hour_start );
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    protected void hideVirtualButton() {
        // Strictly greater than KITKAT, so API 19 itself is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                // The constants are read and setSystemUiVisibility is called by reflection; if a
                // lookup returns null, unboxing it throws NullPointerException, which is caught,
                // so no flags are applied.
                int flags = (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
                flags |= (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
                flags |= (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
                flags |= (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
                flags |= (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
                flags |= (Integer) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");

                Cocos2dxReflectionHelper.invokeInstanceMethod(
                        getWindow().getDecorView(),
                        "setSystemUiVisibility",
                        new Class[]{Integer.TYPE},
                        new Object[]{flags});
            } catch (NullPointerException e) {
            }
        }
    }
}
