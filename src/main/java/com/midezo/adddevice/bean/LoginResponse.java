package com.midezo.adddevice.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * The logged-in user: its session (openid, accesstoken) and profile; wx_status 1 when a WeChat
 * user is bound to the account.
 */
public class LoginResponse extends BaseResponse {
    @Expose
    private String openid;
    @Expose
    private String accesstoken;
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

    public String getOpenid() {
        return openid;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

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
}
