package com.calmedor.weightrecord.common.http;

import com.calmedor.weightrecord.common.bean.DanmuMessageResponse;
import com.calmedor.weightrecord.common.bean.UnreadMessageCount;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The message centre of MessageModel.
 */
public interface MessageService {

    @GET("android/message/unreadCount.json")
    Observable<HttpResponse<UnreadMessageCount>> getUnreadCount(@Query("userId") int userId,
                                                               @Query("versionCode") long versionCode);

    @GET("android/message/list.json")
    Observable<HttpResponse<List<DanmuMessageResponse>>> getMessageList(@Query("page") int page, @Query("pageSize") int pageSize,
                                                                        @Query("userId") int userId,
                                                                        @Query("versionCode") long versionCode);

    /**
     * One kind of the user's messages (11 comments, replies and mentions, 12 likes, 13 fans, 14
     * group, 15 system), pageSize of them after lastMessageId (0 for the newest).
     */
    @GET("android/message/list.json")
    Observable<HttpResponse<List<DanmuMessageResponse>>> getMessageList(@Query("userId") int userId,
                                                                        @Query("lastMessageId") int lastMessageId,
                                                                        @Query("type") int type,
                                                                        @Query("pageSize") int pageSize);

    /**
     * Marks the user's messages read.
     */
    @FormUrlEncoded
    @POST("android/message/read.d")
    Observable<HttpResponse> read(@Field("userId") int userId);

    /**
     * Marks the user's messages of one kind read.
     */
    @FormUrlEncoded
    @POST("android/message/read.d")
    Observable<HttpResponse> read(@Field("userId") int userId, @Field("type") int type);
}
