/*
 * Maps medal type codes to tip text; only type 1 is defined.
 */
package com.calmedor.weightrecord.common.bean

enum class MedalEnum(val type: Int, val tips: String) {
    WEIGHT_TARGET(1, "阶段目标成就勋章")
}
