package com.lk.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current time as text; both forms are safe in file names (no ':', '/' or spaces).
 */
public class TimestampUtil {
    /** e.g. "2024-05-01-13-45-30". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
    }

    /** e.g. "2024年05月01日13时45分30秒". */
    public static String getChineseCurrentDate() {
        return new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.US).format(new Date());
    }
}
