package com.calmedor.weightrecord.common.bean

import java.io.Serializable

/**
 * Only selected == 1 counts as chosen. VipProductGather falls back to the first recommended item
 * when none is 1.
 */
open class VipProduct : Serializable {
    /**
     * HTTP所需字段	描述/规则
     */
    var productId: String? = null
    var productVipType //会员服务等级 0普通用户 1普通会员 2高级会员
            : Int? = null
    var title: String? = null
    var desc: String? = null
    var days: Int? = null //天数
    var price: Double? = null //实付价格
    var originalPrice: Double? = null //原价
    var averageDesc: String? = null
    var discountInfo: String? = null //商品上的相关优惠文案
    var surplusSeconds //倒计时
            : Int? = null
    var payingDesc: String? = null

    /***
     * 0 未知
     * 1 选中
     * 2 未选中
     */
    var selected = 2 //默认不选中
}
