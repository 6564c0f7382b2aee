package com.dorrelix.location.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times of the location screens. */
public class DateUtils {
    /** When a position was taken (ms): "今天 HH:mm" today, else "yyyy-MM-dd HH:mm". */
    public static String getNewLocationMsgCenterTime(long timestamp) {
        String pattern = android.text.format.DateUtils.isToday(timestamp) ? "'今天' HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp));
    }
}
