package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;

/**
 * The WeChat user that signed in: its ids, nickname and avatar.
 */
public class WxUserinfoResponse {
    @Expose
    private String openid;
    @Expose
    private String unionid;
    @Expose
    private String nickname;
    @Expose
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
