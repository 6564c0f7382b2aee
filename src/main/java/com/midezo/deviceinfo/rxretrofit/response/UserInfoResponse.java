package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/** The logged-in user's profile as the server keeps it; status is the user's own (2: show the notification badge). */
public class UserInfoResponse extends BaseResponse {
    @Expose
    private String name;
    @Expose
    private String phone;
    @Expose
    private String avator;
    @Expose
    private String wx_name;
    @Expose
    private int wx_status;
    @Expose
    private int status;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvator() {
        return avator;
    }

    public String getWx_name() {
        return wx_name;
    }

    public int getWx_status() {
        return wx_status;
    }

    public int getStatus() {
        return status;
    }
}
