/*
 * Shows a month-by-month calendar report. When the screen opens, it builds a header entry and a
 * body entry for each month, from a fixed start month to today. It hands that list to
 * CalendarAdapter and lays it out vertically, with header entries pinned while scrolling. The list
 * is built once and never refreshed.
 */
package com.calmedor.weightrecord.ui.report.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.ItemTypeEntity
import com.calmedor.weightrecord.ui.adapter.CalendarAdapter
import com.calmedor.weightrecord.util.DateUtil
import kotlinx.android.synthetic.main.activity_calendar_report.*
import java.util.Date

class CalendarReportActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>() {

    /**
     * Holds the adapter created in initCalendar and stays null until onInit runs.
     */
    var calendarAdapter: CalendarAdapter? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CalendarReportActivity::class.java)
            context.startActivity(intent)
        }
    }



    override fun onInit(savedInstanceState: Bundle?) {
        initCalendar()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_calendar_report
    }

    private fun initCalendar() {
        val start = DateUtil.toDate(20200201)
        val end:Date = Date()
        // between counts the months from start to now. The loop below is inclusive, so between = 2
        // gives three months and six entries. A negative value leaves the list empty and the
        // adapter shows nothing.
        val between = DateUtil.monthsBetween(start, end)
        val dataList: MutableList<ItemTypeEntity> = ArrayList()
        if(between >= 0){
            for (i in 0..between) {
                val num = DateUtil.addMonthsToDateNum(20200201, i)
                val title = ItemTypeEntity()
                // Type 1 marks a month header and type 2 marks its body. Both carry the same month
                // number in extra.
                title.type = 1
                title.extra = num
                dataList.add(title)
                val item = ItemTypeEntity()
                item.type = 2
                item.extra = num
                dataList.add(item)
            }
        }

        calendarAdapter = CalendarAdapter(dataList)
        rv_calendar.adapter = calendarAdapter
        rv_calendar.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The decoration pins entries of type 1, which are the header entries built above.
        val decoration = PinnedHeaderItemDecoration.Builder(1).create()
        rv_calendar.addItemDecoration(decoration)

    }


}
