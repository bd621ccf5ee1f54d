/*
 * Declares the body-girth server endpoints as a Retrofit interface, so each call becomes one HTTP
 * request. The call's result arrives through an RxJava Observable of HttpResponse. Whole records
 * are posted as one JSON string under jsonData, and single edits send each girth value as its own
 * form field.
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

/**
 * The request runs only when the returned Observable is subscribed, so building the Observable
 * sends nothing.
 */
public interface BodyGirthService { //由接口生成实现类，动态代理（IOC） Retrofit.create（）

    /**
     * jsonData BodyGirth生成的json
     */
    @FormUrlEncoded
    @POST("android/bodygirth/save.d")
    Observable<HttpResponse> save(@Field("jsonData") String jsonData);

    /**
     * @param userId      用户id
     * @param createTime  时间戳
     */
    @FormUrlEncoded
    @POST("android/bodygirth/del.d")
    Observable<HttpResponse> del(@Field("userId") Integer userId, @Field("createTime") Long createTime);

    /**
     * This is the only read here and the only typed response, a list of BodyGirth; the three POSTs
     * return a raw HttpResponse with no typed payload. Its userId parameter is sent under the key
     * userId, while edit sends it under userid.
     */
    @GET("android/bodygirth/list.json")
    Observable<HttpResponse<List<BodyGirth>>> list(@Query("userId") Integer userId, @Query("versionCode") Integer versionCode);

    /**
     * 维度单独编辑
     */
    @FormUrlEncoded
    @POST("android/bodygirth/edit.d")
    Observable<HttpResponse> edit(@Field("userid") Integer userId, @Field("createTime") Long createTime, @Field("isAfterthought") Integer isAfterthought,
                                  @Field("datenum") Integer datenum, @Field("bust") Float bust, @Field("waist") Float waist,
                                  @Field("hipline") Float hipline, @Field("upperGirth") Float upperGirth, @Field("thighGirth") Float thighGirth, @Field("calfGirth") Float calfGirth);

}
