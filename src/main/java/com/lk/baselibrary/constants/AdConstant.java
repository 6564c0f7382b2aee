/*
 * Holds the ad provider codes and each provider's app, slot and analytics keys as static strings;
 * ADVERSTERS lists the three provider codes in a fixed order for callers to choose from.
 */
package com.lk.baselibrary.constants;

/**
 * 广告需要的各种ID
 */
public class AdConstant {
    /**
     * This refers to constants declared further down, but they are compile-time constants, so the
     * array gets their string values rather than null.
     */
    public static String[] ADVERSTERS = {AdConstant.ADVERSTER_YUNQING,AdConstant.ADVERSTER_TENCENT_GDT,AdConstant.ADVERSTER_ADSCOPE};

    //是否上报运营吧，默认不上报
    public static final boolean REPORT_YUNQINGPK = false;

    //广告商，决定使用哪个广告资源位
    public static final String ADVERSTER_YUNQING = "YQ";
    public static final String ADVERSTER_TENCENT_GDT = "GDT";
    public static final String ADVERSTER_ADSCOPE = "ADSCOPE";

    //云竞广告ID列表
    public static final String YUNJING_HOME_ICON_ID = "YOUR_YUNJING_HOME_ICON_ID";
    public static final String YUNJING_WECHAT_ICON_ID = "YOUR_YUNJING_WECHAT_ICON_ID";
    public static final String YUNJING_LOCATION_ICON_ID = "YOUR_YUNJING_LOCATION_ICON_ID";
    public static final String YUNJING_SPLASH_ID = "YOUR_YUNJING_SPLASH_ID";

    //腾讯广点通广告ID列表
    public static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    public static final String GDT_SPLASH_POST_ID = "YOUR_GDT_SPLASH_POST_ID";

    //友盟APPKEY
    public static final String UMENG_APPID = "YOUR_UMENG_APPID";
    public static final String UMENG_WATCH_CHANNEL = "tcsh";

    /**
     * Keys for the provider whose code is ADVERSTER_ADSCOPE.
     */
    public static final String ADSCOPE_APPID = "YOUR_ADSCOPE_APPID";
    public static final String ADSCOPE_SPLASH_ID = "YOUR_ADSCOPE_SPLASH_ID";
}
