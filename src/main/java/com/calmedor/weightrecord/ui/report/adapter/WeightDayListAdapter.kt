/*
 * Binds each WeightChart of a day to a row with its time, optional tag and weight in the user's
 * unit. It also converts a chart into the WeightNoteResponse that the detail page takes. Both use
 * updateTime when present and fall back to time.
 */
package com.calmedor.weightrecord.ui.report.adapter

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.WeightChart
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 一天里的各条体重记录：时间和标签、体重（用户的单位）
 */
class WeightDayListAdapter(data: List<WeightChart>) :
    BaseQuickAdapter<WeightChart, BaseViewHolder>(R.layout.item_main_item_weight_list, data) {

    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Read once when the adapter is built, and every row uses this unit name.
     */
    private val unitName = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()

    override fun convert(helper: BaseViewHolder, item: WeightChart) {
        val time = (item.updateTime ?: item.time)?.let { timeFormat.format(it) } ?: "" // time holds the day, updateTime the moment recorded
        // Without a tag the row shows only the time, e.g. "07:30"; with one it shows "07:30 早餐".
        helper.setText(R.id.tag_name_tv, if (item.tagName.isNullOrEmpty()) time else "$time ${item.tagName}")
            .setText(R.id.weight_tv, ViewUtil.formatWeightForDisplay(item.weight) + unitName)
    }

    companion object {

        /** 一条体重记录的详情（供记录详情页 MultiPostDataActivity 展示） */
        @JvmStatic
        fun createWeightNoteResponse(chart: WeightChart?): WeightNoteResponse? {
            // A null chart yields null, which the caller treats as nothing to open.
            chart ?: return null
            return WeightNoteResponse().apply {
                id = chart.id
                userId = chart.userid
                weight = chart.weight
                fat = chart.fat
                dateNum = chart.dateNum
                // Milliseconds become whole seconds: 1700000000123 ms gives 1700000000.
                createTime = (chart.updateTime ?: chart.time)?.let { (it.time / 1000).toInt() } // the record's key, as toWeightBean sends it
                tagName = chart.tagName
                text = chart.text
                sourceName = chart.sourceName
                // Each JSON field is parsed on its own, so a bad one leaves only that field null.
                labels = parse(chart.labels) { JSON.parseArray(it, WeightLabel::class.java) }
                contrastPhoto = parse(chart.contrastPhoto) { JSON.parseObject(it, ContrastPhotoBean::class.java) }
                postBase = parse(chart.postBase) { JSON.parseObject(it, BBsPost::class.java) }
            }
        }

        /**
         * Null or empty text gives null without calling block, and any exception thrown by block
         * also gives null.
         */
        private fun <T> parse(json: String?, block: (String) -> T?): T? =
            if (json.isNullOrEmpty()) null else try {
                block(json)
            } catch (e: Exception) {
                null
            }
    }
}
