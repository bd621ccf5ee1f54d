/*
 * Maps a tips-sheet type to a title and message pair in one when expression. The pair is then
 * wrapped in a new BottomSheetTipsBean whose button text is the app's sure string. An unknown type
 * returns null from inside the when, before any bean is made. getData only forwards to createBean,
 * so both give the same result.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.content.Context
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BottomSheetTipsBean

/**
 * The fixed tips of the bottom tips sheets, by type (BottomSheetTipsDialogFragment.TYPE_x). An
 * unknown type has no tips (null).
 */
object BottomSheetTipsFactory {

    @JvmStatic
    fun createBean(context: Context, type: Int): BottomSheetTipsBean? {
        // Each branch yields a Pair that is destructured into title and tips. The else branch
        // leaves the function instead of yielding a pair.
        val (title, tips) = when (type) {
            BottomSheetTipsDialogFragment.TYPE_1 -> "断食时间提示" to
                "开始时间离上次进食结束时间太近，断食时长会很短。确认时间无误后再继续修改。"
            BottomSheetTipsDialogFragment.TYPE_2 -> "正在断食中" to
                "当前有一次进行中的断食，结束本次断食后才能关闭或隐藏轻断食。"
            BottomSheetTipsDialogFragment.TYPE_3 -> "正在断食中" to
                "当前有一次进行中的断食，请先结束本次断食，再关闭断食计划。"
            BottomSheetTipsDialogFragment.TYPE_4 -> "食物图片说明" to
                "该图片由${context.getString(R.string.app_name)}提供，仅作食物份量参考，实际以你吃的为准。"
            BottomSheetTipsDialogFragment.TYPE_5 -> "感谢你的反馈" to
                "我们会尽快核实该图片，核实期间图片仍可能显示。"
            BottomSheetTipsDialogFragment.TYPE_11 -> "版权说明" to
                "你分享的食物图片需为本人拍摄，上传即表示同意图片在应用内展示，供其他用户参考。"
            BottomSheetTipsDialogFragment.TYPE_1003 -> "阶段目标说明" to
                "阶段目标是你为一段时间设定的体重目标。目标期内坚持记录体重，按时达成即可点亮阶段勋章；" +
                "目标期结束仍未达成，可以调整后重新设定新的阶段目标。"
            // The record analysis page's explanations (AnalysisTitleView, by record type).
            BottomSheetTipsDialogFragment.TYPE_6 -> "体重记录说明" to
                "统计本周期内记录了体重的天数，变化值为本周期与上一周期的体重差，按你设置的单位显示。"
            BottomSheetTipsDialogFragment.TYPE_7 -> "饮食记录说明" to
                "统计本周期内记录了饮食的天数和日均摄入热量；与上一周期对比，并统计记录饮食后次日体重下降/上升的天数。"
            BottomSheetTipsDialogFragment.TYPE_8 -> "运动记录说明" to
                "统计本周期内记录了运动的天数和日均运动消耗；与上一周期对比，并统计运动后次日体重下降/上升的天数。"
            BottomSheetTipsDialogFragment.TYPE_9 -> "习惯记录说明" to
                "统计本周期内完成习惯打卡的天数与次数，以及打卡后次日体重下降/上升的天数。"
            BottomSheetTipsDialogFragment.TYPE_10 -> "标签记录说明" to
                "统计本周期内带称重标签的记录天数与次数，以及对应次日体重下降/上升的天数。"
            else -> return null
        }
        // A new bean is made on each call, so one caller's changes never reach another caller's
        // copy.
        return BottomSheetTipsBean().apply {
            this.title = title
            this.tips = tips
            this.btnText = context.getString(R.string.sure)
        }
    }

    @JvmStatic
    fun getData(context: Context, type: Int): BottomSheetTipsBean? = createBean(context, type)
}
