/*
 * Retrofit endpoints for progress-contrast photos: one call saves the display settings as integer
 * flags, one saves the photo references for a weight timestamp, and one lists the user's saved
 * photos, which the response converter parses into ContrastPhotoBean objects.
 */
package com.calmedor.weightrecord.common.http;

import com.calmedor.weightrecord.db.ContrastPhotoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ContrastApi {

    @FormUrlEncoded
    @POST("android/contrast/saveSetting.d")
    Observable<HttpResponse> saveContrastSetting(@Field("freeBody") Integer freeBody, @Field("halfBody") Integer halfBody, @Field("sideBody") Integer sideBody, @Field("targetProgress") Integer targetProgress, @Field("userId") Integer userId, @Field("wholeBody") Integer wholeBody);

    /**
     * Photo values travel as strings, one per pose, tied to the record by weightTimestamp.
     */
    @FormUrlEncoded
    @POST("android/contrast/saveContrastPhoto.d")
    Observable<HttpResponse> saveContrastPhoto(@Field("freeBody") String freeBody, @Field("halfBody") String halfBody, @Field("sideBody") String sideBody, @Field("userId") Integer userId, @Field("weightTimestamp") Integer weightTimestamp, @Field("wholeBody") String wholeBody);


    @GET("android/contrast/list.json")
    Observable<HttpResponse<List<ContrastPhotoBean>>> listContrastPhoto(@Query("userId") Integer userId, @Query("versionCode") Integer versionCode);

}
