package com.dorrelix.mine.retrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/** The latest app version the server offers; compulsory is 1 when the running one may no longer be used. */
public class VersionResponse extends BaseResponse {
    @Expose
    private int version_code;
    @Expose
    private String android_version;
    @Expose
    private String android_url;
    @Expose
    private String content;
    @Expose
    private int compulsory;

    public int getVersion_code() {
        return version_code;
    }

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
