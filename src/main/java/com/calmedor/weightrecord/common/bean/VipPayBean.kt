/*
 * Serializable holder for payment parameters: product, price, entry source and a direct-payment
 * flag.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class VipPayBean : Serializable {
    /**
     * 支付传递
     */
    var isDirectPayment = false // 默认未直接唤起原生付款界面
    var enterFrom = 0
    var productId: String? = null
    var price: String? = null
}
