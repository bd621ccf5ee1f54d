/*
 * Wraps a detail panel that lists one habit's records for a chosen day in a RecyclerView, with a
 * title and an empty-state label. The adapter's row rendering reads habitType and selectedDay each
 * time a row is drawn, so bind should run before updateList for rows to match the habit. Tapping a
 * row's delete icon passes that record and the current title text to itemClickListener.
 */
package com.calmedor.weightrecord.ui.habit.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserHabitWaterBean
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.habit.UserHabitManager
import com.calmedor.weightrecord.ui.habit.component.HabitTools
import com.calmedor.weightrecord.util.DateUtils
import java.util.Date

class HabitDataDetailHolder(var rootView: View) {
    private val context: Context = rootView.context

    private val titleView: TextView = rootView.findViewById(R.id.tv_detail_name)

    private val recyclerView: RecyclerView = rootView.findViewById(R.id.rv_detail)
    private val emptyView: TextView = rootView.findViewById(R.id.tv_habit_no)
    private val waterLayout: View = rootView.findViewById(R.id.cl_water)
    private var adapter: BaseQuickAdapter<UserHabitWaterBean, BaseViewHolder>? = null
    /**
     * Null until bind runs; while null, every row gets the back-fill suffix.
     */
    private var selectedDay: Int? = null

    /**
     * Stays -1 until bind runs, so rows drawn earlier fall to the else branch of convert.
     */
    private var habitType: Int = -1

    var itemClickListener: ((bean: UserHabitWaterBean, habitName: String) -> Unit)? = null

    init {
        setupAdapter()
    }

    private fun setupAdapter() {
        adapter = object : BaseQuickAdapter<UserHabitWaterBean, BaseViewHolder>(R.layout.item_habit_water_detail) {
            override fun convert(helper: BaseViewHolder, item: UserHabitWaterBean) {
                // records that were not created on the selected day are marked as back-filled
                val isPatch = selectedDay == null || selectedDay != DateUtils.toDateInt(Date(item.createTime.times(1000L)))
                // The delete icon shows only for records whose isOld is false, and tv_habit_top
                // shows only on the row at position 0.
                helper.addOnClickListener(R.id.iv_water_delete)
                    .setGone(R.id.iv_water_delete, !item.isOld)
                    .setGone(R.id.tv_habit_top, helper.layoutPosition != 0)
                    .setText(R.id.tv_water_time, DateUtils.formatTime(item.createTime.times(1000L)) + if (isPatch) " 补记" else "")
                when (habitType) {
                    // water
                    1 -> {
                        // Old water records show the amount as a cup count and overwrite the time
                        // text with a date, which also drops any back-fill suffix set above.
                        if (item.isOld) {
                            helper.setText(R.id.tv_value, "第${item.amount}杯")
                            helper.setText(
                                R.id.tv_water_time,
                                DateUtils.parseDateByFormatter(Date(item.createTime.times(1000L)), EnumDateFormatter.DATE_STR)
                            )
                        } else {
                            helper.setText(R.id.tv_value, "${item.amount}ml")
                        }
                    }

                    // toilet
                    2 -> {
                        // Counts down from the list size: in a 3-item list, position 0 gets 3 and
                        // position 2 gets 1.
                        helper.setText(R.id.tv_value, "第 ${data.size - helper.layoutPosition} 次便便")
                    }

                    // For types 6 and 7, the label comes from HabitTools using the scene and
                    // status values converted to Int.
                    6, 7 -> {
                        helper.setText(
                            R.id.tv_value,
                            HabitTools.getStatusLabel(
                                context,
                                habitType,
                                item.getRealScene(habitType).toInt(),
                                item.status.toInt()
                            )
                        )
                    }

                    else -> {
                        helper.setText(R.id.tv_value, UserHabitManager.getInstance().getUnitName(habitType))
                    }
                }
            }
        }
        // Fires only for child views registered through addOnClickListener, which here is the
        // delete icon.
        adapter?.setOnItemChildClickListener { adapter, _, position ->
            onItemChildClick(adapter, position)
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        // The cast relies on this listener being attached only to this holder's UserHabitWaterBean
        // adapter.
        val bean = adapter.getItem(position) as UserHabitWaterBean
        // The title text, as last set by bind, is passed as the habit name.
        itemClickListener?.invoke(bean, titleView.text.toString())

    }

    fun updateList(list: MutableList<UserHabitWaterBean>? = null) {
        // A null or empty list shows the empty label, and setNewData still receives that value.
        emptyView.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        adapter?.setNewData(list)
    }

    fun bind(habitType: Int, dateLong: Int) {
        this.habitType = habitType
        this.selectedDay = dateLong
        // Type 1 shows the water layout and uses its own title, while other types hide it and put
        // the unit name into the title.
        titleView.text = if (habitType == 1) {
            ViewUtils.show(waterLayout)
            context.getString(R.string.habit_new_01)
        } else {
            ViewUtils.hide(waterLayout)
            context.getString(R.string.habit_new_02, UserHabitManager.getInstance().getUnitName(habitType))
        }
    }
}
