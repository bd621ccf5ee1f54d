package com.calmedor.weightrecord.common.bean

import java.io.Serializable

/**
 * The user's year report, worked out from the local records: the lightest weight of each month,
 * the year's change and extremes, the days with diet, weight and meal records, the most eaten
 * food, the top sports and the foods most often followed by a weight gain or loss.
 */
class YearReport2021Response : Serializable {
    var userId: Int = 0
    var weights: MutableList<MonthWeight> = ArrayList()
    var weightChange: Float = 0f
    var heaviestWeight: Float = 0f
    var lightWeight: Float = 0f
    var lastWeight: Float = 0f
    var mostFood: String? = null
    var mostFoodType: Int? = null
    var mostFoodCount: Int = 0
    var sports: MutableList<SportData> = ArrayList()
    var weightGainFoods: MutableList<RankData> = ArrayList()
    var weightLossFoods: MutableList<RankData> = ArrayList()
    var sportCalorie: Int = 0
    var dietDays: Int = 0
    var weightDays: Int = 0
    var breakfastCount: Int = 0
    var lunchCount: Int = 0
    var dinnerCount: Int = 0
    var additionCount: Int = 0
    var sportCount: Int = 0
    var dietUpDays: Int = 0
    var dietDownDays: Int = 0

    /** The lightest weight of a month (1 to 12). */
    class MonthWeight : Serializable {
        var month: Int = 0
        var weight: Float = 0f
    }

    /** A food's days followed by a weight gain or loss, its score and share of its days. */
    class RankData : Serializable {
        var name: String? = null
        var upDay: Int = 0
        var downDay: Int = 0
        var source: Float = 0f
        var percentage: Int = 0
    }

    /** A sport: how often it was done and the calories it burnt. */
    class SportData : Serializable {
        var name: String? = null
        var count: Int = 0
        var calorie: Int = 0
    }

    /**
     * A food or sport while the report is worked out: its uses, calories, the days it was logged
     * and those followed by a weight gain or loss.
     */
    class YearDietItem : Serializable {
        var name: String = ""
        var cardType: Int = 0
        var type: Int? = null
        var calory: Int = 0
        var useCount: Int = 0
        val dayMap = HashMap<Int, Any>()
        val weightUpDayMap = HashMap<Int, Any>()
        val weightDownDayMap = HashMap<Int, Any>()

        fun addWeightUpDay(dateNum: Int) {
            weightUpDayMap[dateNum] = Any()
        }

        fun addWeightDownDay(dateNum: Int) {
            weightDownDayMap[dateNum] = Any()
        }
    }
}
