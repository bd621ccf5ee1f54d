/*
 * Declares two form-encoded POST endpoints for contrast photos. One uploads four photo values as
 * Strings together with a user and a weight timestamp. The other saves per-photo settings and
 * targetProgress as Integers.
 */
package com.calmedor.weightrecord.common.http;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ContrastService { //动态代理

    /**
     * Retrofit leaves a null String out of the form, so a caller can post only the photos it has.
     */
    @FormUrlEncoded
    @POST("android/contrast/saveContrastPhoto.d")
    Observable<HttpResponse> saveContrastPhoto(@Field("freeBody") String freeBody, @Field("halfBody") String halfBody, @Field("sideBody") String sideBody,
                                               @Field("userId") Integer userId, @Field("weightTimestamp") Integer weightTimestamp,
                                               @Field("wholeBody") String wholeBody);

    /**
     * This uses the same four photo keys as saveContrastPhoto but sends Integer values.
     */
    @FormUrlEncoded
    @POST("android/contrast/saveSetting.d")
    Observable<HttpResponse> setContrastSetting(@Field("freeBody") Integer freeBody, @Field("halfBody") Integer halfBody, @Field("sideBody") Integer sideBody,
                                               @Field("targetProgress") Integer targetProgress, @Field("userId") Integer userId,
                                               @Field("wholeBody") Integer wholeBody);

}
