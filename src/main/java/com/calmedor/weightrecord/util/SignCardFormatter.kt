/*
 * Turns stored check-in records into Chinese display text, and holds a few small record-type
 * helpers. buildDayRecordText is the main path: it reads the day's cards and timeline items from
 * SignCardManager and builds a date header and the first target plan from the account settings. It
 * then fills three separate buffers (weight, food, exercise) and joins them in that order at the
 * end. Food and exercise lines come from buildSignCardText. summarizeRecord and the join helpers
 * build one-line summaries. The object keeps no state of its own; it reads UserAccountManager
 * settings, AppPreferences and MainApplication.mContext on every call.
 */
package com.calmedor.weightrecord.util

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.ui.sign.SignCardManager
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * SignCard 格式化工具。
 *
 * 主要包含：
 *  1. SignCard → 可读文本（餐食/运动卡片）
 *  2. 某天全部记录 → 富文本（体重节点 / 餐食卡片 / 运动卡片分区展示）
 *  3. RecordDataSummary → 单字符串摘要
 *
 */
object SignCardFormatter {

    /** Callers reach the formatter as SignCardFormatter.instance (Java and Kotlin). */
    @JvmField
    val instance: SignCardFormatter = this

    // ====================== 1. 单卡片 → 文本 ======================

    /**
     * 将 SignCard 的餐食/运动数据格式化为可读文本。
     *
     * 非运动卡片且餐食数据为空时返回 null。
     */
    private fun buildSignCardText(signCard: SignCard): String? {
        // Settings are read on each call so that unitLocation reflects the current preference; a
        // value of 1 puts the count and unit before the name.
        val settingBean = UserAccountManager.getInstance().settings
        val sb = StringBuilder()
        val exerciseData = signCard.exercises
        val foodData = signCard.foods
        val cardType = signCard.itemType

        // Item types 2002, 2004 and 2005 always take the exercise branch. A 2003 card takes it
        // only when its exercises JSON is a non-empty array; otherwise it falls through to the
        // food branch and returns null if foods is also empty.
        if (cardType == 2005
            || cardType == 2004
            || cardType == 2002
            || (cardType == 2003 && !StringUtils.isEmptyJsonArray(exerciseData))) {

            // A null parse result becomes an empty list, so an unparsable exercises string yields
            // an empty string rather than null.
            val userSignCardExerciseList = JSON.parseArray(exerciseData,
                SignCard.UserSignCardExercise::class.java) ?: emptyList()

            for (i in userSignCardExerciseList.indices) {
                val exercise = userSignCardExerciseList[i]
                val exerciseName = exercise.exerciseName
                // A zero count or a missing unit shows only the name. Otherwise the count is
                // passed through StringUtils.trimZeroDecimal and joined to the unit, either before
                // the name (unitLocation 1) or after the name and a space.
                if (exercise.count == 0f || !StringUtils.isNotNullOrEmpty(exercise.unit)) {
                    sb.append(exerciseName)
                } else if (settingBean.unitLocation == 1) {
                    sb.append(StringUtils.trimZeroDecimal(exercise.count.toString()) + exercise.unit)
                    sb.append(exerciseName)
                } else {
                    sb.append("$exerciseName ")
                    sb.append(StringUtils.trimZeroDecimal(exercise.count.toString()) + exercise.unit)
                }
                // The enumeration comma "、" goes between items only, never after the last one.
                if (i != userSignCardExerciseList.size - 1) {
                    sb.append("、")
                }
            }
        } else {
            // Returning null here lets the caller show the card name alone, with no "：" suffix.
            if (StringUtils.isEmptyJsonArray(foodData)) {
                return null
            }

            // The result is not null-guarded like the exercise list above; the empty-array check
            // just before is the only gate.
            val signCardFoodList = JSON.parseArray(foodData,
                SignCard.UserSignCardFood::class.java)

            for (i in signCardFoodList.indices) {
                val signCardFood = signCardFoodList[i]
                val foodName = signCardFood.foodName
                if (signCardFood.count == 0f || !StringUtils.isNotNullOrEmpty(signCardFood.unit)) {
                    sb.append(foodName)
                } else if (settingBean.unitLocation == 1) {
                    sb.append(StringUtils.trimZeroDecimal(signCardFood.count.toString()) + signCardFood.unit)
                    sb.append(foodName)
                } else {
                    sb.append("$foodName ")
                    sb.append(StringUtils.trimZeroDecimal(signCardFood.count.toString()) + signCardFood.unit)
                }
                if (i != signCardFoodList.size - 1) {
                    sb.append("、")
                }
            }
        }

        // The result is empty for an exercise card whose array parsed to nothing, and null only
        // through the food early return.
        return sb.toString()
    }

    /**
     * 将运动列表拼接为紧凑文本。
     */
    fun joinExerciseNames(exercises: List<SignCard.UserSignCardExercise>?): String {
        // A null or empty list returns an empty string, so summarizeRecord never yields null for
        // exercise types.
        if (exercises == null || exercises.isEmpty()) return ""
        val sb = StringBuilder()
        for (i in exercises.indices) {
            val exercise = exercises[i]
            val exerciseName = exercise.exerciseName
            if (exercise.count == 0f || !StringUtils.isNotNullOrEmpty(exercise.unit)) {
                sb.append(exerciseName)
            } else {
                // Unlike joinFoodNames, the count and unit follow the name with no space, and
                // unitLocation is not consulted.
                sb.append(exerciseName.toString())
                sb.append(StringUtils.trimZeroDecimal(exercise.count.toString()) + exercise.unit)
            }
            if (i != exercises.size - 1) {
                sb.append("、")
            }
        }
        return sb.toString()
    }

    /**
     * 解析时长字符串为分钟数。
     * "30分钟" → 30, "30" → 30, "" → 0。
     */
    fun parseDurationMinutes(duration: String?): Int {
        // Any parse failure, such as "1小时" or "abc30分钟", is caught and returns 0, as do null and
        // empty input.
        return try {
            var time = 0
            if (!TextUtils.isEmpty(duration)) {
                // Only the text before the first "分钟" is parsed. For "45分钟", index is 2, the
                // substring is "45" and the result is 45.
                time = if (duration!!.contains("分钟")) {
                    val index = duration.indexOf("分钟")
                    val substring = duration.substring(0, index)
                    Integer.parseInt(substring)
                } else {
                    Integer.parseInt(duration)
                }
            }
            time
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 将餐食列表拼接为紧凑文本（名称后附数量和单位）。
     */
    fun joinFoodNames(foods: List<SignCard.UserSignCardFood>?): String {
        // The layout is always name, space, count plus unit, regardless of the unitLocation
        // setting used in buildSignCardText.
        if (foods == null || foods.isEmpty()) return ""
        val sb = StringBuilder()
        for (i in foods.indices) {
            val userSignCardFood = foods[i]
            val foodName = userSignCardFood.foodName
            if (userSignCardFood.count == 0f || !StringUtils.isNotNullOrEmpty(userSignCardFood.unit)) {
                sb.append(foodName)
            } else {
                sb.append("$foodName ")
                sb.append(StringUtils.trimZeroDecimal(userSignCardFood.count.toString()) + userSignCardFood.unit)
            }
            if (i != foods.size - 1) {
                sb.append("、")
            }
        }
        return sb.toString()
    }

    // ====================== 2. 某天全部记录 → 富文本 ======================

    /**
     * 构建某天所有记录的富文本（体重 + 餐食 + 运动分区）。
     *
     * 体重记录的 dayWeightChange、标签/时间等展示也在此方法内构造。
     */
    fun buildDayRecordText(
        eventTime: Long?, needEmoji: Boolean,
        weight: Float?, tagName: String?,
        showWeight: Boolean = true, showFood: Boolean = true, showExercise: Boolean = true
    ): String {
        // eventTime is treated as seconds since the epoch below (multiplied by 1000), and a null
        // value produces no text at all.
        if (eventTime == null) return ""

        var signCards = SignCardManager.getInstance().getSignCardsOnDay(eventTime)
        // A null card list is normalised to an empty list, so the later size checks and the loop
        // need no null handling.
        if (signCards == null) signCards = java.util.ArrayList()
        // Timeline items supply the day's weight entries along with the comparison data
        // (dayWeightChange, dayWeightChangeDate, hasSamTag) that is precomputed for each entry.
        val timelineItems = SignCardManager.getInstance(MainApplication.mContext)
            .getDayItemsFiltered(eventTime.toInt(), false, true, false, false, false)

        // With no timeline items, no cards and no passed-in weight, nothing is worth showing, so
        // even the date header is suppressed.
        if ((timelineItems == null || timelineItems.isEmpty()) && signCards.size == 0 && weight == null) {
            return ""
        }

        // ---- 拼接日期前缀 ----
        val recordText = StringBuilder()
        if (needEmoji) {
            recordText.append("📆")
        }
        // For example, an eventTime of 86400 seconds becomes 86400000 ms, which is the Calendar
        // instant that gets formatted with the year.month.day dot pattern.
        val cal = Calendar.getInstance()
        cal.timeInMillis = eventTime * 1000L
        recordText.append(DateUtil.formatWith(cal.time, EnumDateFormatter.DATE_YEAR_MONTH_DAY_DOT))
        recordText.append(" | ").append("我的打卡记录")
        if (needEmoji) {
            recordText.append("✅")
        }
        if (needEmoji) {
            recordText.append("\n").append("📌📌📌")
        }

        // ---- 追加用户目标 ----
        val userTargetListJson = UserAccountManager.getInstance().getSettings().userTargetList
        // Only the first plan in the stored target list is shown. Its start and target weights
        // each get their own line and use the unit chosen by AppPreferences.getTargetType.
        if (!StringUtils.isEmptyJsonArray(userTargetListJson)) {
            val userTargetList = JSON.parseArray(userTargetListJson, UserTargetPlanBean::class.java)
            if (userTargetList != null && !userTargetList.isEmpty()) {
                val target = userTargetList[0]
                if (target?.startWeight != null) {
                    recordText.append("\n")
                        .append("初始体重：" + ViewUtil.formatWeightForDisplay(target.startWeight!!) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName())
                }
                if (target?.targetWeight != null) {
                    recordText.append("\n")
                        .append("目标体重：" + ViewUtil.formatWeightForDisplay(target.targetWeight!!) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName())
                }
            }
        }

        // ---- 拼接体重记录 ----
        val dayWeightChart = StringBuilder()
        // The three buffers are filled independently and joined only at the end, so the show flags
        // can drop a section without affecting the others.
        val dayFood = StringBuilder()
        val dayExercise = StringBuilder()

        if (timelineItems != null && !timelineItems.isEmpty()) {
            for (item in timelineItems) {
                val weightChart = item.weightChart
                // Timeline items without a weightChart belong to other record kinds and add
                // nothing to the weight section.
                if (weightChart == null) continue

                // The first weight line opens the section with a separator line, an optional emoji
                // and the "今日称重" heading; later lines only add a line break.
                val isNeedNewLine = dayWeightChart.length > 0
                val wUnit = EnumWeightUnit.get(AppPreferences.getTargetType()).getName()

                if (isNeedNewLine) {
                    dayWeightChart.append("\n")
                } else {
                    dayWeightChart.append("\n").append("——————")
                        .append("\n")
                    if (needEmoji) {
                        dayWeightChart.append("🙉")
                    }
                    dayWeightChart.append("今日称重").append("\n")
                }
                // The label prefers the tag name. Otherwise a record updated on the same day as
                // its time shows the update hour and minute followed by "称重", and any other record
                // is marked "补记".
                if (StringUtils.isNotNullOrEmpty(weightChart.tagName)) {
                    dayWeightChart.append(weightChart.tagName)
                } else if (DateUtil.isSameDay(weightChart.time, weightChart.updateTime)) {
                    dayWeightChart.append(
                        DateUtil.formatHourMinuteWithContext(
                            MainApplication.mContext, (weightChart.updateTime.time / 1000).toInt()
                        ) + "称重"
                    )
                } else {
                    dayWeightChart.append("补记")
                }
                dayWeightChart.append("：").append(ViewUtil.formatWeightForDisplay(weightChart.getWeight()))
                    .append(wUnit)

                // Entries whose dayWeightChange equals this exact value get no parenthesised
                // comparison at all.
                if (item.dayWeightChange != -2.14748365E9f) {
                    val sb = StringBuilder()
                    sb.append("（")
                    // An unchanged weight reads "与…相同", while any change reads "比…" followed by an
                    // arrow and an amount.
                    if (item.dayWeightChange == 0f) {
                        sb.append("与")
                    } else {
                        sb.append("比")
                    }
                    if (item.dayWeightChangeDate != null) {
                        sb.append(
                            DateUtil.formatRelativeDaysAgo(
                                item.dayWeightChangeDate,
                                item.dateTime.toInt()
                            )
                        )
                    }
                    // The tag name is added only when the item is flagged hasSamTag and the
                    // weightChart actually carries a non-empty tag.
                    if (item.hasSamTag && item.weightChart != null && StringUtils.isNotNullOrEmpty(
                            item.weightChart.tagName
                        )
                    ) {
                        sb.append(item.weightChart.tagName)
                    }
                    if (item.dayWeightChange == 0f) {
                        sb.append("相同")
                    } else if (item.dayWeightChange > 0) {
                        sb.append(" ↑" + ViewUtil.formatWeightForDisplay(item.dayWeightChange) + wUnit)
                    } else {
                        // The minus sign is stripped from the formatted text because the arrow
                        // already shows the direction; a change of -0.4 is written as " ↓0.4"
                        // followed by the unit.
                        sb.append(" ↓" + ViewUtil.formatWeightForDisplay(item.dayWeightChange)
                            .replace("-", "") + wUnit)
                    }
                    sb.append("）")
                    dayWeightChart.append(sb)
                }
            }

            // 追加传入的体重
            if (weight != null) {
                // The passed-in weight has no stored chart yet, so it is appended after the
                // timeline entries, and its label uses the current clock time when eventTime falls
                // on today.
                val wUnit = EnumWeightUnit.get(AppPreferences.getTargetType()).getName()

                if (StringUtils.isNotNullOrEmpty(tagName)) {
                    dayWeightChart.append("\n").append(tagName)
                } else if (DateUtil.isSameDay(Date(eventTime * 1000), Date())) {
                    dayWeightChart.append("\n").append(DateUtil.formatHourMinuteWithContext(
                        MainApplication.mContext, (Date().time / 1000).toInt()
                    ) + "称重")
                } else {
                    dayWeightChart.append("\n").append("补记")
                }
                dayWeightChart.append("：").append(ViewUtil.formatWeightForDisplay(weight))
                    .append(wUnit)

                // SignCardManager.buildTargetItem supplies the comparison for the passed-in
                // weight, computed from the weight, the day number of eventTime and the tag.
                val propItem = SignCardManager.getInstance().buildTargetItem(
                    weight, DateUtil.dateToDateNum(Date(eventTime * 1000)), tagName
                )
                if (propItem != null) {
                    val dayWeightChangeDateNum = DateUtil.dateToDateNum(propItem.dayWeightChangeDate)
                    val date2WeightChange = propItem.dayWeightChange
                    // The suffix is skipped when there is no comparison date (day number 0), when
                    // the change is -1, or when the weight equals the same value checked at the
                    // timeline step.
                    if (dayWeightChangeDateNum == 0 || date2WeightChange == -1f || weight == -2.14748365E9f) {
                        // skip
                    } else {
                        val sb = StringBuilder()
                        sb.append("（")
                        if (date2WeightChange == 0f) {
                            sb.append("与")
                        } else {
                            sb.append("比")
                        }
                        if (dayWeightChangeDateNum != 0) {
                            sb.append(
                                DateUtil.formatRelativeDaysAgo(
                                    DateUtil.toDate(dayWeightChangeDateNum), eventTime.toInt()
                                )
                            )
                        }
                        // Here the tag is added whenever hasSamTag is set and the tag is
                        // non-empty; the weight-only branch below also requires
                        // propItem.weightChart to be non-null.
                        if (propItem.hasSamTag && StringUtils.isNotNullOrEmpty(tagName)) {
                            sb.append(tagName)
                        }
                        if (date2WeightChange == 0f) {
                            sb.append("相同")
                        } else if (date2WeightChange > 0) {
                            sb.append(" ↑" + ViewUtil.formatWeightForDisplay(date2WeightChange) + wUnit)
                        } else {
                            sb.append(" ↓" + ViewUtil.formatWeightForDisplay(date2WeightChange)
                                .replace("-", "") + wUnit)
                        }
                        sb.append("）")
                        dayWeightChart.append(sb)
                    }
                }
            }
        } else if (weight != null) {
            // This branch covers a passed-in weight on a day with no timeline items, so it must
            // open the section header itself.
            val wUnit = EnumWeightUnit.get(AppPreferences.getTargetType()).getName()

            dayWeightChart.append("\n").append("——————")
                .append("\n")
            if (needEmoji) {
                dayWeightChart.append("🙉")
            }
            // No line break follows the heading here, because every label below begins with its
            // own "\n".
            dayWeightChart.append("今日称重")

            if (StringUtils.isNotNullOrEmpty(tagName)) {
                dayWeightChart.append("\n").append(tagName)
            } else if (DateUtil.isSameDay(Date(eventTime * 1000), Date())) {
                dayWeightChart.append("\n").append(DateUtil.formatHourMinuteWithContext(
                    MainApplication.mContext, (Date().time / 1000).toInt()
                ) + "称重")
            } else {
                dayWeightChart.append("\n").append("补记")
            }
            dayWeightChart.append("：")
            dayWeightChart.append(ViewUtil.formatWeightForDisplay(weight))
            dayWeightChart.append(wUnit)

            // This is the same comparison step as in the timeline branch, with the same skip rules
            // and the same "与/比" and arrow wording.
            val propItem = SignCardManager.getInstance().buildTargetItem(
                weight, DateUtil.dateToDateNum(Date(eventTime * 1000)), tagName
            )
            if (propItem != null) {
                val dayWeightChangeDateNum1 = DateUtil.dateToDateNum(propItem.dayWeightChangeDate)
                val date2WeightChange = propItem.dayWeightChange
                if (dayWeightChangeDateNum1 == 0 || date2WeightChange == -1f || weight == -2.14748365E9f) {
                    // skip
                } else {
                    val sb = StringBuilder()
                    sb.append("（")
                    if (date2WeightChange == 0f) {
                        sb.append("与")
                    } else {
                        sb.append("比")
                    }
                    if (dayWeightChangeDateNum1 != 0) {
                        sb.append(
                            DateUtil.formatRelativeDaysAgo(
                                DateUtil.toDate(dayWeightChangeDateNum1), eventTime.toInt()
                            )
                        )
                    }
                    if (propItem.hasSamTag && propItem.weightChart != null && StringUtils.isNotNullOrEmpty(tagName)) {
                        sb.append(tagName)
                    }
                    if (date2WeightChange == 0f) {
                        sb.append("相同")
                    } else if (date2WeightChange > 0) {
                        sb.append(" ↑" + ViewUtil.formatWeightForDisplay(date2WeightChange) + wUnit)
                    } else {
                        sb.append(" ↓" + ViewUtil.formatWeightForDisplay(date2WeightChange)
                            .replace("-", "") + wUnit)
                    }
                    sb.append("）")
                    dayWeightChart.append(sb)
                }
            }
        }

        // ---- 拼接餐食 / 运动打卡卡片 ----
        if (signCards.size > 0) {
            // Cards are visited in the order SignCardManager returns them. Codes 1001–1007 go to
            // the food section and 2002–2005 to the exercise section; any other code, including
            // 2001, is ignored.
            for (i in signCards.indices) {
                val signCard = signCards[i]

                when (signCard.itemType) {
                    1001, 1002, 1003, 1004, 1005, 1006, 1007 -> {
                        if (dayFood.length > 0) {
                            dayFood.append("\n")
                        } else {
                            dayFood.append("\n").append("——————")
                                .append("\n")
                            if (needEmoji) {
                                dayFood.append("🥗")
                            }
                            dayFood.append("今日饮食").append("\n")
                        }
                        // The card name is always written. The colon and detail follow only when
                        // buildSignCardText returns non-empty text.
                        dayFood.append(signCard.cardName)

                        val signCardText = buildSignCardText(signCard)
                        if (StringUtils.isNotNullOrEmpty(signCardText)) {
                            dayFood.append("：").append(signCardText)
                        }
                    }
                    2002, 2003, 2004, 2005 -> {
                        if (dayExercise.length > 0) {
                            dayExercise.append("\n")
                        } else {
                            dayExercise.append("\n").append("——————")
                                .append("\n")
                            if (needEmoji) {
                                dayExercise.append("🤸")
                            }
                            dayExercise.append("今日运动").append("\n")
                        }
                        dayExercise.append(signCard.cardName)

                        val signCardText = buildSignCardText(signCard)
                        if (StringUtils.isNotNullOrEmpty(signCardText)) {
                            dayExercise.append("：").append(signCardText)
                            // The check mark is added only for exercise cards that have detail
                            // text, never for food cards.
                            dayExercise.append("✓")
                        }
                    }
                }
            }
        }

        // ---- 按需拼接三个区块 ----
        if (dayWeightChart.length > 0 && showWeight) {
            // The sections always appear in the order weight, food, exercise. The show flags hide
            // a section after it is built; they do not skip building it.
            recordText.append(dayWeightChart)
        }
        if (dayFood.length > 0 && showFood) {
            recordText.append(dayFood)
        }
        if (dayExercise.length > 0 && showExercise) {
            recordText.append(dayExercise)
        }

        return recordText.toString()
    }

    // ====================== 3. RecordDataSummary → 单字符串摘要 ======================

    /**
     * 将 RecordDataSummary 格式化为单字符串摘要。
     */
    fun summarizeRecord(recordDataSummary: RecordDataSummary): String {
        // Food codes here leave out 1004 and exercise codes leave out 2001, so those types fall
        // through to the weight check and otherwise return "".
        return when {
            recordDataSummary.recordType == 1001
                    || recordDataSummary.recordType == 1002
                    || recordDataSummary.recordType == 1003
                    || recordDataSummary.recordType == 1005
                    || recordDataSummary.recordType == 1006
                    || recordDataSummary.recordType == 1007 -> {
                joinFoodNames(recordDataSummary.foods)
            }
            recordDataSummary.recordType == 2002
                    || recordDataSummary.recordType == 2003
                    || recordDataSummary.recordType == 2004
                    || recordDataSummary.recordType == 2005 -> {
                joinExerciseNames(recordDataSummary.exercises)
            }
            recordDataSummary.weight != null -> {
                // A null weightChange yields the bare weight and unit; zero adds "无变化", a positive
                // change adds "已增重" and the amount.
                if (recordDataSummary.weightChange != null && recordDataSummary.weightChange!! == 0f) {
                    "" + ViewUtil.formatWeightForDisplay(recordDataSummary.weight!!) +
                            ViewUtil.getWeightUnitName(MainApplication.mContext) + " 无变化"
                } else if (recordDataSummary.weightChange != null && recordDataSummary.weightChange!! > 0) {
                    ViewUtil.formatWeightForDisplay(recordDataSummary.weight!!).toString() +
                            ViewUtil.getWeightUnitName(MainApplication.mContext).toString() +
                            " 已增重" + ViewUtil.formatWeightForDisplay(recordDataSummary.weightChange!!) +
                            ViewUtil.getWeightUnitName(MainApplication.mContext)
                } else if (recordDataSummary.weightChange != null) {
                    // A negative change is passed through abs, so a change of -1.5 is written as
                    // "已减重" followed by the formatted 1.5 and the unit.
                    ViewUtil.formatWeightForDisplay(recordDataSummary.weight!!).toString() +
                            ViewUtil.getWeightUnitName(MainApplication.mContext).toString() +
                            " 已减重" + ViewUtil.formatWeightForDisplay(abs(recordDataSummary.weightChange!!)) +
                            ViewUtil.getWeightUnitName(MainApplication.mContext)
                } else {
                    ViewUtil.formatWeightForDisplay(recordDataSummary.weight!!) +
                            ViewUtil.getWeightUnitName(MainApplication.mContext)
                }
            }
            else -> ""
        }
    }
    // ====================== 4. 工具方法 ======================

    /**
     * 根据小时划分加餐类型（0-12 → 1005 上午加餐, 13-18 → 1006 下午加餐, 其他 → 1007 晚上加餐）。
     */
    fun mealTypeForHour(hour: Int): Int {
        // Hours 0–12 map to 1005, 13–18 to 1006, and every other value, including 19–23 and
        // out-of-range input, maps to 1007; hour 12 gives 1005 and hour 13 gives 1006.
        return if (hour in 0..12) 1005
        else if (hour in 13..18) 1006
        else 1007
    }

    /**
     * Any code not listed, including 1004, returns "体重", so weight records need no code of their
     * own here.
     */
    fun getRecordTypeName(recordType: Int): String {
        return when (recordType) {
            1001 -> "早餐"
            1002 -> "午餐"
            1003 -> "晚餐"
            1005 -> "上午加餐"
            1006 -> "下午加餐"
            1007 -> "晚上加餐"
            2001 -> "运动"
            2002 -> "早晨运动"
            2003 -> "上午运动"
            2004 -> "下午运动"
            2005 -> "晚上运动"
            else -> "体重"
        }
    }

    /**
     * 是否为运动类型（2001-2005）。
     */
    fun isExerciseType(recordType: Int): Boolean {
        // 2001 counts as exercise here even though buildDayRecordText and summarizeRecord do not
        // treat it as an exercise card.
        return recordType == 2001
                || recordType == 2002
                || recordType == 2003
                || recordType == 2004
                || recordType == 2005
    }

    /**
     * 将 SignCard 转成 RecordQueryResult。
     */
    fun toRecordBundle(signCard: SignCard): RecordQueryResult {
        // The bundle holds exactly one summary and one relation entry. Both are keyed by the
        // card's cardType and id, whereas buildSignCardText branches on itemType.
        val bundle = RecordQueryResult()
        val summary = RecordDataSummary()
        summary.foods = JSON.parseArray(signCard.foods, SignCard.UserSignCardFood::class.java)
        summary.exercises = JSON.parseArray(signCard.exercises, SignCard.UserSignCardExercise::class.java)
        summary.recordType = signCard.cardType
        summary.recordUniqueId = signCard.id

        bundle.summaryList = arrayListOf(summary)

        val recordData = RelationRecordData()
        recordData.recordType = signCard.cardType
        recordData.recordUniqueId = signCard.id
        bundle.relationRecordList = arrayListOf(recordData)

        // Post fields are copied only when postBase is a non-empty JSON object. The images go to
        // stringList, the text to keyword, syncBBS to startIndex and syncGroup to endIndex.
        if (!StringUtils.isEmptyJsonObject(signCard.postBase)) {
            val post: BBsPost? = JSON.parseObject(signCard.postBase, BBsPost::class.java)
            if (post != null) {
                bundle.stringList = post.images
                bundle.keyword = post.text
                bundle.startIndex = post.syncBBS
                bundle.endIndex = post.syncGroup
                bundle.visible = post.visible
            }
        }

        return bundle
    }

    /**
     * 根据传入的可见性和当天所在的目标计划解析实际可见性。
     */
    fun resolveVisible(visible: Int?, curDateNum: Int?): Int {
        // A null visibility resolves to 2, and any non-zero value is returned as given; only 0
        // triggers a lookup in the target plans for the day.
        if (visible == null) return 2
        if (visible != 0) return visible
        // A lookup needs the day number, so a visibility of 0 with no date also resolves to 2.
        if (curDateNum == null) return 2

        val userTargetListJson = UserAccountManager.getInstance().getSettings().getUserTargetList()
        if (!StringUtils.isEmptyJsonArray(userTargetListJson)) {
            val userTargetList = JSON.parseArray(userTargetListJson, UserTargetPlanBean::class.java)
            if (userTargetList != null && !userTargetList.isEmpty()) {
                for (target in userTargetList) {
                    // A plan matches when its start day is on or before curDateNum and its target
                    // day is on or after it, or is null, which leaves the range open-ended. Each
                    // plan the loop visits must have startDateNum set. For example, plans
                    // [100..200] and [201..open] with curDateNum 150 pick the first plan.
                    if (target.startDateNum!! <= curDateNum
                        && (target.targetWeightDateNum == null || target.targetWeightDateNum!! >= curDateNum)
                    ) {
                        // A matching plan with a visibility returns it at once; one without a
                        // visibility stops the search and falls back to the last plan.
                        if (target.visible != null) return target.visible!!
                        break
                    }
                }
                // 使用最后一条数据的设置
                val fictitious = userTargetList[userTargetList.size - 1].fictitious
                // The last plan's visibility is used only when that plan has fictitious equal to
                // 1; in every other case the result is 2.
                return if (fictitious != null && fictitious == 1) {
                    userTargetList[userTargetList.size - 1].visible!!
                } else 2
            }
        }
        return 2
    }
}
