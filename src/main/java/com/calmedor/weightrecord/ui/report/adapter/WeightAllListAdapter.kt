/*
 * Binds the pre-computed rows of the weight list to three layouts chosen by itemType. Month and
 * plain day rows only copy ready texts and colours from WeightAllListItem. The wave row formats
 * its own data: it picks the day's first and last record and turns each into a tag-or-time label
 * and a weight in the user's unit.
 */
package com.calmedor.weightrecord.ui.report.adapter

import android.content.Context
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ui.report.bean.WeightAllListItem
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The rows of the weight list tab: month headers (item_all_weight_month, also the sticky header),
 * days (item_all_weight_day) and days of the wave line type (item_all_weight_day_wave: first
 * record, last record, spread). The list shares WeightAllListFragment's items, which compute every
 * text and colour; this only puts them on screen.
 */
class WeightAllListAdapter(private val context: Context, data: MutableList<WeightAllListItem>) :
    BaseMultiItemQuickAdapter<WeightAllListItem, BaseViewHolder>(data) {

    /**
     * The three type constants map to their layouts here, and convert handles exactly these three.
     */
    init {
        addItemType(WeightAllListItem.TYPE_MONTH, R.layout.item_all_weight_month)
        addItemType(WeightAllListItem.TYPE_DAY, R.layout.item_all_weight_day)
        addItemType(WeightAllListItem.TYPE_DAY_WAVE, R.layout.item_all_weight_day_wave)
    }

    override fun convert(helper: BaseViewHolder, item: WeightAllListItem) {
        when (item.itemType) {
            WeightAllListItem.TYPE_MONTH -> {
                helper.setText(R.id.date_tv, item.dateText)
                helper.setText(R.id.change_tv, item.changeText)
                helper.setTextColor(R.id.change_tv, item.changeColor)
                helper.setText(R.id.average_tv, item.averageText)
                helper.setTextColor(R.id.average_tv, item.averageColor)
            }
            WeightAllListItem.TYPE_DAY -> {
                helper.setText(R.id.date_tv, item.dateText)
                // A null weight or unit text becomes empty rather than the word null, so "60.5"
                // with a null unit shows "60.5".
                helper.setText(R.id.weight_tv, (item.weightText ?: "") + (item.unitName ?: ""))
                helper.setText(R.id.tag_tv, item.displayName)
                // In this holder the flag means visible, so the tag view shows only when
                // displayName has text.
                helper.setGone(R.id.tag_tv, !item.displayName.isNullOrEmpty())
                // Without a change text the row shows "--".
                helper.setText(R.id.change_tv, item.changeText ?: "--")
                helper.setTextColor(R.id.change_tv, item.changeColor)
                // hasImages and hasText show or hide the photo and note marks in the same way.
                helper.setGone(R.id.has_image_iv, item.hasImages)
                helper.setGone(R.id.has_text_iv, item.hasText)
            }
            WeightAllListItem.TYPE_DAY_WAVE -> {
                helper.setText(R.id.date_tv, item.dateText)
                val first = item.charts.firstOrNull()
                // A day with a single record has no second one, so last stays null and the night
                // row is hidden. With three records, the first and third are shown and the middle
                // one is not.
                val last = if (item.charts.size > 1) item.charts.last() else null
                helper.setText(R.id.tv_morning_tag, first?.let { recordName(it.tagName, it.time) })
                helper.setText(R.id.tv_morning_weight, first?.let { weightText(it.weight) })
                helper.setGone(R.id.ll_night, last != null)
                helper.setText(R.id.tv_night_tag, last?.let { recordName(it.tagName, it.time) })
                helper.setText(R.id.tv_night_weight, last?.let { weightText(it.weight) })
                // The spread shown is the item's changeText, not a value worked out from these two
                // weights here.
                helper.setText(R.id.tv_wave_tag, "波动")
                helper.setText(R.id.tv_wave_weight, item.changeText ?: "--")
                helper.setTextColor(R.id.tv_wave_weight, item.changeColor)
            }
        }
    }

    /** The record's tag, else its time ("07:30"). */
    private fun recordName(tagName: String?, time: java.util.Date?): String =
        if (!tagName.isNullOrEmpty()) tagName
        else time?.let { SimpleDateFormat("HH:mm", Locale.getDefault()).format(it) } ?: ""

    /** A kg weight in the user's unit with its unit name ("60.5公斤"). */
    private fun weightText(kg: Float): String {
        // The unit setting is read on each call, so rows bound after a unit change use the new
        // unit.
        val unit = SettingDao.getWeightUnit()
        return ViewUtil.convertWeight(unit, kg, null).toString() + EnumWeightUnit.get(unit).getName()
    }
}
