/*
 * Binds a calendar list in which each ItemTypeEntity row is either a year-month title (item type
 * 1) or a month grid that holds a CustomRangeMonthView (item type 2). The init block maps both
 * types to layouts before any binding. Both attach hooks pass type 1 to StickyLayoutUtils: once
 * for grid span sizing when the RecyclerView attaches, and again for each holder as it enters the
 * window.
 */
package com.calmedor.weightrecord.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ItemTypeEntity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.calendarview.CustomRangeMonthView
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.StickyLayoutUtils
import com.calmedor.weightrecord.util.DateUtil

class NewCalendarAdapter(data: MutableList<ItemTypeEntity>) :
    BaseMultiItemQuickAdapter<ItemTypeEntity, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_calendar_title)
        addItemType(2, R.layout.item_calendar_data)
    }

    override fun convert(helper: BaseViewHolder, item: ItemTypeEntity?) {
        when (item!!.itemType) {
            1 -> {
                // Title rows must carry extra, and a null extra throws here. The skin color is
                // looked up again on every bind.
                val data = item.extra!!
                helper.setText(R.id.tv_year_month, DateUtil.formatYearMonth(data))
                    .setTextColor(
                        R.id.tv_year_month,
                        SkinThemeManager.getInstance().getColor("Purple_textColor")
                    )
            }
            2 -> {
                val calendarView: CustomRangeMonthView = helper.getView(R.id.range_month_view)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This 1, and the one in onViewAttachedToWindow, must stay equal to the title item type
        // registered in init.
        StickyLayoutUtils.setupGridSpanSize(recyclerView, this, 1)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        StickyLayoutUtils.setFullSpanForHeader(holder, this, 1)
    }
}
