/*
 * Pairs each detail module type, numbered 0 through 7 in declaration order, with a template key
 * string.
 */
package com.calmedor.weightrecord.common.bean

enum class DietPlanDetailEnum(val type: Int, val template: String) {
    TYPE_INTRO(0, "intro"),
    TYPE_TEXT_IMAGE(1, "general"),
    TYPE_EXPECT(2, "yuqixiaoguo"),
    TYPE_BUDGET(3, "reliangyusuan"),
    TYPE_RECIPE(4, "cankaoshipu"),
    TYPE_VIP(5, "huiyuanjieshao"),
    TYPE_SOURCE(6, "source"),
    TYPE_EAT_TIME(7, "shezhijinshishijian")
}
