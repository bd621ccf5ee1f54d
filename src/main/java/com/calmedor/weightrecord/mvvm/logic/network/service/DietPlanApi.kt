/*
 * Declares one GET that lists a user's sign plans and three form POSTs that delete, edit or change
 * a food plan, each answered with DietPlanBean data. Null fields and queries are left out, so each
 * call sends only the values the caller sets. Which parameters are required differs per call.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DietPlanApi {
    /**
     * If type or userId is null, that key is omitted, and only versionCode is always sent.
     */
    @GET("android/signplan/listUserSignPlan.json")
    suspend fun listUserSignPlans(@Query("type")type:Int?,
        @Query("userId")userId:Int?,
        @Query("versionCode")versionCode:Int):
            HttpResponse<List<DietPlanBean>>

    /**
     * Both fields are nullable, so the POST can go out with an empty form, and no versionCode is
     * included.
     */
    @FormUrlEncoded
    @POST("android/signplan/delFoodPlan.d")
    suspend fun deleteFoodPlan(@Field("userId")userId:Int?,
                               @Field("deletePlanDateNum")deletePlanDateNum:Int?):
            HttpResponse<DietPlanBean>

    /**
     * Only userId is required. The six trailing parameters default to null, so a call that gives
     * just userId and planName posts only those two fields.
     */
    @FormUrlEncoded
    @POST("android/signplan/editFoodPlan.d")
    suspend fun editFoodPlan(@Field("userId")userId:Int,
                             @Field("activityModel")activityModel:Int?,
                             @Field("caloryGap")caloryGap:Int?,
                             @Field("planName")planName:String?,
                             @Field("sex")sex:Int?,
                             @Field("height")height:Int?,
                             @Field("planId")planId:String?,
                             @Field("status")status:Int?,
                             @Field("startDateNum")startDateNum:Int?,
                             @Field("endDateNum")endDateNum:Int?,
                             @Field("year")year:Int?,
                             @Field("caloryType")caloryType:Int?=null,//热量计算类型
                             @Field("customCalory")customCalory:Int?=null,//自定义热量
                             @Field("carbohydrateRatio")carbohydrateRatio:Int?=null,//碳水化合物配比
                             @Field("fatRatio")fatRatio:Int?=null,//脂肪配比
                             @Field("proteinRatio")proteinRatio:Int?=null,//蛋白质配比
                             @Field("ratioType")ratioType:Int?=null, ):
            HttpResponse<DietPlanBean>

    /**
     * userId, sex and startDateNum are non-null and always posted, while the other fields are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("android/signplan/changeFoodPlan.d")
    suspend fun changeFoodPlan(@Field("userId")userId:Int,
                               @Field("planName")planName:String?,
                               @Field("sex")sex:Int,
                               @Field("year")year:Int?,
                               @Field("height")height:Int?,
                               @Field("days")days:Int?,
                               @Field("startDateNum")startDateNum:Int,
                               @Field("endDateNum")endDateNum:Int?,
                               @Field("loseWeight")loseWeight:Float?,
                               @Field("startWeight")startWeight:Float?,
                               @Field("caloryGap")caloryGap:Int?,
                               @Field("activityModel")activityModel:Int?):HttpResponse<DietPlanBean>

}
