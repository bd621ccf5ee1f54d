/*
 * Defines the target medal tiers, each with a level, a drawable, a title and a description.
 * fromLevel turns a level number into its tier.
 */
package com.calmedor.weightrecord.common.bean

import androidx.annotation.DrawableRes
import com.calmedor.weightrecord.R

enum class MedalTargetEnum(
    val level: Int,
    @DrawableRes val img: Int,
    val title: String,
    val desc: String
) {
    /**
     * For levels 1 to 4, the score threshold in the description rises as the level number falls:
     * level 1 needs over 4.5 and level 4 needs over 1.5.
     */
    TARGET_KING(1, R.drawable.ic_medal_target_01, "目标王者", "阶段目标得分超4.5后获得"),
    TARGET_DAREN(2, R.drawable.ic_medal_target_02, "减肥达人", "阶段目标得分超3.5后获得"),
    TARGET_PIONEER(3, R.drawable.ic_medal_target_03, "瘦身先锋", "阶段目标得分超2.5后获得"),
    TARGET_ROOKIE(4, R.drawable.ic_medal_target_04, "小本新秀", "阶段目标得分超1.5后获得"),
    TARGET_NEWCOMER(5, R.drawable.ic_medal_target_05, "再接再厉", "阶段目标得分未达标，继续加油"),
    TARGET_GAIN(6, R.drawable.ic_medal_target_gain, "增重之星", "阶段内实现增重即可获得");

    companion object {
        fun fromLevel(level: Int?): MedalTargetEnum {
            // A null or unmatched level falls back to TARGET_NEWCOMER, so fromLevel(7) and
            // fromLevel(null) both return level 5.
            return entries.find { it.level == level } ?: TARGET_NEWCOMER
        }
    }
}
