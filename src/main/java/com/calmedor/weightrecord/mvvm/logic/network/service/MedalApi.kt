package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.common.bean.MedalUserBean
import com.calmedor.weightrecord.common.bean.UniSetting
import com.calmedor.weightrecord.common.http.HttpResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 阶段勋章与体重表情。Beans travel as fastjson text in jsonData.
 */
interface MedalApi {

    @GET("android/medal/list.json")
    suspend fun getMedals(@Query("userId") userId: Int): HttpResponse<List<MedalUserBean>>

    @GET("android/medal/get.json")
    suspend fun getMedalById(
        @Query("userId") userId: Int,
        @Query("medalId") medalId: Int
    ): HttpResponse<MedalUserBean>

    /**
     * jsonData is a JSON array of medals; the answer is all the user's medals.
     */
    @FormUrlEncoded
    @POST("android/medal/add.d")
    suspend fun addMedals(
        @Field("userId") userId: Int,
        @Field("jsonData") jsonData: String
    ): HttpResponse<List<MedalUserBean>>

    @FormUrlEncoded
    @POST("android/medal/update.d")
    suspend fun updateMedal(
        @Field("userId") userId: Int,
        @Field("jsonData") jsonData: String
    ): HttpResponse<MedalUserBean>

    @FormUrlEncoded
    @POST("android/medal/del.d")
    suspend fun delMedal(
        @Field("userId") userId: Int,
        @Field("medalId") medalId: Int
    ): HttpResponse<Any>

    /**
     * wearMedalId 0 takes the worn medal off; the answer is the user's uni setting.
     */
    @FormUrlEncoded
    @POST("android/medal/wear.d")
    suspend fun wearMedal(
        @Field("userId") userId: Int,
        @Field("wearMedalId") wearMedalId: Int
    ): HttpResponse<UniSetting>

    @GET("android/emoji/list.json")
    suspend fun getEmojiList(@Query("userId") userId: Int): HttpResponse<List<EmojiSettingBean>>

    @GET("android/emoji/recommend.json")
    suspend fun getRecommendEmoji(@Query("userId") userId: Int): HttpResponse<List<EmojiSettingBean>>

    /**
     * Puts an emoji set in use; jsonData is the set.
     */
    @FormUrlEncoded
    @POST("android/emoji/use.d")
    suspend fun useEmoji(
        @Field("userId") userId: Int,
        @Field("jsonData") jsonData: String
    ): HttpResponse<EmojiSettingBean>
}
