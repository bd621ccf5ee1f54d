package com.calmedor.weightrecord.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class UserTargetPlanBean : MultiItemEntity, Serializable {
    var fictitious: Int? = 0 //是否是虚拟插入数据
    var lastWeight: Float? = null //vo才有
    /**
     * fictitious is declared above and already holds 0, so startDateNum also starts at 0, not
     * null.
     */
    var startDateNum: Int? = fictitious  //插入数据没有
    var startWeight: Float? = null
    var status: Int? = null // 2400年的数据status=1 后面的都为0
    var targetWeight: Float? = null
    var targetWeightDateNum: Int? = null
    var userId: Int? = null

    var visible: Int = 1

    var medalId: Int? = null //完成后获得的勋章，null 为尚未获得
    var medalInfo: MedalUserBean? = null //该阶段目标获得的勋章
    var slogan: String? = null //阶段目标的口号

    /** The week of the plan that today falls in (1 = the first week); null without startDateNum. */
    val userPlanToWeek: Int?
        get() {
            val start = startDateNum ?: return null
            if (start <= 0) return null
            val format = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US)
            val startDate = format.parse(start.toString()) ?: return null
            val today = format.parse(format.format(java.util.Date())) ?: return null
            val days = Math.round((today.time - startDate.time) / (24.0 * 60 * 60 * 1000)).toInt()
            return days / 7 + 1
        }

    var type = 1000//插入数据没有

    /** 3 = gaining (the target lies above the start weight), 1 = losing. */
    val userTargetType: Int
        get() {
            val start = startWeight ?: 0f
            val target = targetWeight ?: 0f
            return if (start > 0f && target > start) 3 else 1
        }

    /** Whether the target is a loss (the start lies above it). */
    val isUserTargetLoss: Boolean
        get() = userTargetType != 3

    /** The way from startWeight toward targetWeight that lastWeight has gone, 0..100. */
    fun getPercent(): Int = getPercent(lastWeight ?: startWeight ?: 0f)

    /** The way from startWeight toward targetWeight that nowWeight has gone, 0..100. */
    fun getPercent(nowWeight: Float): Int {
        val start = startWeight ?: return 0
        val target = targetWeight ?: return 0
        if (start == target) return if (nowWeight == target) 100 else 0
        val percent = ((start - nowWeight) / (start - target) * 100).toInt()
        return percent.coerceIn(0, 100)
    }

    /**
     * Returns type, which defaults to 1000.
     */
    override fun getItemType(): Int {
        return type
    }


}
