package com.calmedor.weightrecord.common.bean

import android.graphics.Color
import java.io.Serializable

/**
 *
 * @Description:饮食计划的简介
 */
open class DietPlanSimpleBean : Serializable {

    /**
     * 计划的图片
     */
    var pic: String? = null

    /**
     * 计划名称
     */
    var planName: String? = null

    /**
     * 宣传语
     */
    var promotion: String? = null

    /**
     * 页脚文字
     */
    var footer: String? = null

    /**
     * 策略类型
     */
    var strategyType: String? = null

    /**
     * 背景颜色
     */
    var bgColor: Int? = null

    /**
     * 服务条件
     */
    var serviceCondition: Int = 0

    /**
     * 策略UUID
     */
    var strategyUUID: String? = null

    //供前台显示的标题
    var displayTitle: String? = null

    /**
     * Null bgColor falls back to #7C8DF8. Otherwise bgColor is zero-padded to at least 6 hex digits,
     * because toHexString drops leading zeros and parseColor accepts only #RRGGBB or #AARRGGBB.
     */
    fun getBackGroundColor(): Int {
        val hexString =
            if (bgColor != null) Integer.toHexString(bgColor!!).padStart(6, '0') else null
        return Color.parseColor("#${hexString ?: "7C8DF8"}")
    }
}
