/*
 * Maps body girth measurements to an Int code, a drawable and a Chinese title, with lookups by
 * title or code that fall back to TYPE_BUSH.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.R

enum class BodyGirthEnum(val type: Int, val img: Int, val title: String) {

    TYPE_BUSH(1001, R.drawable.ic_body_girth_bush_n, "胸围"),
    TYPE_WAIST(1002, R.drawable.ic_body_girth_waist_n, "腰围"),
    TYPE_HIPLINE(1003, R.drawable.ic_body_girth_hipline_n, "臀围"),
    TYPE_UPPER(1004, R.drawable.ic_body_girth_upper_n, "上臂围"),
    TYPE_THIGH(1005, R.drawable.ic_body_girth_thigh_n, "大腿围"),
    TYPE_CALF(1006, R.drawable.ic_body_girth_calf_n, "小腿围");

    companion object {
        fun fromTitle(title: String?): BodyGirthEnum {
            if (title == null) return TYPE_BUSH
            // Matches on containment in either direction and the first declared match wins, so
            // 腰围(cm) gives TYPE_WAIST and an empty title gives TYPE_BUSH.
            return values().firstOrNull { title.contains(it.title) || it.title.contains(title) } ?: TYPE_BUSH
        }

        fun fromType(integer: Int?): BodyGirthEnum {
            // A null code never matches, so it returns TYPE_BUSH.
            return values().firstOrNull { integer?.let { param -> it.type == param } == true } ?: TYPE_BUSH
        }
    }
}
