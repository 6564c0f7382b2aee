package com.lk.baselibrary.base;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.ApkUtils;

public class BaseUrl {

    //接口地址
    public static String base_url = "https://staging.watchservice.example/getway/";

    public static String url = "https://staging.watchservice.example/";

    /**
     * Each call overwrites the static url, so the initial value holds only until the first call.
     * Debug and release builds get different hosts.
     */
    public static String getUrl(){
        if(ApkUtils.isApkInDebug(MyApplication.getContext())){
            url = "https://staging.watchservice.example/";
        }else{
            url = "https://gateway.trackerservice.example/";
        }
        return url;
    }

    /**
     * base_url is overwritten the same way, chosen by ApkUtils.isApkInDebug on each call.
     */
    public static String getBaseUrl(){
        if(ApkUtils.isApkInDebug(MyApplication.getContext())){
            base_url = "https://prod.watchservice.example/getway/";
        }else{
            base_url = "https://gateway.trackerservice.example/getway/";
        }
        return base_url;
    }


}
