/*
 * Forwards membership and order requests to one VipApi service created on first use of the object.
 * Each call's result is returned unchanged, and failures throw to the caller.
 */
package com.calmedor.weightrecord.mvvm.logic.repository

import com.calmedor.weightrecord.mvvm.logic.network.ApiClient
import com.calmedor.weightrecord.mvvm.logic.network.service.VipApi

/**
 * 会员与订单相关请求
 */
object VipOrderRepository {
    private val vipApi = ApiClient.createService(VipApi::class.java)

    suspend fun getUserVipInfo(userId: Int) = vipApi.getUserVipInfo(userId)

    suspend fun getUserVipOrders(userId: Int, page: Int, pageSize: Int) = vipApi.getUserVipOrders(userId, page, pageSize)

    suspend fun getVipLast(userId: Int, type: Int) = vipApi.getVipLast(userId, type)

    suspend fun createOrder(productId: String, userId: Int) = vipApi.createOrder(productId, userId)

    suspend fun createAliOrder(productId: String, userId: Int) = vipApi.createAliOrder(productId, userId)

    /**
     * srcPage and adId may be null and go to the service as received. createOrderPay places
     * payMode and periodAble between landingPage and these two.
     */
    suspend fun createPreOrder(productId: String, userId: Int, landingPage: String, srcPage: Int?, adId: String?) =
        vipApi.createPreOrder(productId, userId, landingPage, srcPage, adId)

    suspend fun createOrderPay(
        productId: String, userId: Int, landingPage: String, payMode: String, periodAble: Int, srcPage: Int?, adId: String?
    ) = vipApi.createOrderPay(productId, userId, landingPage, payMode, periodAble, srcPage, adId)

    suspend fun openVipFreeTrial(type: String, userId: Int) = vipApi.openVipFreeTrial(type, userId)
}
