/*
 * Holds fixed Chinese label lists for parts of the day, meals and exercise sessions, and picks the
 * label that fits the device's current time. Everything lives in the companion, so callers use it
 * statically. The array getters return the backing arrays themselves. The current-time getters
 * call Calendar.getInstance() on each read, so each read reflects the moment it is made.
 */
package com.calmedor.weightrecord.ui.tag

import com.calmedor.weightrecord.util.DateUtils
import java.io.Serializable
import java.util.Calendar

class DefaultTag : Serializable {

    companion object {
        private val dayPartsDetailedArray = arrayOf("凌晨", "早上", "起床空腹", "早餐前", "早餐后", "上午", "午餐前", "中午", "午餐后", "下午", "晚餐前", "晚餐后", "晚上", "睡觉前")
        private val dayPartsBasicArray = arrayOf("凌晨", "早上", "上午", "中午", "下午", "晚上")
        private val mealNameArray = arrayOf("早餐", "上午加餐", "午餐", "下午加餐", "晚餐", "晚上加餐")
        private val exerciseNameArray = arrayOf("早晨运动","上午运动", "下午运动","晚上运动")

        val dayPartsBasic: Array<String> get() = dayPartsBasicArray

        val dayPartsDetailed: Array<String> get() = dayPartsDetailedArray

        val currentDayPart: String get() {
            val calendar = Calendar.getInstance()
            val mCurrentHour = calendar.get(Calendar.HOUR_OF_DAY)
            // Hour 0 matches no range and falls to 晚上, so 00:30 counts as night rather than 凌晨.
            return when (mCurrentHour) {
                in 1..5 -> "凌晨"
                in 6..8 -> "早上"
                in 9..11 -> "上午"
                12 -> "中午"
                in 13..18 -> "下午"
                else -> "晚上"
            }
        }
        val currentMealTime: String get() {
            val calendar = Calendar.getInstance()
            val mCurrentHour = DateUtils.getHourMinute(calendar.time)
            // The ranges are matched against the integer that DateUtils.getHourMinute returns.
            // Values under 100, or from 2000 up, fall through to 晚上加餐.
            return when (mCurrentHour) {
                in 100..999 -> "早餐"
                in 1000..1129 -> "上午加餐"
                in 1130..1399 -> "午餐"
                in 1400..1699 -> "下午加餐"
                in 1700..1999 -> "晚餐"
                else -> "晚上加餐"
            }
        }
        val mealNames: Array<String> get() = mealNameArray

        val currentExerciseTime:String get() {
            val calendar = Calendar.getInstance()
            val mCurrentHour = calendar.get(Calendar.HOUR_OF_DAY)
            // Hours 0–8 give 早晨运动, 9–11 give 上午运动, 12–17 give 下午运动, and 18–23 give 晚上运动. For
            // example, 18:05 gives 晚上运动.
            return when (mCurrentHour) {

                in 0..8 -> "早晨运动"
                in 9..11 -> "上午运动"
                12,13,14,15,16,17 -> "下午运动"
                else -> "晚上运动"
            }
        }

        val exerciseNames: Array<String> get() = exerciseNameArray

        /**
         * Only the six basic labels count, so a label found only in the detailed list, such as
         * 早餐前, returns false.
         */
        fun containsDayPart(name: String): Boolean = dayPartsBasic.contains(name)
    }

}
