/*
 * Builds the scrolling tips of the plan intro page as a fresh list on each call, pairing each tip
 * with one of the three head images in turn.
 */
package com.calmedor.weightrecord.ui.scheme.data

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.scheme.bean.SchemeQuestionData

/**
 * 方案介绍页滚动弹幕：一批减脂小贴士，每次取完从头再来
 */
object BarrageData {

    private val tips = arrayOf(
        "吃够蛋白质更抗饿", "规律作息有助于减重", "每周减0.5-1公斤最合适", "多吃蔬菜增加饱腹感",
        "少喝含糖饮料", "晚餐七分饱", "主食换成粗粮", "每天走够六千步",
        "睡眠不足容易变胖", "称重记录看得见变化", "细嚼慢咽吃得更少", "平台期坚持就会过去"
    )

    private val heads = intArrayOf(R.drawable.ic_scheme_base_head, R.drawable.ic_scheme_advance_head, R.drawable.ic_scheme_senjor_head)

    @JvmStatic
    fun createBarrageList(): List<SchemeQuestionData.SchemeBarrageBean> = tips.mapIndexed { index, tip ->
        SchemeQuestionData.SchemeBarrageBean().apply {
            name = tip
            // With twelve tips and three heads, tips 0, 3, 6 and 9 get the first head.
            head = heads[index % heads.size]
        }
    }
}
