package com.jh.watch.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/** A newer version of the app; compulsory is 1 when the running one may no longer be used. */
public class VersionResponse extends BaseResponse {
    @Expose
    private String android_version;
    @Expose
    private String android_url;
    @Expose
    private String content;
    @Expose
    private int compulsory;

    public String getAndroid_version() {
        return android_version;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public String getContent() {
        return content;
    }

    public int getCompulsory() {
        return compulsory;
    }
}
