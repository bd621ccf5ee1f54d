/*
 * Declares the Retrofit endpoints for body girth records: create from a JSON string, edit field by
 * field, delete by key, and list a user's records. Each call returns an RxJava Observable of
 * HttpResponse. The three write calls use a raw HttpResponse, so the response converter fills and
 * checks only the result block. The list call has its data parsed into BodyGirth objects.
 */
package com.calmedor.weightrecord.common.http;

import com.calmedor.weightrecord.db.BodyGirth;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BodyGirthApi {
    /**
     * 新增围度
     */
    @FormUrlEncoded
    @POST("android/bodygirth/save.d")
    Observable<HttpResponse> saveBodyGirth(@Field("jsonData")String  jsonData,@Field("versionCode")int versionCode);

    /**
     * 编辑围度
     * @param fromDatenum 补录时，从哪个时间复制围度，即该字段为空时，没有复制关系，为该时间时，copy数据从当前datenum时间
     */
    @POST("android/bodygirth/edit.d")
    @FormUrlEncoded
    Observable<HttpResponse> editBodyGirth(@Field("userid") Integer userId,@Field("createTime") Long createTime,@Field("isAfterthought") Integer isAfterthought,@Field("datenum") Integer datenum,@Field("bust") Float bust,@Field("waist") Float waist,@Field("hipline") Float hipline,@Field("upperGirth") Float upperGirth,@Field("thighGirth") Float thighGirth,@Field("calfGirth") Float calfGirth,@Field("fromDatenum") Integer fromDatenum,@Field("versionCode") Integer versionCode);


    /**
     * A record is identified for deletion by its createTime together with datenum. As with the
     * edit call, Retrofit leaves boxed arguments that are null out of the form body.
     */
    @FormUrlEncoded
    @POST("android/bodygirth/del.d")
    Observable<HttpResponse> deleteBodyGirth(@Field("userId") Integer userId, @Field("createTime") Long createTime, @Field("datenum") Integer datenum, @Field("versionCode") Integer versionCode);


    /**
     * list bodyGirth
     *
     * @param versionCode 版本号
     * @return json列表
     */
    @GET("android/bodygirth/list.json")
    Observable<HttpResponse<List<BodyGirth>>> listBodyGirth(@Query("userId") Integer userId, @Query("versionCode") Integer versionCode);
}
