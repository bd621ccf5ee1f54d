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
            // The record analysis page's value explanations (AnalysisTitleView, by record type).
            6 -> "数值说明" to
                "记录天数：所选周期内记了体重的天数。\n平均：这些天体重的平均值。\n变化：周期内最后一次体重减去第一次，负数为下降。"
            7 -> "数值说明" to
                "记录天数：所选周期内记了饮食的天数。\n日均摄入：有记录的日子里每天摄入热量的平均值。\n变化：记了饮食的日子之后，体重下降与上升的天数。"
            8 -> "数值说明" to
                "记录天数：所选周期内记了运动的天数。\n日均消耗：有记录的日子里每天运动消耗的平均值。\n变化：运动的日子之后，体重下降与上升的天数。"
            9 -> "数值说明" to
                "记录天数：所选周期内打卡这个习惯的天数。\n累计：周期内打卡的总次数。\n变化：打卡的日子之后，体重下降与上升的天数。"
            10 -> "数值说明" to
                "记录天数：所选周期内带这个标签的体重记录天数。\n累计：带这个标签的记录总数。\n变化：这些记录之后，体重下降与上升的天数。"
            else -> return null
        }
        return BottomSheetTipsBean().apply {
            this.title = title
            this.tips = tips
            this.btnText = context.getString(R.string.sure)
        }
    }

    @JvmStatic
    fun getData(context: Context, type: Int): BottomSheetTipsBean? = createBean(context, type)
}
