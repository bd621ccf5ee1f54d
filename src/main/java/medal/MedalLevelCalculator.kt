package medal

import com.calmedor.weightrecord.common.bean.MedalTargetEnum

/**
 * The phase-target medal level of a plan's score (0..5), by the thresholds MedalTargetEnum
 * describes: above 4.5 目标王者, 3.5 减肥达人, 2.5 瘦身先锋, 1.5 小本新秀, else 再接再厉. A gain plan
 * passes -1 when the weight rose (增重之星), else 0.
 */
object MedalLevelCalculator {

    @JvmStatic
    fun calcLevel(score: Float): Int {
        val medal = when {
            score < 0f -> MedalTargetEnum.TARGET_GAIN
            score > 4.5f -> MedalTargetEnum.TARGET_KING
            score > 3.5f -> MedalTargetEnum.TARGET_DAREN
            score > 2.5f -> MedalTargetEnum.TARGET_PIONEER
            score > 1.5f -> MedalTargetEnum.TARGET_ROOKIE
            else -> MedalTargetEnum.TARGET_NEWCOMER
        }
        return medal.level
    }
}
