package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;

/**
 * The WeChat user that signed in: its openid, nickname and avatar.
 */
public class WxUserinfoResponse {
    @Expose
    private String openid;
    @Expose
    private String nickname;
    @Expose
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
