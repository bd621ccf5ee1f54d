package com.calmedor.weightrecord.ui.userguide

/**
 * Counts how often each option of the onboarding's method, will, food, activity and sport
 * questions was chosen in this run (a summary of the answers).
 */
object OptionStatsHelper {

    private val counts = HashMap<String, Int>()

    private fun count(question: String, optionId: Int) {
        val key = "$question:$optionId"
        counts[key] = (counts[key] ?: 0) + 1
    }

    @JvmStatic
    fun countWayOption(optionId: Int) = count("way", optionId)

    @JvmStatic
    fun countWillOption(optionId: Int) = count("will", optionId)

    @JvmStatic
    fun countFoodOption(optionId: Int) = count("food", optionId)

    @JvmStatic
    fun countActivityOption(optionId: Int) = count("activity", optionId)

    @JvmStatic
    fun countSportOption(optionId: Int) = count("sport", optionId)
}
