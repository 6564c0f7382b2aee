/*
 * Command name strings for querying and setting temperature and heart rate, and for setting the
 * step switch and step target.
 */
package com.lk.baselibrary.constants;

/**
 *
 * 指令存放录
 */

public class CMDS {
    /**
     * Every member is static, so no instance is needed to read them.
     */
    public CMDS(){

    }
    //体温
    public static String CMD_QUERY_TEMPERATURE="temperature";
    //心率
    public static String CMD_QUERY_HEART="heart";
    //设置体温
    public static String CMD_SET_TEMPERATURE="setTemperature";
    //设置心率
    public static String CMD_SET_HEART="setHeart";
    //设置计步开关
    public static String CMD_SET_STEP_SWITCH="switch";
    //设置目标步数
    public static String CMD_SET_TARGET_STEP="setTarget";
}
