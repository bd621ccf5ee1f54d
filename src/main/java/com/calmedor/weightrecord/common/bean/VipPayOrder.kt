/*
 * Serializable holder for a payment pre-order reply, with no logic. Every field is nullable, so
 * readers must null-check each value they use.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class VipPayOrder : Serializable {
    /**
     * 支付宝 预下单返回
     */
    var orderInfo: String? = null

    var appId: String? = null
    var prepayId: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null

    var packageValue: String? = null
    var paySign: String? = null
    var signType: String? = null

    var payinfo: String? = null

    var orderNo: String? = null
    var userid: String? = null
    var openid: String? = null
    var productId: String? = null
    var productName: String? = null
    /**
     * Price is an Int here, unlike the Double price in VipProduct and the String price in
     * VipPayBean.
     */
    var price: Int? = null
    var usertype: Int? = null
    var status: String? = null

    var partnerId: String? = null
}
