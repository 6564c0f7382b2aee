/*
 * Returns the current width and height in pixels from the display metrics of the given Context's
 * resources.
 */
package com.lk.baselibrary.utils;

import android.content.Context;

/**
 * Usable screen size in px.
 */
public class ScreenUtil {
    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
