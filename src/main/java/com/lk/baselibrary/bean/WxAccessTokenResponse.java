package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;

/**
 * WeChat's answer to an auth code: the access token and the WeChat user's openid (both null when
 * WeChat refuses the code).
 */
public class WxAccessTokenResponse {
    @Expose
    private String access_token;
    @Expose
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
