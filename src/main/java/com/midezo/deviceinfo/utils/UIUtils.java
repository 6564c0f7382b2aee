package com.midezo.deviceinfo.utils;

import android.content.Context;

/** Resource lookups of the device screens. */
public class UIUtils {
    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }
}
