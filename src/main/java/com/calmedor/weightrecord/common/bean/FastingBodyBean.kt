/*
 * Describes one fasting stage (1 to 9) and its hour window. Setting seconds recomputes progress as
 * a 0 to 100 share of how far seconds has moved through that window. getImage picks the stage's
 * drawable and falls back to stage 1's for any other value.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.R

import java.io.Serializable

class FastingBodyBean : Serializable {
    var stage = 1//1-9
    var seconds: Int? = null
        set(value) {
            field = value
            // A null clears seconds but leaves progress at its last value.
            value ?: return
            updateProgress(value)
        }
    var stageDesc: String? = null
    var minHour: Float? = null
    var maxHour: Float? = null
    var serviceCondition: Int = 0

    var body: String? = null
    var desc: String? = null

    //进度
    var progress: Int = 0

    private fun updateProgress(seconds: Int) {
        progress = getProgressToSeconds(seconds)
    }

    fun getImage(): Int {
        return when (stage) {
            2 -> R.drawable.ic_fasting_body_02
            3 -> R.drawable.ic_fasting_body_03
            4 -> R.drawable.ic_fasting_body_04
            5 -> R.drawable.ic_fasting_body_05
            6 -> R.drawable.ic_fasting_body_06
            7 -> R.drawable.ic_fasting_body_07
            8 -> R.drawable.ic_fasting_body_08
            9 -> R.drawable.ic_fasting_body_09
            else -> R.drawable.ic_fasting_body_01
        }
    }

    fun getProgressToSeconds(seconds: Int): Int {
        val start = (this.minHour ?: 0f) * 60 * 60
        var end = (this.maxHour ?: 0f) * 60 * 60
        // A maxHour of zero or less leaves the stage without an upper bound, because end is moved
        // just past seconds. For example, minHour 2, maxHour 4 and seconds 10800 give start 7200
        // and end 14400, so progress is 3600 * 100 / 7200 = 50. The max(..., 1) keeps a stage that
        // has just been entered from showing 0.
        if ((this.maxHour ?: 0f) <= 0) {
            end = seconds + 1f
        }
        return when {
            seconds >= end -> 100
            seconds < end && seconds >= start -> Math.max(((seconds - start) * 100 / (end - start)).toInt(), 1)
            else -> 0
        }
    }

    fun isCurrentStage(seconds: Int): Boolean {
        val start = (this.minHour ?: 0f) * 60 * 60
        var end = (this.maxHour ?: 0f) * 60 * 60
        if ((this.maxHour ?: 0f) <= 0) {
            end = seconds + 1f
        }
        // Uses the same window as getProgressToSeconds: start is inclusive and end is exclusive.
        return seconds < end && seconds >= start
    }
}
