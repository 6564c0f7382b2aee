package com.lk.baselibrary.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lk.baselibrary.R;

/**
 * Simple app notifications on the "tongxin" channel, titled with the app name.
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "tongxin";

    public static void clear(Context context, int id) {
        manager(context).cancel(id);
    }

    /**
     * A notification without a tap action.
     */
    public static void simpleNotify(Context context, int id, String text) {
        simpleNotify(context, id, text, (Intent) null);
    }

    /**
     * A notification that reopens the given activity's class when tapped.
     */
    public static void simpleNotify(Context context, int id, String text, Activity activity) {
        simpleNotify(context, id, text, activity == null ? null : new Intent(context, activity.getClass()));
    }

    /**
     * A notification that starts target (an activity intent) when tapped.
     */
    public static void simpleNotify(Context context, int id, String text, Intent target) {
        manager(context).notify(id, build(context, id, text, target));
    }

    /**
     * Builds the notification (creating the channel on API 26+); target may be null and is wrapped
     * in a PendingIntent with request code id.
     */
    static Notification build(Context context, int id, String text, Intent target) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name) + "APP推送通知", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{500, 500, 500});
            manager(context).createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setTicker(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        if (target != null) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, id, target, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return builder.build();
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
