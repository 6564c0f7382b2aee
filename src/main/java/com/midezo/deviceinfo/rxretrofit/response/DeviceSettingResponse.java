package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/** A watch's settings as the watch reports them: reject stranger calls (0/1), volume level and location mode (index). */
public class DeviceSettingResponse extends BaseResponse {
    @Expose
    private int opRejectStrangeCall;
    @Expose
    private int opSettingVolume;
    @Expose
    private int opLocationMode;

    public int getOpRejectStrangeCall() {
        return opRejectStrangeCall;
    }

    public int getOpSettingVolume() {
        return opSettingVolume;
    }

    public int getOpLocationMode() {
        return opLocationMode;
    }
}
