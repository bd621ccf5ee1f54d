package com.calmedor.weightrecord.ui.userguide

/**
 * Option texts of the onboarding questions, by question type (QuestionPagerAdapter's types
 * 0–6); the answer of an option is its 1-based position.
 */
object OptionLabels {

    /** The stage choices the onboarding starts with (question 1) */
    @JvmField
    val HOME_STAGE = arrayOf("刚开始减肥", "减过但反弹了", "正在减肥中", "想保持体重")

    @JvmField
    val options: List<ArrayList<String>> = listOf(
        arrayListOf("减重速度", "不反弹", "吃得健康", "身材变好", "不挨饿"),
        arrayListOf("节食", "运动", "代餐", "轻断食", "生酮饮食", "从未尝试"),
        arrayListOf("轻松减，慢一点也行", "适度减，稳步推进", "挑战一下，快一点"),
        arrayListOf("米面主食", "肉蛋海鲜", "蔬菜水果", "外卖快餐", "零食甜点"),
        arrayListOf("几乎不运动", "偶尔运动", "经常运动"),
        arrayListOf("每周1-2次", "每周3-4次", "每周5次以上"),
        arrayListOf("女", "男")
    )
}
