/*
 * Declares the form-encoded POSTs for habits the user creates: add, delete and set a target. Each
 * call sends userId as a field. The delete and target calls name the habit by its type number, and
 * adding one returns the stored UserHabitSettingBean.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.common.http.HttpResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 用户自建习惯
 */
interface HabitSetApi {

    /**
     * name and iconInfo are required. A null targetType or targetCount is left out of the form.
     */
    @FormUrlEncoded
    @POST("android/habit/addHabitSet.d")
    suspend fun addUserHabitSet(
        @Field("userId") userId: Int,
        @Field("name") name: String,
        @Field("iconInfo") iconInfo: String,
        @Field("targetType") targetType: Int?,
        @Field("targetCount") targetCount: Int?
    ): HttpResponse<UserHabitSettingBean>

    /**
     * The habit is removed by its type number alone.
     */
    @FormUrlEncoded
    @POST("android/habit/delHabitSet.d")
    suspend fun delUserHabitSet(
        @Field("userId") userId: Int,
        @Field("type") type: Int
    ): HttpResponse<Any>

    /**
     * Same target fields as addUserHabitSet, applied to an existing habit type. A null field is
     * left out of the request.
     */
    @FormUrlEncoded
    @POST("android/habit/setHabitSetTarget.d")
    suspend fun setUserHabitSetTarget(
        @Field("userId") userId: Int,
        @Field("type") type: Int,
        @Field("targetType") targetType: Int?,
        @Field("targetCount") targetCount: Int?
    ): HttpResponse<Any>
}
