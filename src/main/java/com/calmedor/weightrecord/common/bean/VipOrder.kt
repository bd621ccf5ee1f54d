/*
 * Holds a created order's payment fields, all as nullable Strings including the timestamp;
 * orderInfo carries order payment info as one string, while the other fields form a parameter set
 * that needs paySign before payment is called.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class VipOrder : Serializable {

    /**
     * appid
     */
    var appId: String? = null

    /**
     * 随机字符串
     */
    var nonceStr: String? = null

    /**
     * 阿里订单支付信息
     */
    var orderInfo: String? = null

    /**
     * 订单号
     */
    var orderNo: String? = null

    /**
     * 固定参数
     */
    var packageValue: String? = null

    /**
     * 商家ID
     */
    var partnerId: String? = null

    /**
     * 签名,调支付前，需要签名
     */
    var paySign: String? = null

    /**
     * 成功提交订单后的prepayId编号
     */
    var prepayId: String? = null

    /**
     * 参与签名方法
     */
    var signType: String? = null

    /**
     * 签名参数
     */
    var timeStamp: String? = null
}
