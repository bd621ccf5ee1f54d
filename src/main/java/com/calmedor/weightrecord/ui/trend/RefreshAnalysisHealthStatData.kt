/*
 * Builds the current user's own health statistics for the trend screen and merges them into the
 * TrendBean passed to the constructor. refresh walks back from today's midnight over the chart's
 * day count and reads each day's sign cards from SignCardManager. From those cards it totals diet
 * and exercise values and counts how often, and on how many distinct days, each food or exercise
 * appears. The results become averages and macro percentages in a TrendUserHealthStat, fill the
 * self values of the shared food and exercise compare lists, and form top-ten self lists. The
 * finished bean is stored on TrendFragment, and the charts are then applied on the main
 * dispatcher.
 */
package com.calmedor.weightrecord.ui.trend

import android.util.SparseArray
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.HealthItemCompare
import com.calmedor.weightrecord.common.bean.HealthItemCompareCount
import com.calmedor.weightrecord.common.bean.TrendBean
import com.calmedor.weightrecord.common.bean.TrendUserHealthStat
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

/**
 * Holds the bean to fill and the fragment that supplies the day range, the weight chart keys and
 * the chart callback; the compare list entries inside data are changed in place.
 */
class RefreshAnalysisHealthStatData(
    private val data: TrendBean,
    private val trendFragment: TrendFragment
) {

    /**
     * Suspends only for the final switch to the main dispatcher, so all counting runs on the
     * caller's context. Self counts on compare list entries are added to any value already there,
     * so a second call on the same bean adds on top of the first.
     */
    suspend fun refresh() {
        // Any exception during parsing or counting is printed and ends the call before
        // trendFragment.trendBean is set or the charts are applied.
        try {
            val avgUserStat = data.avgUserStat
            val topUserStat = data.topUserStat
            val foodCompareList = data.foodCompareList
            val exerCompareList = data.exerCompareList
            // With no date items, the empty SparseArray returns null for every day, so all totals
            // stay zero.
            val signDateItems = SignCardManager.getInstance(MainApplication.mContext).dateItems ?: SparseArray()
            // The number of days walked equals the weight chart's day count, or 7 when the
            // fragment has no chart holder.
            val dayCount = trendFragment.weightChartHolder?.getDayCount() ?: 7

            val selfStat = TrendUserHealthStat()
            // Hour, minute and second are cleared so cal starts at today's midnight; milliseconds
            // remain, but the division into seconds below drops them.
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)

            var totalCalories = 0
            var totalCarb = 0f
            var totalFat = 0f
            var totalProtein = 0f
            var dietDays = 0

            var totalCaloriesExer = 0
            var totalMinutesExer = 0
            var exerDays = 0

            // These two maps collect the distinct day numbers on which each compare list item was
            // signed; the keys are nullable to match the item ids.
            val mapFoodDays = mutableMapOf<Int?, MutableSet<Int>>()
            val mapEDays = mutableMapOf<Int?, MutableSet<Int>>()
            // Holds one HealthItemCompare per food id seen in any card, with its number of
            // occurrences in signCountMap.self; mapFoodSignDays holds its distinct days. The
            // exercise maps below do the same for exercises.
            val mapFoodSignCount = mutableMapOf<Int?, HealthItemCompare>()
            val mapFoodSignDays = mutableMapOf<Int?, MutableSet<Int>>()
            val mapEverySignCount = mutableMapOf<Int?, HealthItemCompare>()
            val mapEverySignDays = mutableMapOf<Int?, MutableSet<Int>>()

            val curDayNum = DateUtils.getDayNum(Date())
            val needCheckExerTypeList = listOf(1001, 1002, 1003)

            // Iteration 0 is today and each later iteration is one day earlier, so a dayCount of 7
            // covers today and the six days before it.
            for (i in 0 until dayCount) {
                val day = DateUtils.getDayNum(cal.time)
                // The SparseArray is keyed by the midnight timestamp in whole seconds, e.g.
                // 1,700,000,000,123 ms becomes the key 1,700,000,000.
                val ts = (cal.timeInMillis / 1000).toInt()

                val dateItem = signDateItems[ts]
                if (dateItem != null) {
                    val signCardList = dateItem.signCards
                    // Before 21:00 today's diet only counts when all three card types are signed
                    var isSignNow = true
                    // Only today is checked, and only before 21:00; earlier days, and today from
                    // 21:00 on, always count.
                    if (curDayNum == day && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 21) {
                        var existTypeCount = 0
                        for (type in needCheckExerTypeList) {
                            val isExist = signCardList?.firstOrNull { it.cardType == type }
                            if (isExist != null) {
                                ++existTypeCount
                            }
                        }
                        // Each type counts at most once, however many cards share it, so the count
                        // reaches 3 only when every listed type is present.
                        if (existTypeCount < 3) {
                            isSignNow = false
                        }
                    }

                    // These flags make dietDays and exerDays count days rather than cards.
                    var isFood = false
                    var isExer = false
                    if (signCardList != null) {
                        for (card in signCardList) {
                            if (CardTypeUtils.isFoodCard(card.cardType)) {
                                // When isSignNow is false, today's food cards stay out of the
                                // calorie and macro totals and the compare list counts, but they
                                // still enter the self food maps below.
                                if (isSignNow) {
                                    totalCalories += card.calory ?: 0
                                    totalCarb += card.carbohydrate ?: 0f
                                    totalFat += card.fat ?: 0f
                                    totalProtein += card.protein ?: 0f

                                    if (foodCompareList != null) {
                                        for (obj in foodCompareList) {
                                            // The card's foods JSON is parsed once per compare
                                            // list entry; a null result skips both the day update
                                            // and the count update for that entry.
                                            val foods = JSON.parseArray(card.foods, SignCard.UserSignCardFood::class.java)
                                            var tempFood = foods?.firstOrNull { it.foodId == obj.itemId }
                                            if (tempFood != null) {
                                                // A set keeps each day once, so a food logged in
                                                // several cards on one day still adds only one day.
                                                var days = mapFoodDays[obj.itemId]
                                                if (days == null) {
                                                    days = mutableSetOf()
                                                    mapFoodDays[obj.itemId] = days
                                                }
                                                days.add(day)
                                            }

                                            if (foods != null) {
                                                for (food in foods) {
                                                    if (obj.itemId == food.foodId) {
                                                        if (obj.signCountMap == null) {
                                                            obj.signCountMap = HealthItemCompareCount()
                                                        }
                                                        // Every occurrence counts, so a food listed twice in
                                                        // one card adds 2 to self while its day set gains
                                                        // one entry.
                                                        obj.signCountMap!!.self = 1f + (obj.signCountMap!!.self ?: 0f)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    isFood = true
                                }

                                // This parse sits outside the isSignNow check, so the self food
                                // ranking includes today's cards even before all three types are
                                // signed.
                                val foods = JSON.parseArray(card.foods, SignCard.UserSignCardFood::class.java)
                                if (foods != null) {
                                    for (food in foods) {
                                        var cmp = mapFoodSignCount[food.foodId]
                                        if (cmp == null) {
                                            cmp = HealthItemCompare()
                                            cmp.itemId = food.foodId
                                            cmp.itemName = food.foodName
                                            cmp.signCountMap = HealthItemCompareCount()
                                            cmp.signCountMap!!.self = 1f
                                            cmp.signDaysMap = HealthItemCompareCount()
                                        } else {
                                            // After the first sighting, self is always non-null,
                                            // so it can be increased directly.
                                            cmp.signCountMap!!.self = cmp.signCountMap!!.self!! + 1f
                                        }
                                        mapFoodSignCount[food.foodId] = cmp

                                        var days = mapFoodSignDays[food.foodId]
                                        if (days == null) {
                                            days = mutableSetOf()
                                            mapFoodSignDays[food.foodId] = days
                                        }
                                        days.add(day)
                                    }
                                }
                            }

                            // Exercise cards are never gated by isSignNow, so today's exercise
                            // counts at any hour.
                            if (CardTypeUtils.isExerciseCard(card.cardType)) {
                                totalCaloriesExer += card.calory ?: 0
                                // A null duration adds 0 minutes; otherwise
                                // CardTypeUtils.durationToMinutes gives the value.
                                val minute = card.duration?.let {
                                    CardTypeUtils.durationToMinutes(it)
                                } ?: 0
                                totalMinutesExer += minute

                                val exercises = JSON.parseArray(card.exercises, SignCard.UserSignCardExercise::class.java)
                                if (exerCompareList != null) {
                                    for (obj in exerCompareList) {
                                        var tempExer = exercises?.firstOrNull { it.exerciseId == obj.itemId }
                                        if (tempExer != null) {
                                            var days = mapEDays[obj.itemId]
                                            if (days == null) {
                                                days = mutableSetOf()
                                                mapEDays[obj.itemId] = days
                                            }
                                            days.add(day)
                                        }

                                        if (exercises != null) {
                                            for (food in exercises) {
                                                if (obj.itemId == food.exerciseId) {
                                                    if (obj.signCountMap == null) {
                                                        obj.signCountMap = HealthItemCompareCount()
                                                    }
                                                    // Counting works as it does for foods: each repeated
                                                    // entry of one exercise in a card adds 1.
                                                    obj.signCountMap!!.self = 1f + (obj.signCountMap!!.self ?: 0f)
                                                }
                                            }
                                        }
                                    }
                                }

                                if (exercises != null) {
                                    for (food in exercises) {
                                        var cmp = mapEverySignCount[food.exerciseId]
                                        if (cmp == null) {
                                            cmp = HealthItemCompare()
                                            cmp.itemId = food.exerciseId
                                            cmp.itemName = food.exerciseName
                                            cmp.signCountMap = HealthItemCompareCount()
                                            cmp.signCountMap!!.self = 1f
                                            cmp.signDaysMap = HealthItemCompareCount()
                                        } else {
                                            cmp.signCountMap!!.self = cmp.signCountMap!!.self!! + 1f
                                        }
                                        mapEverySignCount[food.exerciseId] = cmp

                                        var days = mapEverySignDays[food.exerciseId]
                                        if (days == null) {
                                            days = mutableSetOf()
                                            mapEverySignDays[food.exerciseId] = days
                                        }
                                        days.add(day)
                                    }
                                }
                                isExer = true
                            }
                        }
                    }

                    if (isFood) {
                        dietDays++
                    }
                    if (isExer) {
                        exerDays++
                    }
                }

                // Calendar field 5 is Calendar.DATE, so this moves cal back one day to the
                // previous midnight.
                cal.add(5, -1)
            }

            // When no compare list food was found on any day, the entries' signDaysMap values are
            // left as they were rather than set to 0.
            if (mapFoodDays.isNotEmpty() && foodCompareList != null) {
                for (obj in foodCompareList) {
                    if (obj.signDaysMap == null) {
                        obj.signDaysMap = HealthItemCompareCount()
                    }
                    val days = mapFoodDays[obj.itemId]
                    // An entry with no matching id gets 0 days; the others get their distinct day
                    // count, e.g. a food signed on two of the walked days gets 2.
                    obj.signDaysMap!!.self = (days?.size ?: 0).toFloat()
                }
            }

            if (mapEDays.isNotEmpty() && exerCompareList != null) {
                for (obj in exerCompareList) {
                    if (obj.signDaysMap == null) {
                        obj.signDaysMap = HealthItemCompareCount()
                    }
                    val days = mapEDays[obj.itemId]
                    obj.signDaysMap!!.self = (days?.size ?: 0).toFloat()
                }
            }

            selfStat.dietDays = dietDays.toFloat()
            // Average intake per diet day, e.g. 4200 kcal over 3 days gives 1400; with zero diet
            // days the result is 0 and no division happens.
            selfStat.inCalories =
                if (dietDays > 0) (totalCalories * 1f / dietDays).roundToInt() else 0

            // Grams become kilocalories at 4 per gram for carbohydrate and protein and 9 per gram
            // for fat.
            val carbCal = totalCarb * 4
            val fatCal = totalFat * 9
            val proteinCal = totalProtein * 4

            // Each part is rounded before summing, so the denominator can differ slightly from the
            // exact sum.
            val totalCal = carbCal.roundToInt() + fatCal.roundToInt() + proteinCal.roundToInt()
            if (totalCal > 0) {
                selfStat.proteinPct = (proteinCal / totalCal * 100).roundToInt()
                selfStat.fatPct = (fatCal / totalCal * 100).roundToInt()

                // Carbohydrate takes the remainder so the three shares add up to 100. For example,
                // 100 g carb, 20 g fat and 50 g protein give 400, 180 and 200 kcal, a total of
                // 780, so protein is 26, fat is 23 and carb is 100 − 26 − 23 = 51. When totalCal
                // is 0, no percentage is set.
                selfStat.carbPct = 100 -
                        selfStat.proteinPct!!.coerceAtLeast(0) -
                        selfStat.fatPct!!.coerceAtLeast(0)
            }

            selfStat.exerDays = exerDays.toFloat()
            selfStat.outCalories =
                if (exerDays > 0) (totalCaloriesExer * 1f / exerDays).roundToInt() else 0
            // Unlike the two calorie values, exercise minutes are the total over all walked days,
            // not a per-day average.
            selfStat.exerMins = totalMinutesExer

            data.selfUserStat = selfStat

            // The range comes from the last and first keys of the chart's weight map. startDateNum
            // is left unchanged once older records have been searched, while curDateNum is set on
            // every call that has weight records.
            if (trendFragment.hasWeightRecords) {
                if (!trendFragment.searchedOlder) {
                    data.startDateNum =
                        trendFragment.weightChartHolder?.weightMapSetter?.keys?.lastOrNull()
                }
                data.curDateNum = trendFragment.weightChartHolder?.weightMapSetter?.keys?.firstOrNull()
            }

            // The list is built only when some food was seen; otherwise data.selfFoodCompareList
            // keeps its previous value.
            val selfFoodList: MutableList<HealthItemCompare> = mutableListOf()
            if (mapFoodSignDays.isNotEmpty()) {
                val iterator = mapFoodSignCount.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // mapFoodSignCount and mapFoodSignDays gain keys together, so every counted
                    // food finds its day set.
                    next.value.signDaysMap!!.self = (mapFoodSignDays[next.key]?.size ?: 0).toFloat()
                    selfFoodList.add(next.value)
                }

                if (selfFoodList.size > 1) {
                    // Foods are ranked by occurrence count, highest first, and only the first 10
                    // are kept.
                    selfFoodList.sortWith(compareByDescending { it.signCountMap?.self })
                }
                data.selfFoodCompareList = selfFoodList.take(10).toMutableList()
            }

            val selfEveryList: MutableList<HealthItemCompare> = mutableListOf()
            if (mapEverySignDays.isNotEmpty()) {
                val iterator2 = mapEverySignCount.iterator()
                while (iterator2.hasNext()) {
                    val next2 = iterator2.next()
                    next2.value.signDaysMap!!.self = (mapEverySignDays[next2.key]?.size ?: 0).toFloat()
                    selfEveryList.add(next2.value)
                }

                if (selfEveryList.size > 1) {
                    // Unlike foods, exercises are ranked by their number of distinct days, then
                    // cut to 10.
                    selfEveryList.sortWith(compareByDescending { it.signDaysMap?.self })
                }
                data.selfExerCompareList = selfEveryList.take(10).toMutableList()
            }

            // The fragment keeps the bean that now carries the self stat, the date range and the
            // self lists.
            trendFragment.trendBean = data

            // The chart update runs on the main dispatcher; the average and top stats pass through
            // unchanged, and the compare lists carry the self values written above.
            withContext(Dispatchers.Main) {
                trendFragment.applyHealthStatCharts(
                    selfStat,
                    avgUserStat,
                    topUserStat,
                    foodCompareList,
                    exerCompareList
                )
            }
        } catch (e: Exception) {
            // The error is only printed, so the caller sees a normal return.
            e.printStackTrace()
        }
    }
}
