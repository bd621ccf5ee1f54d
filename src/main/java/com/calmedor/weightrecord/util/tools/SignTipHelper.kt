package com.calmedor.weightrecord.util.tools

/**
 * The title over a meal's calorie difference on the AI food card: how the meal stands against its
 * share of the day's target. overRatio is (eaten / share - 1); within ±10 % (times scale) the meal
 * counts as on target.
 */
object SignTipHelper {

    class Tip(val label: String)

    @JvmStatic
    fun getTip(overRatio: Float, scale: Float): Tip {
        val band = 0.1f * scale
        return when {
            overRatio > band -> Tip("超出推荐")
            overRatio < -band -> Tip("低于推荐")
            else -> Tip("接近推荐")
        }
    }
}
