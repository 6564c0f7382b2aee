package com.jh.watch.wxapi;

import com.lk.baselibrary.bean.WxAccessTokenResponse;
import com.lk.baselibrary.bean.WxUserinfoResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * WeChat's sign-in service (api.weixin.qq.com): the auth code gives an access token and openid,
 * which give the WeChat user.
 */
public interface WxNetApi {
    @GET("sns/oauth2/access_token")
    Observable<WxAccessTokenResponse> getAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                                     @Query("code") String code, @Query("grant_type") String grantType);

    @GET("sns/userinfo")
    Observable<WxUserinfoResponse> getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openid);
}
