/*
 * Returns the app's version name, read through ApkUtils from the given context.
 */
package com.midezo.adddevice.utils;

import android.content.Context;

import com.lk.baselibrary.utils.ApkUtils;

/** Facts about the installed app. */
public class PhoneInfo {
    public static String getVerName(Context context) {
        return ApkUtils.getAppInfo(context).getVersionName();
    }
}
