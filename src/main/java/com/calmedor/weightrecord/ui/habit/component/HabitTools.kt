/*
 * Helpers for the habit screens, built around a record whose value field holds a JSON array of
 * UserHabitWaterBean entries and whose count field adds a starting tally on top of those entries.
 * The parse, count and append methods each re-read that JSON with fastjson, sort by the entry
 * type's own ordering, and return a new JSON string for the caller to store. Other members map
 * meal and exercise codes to list indices, and those indices feed the default tag name and status
 * text lookups. checkHabitCompletion reads the habit setting off the main thread and shows the
 * completion dialog on the main thread.
 */
package com.calmedor.weightrecord.ui.habit.component

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserHabitBean
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.common.bean.UserHabitWaterBean
import com.calmedor.weightrecord.model.UserHabitModel
import com.calmedor.weightrecord.ui.dialog.behind.habit.HabitCompleteDialogFragment
import com.calmedor.weightrecord.ui.habit.UserHabitManager
import com.calmedor.weightrecord.ui.tag.DefaultTag
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date

object HabitTools {
    
    /**
     * 获取喝水目标值
     */
    fun getTargetDrinkValue(bean: UserHabitBean? = null): Int {
        // A bean's own targetValue wins even when no bean is passed in elsewhere; with no bean,
        // the value stored under this preference key is used, and 2000 is the fallback when
        // nothing is stored.
        return bean?.targetValue ?: SpUtils.getInt("KEY_TARGET_DRINK_VALUE", 2000)
    }

    /**
     * 解析并获取带开始节点的喝水记录
     */
    fun getWaterRecordsWithStart(bean: UserHabitBean?): List<UserHabitWaterBean> {
        // A null record gives an empty, not null, list, so callers can iterate without checks.
        if (bean == null) return ArrayList()
        val start = bean.count
        val list: MutableList<UserHabitWaterBean> =
            JSON.parseArray(bean.value, UserHabitWaterBean::class.java) ?: ArrayList()
        // Any positive count adds exactly one scene-0 entry, not one per count, stamped with the
        // record's creation time converted from milliseconds to seconds.
        if(start > 0) {
            list.add(UserHabitWaterBean(0, bean.createTimestamp / 1000))
        }
        list.sort()
        return list
    }

    /**
     * 获取习惯的总次数（包括初始count和记录列表）
     */
    fun getTotalCount(bean: UserHabitBean?): Int {
        if (bean == null) return 0
        val start = bean.count
        val list = JSON.parseArray(bean.value, UserHabitWaterBean::class.java)
        // The starting count and the entry count are simply added: count 2 with three JSON entries
        // gives 5; an unparsable or empty value contributes 0.
        return start + (list?.size ?: 0)
    }

    /**
     * Same parsing as getWaterRecordsWithStart but without the synthetic start entry.
     */
    fun parseWaterRecords(bean: UserHabitBean?): List<UserHabitWaterBean> {
        if (bean == null) return ArrayList()
        val list: MutableList<UserHabitWaterBean> =
            JSON.parseArray(bean.value, UserHabitWaterBean::class.java) ?: ArrayList()
        list.sort()
        return list
    }

    /**
     * Counts only the JSON entries; unlike getTotalCount, the starting count is ignored.
     */
    fun countWaterRecords(bean: UserHabitBean?): Int {
        if (bean == null) return 0
        val list = JSON.parseArray(bean.value, UserHabitWaterBean::class.java) ?: emptyList()
        return list.size
    }

    /**
     * 向习惯记录列表追加一条流水记录
     * 会自动处理：剔除同场景旧数据 + 重新排序
     * @return 处理完成后的新 JSON 字符串
     */
    fun appendWaterRecord(
        userHabitBean: UserHabitBean,
        scene: Int,
        value: Int
    ): String {
        val list: MutableList<UserHabitWaterBean> =
            JSON.parseArray(userHabitBean.value, UserHabitWaterBean::class.java) ?: ArrayList()
        // Walking from the end means a removal never shifts an index that is still to be visited,
        // so all matching entries are dropped.
        for (index in list.size - 1 downTo 0) {
            val it = list[index]
            // Scenes are compared through getRealScene with the habit type, not the raw field, so
            // at most one entry per scene survives the append.
            if(it.getRealScene(userHabitBean.type) == scene) {
                list.remove(it)
            }
        }
        // The timestamp is in seconds, matching the start entry built from createTimestamp.
        list.add(UserHabitWaterBean(scene, value, System.currentTimeMillis() / 1000))
        list.sort()
        return JSON.toJSONString(list)
    }

    /**
     * 获取或初始化“开始”记录
     */
    fun getInitialWaterRecords(bean: UserHabitBean?): MutableList<UserHabitWaterBean> {
        // No JSON is read here; the list holds only the start entry, or nothing when count is 0.
        if (bean == null) return mutableListOf()
        val start = bean.count
        val list = mutableListOf<UserHabitWaterBean>()
        if (start > 0) {
            list.add(UserHabitWaterBean(0, bean.createTimestamp / 1000))
        }
        list.sort()
        return list
    }

    // 目标描述（通用）
    fun getTargetDescription(habitSettingBean: UserHabitSettingBean): String {
        // Type 1 is treated as the drink habit, and its text comes from the stored drink target
        // rather than from the setting bean.
        if (habitSettingBean.type == 1) {
            val targetValue = getTargetDrinkValue()
            return "${targetValue}ml"
        } else {
            // A missing targetCount counts as 1; for example, targetType 2 with targetCount 3
            // yields "每周打卡 3 天".
            val targetCount = habitSettingBean.targetCount ?: 1
            return when (habitSettingBean.targetType) {
                1 -> "每天打卡 $targetCount 次"
                2 -> "每周打卡 $targetCount 天"
                else -> "不设置目标"
            }
        }
    }

    // 目标摘要
    fun getTargetSummary(habitSettingBean: UserHabitSettingBean): String {
        // Same branching as getTargetDescription, but without spaces, and with an empty string
        // when no target type matches.
        if (habitSettingBean.type == 1) {
            val targetValue = getTargetDrinkValue()
            return "每天喝水${targetValue}ml"
        } else {
            val targetCount = habitSettingBean.targetCount ?: 1
            return when (habitSettingBean.targetType) {
                1 -> "每天打卡${targetCount}次"
                2 -> "每周打卡${targetCount}天"
                else -> ""
            }
        }
    }

    // 将习惯类型图标资源返回
    fun getIconRes(type: Int): Int {
        // Type 1 has no explicit case and, like any unknown type, falls through to the drink icon.
        return when (type) {
            0 -> R.drawable.icon_menstruation_list
            2 -> R.drawable.icon_excrement_list
            3 -> R.drawable.icon_getup_list
            4 -> R.drawable.icon_sleep_list
            5 -> R.drawable.icon_medicine_list
            6 -> R.drawable.icon_eat_list
            7 -> R.drawable.icon_sport_list
            else -> R.drawable.icon_drink_list
        }
    }

    /**
     * 根据 Code 映射成饮食类的 Index
     */
    fun eatCodeToIndex(code: Int): Int = when (code) {
        // This must stay the exact inverse of eatIndexToCode: 1003 maps to 4, and 4 maps back to
        // 1003; any unknown code lands on index 0, which maps back to 1001.
        1002 -> 2
        1003 -> 4
        1005 -> 1
        1006 -> 3
        1007 -> 5
        else -> 0
    }

    /**
     * 根据饮食类的 Index 映射回 Code
     */
    fun eatIndexToCode(index: Int): Int = when (index) {
        1 -> 1005
        2 -> 1002
        3 -> 1006
        4 -> 1003
        5 -> 1007
        else -> 1001
    }

    /**
     * 根据 Code 映射成运动类的 Index
     */
    fun sceneCodeToIndex(code: Int): Int = when (code) {
        // Inverse of sceneIndexToCode; index 0 stands for 2002 and for every unrecognised code.
        2003 -> 1
        2004 -> 2
        2005 -> 3
        else -> 0
    }

    /**
     * 根据运动类的 Index 映射回 Code
     */
    fun sceneIndexToCode(index: Int): Int = when (index) {
        1 -> 2003
        2 -> 2004
        3 -> 2005
        else -> 2002
    }

    /**
     * 检查当滴习惯在当天是否已经全部完成，如果是的话回调结果
     */
    @SuppressLint("CheckResult")
    fun checkHabitCompletion(
        userHabitBean: UserHabitBean
    ) {
        // datenum is converted to a date, so only a record for today can trigger the dialog.
        val date = DateUtils.dateNumToDate(userHabitBean.datenum)
        val currentDate = Date()
        // 如果不是同一天，不处理
        if(!DateUtils.isSameDay(date, currentDate)) return
        val type = userHabitBean.type
        Observable.create<Pair<UserHabitSettingBean?, Int>> { emitter ->
            val bean = UserHabitModel().getHabitSetting(type)
            // Only weekly settings (targetType 2) are checked; daily ones emit nothing useful.
            if (bean != null && bean.targetType == 2) {
                val habitRecordList = UserHabitManager.getInstance().getWeekHabitRecords(type)
                val targetCount = bean.targetCount ?: 1
                // Equality, not "at least", is tested, so the dialog appears when the week's
                // record count first reaches the target and not again on later records.
                if (targetCount == habitRecordList.size()) {
                    // 完成了
                    val daysArossed = UserHabitManager.getInstance().getCompletedWeekCount(type, targetCount)
                    emitter.onNext(Pair(bean, daysArossed))
                }
            }
            // This second emission is also sent after a completion; its null setting makes the
            // subscriber skip it.
            emitter.onNext(Pair(null, 0))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pair ->
                pair.first?.let {
                    // Runs on the main thread because of observeOn, and the value passed alongside
                    // the setting is what getCompletedWeekCount returned.
                    HabitCompleteDialogFragment.show(it, pair.second)
                }
            }
    }

    /**
     * 获取习惯的默认Tag名称
     * @param type 习惯类型（饮食或运动）
     * @param code 类型对应的整数Code
     */
    fun getDefaultTagName(type: Int, code: Int): String {
        // Type 6 selects the meal names; every other type, not only 7, uses the exercise names and
        // the exercise code map.
        val defaultArray = if(type == 6) {
            DefaultTag.mealNames
        } else {
            DefaultTag.exerciseNames
        }
        val index = if(type == 6) {
            eatCodeToIndex(code)
        } else {
            sceneCodeToIndex(code)
        }
        // For example, type 6 with code 1003 maps to index 4 and returns mealNames[4].
        return defaultArray[index]
    }

    /**
     * 获取饮食和运动的状态
     */
    fun getStatusText(context: Context, type: Int, status: Int): String {
        return if (type == 7)
            // status indexes the resource array directly, so a value outside its bounds throws
            // ArrayIndexOutOfBoundsException.
            context.resources.getStringArray(R.array.habit_sport_status)[status]
        else context.resources.getStringArray(R.array.habit_eat_status)[status]
    }

    /**
     * Produces "tag name：status text", using the same type 7 split as getStatusText.
     */
    fun getStatusLabel(context: Context, type: Int, code: Int, status: Int): String {
        return if (type == 7) {
            val statusArray = context.resources.getStringArray(R.array.habit_sport_status)
            "${getDefaultTagName(type, code)}：${statusArray[status]}"
        } else {
            val statusArray = context.resources.getStringArray(R.array.habit_eat_status)
            "${getDefaultTagName(type, code)}：${statusArray[status]}"
        }
    }

    fun hasRecordForScene(userHabitBean: UserHabitBean, scene: Int): Boolean {
        // A null or empty parse returns false before any scene is compared.
        val list = JSON.parseArray(userHabitBean.value, UserHabitWaterBean::class.java)
            ?.takeIf { it.isNotEmpty() } ?: return false
        return list.any { it.getRealScene(userHabitBean.type) == scene }
    }

    /**
     * 显示修改当前习惯的弹窗信息
     */
    fun showChangeHabitSign(context: Context, fragmentManager: FragmentManager, habitType: Int, code: Int,
                            listener: (() -> Unit)? = null) {
        // The message is filled with the default tag name for the code and the habit's display
        // name.
        DialogHelper.showSecondContentSureDialog(fragmentManager, context.getString(R.string.habit_sign_tips_01,
            getDefaultTagName(habitType, code),
            UserHabitManager.getInstance().getHabitName(habitType)),
            context.getString(R.string.habit_sign_tips_02),
            context.getString(R.string.habit_sign_tips_04),
            context.getString(R.string.habit_sign_tips_03),
            null, {
                // A null listener leaves this callback doing nothing.
                listener?.invoke()
            }, false
        )
    }

    /** The habit setting counts per day (targetType 1). */
    fun isDaily(setting: UserHabitSettingBean?): Boolean = setting?.targetType == 1

    /** The habit setting counts days per week (targetType 2). */
    fun isWeekly(setting: UserHabitSettingBean?): Boolean = setting?.targetType == 2

    /** Times in one day's record: the start count plus its entries (0 for none). */
    fun countOf(bean: UserHabitBean?): Int = getTotalCount(bean)

    /** The drink target a new water record carries (the stored target, 2000 ml by default). */
    fun defaultTargetValue(): Int = getTargetDrinkValue()

    /** A record's entries, sorted, as a list the caller may change. */
    fun waterRecords(bean: UserHabitBean?): MutableList<UserHabitWaterBean> {
        // Same parsing as parseWaterRecords, but the declared return type lets callers edit the
        // list.
        if (bean == null) return ArrayList()
        val list: MutableList<UserHabitWaterBean> =
            JSON.parseArray(bean.value, UserHabitWaterBean::class.java) ?: ArrayList()
        list.sort()
        return list
    }

    /**
     * The status code of a status name: its index in habit_sport_status (type 7) or
     * habit_eat_status (other types), the inverse of getStatusText. A name that is not there
     * ("适中", "七分饱") gives 2, the middle "刚刚好".
     */
    fun statusCode(context: Context, type: Int, statusName: String?): Int {
        val array = context.resources.getStringArray(
            if (type == 7) R.array.habit_sport_status else R.array.habit_eat_status)
        // A null or unknown name is not found, gives -1, and falls back to 2.
        val index = array.indexOf(statusName)
        return if (index >= 0) index else 2
    }

    /**
     * The record's JSON value with a scene + status entry stamped now: an older entry of the same
     * scene is dropped first, as appendWaterRecord does.
     */
    fun buildValue(bean: UserHabitBean?, scene: Int, status: Int): String {
        // A null bean yields an empty list, so the result then holds only the new entry.
        val list = waterRecords(bean)
        if (bean != null) {
            // removeAll drops every entry whose real scene matches, the same result as the reverse
            // loop in appendWaterRecord.
            list.removeAll { it.getRealScene(bean.type) == scene }
        }
        list.add(UserHabitWaterBean(scene, status, System.currentTimeMillis() / 1000))
        list.sort()
        return JSON.toJSONString(list)
    }
}
