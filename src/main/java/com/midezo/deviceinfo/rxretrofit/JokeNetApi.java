package com.midezo.deviceinfo.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.midezo.deviceinfo.rxretrofit.response.DeviceSettingResponse;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The device screens' server API. */
public interface JokeNetApi {
    @FormUrlEncoded
    @POST("api/device/settings")
    Observable<DeviceSettingResponse> getDeviceSettings(@Field("imei") String imei, @Field("openid") String openid,
                                                        @Field("accesstoken") String accesstoken);

    /** type: rejectStrangeCall, volume, findDevice, shutdown or reset; the answer is the watch's settings after it. */
    @FormUrlEncoded
    @POST("api/device/command")
    Observable<DeviceSettingResponse> sendDeviceCommand(@Field("imei") String imei, @Field("openid") String openid,
                                                        @Field("accesstoken") String accesstoken,
                                                        @Field("type") String type, @Field("value") int value);

    /** Unlinks the watch from the user; an admin's unbind unlinks every other user too. */
    @FormUrlEncoded
    @POST("api/device/unbind")
    Observable<BaseResponse> unbindDevice(@Field("imei") String imei, @Field("openid") String openid,
                                          @Field("accesstoken") String accesstoken);

    /** Keeps the watch's own phone number on the server. */
    @FormUrlEncoded
    @POST("api/device/phone")
    Observable<BaseResponse> setWatchPhone(@Field("imei") String imei, @Field("openid") String openid,
                                           @Field("accesstoken") String accesstoken, @Field("phone") String phone);

    /** The watch's readings of the kind type ("temperature"): the last one, the settings and the points of date (yyyy-MM-dd). */
    @FormUrlEncoded
    @POST("api/health/query")
    Observable<TempOrHeartResponse> getLastHeartOrTemperature(@Field("imei") String imei, @Field("openid") String openid,
            @Field("accesstoken") String accesstoken, @Field("type") String type, @Field("date") String date);

    /** Asks the watch to measure now (type "setTemperature"); the reading comes back as a push. */
    @FormUrlEncoded
    @POST("api/health/measure")
    Observable<TempOrHeartResponse> cmdGetHeartOrTemperature(@Field("imei") String imei, @Field("openid") String openid,
            @Field("accesstoken") String accesstoken, @Field("type") String type, @Field("force") String force);

    /** Sets the automatic measuring: the switch (0/1) and/or the report frequency in minutes; a null is not sent. */
    @FormUrlEncoded
    @POST("api/health/set")
    Observable<BaseResponse> setGetHeartOrTemperature(@Field("imei") String imei, @Field("openid") String openid,
            @Field("accesstoken") String accesstoken, @Field("type") String type, @Field("switch") Integer onoff,
            @Field("frequency") String frequency);

    @FormUrlEncoded
    @POST("api/video/families")
    Observable<VideoFamilyResponse> getVideoFamilies(@Field("imei") String imei, @Field("openid") String openid,
                                                     @Field("accesstoken") String accesstoken);

    /** option "add" or "subtract"; uuids joined by commas. */
    @FormUrlEncoded
    @POST("api/video/members")
    Observable<BaseResponse> setVideoMembers(@Field("imei") String imei, @Field("openid") String openid,
                                             @Field("accesstoken") String accesstoken, @Field("option") String option,
                                             @Field("uuids") String uuids);

    @FormUrlEncoded
    @POST("api/video/account")
    Observable<VideoCallResponse> getVideoAccount(@Field("imei") String imei, @Field("openid") String openid,
                                                  @Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("api/video/duration")
    Observable<BaseResponse> submitVideoDuration(@Field("imei") String imei, @Field("openid") String openid,
                                                 @Field("accesstoken") String accesstoken, @Field("video_id") String videoId,
                                                 @Field("talk_time") int talkTime, @Field("wait_time") int waitTime,
                                                 @Field("finish_flag") boolean finishFlag, @Field("limited") boolean limited);

    @FormUrlEncoded
    @POST("api/video/renew")
    Observable<ReNewResponse> getVideoRenew(@Field("imei") String imei, @Field("openid") String openid,
                                            @Field("accesstoken") String accesstoken);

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
