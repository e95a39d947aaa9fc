/*
 * Follows the reminder chain. The game arms an alarm aimed at AlarmReceiver, and firing that alarm
 * posts a notification, logs an impression event and arms the next alarm. Alarms are read and
 * fired through the alarm manager's shadow, notifications are read through the notification
 * manager's shadow, and analytics events are read as log lines under the FirebaseAnalytics tag.
 */
package com.syrovia.pianopinktiles;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.fenvotor.toolkit.FirebaseAnalyticsLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void gameArmsADayAheadAndEachReminderNotifiesAndRearmsThreeDaysAhead() {
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm(24, AlarmReceiver.ALARM_NOTIFY_TYPE_24HOUR);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        ShadowLog.clear();
        alarms.fireAlarm(alarm);
        shadowOf(getMainLooper()).idle();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.notification_desc), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartUpActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(101, tap.getIntExtra(AlarmReceiver.ALARM_NOTIFY_TYPE_NAME, 0));
        assertEquals(List.of("notify_24h_imp"), events());

        ShadowLog.clear();
        alarms.fireAlarm(onlyAlarm(72, AlarmReceiver.ALARM_NOTIFY_TYPE_72HOUR));
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("notify_72h_imp"), events());
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void reminderInAFreshProcessNotifiesWithoutAnalytics() {
        ReflectionHelpers.setStaticField(FirebaseAnalyticsLibrary.class, "mFirebaseAnalytics", null);
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra(AlarmReceiver.ALARM_NOTIFY_TYPE_NAME, 101));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(List.of(), events());
    }

    private ShadowAlarmManager.ScheduledAlarm onlyAlarm(int hoursAhead, int type) {
        // Checks that exactly one alarm is armed, as RTC_WAKEUP, with the given type, and
        // hoursAhead from now to the nearest minute. Adding 30 seconds before dividing rounds the
        // value: a day armed a few ms earlier leaves 86,399,990 ms, plus 30,000 gives 86,429,990,
        // and integer division by 60,000 gives 1440, which is 24 * 60.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(hoursAhead * 60, (alarm.getTriggerAtMs() - System.currentTimeMillis() + 30_000) / 60_000);
        assertEquals(type, shadowOf(alarm.operation).getSavedIntent().getIntExtra(AlarmReceiver.ALARM_NOTIFY_TYPE_NAME, 0));
        return alarm;
    }

    private static List<String> events() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
