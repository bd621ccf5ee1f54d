package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart

import java.io.Serializable
import java.util.ArrayList

/**
 * 签到后的数据缓存Bean
 */
class PostSignData : Serializable {
    /**
     * 上月更换为本月的签到卡片
     */
    var signCard: SignCard? = null

    /**
     * 最新使用的体重
     */
    var lightWeight: WeightChart? = null

    /**
     * 最新两次的体重变化值
     */
    var weightChange: Float = 0f

    /**
     * 发帖
     */
    var checked: Boolean = false

    /**
     * 当天体重列表
     */
    var weights: ArrayList<WeightChart>? = null

}
