package com.calmedor.weightrecord.ui.fasting.config

import com.calmedor.weightrecord.common.bean.FastingBodyBean

/**
 * The nine body stages of a fast, by hours since the fast began (FastingBodyBean.stage 1-9, one
 * picture each: ic_fasting_body_01..09). The fasting card (FastingBodyHelper) shows the stage the
 * current fast is in; FastingBodyActivity lists them all.
 *
 * The tree carries no source for this content (the joins' util.tools.FastingBodyManager "later"
 * row); the stages below are the common intermittent-fasting timeline. Ranges are half-open
 * [minHour, maxHour); the last stage has maxHour -1, an open end ("24小时以上"). No stage is
 * VIP-only (serviceCondition 0), as nothing in the tree says which were.
 */
object FastingBodyManager {

    private class Stage(val min: Float, val max: Float, val body: String, val desc: String)

    private val stages = listOf(
        Stage(0F, 4F, "血糖上升",
            "进食后血糖升高，胰腺分泌胰岛素，身体主要利用食物中的葡萄糖供能，多余的能量以糖原和脂肪的形式储存起来。"),
        Stage(4F, 8F, "血糖下降",
            "食物基本消化完毕，血糖和胰岛素水平逐渐回落，身体开始动用储存在肝脏中的糖原维持血糖。"),
        Stage(8F, 10F, "血糖平稳",
            "血糖回到正常水平，胰岛素保持在较低水平，肝糖原继续为身体提供能量。"),
        Stage(10F, 12F, "开始燃脂",
            "肝糖原逐渐消耗，身体开始分解脂肪作为能量来源，脂肪燃烧悄悄开始。"),
        Stage(12F, 14F, "脂肪燃烧",
            "脂肪分解加快，肝脏开始把脂肪酸转化为酮体，为大脑和肌肉提供能量。"),
        Stage(14F, 16F, "生长激素上升",
            "生长激素分泌增加，有助于保护肌肉、促进脂肪分解，饥饿感通常在这一阶段逐渐减弱。"),
        Stage(16F, 18F, "进入酮症",
            "身体进入酮症状态，以脂肪和酮体为主要能量，这是轻断食燃脂效果最明显的阶段之一。"),
        Stage(18F, 24F, "细胞自噬",
            "细胞开始自噬，清理受损的蛋白质和细胞器，身体进行自我修复与更新。"),
        Stage(24F, -1F, "深度修复",
            "胰岛素降到较低水平，自噬和酮体水平继续上升。长时间断食请注意补充水分，身体不适时应及时进食。"),
    )

    /** A fresh list each call: callers set seconds (and so progress) on the beans. */
    @JvmStatic
    fun getBodyList(): MutableList<FastingBodyBean> = stages.mapIndexed { index, s ->
        FastingBodyBean().apply {
            stage = index + 1
            stageDesc = "阶段${index + 1}"
            minHour = s.min
            maxHour = s.max
            body = s.body
            desc = s.desc
            serviceCondition = 0
        }
    }.toMutableList()
}
