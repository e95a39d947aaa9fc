/*
 * Tests the splash's two hand-over paths and its reminder tracking. The static mIsAppStarted flag
 * decides whether the splash waits before it starts the game, and the reminder type in the launch
 * intent decides which analytics event is logged.
 */
package com.syrovia.pianopinktiles;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void splashHandsOverAfterItsDelayThenAtOnceInTheSameProcess() {
        ReflectionHelpers.setStaticField(StartUpActivity.class, "mIsAppStarted", false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartUpActivity splash = Robolectric.buildActivity(StartUpActivity.class, launch).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        StartUpActivity again = Robolectric.buildActivity(StartUpActivity.class, launch).setup().get();
        assertEquals(AppActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingFromAReminderIsTrackedByItsType() {
        Intent open = new Intent(app, StartUpActivity.class);
        assertEquals(List.of("notify_24h_start"), eventsAfterLaunch(new Intent(open).putExtra(AlarmReceiver.ALARM_NOTIFY_TYPE_NAME, 101)));
        assertEquals(List.of("notify_72h_start"), eventsAfterLaunch(new Intent(open).putExtra(AlarmReceiver.ALARM_NOTIFY_TYPE_NAME, 102)));
        assertEquals(List.of(), eventsAfterLaunch(open));
    }

    /**
     * Clears the log first, so the list holds only the events of this launch.
     */
    private List<String> eventsAfterLaunch(Intent intent) {
        ShadowLog.clear();
        Robolectric.buildActivity(StartUpActivity.class, intent).setup();
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
