package com.calmedor.weightrecord.ui.report.bean

import com.calmedor.weightrecord.db.WeightChart
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Date

/**
 * One row of the weight list tab (WeightAllListFragment): a month header (type 101: month text,
 * the month's change and daily average), a day (102: the day's representative weight, its change
 * against the day before, the tag of the record it stands for, image and note marks) or a day in
 * the "wave" line type (104: the day's first and last record and the spread between them).
 */
class WeightAllListItem : MultiItemEntity {

    /** 101 month header, 102 day, 104 day in the wave line type. */
    var type: Int = TYPE_DAY

    /** The day's records, oldest first. */
    val charts: ArrayList<WeightChart> = ArrayList()

    /** The weight that stands for the day under the chosen line type (kg). */
    var representativeWeight: Float = 0f

    /** = representativeWeight: what the row shows and compares. */
    var showWeight: Float
        get() = representativeWeight
        set(value) {
            representativeWeight = value
        }

    var dateText: String? = null
    var changeText: String? = null
    var changeColor: Int = COLOR_NONE
    var averageText: String? = null
    var averageColor: Int = COLOR_NONE
    var weightText: String? = null
    var unitName: String? = null
    var date: Date? = null

    /** The tag (or time) of the record the day's weight comes from; empty for the average. */
    var displayName: String? = null
    var hasImages: Boolean = false
    var hasText: Boolean = false

    /** Replaces the day's records with list (a copy: the caller reuses its list). */
    fun setCharts(list: List<WeightChart>?) {
        charts.clear()
        if (list != null) charts.addAll(list)
    }

    override fun getItemType(): Int = type

    companion object {
        const val TYPE_MONTH = 101
        const val TYPE_DAY = 102
        const val TYPE_DAY_WAVE = 104

        /** #333333, the colour of "--". */
        const val COLOR_NONE = -13421773
    }
}
