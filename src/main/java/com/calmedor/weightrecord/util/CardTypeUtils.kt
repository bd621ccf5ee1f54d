package com.calmedor.weightrecord.util

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import java.util.Calendar

/**
 * Sign card types. Meals: 1001 breakfast, 1002 lunch, 1003 dinner, 1004 extra meal, 1005/1006/1007
 * morning/afternoon/evening extra meal. Exercise: 2001, 2002-2005 morning to evening exercise.
 * 1000 is a weight record and 3002 a body-girth record. Card texts and durations are
 * SignCardFormatter's.
 */
object CardTypeUtils {

    /** The meals of a day in the order they are eaten (recipe plans, the meal picker). */
    private val MEAL_TYPES = listOf(1001, 1005, 1002, 1006, 1003, 1007)

    private val NAMES = mapOf(
        1000 to "体重", 1001 to "早餐", 1002 to "午餐", 1003 to "晚餐", 1004 to "加餐",
        1005 to "上午加餐", 1006 to "下午加餐", 1007 to "晚上加餐", 2001 to "运动",
        2002 to "早晨运动", 2003 to "上午运动", 2004 to "下午运动", 2005 to "晚上运动", 3002 to "体围"
    )

    private const val COLOR_OVER = 0xfff65b4f.toInt()
    private const val COLOR_UNDER = 0xff29cb7c.toInt()

    /** Java callers reach it as CardTypeUtils.instance. */
    @JvmField
    val instance: CardTypeUtils = this

    @JvmStatic
    fun getCardTypeName(cardType: Int?): String = NAMES[cardType] ?: ""

    @JvmStatic
    fun getCardName(cardType: Int?) = getCardTypeName(cardType)

    @JvmStatic
    fun getRecordTypeName(cardType: Int?) = getCardTypeName(cardType)

    @JvmStatic
    fun getCardTitle(cardType: Int?) = getCardTypeName(cardType)

    @JvmStatic
    fun getMealTypeName(cardType: Int?) = getCardTypeName(cardType)

    @JvmStatic
    fun getMealType(cardType: Int?) = getCardTypeName(cardType)

    @JvmStatic
    fun getTypeName(cardType: Int?) = getCardTypeName(cardType)

    /** The type whose name is [name] ("早餐", "上午运动" …), or null. */
    @JvmStatic
    fun codeOf(name: String?): Int? = NAMES.entries.firstOrNull { it.value == name }?.key

    @JvmStatic
    fun isExerciseType(cardType: Int?) = cardType != null && cardType in 2001..2005

    @JvmStatic
    fun isExerciseCard(cardType: Int?) = isExerciseType(cardType)

    @JvmStatic
    fun isSportCard(cardType: Int?) = isExerciseType(cardType)

    @JvmStatic
    fun isDietCard(cardType: Int?) = cardType != null && cardType in 1001..1007

    @JvmStatic
    fun isFoodCard(cardType: Int?) = isDietCard(cardType)

    @JvmStatic
    fun isExtraMealCard(cardType: Int?) = cardType != null && cardType in 1004..1007

    @JvmStatic
    fun isAdditionType(cardType: Int?) = isExtraMealCard(cardType)

    /** Meal and exercise cards: the ones with calories. */
    @JvmStatic
    fun isSignCardType(cardType: Int?) = isDietCard(cardType) || isExerciseType(cardType)

    @JvmStatic
    fun getCardTypes(): List<Int> = MEAL_TYPES

    @JvmStatic
    fun getCardTypeOrder(): List<Int> = MEAL_TYPES

    @JvmStatic
    fun getFoodCardTypes(): List<Int> = MEAL_TYPES

    /** The meal of the current hour. */
    @JvmStatic
    fun getDefaultCardType(): Int {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return when (hour) {
            in 5..9 -> 1001
            in 11..13 -> 1002
            in 17..20 -> 1003
            else -> SignCardFormatter.mealTypeForHour(hour)
        }
    }

    @JvmStatic
    fun getDurationMinutes(duration: String?) = SignCardFormatter.parseDurationMinutes(duration)

    @JvmStatic
    fun parseDuration(duration: String?) = getDurationMinutes(duration)

    @JvmStatic
    fun durationToMinutes(duration: String?) = getDurationMinutes(duration)

    @JvmStatic
    fun getExerciseText(exercises: List<SignCard.UserSignCardExercise>?) = SignCardFormatter.joinExerciseNames(exercises)

    @JvmStatic
    fun getFoodText(foods: List<SignCard.UserSignCardFood>?) = SignCardFormatter.joinFoodNames(foods)

    @JvmStatic
    fun getSummaryContent(summary: RecordDataSummary) = SignCardFormatter.summarizeRecord(summary)

    /** Red once [current] calories pass [base], green below it. */
    @JvmStatic
    fun getCalorieChangeColor(current: Number, base: Number) =
        if (current.toFloat() > base.toFloat()) COLOR_OVER else COLOR_UNDER

    /** Red for calories over target ([diff] > 0), green otherwise. */
    @JvmStatic
    fun getCalorieColor(diff: Number, target: Number) = getCalorieChangeColor(diff.toFloat(), 0f)

    /** The dot of a food's health light: 1 green, 2 yellow, 3 red, else grey. */
    @JvmStatic
    fun lightIconRes(level: Int?) = when (level) {
        1 -> R.drawable.food_left_green
        2 -> R.drawable.food_left_yellow
        3 -> R.drawable.food_left_red
        else -> R.drawable.food_left_gray
    }

    @JvmStatic
    fun getLightColor(level: Int?) = when (level) {
        1 -> COLOR_UNDER
        2 -> 0xffffb052.toInt()
        3 -> COLOR_OVER
        else -> 0xff999999.toInt()
    }

    /** Sets a meal card's calorie and nutrient totals from its foods. */
    @JvmStatic
    fun completeSignCard(card: SignCard) {
        val foods = JSON.parseArray(card.foods, SignCard.UserSignCardFood::class.java) ?: return
        card.calory = foods.sumOf { it.calory ?: 0 }
        card.fat = foods.sumOf { (it.fat ?: 0f).toDouble() }.toFloat()
        card.carbohydrate = foods.sumOf { (it.carbohydrate ?: 0f).toDouble() }.toFloat()
        card.protein = foods.sumOf { (it.protein ?: 0f).toDouble() }.toFloat()
    }

    /** The short name of a post-visibility setting (1 everyone … 5 the same group). */
    @JvmStatic
    fun getVisibleTypeName(visibility: Int) = when (visibility) {
        1 -> "公开"
        3 -> "关注我的人"
        4 -> "互相关注"
        5 -> "同小组"
        else -> "仅自己"
    }

    @JvmStatic
    fun getCommentTypeName(comment: Int) = if (comment == 1) "允许评论" else "不允许评论"
}
