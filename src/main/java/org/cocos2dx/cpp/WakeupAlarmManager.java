package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.syrovia.pianopinktiles.AlarmReceiver;

/**
 * Arms the reminder that AlarmReceiver shows. One PendingIntent (request code 0) serves every
 * reminder, so each call replaces the alarm armed before.
 */
public class WakeupAlarmManager {

    private static final long ONE_DAY_MS = 24L * 60 * 60 * 1000;

    public static void sendRemind(Context context, int nDays) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(AlarmReceiver.ALARM_NOTIFY_TYPE_NAME,
                nDays == 1 ? AlarmReceiver.ALARM_NOTIFY_TYPE_24HOUR : AlarmReceiver.ALARM_NOTIFY_TYPE_72HOUR);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + nDays * ONE_DAY_MS, pendingIntent);
    }
}
