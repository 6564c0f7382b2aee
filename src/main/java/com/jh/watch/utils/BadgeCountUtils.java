/*
 * Thin static wrappers around ShortcutBadger that set or clear the number drawn on the launcher
 * icon; both just forward the caller's Context.
 */
package com.jh.watch.utils;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeCountUtils {
    /**
     * 设置桌面图标右上角角标数目
     * @param context
     * @param mCount
     */
    public static void setBadgeCount(Context context,int mCount) {
        ShortcutBadger.applyCount(context,mCount);
    }
    /**
     * 移除桌面图标右上角角标
     */
    public static void removeBadge(Context context){
        ShortcutBadger.removeCount(context);
    }
}
