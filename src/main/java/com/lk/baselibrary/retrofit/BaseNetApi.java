/*
 * Retrofit declaration of one form-encoded POST that fetches the video configuration for a watch
 * and account, emitted once through an RxJava Observable.
 */
package com.lk.baselibrary.retrofit;

import com.lk.baselibrary.bean.VideoConfigResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calls of the base library on BaseUrl.getUrl().
 */
public interface BaseNetApi {
    /**
     * A null argument is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/video/config")
    Observable<VideoConfigResponse> getVideoConfig(@Field("imei") String imei, @Field("accesstoken") String accesstoken,
                                                   @Field("openid") String openid, @Field("type") String type);
}
