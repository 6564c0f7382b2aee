/*
 * Picks the API root for debug or release builds and stores it in a public static field. It then
 * returns that root through server(), which redirects every address to another server when the
 * watch.server system property is set.
 */
package com.lk.baselibrary.base;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.ApkUtils;

public class BaseUrl {

    //接口地址
    public static String base_url = "https://staging.watchservice.example/getway/";

    public static String url = "https://staging.watchservice.example/";

    public static String getUrl(){
        // Reassigns the static field on each call, so the field's initializer matters only to code
        // that reads url before calling this.
        if(ApkUtils.isApkInDebug(MyApplication.getContext())){
            url = "https://staging.watchservice.example/";
        }else{
            url = "https://gateway.trackerservice.example/";
        }
        return server(url);
    }

    public static String getBaseUrl(){
        if(ApkUtils.isApkInDebug(MyApplication.getContext())){
            base_url = "https://staging.watchservice.example/getway/";
        }else{
            base_url = "https://gateway.trackerservice.example/getway/";
        }
        return server(base_url);
    }

    /**
     * The setting watch.server (a base URL such as http://127.0.0.1:8080/), where set, takes the
     * place of the address's scheme, host and port.
     */
    public static String server(String address) {
        String server = System.getProperty("watch.server");
        return server == null ? address : server + address.replaceFirst("^\\w+://[^/]+/", "");
    }


}
