/*
 * Collects the fixed code strings that name device functions, such as chat, remote photo,
 * positioning modes, phone book, alarms, weather and video call, as public constants so other code
 * can compare against one shared spelling. The class has no state or methods; it only defines
 * these values.
 */
package com.lk.baselibrary.bean;

/**
 * 功能配置
 */
public class FunctionConfig {
    /**
     * Codes are plain Strings, so comparisons must use equals rather than ==, and their lengths
     * vary from two letters up to "WATACH_DATA".
     */
    public static final String FUN_CHAT = "TK";// 聊天
    public static final String FUN_REMOTE_PHOTO = "P0";// 远程拍照
    public static final String FUN_TRAFFIC_FLOW = "CF";// 流量
    public static final String FUN_L0 = "L0";// 基站定位
    public static final String FUN_L1 = "L1";// GPS定位
    public static final String FUN_L2 = "L2";
    public static final String FUN_L3 = "L3";
    public static final String FUN_FIND_DEVICE = "FD";// 发现设备
    public static final String FUN_PHONE_BOOK = "AB";// 通讯录
    public static final String FUN_RS = "RS";// 重启
    public static final String FUN_LOVE_REWARD = "EC";// 爱心奖励
    public static final String FUN_SOS = "SOS";// sos
    public static final String FUN_TS = "TS";// 安全课堂
    public static final String FUN_CCLIST = "CCLIST";// 通话记录
    public static final String FUN_DF = "DF";// 家庭相册
    public static final String FUN_RESET = "RESET";// 恢复出厂设置
    public static final String FUN_MONITOR_WATCH = "ML";// 监听
    public static final String FUN_RECHARGE = "VC";// 充值
    public static final String FUN_GF = "GF";// 电子围栏
    /**
     * Both the constant name and its value keep the spelling "WATACH"; changing the value changes
     * what any comparison against it matches.
     */
    public static final String FUN_WATACH_DATA = "WATACH_DATA";// 手表数据相关 ( 步数, 血压,睡眠等等)
    public static final String FUN_ALARM = "CK";// 闹钟
    public static final String FUN_DW = "DW";// 天气
    public static final String FUN_STEP = "S0";// 计步
    public static final String FUN_TEMPERATURE = "TEMP";
    public static final String FUN_HREAT_RATE = "HR";
    public static final String FUN_HTF = "HTF";
    public static final String FUN_NO_DISIBLE = "DND";
    public static final String FUN_VIDEO_CALL = "VIDEO_CALL";
    //错峰时间
    public static final String FUN_PPMF = "PPMF";
    public static final String FUN_SNTS= "SNTS";
}
