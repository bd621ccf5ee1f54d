/*
 * Draws one Monday-to-Sunday row of habit cells in a RecyclerView, filling each cell when that
 * day's habit counts as done. bindWeekData and setMenstruationWeekData both walk seven days from
 * Monday, build DayItem entries keyed by the date number from DateUtils, and hand the list to the
 * adapter. convert then styles each cell with selectedColor or normalColor and adds a stroke on
 * today's cell. targetReached, set only by bindWeekData, drives the icon on filled cells, and
 * refreshColors swaps the selected palette and redraws existing cells.
 */
package com.calmedor.weightrecord.ui.widget.habit

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserHabitBean
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.common.bean.UserHabitWaterBean
import com.calmedor.weightrecord.ui.habit.UserHabitManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.component.ViewUtil
import java.util.Calendar
import java.util.Date

class HabitSignWeekView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val views: MutableMap<Int, View> = mutableMapOf()
    /**
     * Selected fill and stroke are vars because refreshColors replaces them; the normal pair stays
     * fixed.
     */
    private var selectedColor: Int = ContextCompat.getColor(context, R.color.color_6197FF)
    private var selectedStrokeColor: Int = ContextCompat.getColor(context, R.color.color_5383DE)
    private val normalColor: Int = ContextCompat.getColor(context, R.color.color_10_333333)
    private val normalStrokeColor: Int = ContextCompat.getColor(context, R.color.color_20_333333)
    private var adapter: BaseQuickAdapter<DayItem, BaseViewHolder>? = null
    /**
     * Read by convert for every cell; setMenstruationWeekData leaves it at whatever the last
     * bindWeekData set.
     */
    private var targetReached: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_habit_sign_week, this, true)
        setupAdapter()
    }

    private fun setupAdapter() {
        // Captured once when the adapter is created, so a view kept past midnight still outlines
        // the earlier day.
        val today = DateUtils.dateToDatenum(Date())
        adapter = object : BaseQuickAdapter<DayItem, BaseViewHolder>(R.layout.item_habit_sign_week) {
            override fun convert(helper: BaseViewHolder, item: DayItem) {
                // The week icon's visibility follows targetReached combined with the cell being
                // selected.
                helper.setGone(R.id.iv_habit_week, targetReached && item.selected)
                val rllWeek = helper.getView<RoundLinearLayout>(R.id.rll_habit_week)
                val date = item.date
                if (date != null) {
                    // Today's cell gets an additional stroke
                    if (date == today) {
                        rllWeek.setStyle(
                            if (item.selected) selectedColor else normalColor,
                            if (item.selected) selectedStrokeColor else normalStrokeColor,
                            ViewUtil.dpToPx(1.5f),
                            false
                        )
                    } else {
                        // Other days use stroke color 0 and width 0, so only the fill shows.
                        rllWeek.setStyle(if (item.selected) selectedColor else normalColor, 0, 0, false)
                    }
                }
            }
        }
        (getViewById(R.id.rv_view) as RecyclerView).adapter = adapter
    }

    fun refreshColors() {
        selectedColor = ContextCompat.getColor(context, R.color.color_FDA9D0)
        selectedStrokeColor = ContextCompat.getColor(context, R.color.color_E58EB6)
        adapter?.notifyDataSetChanged()
    }

    fun bindWeekData(weekData: SparseArray<UserHabitBean>, bean: UserHabitSettingBean?) {
        val targetType = bean?.targetType ?: 0
        val targetCount = bean?.targetCount ?: 1
        // Target type 2 counts days: with targetCount 3 and entries on 3 days of weekData, the
        // target is reached. Other types, or missing settings (type 0, count 1), never reach it
        // here.
        targetReached = targetType == 2 && targetCount <= weekData.size()

        val calendar = Calendar.getInstance()
        // Monday is set as the first day of the week before moving to Monday, so the loop covers
        // Monday through Sunday of the current week.
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val list = mutableListOf<DayItem>()
        for (i in 1..7) {
            val item: DayItem = DayItem()
            item.date = DateUtils.calendarToDatenum(calendar)
            // weekData is keyed by the same date number, so days without an entry stay unselected.
            val habitBean = weekData.get(item.date!!)
            if (habitBean != null) {
                val waterList = JSON.parseArray(habitBean.value, UserHabitWaterBean::class.java)
                when(habitBean.type) {
                    1 -> {
                        // Same rule as the day view's type 1: count against targetCount when both
                        // are positive, otherwise summed amounts against targetValue.
                        item.selected = if (habitBean.count > 0 && habitBean.targetCount > 0)
                            (habitBean.count>=habitBean.targetCount)
                        else
                            (UserHabitWaterBean.getAmountTotal(waterList) >= habitBean.targetValue)
                    }
                    7,
                    6,
                    2 ->{
                        // Types 2, 6 and 7 count as done with at least one parsed entry; a null or
                        // empty list leaves the day unselected.
                        item.selected = !(waterList.isNullOrEmpty())
                    }
                    else -> item.selected = (habitBean.count>0)
                }
            }
            list.add(item)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        adapter?.setNewData(list)
    }

    fun setMenstruationWeekData(weekData: SparseArray<UserHabitBean>) {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val todayDate = DateUtils.dateToDatenum(Date())
        val list = mutableListOf<DayItem>()
        for (i in 1..7) {
            val item: DayItem = DayItem()
            val date = DateUtils.calendarToDatenum(calendar)
            item.date = date
            // Date numbers are compared as integers, so days after today are never filled.
            if (date <= todayDate) {
                val habitBean = weekData.get(date)
                // A stored entry fills the day unless its status is 1. Otherwise the manager's
                // state for the date fills it when its record's overDatenum is on or after that
                // date.
                if (habitBean != null && habitBean.status != 1) {
                    item.selected = true
                } else {
                    val state = UserHabitManager.getInstance().getStateByDate(date)
                    if (state != null && state.record != null && state.record.overDatenum >= date) {
                        item.selected = true
                    }
                }
            }
            list.add(item)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        adapter?.setNewData(list)
    }

    open fun clearViews(){
        views.clear()
    }
    open fun getViewById(resId:Int):View?{
        // Same lookup cache as the other habit widgets: hits come from views, misses fall back to
        // findViewById, and only views that are found get stored.
        var fView = views[resId]
        if(fView == null){
            fView = findViewById(resId)
            if (fView!=null){
                views[resId] = fView
            }
        }
        return fView
    }

    inner class DayItem {
        var date: Int? = null
        var selected: Boolean = false
    }
}
