package com.lk.baselibrary.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Launcher icon unread-count badge (ShortcutBadger).
 */
public class BadgeCountUtils {
    /** Id of the chat notification, which the Xiaomi form replaces. */
    private static final int CHAT_NOTIFICATION_ID = 1001;

    public static void setBadgeCount(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    /**
     * Xiaomi launchers read the count from a notification: the chat notification (msgText, opening
     * the chat of groupId) is posted again carrying the count.
     */
    public static void setBadgeCount(Context context, int count, String msgText, String groupId) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("groupId", groupId);
        intent.setComponent(new ComponentName(context.getPackageName(), "com.lk.chatlibrary.activities.chat.ChatActivity"));
        Notification notification = NotificationUtil.build(context, CHAT_NOTIFICATION_ID, msgText, intent);
        ShortcutBadger.applyNotification(context, notification, count);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(CHAT_NOTIFICATION_ID, notification);
    }

    public static void removeBadge(Context context) {
        ShortcutBadger.removeCount(context);
    }
}
