/*
 * Declares the Retrofit endpoints for VIP status and order history, order creation, a one-time
 * free trial, gift packs and promoted users. Reads are GETs with query parameters, and every write
 * is a form-encoded POST whose fields Retrofit sends by name. Product identifiers are Strings
 * while userId is an Int throughout. Nullable fields such as srcPage, adId and a gift info's type
 * are left out of the request when null. Most writes answer a typed object; the free trial and
 * gift activation both answer the updated VipInfo.
 */
package com.calmedor.weightrecord.mvvm.logic.network.service

import com.calmedor.weightrecord.common.bean.UserPromotionalBean
import com.calmedor.weightrecord.common.bean.VipOrder
import com.calmedor.weightrecord.common.bean.VipOrderHistory
import com.calmedor.weightrecord.common.bean.VipPayOrder
import com.calmedor.weightrecord.common.bean.VipPreOrder
import com.calmedor.weightrecord.common.bean.VipProduct
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.mvvm.logic.model.GiftInfo
import com.calmedor.weightrecord.mvvm.logic.model.VipInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 会员：状态、订单（未支付，支付由支付服务完成）、免费试用、礼包与推广。
 */
interface VipApi {

    /**
     * A single object keyed by userId; no paging.
     */
    @GET("android/vip/info.json")
    suspend fun getUserVipInfo(@Query("userId") userId: Int): HttpResponse<VipInfo>

    /**
     * page and pageSize are passed unchanged, so the caller owns the paging.
     */
    @GET("android/vip/orders.json")
    suspend fun getUserVipOrders(
        @Query("userId") userId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResponse<List<VipOrderHistory>>

    /**
     * The product to offer: the last one ordered, else the recommended one.
     */
    @GET("android/vip/last.json")
    suspend fun getVipLast(
        @Query("userId") userId: Int,
        @Query("type") type: Int
    ): HttpResponse<VipProduct>

    /**
     * createOrder and createAliOrder send the same two fields and differ only in endpoint; both
     * answer a VipOrder.
     */
    @FormUrlEncoded
    @POST("android/vip/createOrder.d")
    suspend fun createOrder(
        @Field("productId") productId: String,
        @Field("userId") userId: Int
    ): HttpResponse<VipOrder>

    /**
     * Same fields as createOrder, posted to its own endpoint.
     */
    @FormUrlEncoded
    @POST("android/vip/createAliOrder.d")
    suspend fun createAliOrder(
        @Field("productId") productId: String,
        @Field("userId") userId: Int
    ): HttpResponse<VipOrder>

    /**
     * landingPage is always sent, while a null srcPage or adId is dropped, so the server sees only
     * the attribution the caller has.
     */
    @FormUrlEncoded
    @POST("android/vip/createPreOrder.d")
    suspend fun createPreOrder(
        @Field("productId") productId: String,
        @Field("userId") userId: Int,
        @Field("landingPage") landingPage: String,
        @Field("srcPage") srcPage: Int?,
        @Field("adId") adId: String?
    ): HttpResponse<VipPreOrder>

    /**
     * Extends createPreOrder's fields with payMode and periodAble, which is an Int, not a Boolean.
     * The answer is a VipPayOrder rather than a VipPreOrder.
     */
    @FormUrlEncoded
    @POST("android/vip/createOrderPay.d")
    suspend fun createOrderPay(
        @Field("productId") productId: String,
        @Field("userId") userId: Int,
        @Field("landingPage") landingPage: String,
        @Field("payMode") payMode: String,
        @Field("periodAble") periodAble: Int,
        @Field("srcPage") srcPage: Int?,
        @Field("adId") adId: String?
    ): HttpResponse<VipPayOrder>

    /**
     * Once per user: type "adfree" or "recipe" opens that permission, any other type VIP.
     */
    @FormUrlEncoded
    @POST("android/vip/openFreeTrial.d")
    suspend fun openVipFreeTrial(
        @Field("type") type: String,
        @Field("userId") userId: Int
    ): HttpResponse<VipInfo>

    /**
     * action and step are required Strings, while a null type is omitted from the query.
     */
    @GET("android/vip/giftInfo.json")
    suspend fun userVipGiftInfo(
        @Query("userId") userId: Int,
        @Query("action") action: String,
        @Query("type") type: Int?,
        @Query("step") step: String
    ): HttpResponse<GiftInfo>

    /**
     * Both giftId and giftCode are sent; the answer is the user's VipInfo after activation.
     */
    @FormUrlEncoded
    @POST("android/vip/activeGift.d")
    suspend fun activeGift(
        @Field("userId") userId: Int,
        @Field("giftId") giftId: Int,
        @Field("giftCode") giftCode: String
    ): HttpResponse<VipInfo>

    /**
     * type is sent as given with userId; the answer is a list.
     */
    @GET("android/vip/promotionalUsers.json")
    suspend fun promotionalUsers(
        @Query("userId") userId: Int,
        @Query("type") type: Int
    ): HttpResponse<List<UserPromotionalBean>>
}
