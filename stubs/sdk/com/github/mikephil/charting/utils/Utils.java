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

    /** The number with the given decimals and sep as the decimal mark; thousands grouped with the other mark if asked. */
    public static String formatNumberSpan(float number, int digits, boolean sepThousands, char sep) {
        String s = String.format(Locale.US, "%" + (sepThousands ? "," : "") + "." + digits + "f", number);
        return s.replace('.', '\u0000').replace(',', sep == ',' ? '.' : ',').replace('\u0000', sep);
    }
}
