/*
 * Retrofit interface of two calls: a form-encoded POST of openid, version name, imei and channel
 * to app/version, and a GET of app/update with package and version name as query parameters. Each
 * call answers as an Observable of its response bean.
 */
package com.dorrelix.mine.retrofit;

import com.dorrelix.mine.bean.UpdateBean;
import com.dorrelix.mine.retrofit.response.VersionResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Calls of the mine module on BaseUrl.getBaseUrl(): the app's latest version. */
public interface MineNetApi {
    @FormUrlEncoded
    @POST("app/version")
    Observable<VersionResponse> postVersion(@Field("openid") String openid, @Field("versionName") String versionName,
                                            @Field("imei") String imei, @Field("channel") String channel);

    @GET("app/update")
    Observable<UpdateBean> update(@Query("packageName") String packageName, @Query("versionName") String versionName);
}
