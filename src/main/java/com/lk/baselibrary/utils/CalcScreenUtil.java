package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen, status bar and navigation bar sizes in px.
 */
public class CalcScreenUtil {
    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    /**
     * True when the display is larger than the area given to apps, i.e. on-screen keys take room.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        DisplayMetrics real = realMetrics(context);
        DisplayMetrics usable = context.getResources().getDisplayMetrics();
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    /** Height of the on-screen keys, 0 when there are none. */
    public static int getNavigationBarHeight(Context context) {
        return checkDeviceHasNavigationBar(context) ? systemDimen(context, "navigation_bar_height") : 0;
    }

    /** Whole display height, system bars included. */
    public static int getFullScreenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    /** Height available to apps (without the navigation bar). */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    private static int systemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
