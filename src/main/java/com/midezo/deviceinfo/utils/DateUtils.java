package com.midezo.deviceinfo.utils;

import android.text.format.DateFormat;

/** Times as the device screens show them. */
public class DateUtils {
    /** A reading's time, given in Unix seconds like the readings of a day, as "MM-dd HH:mm". */
    public static String forMatHeartDate(long seconds) {
        return DateFormat.format("MM-dd HH:mm", seconds * 1000L).toString();
    }
}
