package com.jh.watch.net;

import com.jh.watch.bean.DeviceListResponse;
import com.jh.watch.bean.SlideShowResponse;
import com.jh.watch.bean.UnreadCountResponse;
import com.dorrelix.mine.retrofit.response.VersionResponse;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calls of the main screen, the home tab and the splash on BaseUrl.getUrl().
 */
public interface HomeNetApi {
    /** The watches bound to the user, each with the user's identity and chat group. */
    @FormUrlEncoded
    @POST("api/device/list")
    Observable<DeviceListResponse> getBindDevices(@Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /** The watch's profile, battery and last position. */
    @FormUrlEncoded
    @POST("api/device/info")
    Observable<DeviceMsgResponse> queryDeviceMsg(@Field("imei") String imei, @Field("openid") String openid,
                                                 @Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("api/user/bindPhone")
    Observable<BaseResponse> bindThreeLoginPhone(@Field("openid") String openid, @Field("userid") String userid,
                                                 @Field("accesstoken") String accesstoken, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/user/info")
    Observable<UserInfoResponse> getUserInfo(@Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /** Unread chat messages in the group of the watch. */
    @FormUrlEncoded
    @POST("api/chat/unread")
    Observable<UnreadCountResponse> getUnreadCount(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                                   @Field("imei") String imei);

    /** The newest version when it is newer than versionName; imei may be null. */
    @FormUrlEncoded
    @POST("api/app/version")
    Observable<VersionResponse> postVersion(@Field("openid") String openid, @Field("versionName") String versionName,
                                            @Field("imei") String imei, @Field("channel") String channel);

    /** Whether the splash shows ads, and which. */
    @FormUrlEncoded
    @POST("api/ad/config")
    Observable<AdConfigResponse> getAdConfig(@Field("openid") String openid, @Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("api/ad/banner")
    Observable<SlideShowResponse> requestBannerAds(@Field("openid") String openid, @Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("api/ad/bannerClick")
    Observable<BaseResponse> submitBannerCount(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                               @Field("id") String bannerId);

    /** The floating ad of the home tab. */
    @FormUrlEncoded
    @POST("api/ad/suspension")
    Observable<AdConfigurationResponse> getAdConfiguration(@Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /** The watch's last reading of type ("temperature"); the same call as JokeNetApi's, without a date. */
    @FormUrlEncoded
    @POST("api/health/query")
    Observable<TempOrHeartResponse> getLastHeartOrTemperature(@Field("imei") String imei, @Field("openid") String openid,
                                                              @Field("accesstoken") String accesstoken, @Field("type") String type);

    /** Asks the watch to measure now (as JokeNetApi does). */
    @FormUrlEncoded
    @POST("api/health/measure")
    Observable<TempOrHeartResponse> cmdGetHeartOrTemperature(@Field("imei") String imei, @Field("openid") String openid,
                                                             @Field("accesstoken") String accesstoken, @Field("type") String type,
                                                             @Field("force") String force);
}
