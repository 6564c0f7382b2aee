package com.midezo.deviceinfo.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The device screens' server API. */
public interface JokeNetApi {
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
}
