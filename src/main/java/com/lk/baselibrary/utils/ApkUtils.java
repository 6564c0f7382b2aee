/*
 * Static helpers over PackageManager, PowerManager and KeyguardManager. None keeps state, and each
 * one reads the app's own package through the given Context.
 */
package com.lk.baselibrary.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;

/**
 * Facts about the installed app (debug flag, package, version, channel) and waking the screen.
 */
public class ApkUtils {
    public static boolean isApkInDebug(Context context) {
        // Tests the debuggable bit of the application flags, which is set for debug builds.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static AppInfo getAppInfo(Context context) {
        String pkName = context.getPackageName();
        try {
            return new AppInfo(pkName, context.getPackageManager().getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this lookup is not expected to fail; a
            // failure surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns the screen on for a few seconds and dismisses a non-secure keyguard (incoming call).
     * Needs the WAKE_LOCK and DISABLE_KEYGUARD permissions.
     */
    @SuppressWarnings("deprecation")
    public static void wakeUpAndUnlock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The wake lock is only taken when the screen is off. acquire(10000) releases it by itself
        // after 10 seconds, so no release call is needed.
        if (!pm.isInteractive()) {
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "app:wakeUp");
            wakeLock.acquire(10000);
        }
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        km.newKeyguardLock("app:unlock").disableKeyguard();
    }

    /**
     * The distribution channel: application meta-data BaiduMobAd_CHANNEL, "" when absent.
     */
    public static String getChannelName(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object channel = metaData == null ? null : metaData.get("BaiduMobAd_CHANNEL");
            // A numeric meta-data value is returned as its text, so 10 becomes "10".
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Returns the same result as getChannelName.
     */
    public static String getChannel(Context context) {
        return getChannelName(context);
    }

    public static class AppInfo {
        private final String pkName;
        private final String versionName;

        /**
         * The constructor is package-private, so instances come only from code in this package,
         * such as getAppInfo.
         */
        AppInfo(String pkName, String versionName) {
            this.pkName = pkName;
            this.versionName = versionName;
        }

        public String getPkName() {
            return pkName;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
