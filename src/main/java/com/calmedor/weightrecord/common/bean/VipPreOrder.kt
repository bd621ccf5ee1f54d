/*
 * Serializable pre-order result holding order number, product, user and status, with no logic.
 * Every field is nullable.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class VipPreOrder : Serializable {
    /**
     * 预下单
     */
    var payinfo: String? = null //返回的微信订单id  支付宝订单号

    var orderNo: String? = null
    var userid: String? = null
    var openid: String? = null
    var productId: String? = null
    var productName: String? = null
    /**
     * Price is an Int, as in VipPayOrder.
     */
    var price: Int? = null
    var usertype: Int? = null
    var status: String? = null //“N” + PAY_SUCCESS(“支付成功”), “N”+PAY_FAIL(“支付失败”);;
}
