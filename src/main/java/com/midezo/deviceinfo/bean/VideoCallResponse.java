package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.bean.VideoConfigResponse;

/** The Juphoon account for a call: the call settings plus the SDK's app key. */
public class VideoCallResponse extends VideoConfigResponse {
    @Expose
    private String appkey;

    public String getAppkey() {
        return appkey;
    }
}
