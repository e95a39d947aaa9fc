/*
 * Runs without assertions. Each step reads a Robolectric shadow (the intent an activity started,
 * the content view's first child, the next scheduled alarm, the log under a tag) and prints it, so
 * a missing piece ends the run with an exception.
 */
package com.syrovia.pianopinktiles;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start, as Android would do it: the launcher's intent opens the splash, the splash hands over,
 * and the game starts. Prints what the player then has. Run it with mvn -B -ntp test -Dtest=StartGame.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartUpActivity splash = Robolectric.buildActivity(StartUpActivity.class, launch).setup().get();
        System.out.println("Launched " + launch.getComponent().getShortClassName() + ": the splash shows");
        // Two seconds of main-looper time cover the splash's hand-over delay, after which the
        // splash has started the game and finished.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + "; it started " + next.getComponent().getShortClassName());

        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        // Three seconds let the start-up ad requests receive their no-fill answers, which come a
        // second after each load, before the frame's children are counted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        ViewGroup frame = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Screen shown: " + game.getClass().getSimpleName() + ", its game frame holding " + frame.getChildCount() + " ad view(s)");

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // toMinutes truncates, so an alarm a day ahead, armed a few ms earlier, can print 1439
        // rather than 1440.
        System.out.println("Reminder armed in " + Duration.ofMillis(alarm.getTriggerAtMs() - System.currentTimeMillis()).toMinutes()
                + " minutes, type " + shadowOf(alarm.operation).getSavedIntent().getIntExtra(AlarmReceiver.ALARM_NOTIFY_TYPE_NAME, 0));
        // Logs are printed tag by tag in this order, not interleaved by time.
        for (String tag : new String[] {"Cocos2dxSound", "SoundNotePlayer", "AdmobNativeLibrary", "RewardedVideoAd", "IabHelper", "GoogleApiClient", "UMGameAgent"}) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                System.out.println(tag + ": " + item.msg);
            }
        }
    }
}
