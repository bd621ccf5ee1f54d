/*
 * One purchase record; statusDesc keeps the 1, 0 or -1 codes as a String, and purchaseTime is an
 * Int.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class VipOrderHistory : Serializable {

    var productId: String? = null

    var productName: String? = null

    var purchaseTime: Int? = null

    //1 支持退款
    // 0 不支持退款
    // -1 表示该商品不存在
    var statusDesc: String? = null

    var transactionId: String? = null

    var userId: Int? = null
}
