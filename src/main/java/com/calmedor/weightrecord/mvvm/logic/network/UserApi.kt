/*
 * Declares the suspend form-POST endpoints for account handling: login, sending a verification
 * code, binding a phone and choosing which account to keep. login, bindPhone and retainAccount
 * return a UserBaseModel inside the HttpResponse wrapper, while sendCode returns no data.
 */
package com.calmedor.weightrecord.mvvm.logic.network

import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.db.UserBaseModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every method is form-encoded, so each argument travels as a POST field, and any nullable
 * argument passed as null is left out of the body.
 */
interface UserApi {
    /**
     * login
     */
    @FormUrlEncoded
    @POST("android/user/login.d")
    suspend fun login(
        @Field("code") code:String?,
        @Field("phone") phone:String?,
        @Field("phoneToken") phoneToken:String?,
        @Field("platform")platform:Int?,
        @Field("qqUnionId") qqUnionId:String?,
        @Field("unionId") unionId:String?,
        @Field("versionCode") versionCode:Int
    ):HttpResponse<UserBaseModel>

    /**
     * sendCode
     */
    @FormUrlEncoded
    @POST("android/user/sendCode.d")
    suspend fun sendCode(
        @Field("phone") phone:String?,
        @Field("type") type:String?,
        @Field("userId") userId:Int?,
    ):HttpResponse<Void>

    /**
     * bindPhone
     */
    @FormUrlEncoded
    @POST("android/user/bindPhone.d")
    suspend fun bindPhone(
        @Field("phone") phone:String?,
        @Field("code") code:String?,
        @Field("phoneToken") phoneToken:String?,
        @Field("platform")platform:Int?,
        @Field("userId") userId:Int?,
        @Field("versionCode") versionCode:Int?
    ):HttpResponse<UserBaseModel>


    /**
     * Unlike the other calls, all four fields here are non-null Ints, so each one is always sent.
     */
    @FormUrlEncoded
    @POST("android/user/retainAccount.d")
    suspend fun retainAccount(
        @Field("bindType") bindType:Int,
        @Field("bindUserId") bindUserId:Int,
        @Field("toUserId") toUserId:Int,
        @Field("userId") userId:Int
    ):HttpResponse<UserBaseModel>
}
