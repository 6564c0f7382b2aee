package com.midezo.adddevice.rxretrofit;

import com.midezo.adddevice.bean.LoginResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calls of the login screens on BaseUrl.getUrl().
 */
public interface AddDeviceNetApi {
    /** type 3: account is the account name; type 4: account is the phone number. */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<LoginResponse> login(@Field("type") int type, @Field("account") String account,
                                    @Field("password") String password);

    /** openid and accesstoken are WeChat's, from its sign-in; the answer is the app's user. */
    @FormUrlEncoded
    @POST("api/user/wxLogin")
    Observable<LoginResponse> wxLogin(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                      @Field("type") int type, @Field("nickname") String nickname,
                                      @Field("headimgurl") String headimgurl);
}
