/*
 * Turns an alarm broadcast into a reminder notification. onReceive reads the reminder type from
 * the intent extras and logs an impression event for it. It then posts a notification whose tap
 * opens StartUpActivity with the same type attached, and StartUpActivity reads that extra back to
 * log the matching start event, so both classes use these constants. After posting, it asks
 * WakeupAlarmManager for a further reminder.
 */
package com.syrovia.pianopinktiles;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.fenvotor.toolkit.FirebaseAnalyticsLibrary;

import org.cocos2dx.cpp.WakeupAlarmManager;

public class AlarmReceiver extends BroadcastReceiver {
    public static final int ALARM_NOTIFY_TYPE_24HOUR = 101;
    public static final int ALARM_NOTIFY_TYPE_72HOUR = 102;

    public static final String ALARM_NOTIFY_TYPE_NAME = "alarmTimeType";

    public static final String event_notified_24hour_start = "notify_24h_start";
    public static final String event_notified_24hour_impression = "notify_24h_imp";
    public static final String event_notified_72hour_start = "notify_72h_start";
    public static final String event_notified_72hour_impression = "notify_72h_imp";

    private static final String channel_id = "ID";
    private static final String channel_name = "NAME";

    @Override
    public void onReceive(Context context, Intent intent) {
        int nType = intent.getExtras().getInt( ALARM_NOTIFY_TYPE_NAME );
        // Any type other than ALARM_NOTIFY_TYPE_24HOUR counts as the 72-hour reminder: 101 logs
        // notify_24h_imp, while 102, or a missing extra read as 0, logs notify_72h_imp.
        String event = nType == ALARM_NOTIFY_TYPE_24HOUR ? event_notified_24hour_impression : event_notified_72hour_impression;
        FirebaseAnalyticsLibrary.trackEvent( event );
        Intent i = new Intent( context, StartUpActivity.class );
        i.putExtra( ALARM_NOTIFY_TYPE_NAME, nType );
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so a tap carries the type of the latest reminder.
        PendingIntent contentIntent = PendingIntent.getActivity( context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT );
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channel_id)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getText(R.string.app_name))
                .setContentText( context.getText( R.string.notification_desc ) )
                .setContentIntent( contentIntent );
        Notification notification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? mBuilder.build() : mBuilder.getNotification();
        // The default sound is added, and auto-cancel removes the notification once it is tapped.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O and the builder already names channel_id, so the
        // channel is created before notify; creating it again with the same ID adds no second
        // channel.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            NotificationChannel channel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }
        // A fixed ID means a new reminder replaces an earlier one still shown instead of stacking.
        mNotificationManager.notify( 1001, notification );
        WakeupAlarmManager.sendRemind( context, 3 );
    }
}
