/*
 * Renders a calendar list with two item types. Type 1 rows show a year-month title in the skin's
 * purple text color, and type 2 rows hold a CalendarView scrolled to the month taken from the
 * item's extra. Type 1 is also handed to StickyLayoutUtils when the adapter attaches and when each
 * row attaches.
 */
package com.calmedor.weightrecord.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.haibin.calendarview.CalendarView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ItemTypeEntity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.StickyLayoutUtils
import com.calmedor.weightrecord.util.DateUtil

/**
 * 日历
 */
class CalendarAdapter(data: List<ItemTypeEntity>) : BaseMultiItemQuickAdapter<ItemTypeEntity, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_calendar_title)
        addItemType(2, R.layout.item_calendar)
    }

    override fun convert(helper: BaseViewHolder, item: ItemTypeEntity?) {
        // The item and its extra must be non-null; any other item type binds nothing.
        when (item!!.itemType) {
            1 -> helper.setText(R.id.tv_year_month, DateUtil.formatYearMonth(item.extra!!))
                .setTextColor(R.id.tv_year_month, SkinThemeManager.getLazyInstance().getColor("Purple_textColor"))
            // The year and month both come from extra read as a date, and the view jumps to day 1
            // of that month.
            2 ->
                helper.getView<CalendarView>(R.id.calendarView)
                    .scrollToCalendar(DateUtil.getYear(
                        DateUtil.toDate(item.extra!!)
                    ), DateUtil.getMonthNumber(DateUtil.toDate(item.extra!!)), 1)

        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // super runs first so the base adapter's attach setup is done before the span setup for
        // type 1.
        super.onAttachedToRecyclerView(recyclerView)
        StickyLayoutUtils.setupGridSpanSize(recyclerView, this@CalendarAdapter, 1)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        StickyLayoutUtils.setFullSpanForHeader(holder, this@CalendarAdapter, 1)
    }

}
