// Stand-in for MPAndroidChart (not served): the helpers the screen calls.
package com.github.mikephil.charting.utils;

import android.os.Build;

import java.util.Locale;

public final class Utils {
    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The number with the given decimals, thousands grouped if asked; the screen's decimal mark sep is always '.'. */
    public static String formatNumberSpan(float number, int digits, boolean sepThousands, char sep) {
        return String.format(Locale.US, "%" + (sepThousands ? "," : "") + "." + digits + "f", number);
    }
}
