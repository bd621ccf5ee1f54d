package com.calmedor.weightrecord.util

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.PostPreference
import com.calmedor.weightrecord.ui.sign.SignCardManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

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

    // ---- the custom share-text template: "$name" fields filled with the day's records ----

    /** The fields, in the editor's order: 10 general, 6 meals, then exercise; name to meaning. */
    private val TEMPLATE_FIELDS = linkedMapOf(
        "\$日期" to "打卡日期", "\$体重" to "当天最后一次称重", "\$体重变化" to "与上一次称重相比的变化",
        "\$初始体重" to "阶段目标的初始体重", "\$目标体重" to "阶段目标的目标体重", "\$已减重" to "初始体重减去当天体重",
        "\$距目标" to "当天体重与目标体重之差", "\$打卡天数" to "累计打卡天数", "\$饮食热量" to "当天饮食摄入的热量（千卡）",
        "\$运动消耗" to "当天运动消耗的热量（千卡）",
        "\$早餐" to "早餐吃的食物", "\$上午加餐" to "上午加餐吃的食物", "\$午餐" to "午餐吃的食物",
        "\$下午加餐" to "下午加餐吃的食物", "\$晚餐" to "晚餐吃的食物", "\$晚上加餐" to "晚上加餐吃的食物",
        "\$运动" to "当天做的运动", "\$运动时长" to "当天运动的总时长（分钟）"
    )

    private val MEAL_FIELDS = mapOf(
        "\$早餐" to 1001, "\$上午加餐" to 1005, "\$午餐" to 1002, "\$下午加餐" to 1006, "\$晚餐" to 1003, "\$晚上加餐" to 1007
    )

    private const val DEFAULT_TEMPLATE = "\$日期 打卡\n体重：\$体重（\$体重变化）\n目标体重：\$目标体重，还差\$距目标\n" +
            "早餐：\$早餐\n午餐：\$午餐\n晚餐：\$晚餐\n饮食：\$饮食热量千卡\n运动：\$运动 \$运动时长分钟，消耗\$运动消耗千卡\n" +
            "已坚持打卡\$打卡天数天"

    private fun postPreference(): PostPreference? = try {
        JSON.parseObject(UserAccountManager.getInstance().settings?.preference, PostPreference::class.java)
    } catch (e: Exception) {
        null
    }

    /** Whether the user saved a template of their own. */
    @JvmStatic
    fun hasCustomText(): Boolean = !postPreference()?.recordCustomTemplates.isNullOrEmpty()

    /** The user's template, or the default one (always when [reset]). */
    @JvmStatic
    @JvmOverloads
    fun getTemplateText(reset: Boolean = false): String {
        val own = if (reset) null else postPreference()?.recordCustomTemplates
        return if (own.isNullOrEmpty()) DEFAULT_TEMPLATE else own
    }

    @JvmStatic
    fun getTemplateNames(): List<String> = TEMPLATE_FIELDS.keys.toList()

    /** The fields as a JSON map, name to what it stands for. */
    @JvmStatic
    fun getTemplateMapJson(): String = JSON.toJSONString(TEMPLATE_FIELDS)

    /** The user's template (empty without one) with each field filled from the day of [eventTime] (seconds). */
    @JvmStatic
    fun getCustomText(eventTime: Long): String {
        val template = postPreference()?.recordCustomTemplates
        if (template.isNullOrEmpty()) return ""
        val values = templateValues(eventTime)
        var text: String = template
        // Longer names first, so "\$体重变化" is not read as "\$体重" followed by "变化".
        for (name in TEMPLATE_FIELDS.keys.sortedByDescending { it.length }) {
            text = text.replace(name, values[name] ?: "")
        }
        return text
    }

    private fun templateValues(eventTime: Long): Map<String, String> {
        val values = HashMap<String, String>()
        val unit = EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
        fun weightText(kg: Float) = ViewUtil.formatWeightForDisplay(kg) + unit
        val date = java.util.Date(eventTime * 1000L)
        values["\$日期"] = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(date)
        val manager = SignCardManager.getInstance()
        val dateNum = SimpleDateFormat("yyyyMMdd", Locale.US).format(date).toInt()
        // The day's last weight, and the last one before that day.
        val byDate = manager.weightChartsByDate
        val dayWeight = byDate[dateNum]?.maxByOrNull { it.time?.time ?: 0L }?.weight
        var previous: Float? = null
        for (i in 0 until byDate.size()) {
            if (byDate.keyAt(i) < dateNum) previous = byDate.valueAt(i)?.maxByOrNull { it.time?.time ?: 0L }?.weight ?: previous
        }
        val target = UserAccountManager.getInstance().targetPlan
        if (dayWeight != null) {
            values["\$体重"] = weightText(dayWeight)
            if (previous != null) {
                val change = dayWeight - previous
                values["\$体重变化"] = (if (change > 0) "+" else "") + weightText(change)
            }
            target?.startWeight?.let { values["\$已减重"] = weightText(it - dayWeight) }
            target?.targetWeight?.let { values["\$距目标"] = weightText(Math.abs(dayWeight - it)) }
        }
        target?.startWeight?.let { values["\$初始体重"] = weightText(it) }
        target?.targetWeight?.let { values["\$目标体重"] = weightText(it) }
        values["\$打卡天数"] = manager.signDayCount.toString()
        val cards = manager.getSignCardsOnDay(eventTime) ?: emptyList<SignCard>()
        var foodCalory = 0
        var exerciseCalory = 0
        var minutes = 0
        val exercises = ArrayList<SignCard.UserSignCardExercise>()
        for (card in cards) {
            if (isExerciseType(card.cardType)) {
                exerciseCalory += card.calory ?: 0
                minutes += getDurationMinutes(card.duration)
                val list = JSON.parseArray(card.exercises, SignCard.UserSignCardExercise::class.java) ?: continue
                exercises.addAll(list)
            } else if (isDietCard(card.cardType)) {
                foodCalory += card.calory ?: 0
                val meal = MEAL_FIELDS.entries.firstOrNull { it.value == card.cardType }?.key ?: continue
                val foods = JSON.parseArray(card.foods, SignCard.UserSignCardFood::class.java)
                values[meal] = listOfNotNull(values[meal]?.takeIf { it.isNotEmpty() }, getFoodText(foods)).joinToString("、")
            }
        }
        values["\$饮食热量"] = foodCalory.toString()
        values["\$运动消耗"] = exerciseCalory.toString()
        values["\$运动"] = getExerciseText(exercises)
        values["\$运动时长"] = minutes.toString()
        return values
    }
}
