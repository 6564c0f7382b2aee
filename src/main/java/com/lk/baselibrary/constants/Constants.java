/*
 * Codes for call direction, and action names that mark heart-rate and temperature measurements as
 * running or finished.
 */
package com.lk.baselibrary.constants;

/**
 * 系统中的各种常量
 */

public class Constants {
    public Constants(){

    }
    /**
     * These two values must stay distinct so incoming and outgoing calls can be told apart.
     */
    public static int CALL_IN = 1;
    public static int CALL_OUT = 2;

    //心率
    public static String ACTION_TICKING_HEART = "tick_hreat_ing";
    public static String ACTION_FINISH_HEART = "hreat_finish";

    //体温
    public static String ACTION_TICKING_TEMP = "tick_temp_ing";
    public static String ACTION_FINISH_TEMP = "temp_finish";
}
