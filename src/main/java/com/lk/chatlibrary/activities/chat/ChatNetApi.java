package com.lk.chatlibrary.activities.chat;

import com.lk.baselibrary.base.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The family chat's calls on the app's backend (BaseUrl.getUrl()); a group is the chat of one watch's family. */
public interface ChatNetApi {
    /** direction 0: the messages after timestamp (the latest page without one), 1: the page before it. */
    @FormUrlEncoded
    @POST("api/chat/history")
    Observable<ChatResponse> getHistory(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                        @Field("groupid") String groupid, @Field("timestamp") Double timestamp,
                                        @Field("direction") int direction);

    /** content: the text (type 1), or the picture (2) or voice (3) file in Base64; the answer holds the stored message. */
    @FormUrlEncoded
    @POST("api/chat/send")
    Observable<ChatResponse> send(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                  @Field("groupid") String groupid, @Field("type") int type,
                                  @Field("content") String content, @Field("duration") float duration);

    /** Clears the group's history for this user. */
    @FormUrlEncoded
    @POST("api/chat/clear")
    Observable<BaseResponse> clear(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                   @Field("groupid") String groupid);
}
