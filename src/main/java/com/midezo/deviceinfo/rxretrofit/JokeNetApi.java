package com.midezo.deviceinfo.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The device screens' server API. */
public interface JokeNetApi {
    @FormUrlEncoded
    @POST("api/user/info")
    Observable<UserInfoResponse> getUserInfo(@Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /** image: the new avatar, a JPEG in Base64. */
    @FormUrlEncoded
    @POST("api/user/avatar")
    Observable<BaseResponse> uploadAvatar(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                          @Field("image") String image);

    /** wx_openid and wx_accesstoken are WeChat's, from its sign-in. */
    @FormUrlEncoded
    @POST("api/user/bindWx")
    Observable<BaseResponse> bindWx(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                    @Field("wx_openid") String wxOpenid, @Field("wx_accesstoken") String wxAccesstoken,
                                    @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("api/user/unbindWx")
    Observable<BaseResponse> unBindWx(@Field("openid") String openid, @Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("api/user/cancel")
    Observable<BaseResponse> cancelAccount(@Field("openid") String openid, @Field("accesstoken") String accesstoken);
}
