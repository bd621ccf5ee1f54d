/*
 * Shows the user's weekly weight reports as a list grouped by month, with a pinned month title
 * that follows scrolling. Report entries come from HomeDataManager. loadReports registers a
 * callback that turns each entry into a display row through createWeekReportItem, and adds a month
 * header whenever the yyyyMM prefix changes. The row list and the adapter callbacks share the
 * reports list, so click positions index straight into it. Tapping a row opens the report page, a
 * long press offers deletion, and a successful delete asks HomeDataManager to reload.
 */
package com.calmedor.weightrecord.ui.me

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.binding.ActivityMoreReportBinding
import com.calmedor.weightrecord.common.HomeDataManager
import com.calmedor.weightrecord.common.bean.WeekReportEntryResponse
import com.calmedor.weightrecord.common.bean.WeekReportSummary
import com.calmedor.weightrecord.common.http.HttpConfig
import com.calmedor.weightrecord.common.http.HttpErrorObserver
import com.calmedor.weightrecord.common.event.CommonEvent
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.model.WeightChartModel
import com.calmedor.weightrecord.ui.recycler.SectionListHelper
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.web.WeekReportWebActivity
import com.calmedor.weightrecord.util.ViewUtils
import com.ly.garsadex.utils.LogUtils
import com.calmedor.weightrecord.viewmodel.MoreReportViewModel
import java.util.Calendar
import kotlin.Triple

class MoreReportActivity : KBaseActivity<MoreReportViewModel, ActivityMoreReportBinding>() {
    private var adapter: SectionListHelper<WeekReportSummary>? = null
    /**
     * Flat list of header rows (data type 0) and report rows (data type 1). Adapter positions
     * index into this same list, so it must match what setItems or setup last received.
     */
    private var reports: ArrayList<WeekReportSummary>? = null

    override fun layoutId(): Int {
        return R.layout.activity_more_report
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, true, android.R.color.white)
    }

    /**
     * Code 11 empties the list and switches to the empty view, and does nothing if the list is
     * already empty. Code 12 rebuilds the list from HomeDataManager.
     */
    override fun onEvent(event: CommonEvent) {
        if (event.code == 11) {
            if (reports!!.isNotEmpty()) {
                reports!!.clear()
                adapter!!.setItems(reports)
                viewModel.contentVisible.set(View.GONE)
                viewModel.emptyVisible.set(View.VISIBLE)
            }
        } else if (event.code == 12) {
            loadReports()
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        dataBinding?.viewModel = viewModel
        // The view model sends a pair whose first value picks the action: 0 closes this screen and
        // 1 opens ReportManagerActivity.
        viewModel.clickEvent.observe(this) { intIntegerPair ->
            if (intIntegerPair.first == 0) {
                finish()
            } else if (intIntegerPair.first == 1) {
                val intent = Intent(this, ReportManagerActivity::class.java)
                startActivity(intent)
            }
        }
        loadReports()
    }

    private fun loadReports() {
        HomeDataManager.getInstance().addCallback {
            // A fresh list is made on every callback, so rows from an earlier load are dropped
            // rather than appended to.
            reports = ArrayList()
            val items = HomeDataManager.getInstance().reportEntries
            if (items.isEmpty()) {
                LogUtils.e("No week reports...")
                viewModel.emptyVisible.set(View.VISIBLE)
                viewModel.contentVisible.set(View.GONE)
                // adapter stays null until the first non-empty load, hence the safe call.
                adapter?.setItems(reports)
            } else {
                // entries are grouped by month (yyyyMM), each group gets a header item
                var month = items[0].datenum.toString().substring(0, 6)
                reports!!.add(buildMonthHeader(month))
                reports!!.add(createReportItem(items[0]))
                // Example: datenums 20240122, 20240129 and 20240205 give [2024年1月 header, 0122
                // row, 0129 row, 2024年2月 header, 0205 row]. A header is added only when the
                // six-digit prefix differs from the previous entry, so each month gets one header
                // only if its entries are adjacent.
                for (i in 1 until items.size) {
                    val item = items[i]
                    val thisMonth = item.datenum.toString().substring(0, 6)
                    if (thisMonth != month) {
                        month = item.datenum.toString().substring(0, 6)
                        reports!!.add(buildMonthHeader(month))
                        reports!!.add(createReportItem(item))
                    } else {
                        reports!!.add(createReportItem(item))
                    }
                    // The check runs after index i has been added, so at most 101 entries (indices
                    // 0 to 100) are shown, plus their headers.
                    if (i >= 100) {
                        break
                    }
                }
                viewModel.contentVisible.set(View.VISIBLE)
                // The first element is always the header of the first month, so this sets the
                // pinned title before any scrolling.
                viewModel.monthTitle.set(reports!![0].month)

                // A new adapter is created on each non-empty load.
                adapter = object : SectionListHelper<WeekReportSummary>(this) {
                    override fun onItemClick(position: Int) {
                        val summary = reports!![position]
                        // Only report rows open the page, and header rows ignore taps. The row's
                        // datenum is passed as an Int to pick the week.
                        if (summary.getDataType() == 1) {
                            LogUtils.e("url " + summary.url + " dateNum " + summary.datenum)
                            WeekReportWebActivity.to(
                                this@MoreReportActivity,
                                // the page reads the report from the app's server
                                "file:///android_asset/weekReport/page/index.html?api=" + HttpConfig.baseUrl(),
                                summary.datenum.toInt()
                            )
                        }
                    }

                    override fun onItemLongClick(position: Int) {
                        val summary = reports!![position]
                        // Header rows can't be deleted. The datenum string identifies the report
                        // to the delete request.
                        if (summary.getDataType() != 0) showDeleteConfirm(position, "${summary.datenum}")
                    }

                    // Keeps the pinned month title matched to the section currently at the top of
                    // the list.
                    override fun onStickyHeaderChanged(position: Int) {
                        val summary = reports!![position]
                        viewModel.monthTitle.set(summary.month)
                    }
                }
                // Passes the header and row layouts together with the shared reports list.
                adapter!!.setup(
                    null,
                    findViewById<RecyclerView>(R.id.recyclerView_reports),
                    R.layout.item_report_title,
                    R.layout.item_report_content,
                    reports
                )
            }
        }
    }

    private fun buildMonthHeader(month: String): WeekReportSummary {
        val item = WeekReportSummary()
        item.setDataType(0)
        // month is yyyyMM. For "202405", m is "05" and then "5", giving 2024年5月. "10" and "12"
        // don't start with 0 and stay as they are.
        var m = month.substring(4, 6)
        // drop the leading zero of the month
        if (m.startsWith("0")) {
            m = m.replace("0", "")
        }
        val year = month.substring(0, 4)
        item.setMonth("${year}年${m}月")
        return item
    }

    private fun showDeleteConfirm(position: Int, dateNum: String) {
        YesNoDialog.Builder(this, resources.getString(R.string.delete_week_report_confirm))
            .setNegativeButtonText(resources.getString(R.string.cancel)) { dialog, which ->
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which)
                dialog.dismiss()
            }
            .setPositiveButtonText(resources.getString(R.string.sure)) { dialog, which ->
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which)
                // The loading dialog is closed in both onNext and onError. The request runs on the
                // IO scheduler and its result is handled on the main thread.
                showLoadDialog(true)
                WeightChartModel().deleteWeekReportByDateNum(dateNum)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : HttpErrorObserver<Boolean>(MainApplication.mContext) {
                        override fun onNext(t: Boolean) {
                            hideLoadDialog()
                            Toast.makeText(applicationContext, "删除成功", Toast.LENGTH_LONG).show()
                            // The row isn't removed here. Instead, the manager is asked to reload
                            // its data.
                            HomeDataManager.getInstance().reload()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            hideLoadDialog()
                        }
                    })
                dialog.dismiss()
            }.setCancelable(false)
            .create()
            .show()
    }

    /**
     * Returns the summary that createWeekReportItem builds from the same entry.
     */
    private fun createReportItem(entity: WeekReportEntryResponse): WeekReportSummary {
        val item = WeekReportSummary()
        item.setDataType(1)
        item.setAverageWeight(entity.averageWeight)
        item.setDatenum(entity.datenum)
        item.setLastWeight(entity.lastWeight)
        item.setPhase(entity.phase)
        item.setWeightChange(entity.weightChange)
        return createWeekReportItem(entity)
    }

    /**
     * Skin ids 1 to 9 map to banners 2 to 10, so id 3 gives week_report_banner_4. Any other id,
     * including 0, falls back to banner 1.
     */
    fun getWeekReportBg(): Int {
        val skinId: Int = SkinManager.getInstance(this).currentSkin.skinId
        return when (skinId) {
            1 -> R.drawable.week_report_banner_2
            2 -> R.drawable.week_report_banner_3
            3 -> R.drawable.week_report_banner_4
            4 -> R.drawable.week_report_banner_5
            5 -> R.drawable.week_report_banner_6
            6 -> R.drawable.week_report_banner_7
            7 -> R.drawable.week_report_banner_8
            8 -> R.drawable.week_report_banner_9
            9 -> R.drawable.week_report_banner_10
            else -> R.drawable.week_report_banner_1
        }
    }

    private fun createWeekReportItem(mainPopupResponse: WeekReportEntryResponse): WeekReportSummary {
        val item = WeekReportSummary()

        mainPopupResponse.datenum?.let {
            val dateStr = it.toString()
            // datenum is read as yyyyMMdd. A null or shorter value leaves the week and date unset.
            if (dateStr.length >= 8) {
                val year = dateStr.substring(0, 4).toInt()
                val month = dateStr.substring(4, 6).toInt()
                val day = dateStr.substring(6, 8).toInt()
                // Days 1 to 7 give 第一周 and days 8 to 14 give 第二周. Days 29 to 31 give index 4, 第五周.
                val week = year.toString() + "年" + month + "月第" +
                    arrayOf("一", "二", "三", "四", "五", "六")[((day - 1) / 7)] + "周"
                item.setWeek(week)
                val startCal = Calendar.getInstance()
                startCal[Calendar.YEAR] = year
                startCal[Calendar.MONTH] = month - 1
                startCal[Calendar.DAY_OF_MONTH] = day
                val endCal = Calendar.getInstance()
                // The end date is six days after the start, so a week starting 20240129 is shown
                // as 01/29-02/04, crossing the month boundary.
                endCal.timeInMillis = startCal.timeInMillis + 6 * 24 * 60 * 60 * 1000L
                item.setDate(
                    ViewUtils.twoDigitString(startCal[Calendar.MONTH] + 1) + "/"
                        + ViewUtils.twoDigitString(startCal[Calendar.DAY_OF_MONTH]) + "-"
                        + ViewUtils.twoDigitString(endCal[Calendar.MONTH] + 1) + "/"
                        + ViewUtils.twoDigitString(endCal[Calendar.DAY_OF_MONTH])
                )
            }
        }

        val lastWeight = mainPopupResponse.lastWeight
        item.setLastWeightStr(
            "最新体重 " + ViewUtil.formatWeightForDisplay(lastWeight)
        )

        // The first week has no change (the entry leaves it out).
        val weightChange = mainPopupResponse.weightChange ?: 0f
        // A null change becomes 0 and, like any negative value, gets no added sign. Only positive
        // changes get an explicit +.
        if (weightChange > 0.0f) {
            item.setWeightChangeStr(
                "体重变化 +" + ViewUtil.formatWeightForDisplay(weightChange)
            )
        } else {
            item.setWeightChangeStr(
                "体重变化 " + ViewUtil.formatWeightForDisplay(weightChange)
            )
        }

        item.setDataType(1)
        item.datenum = mainPopupResponse.datenum
        item.phase = mainPopupResponse.phase
        item.bgResourceId = SkinThemeManager.getLazyInstance().getColorResId("WEEK_REPORT_BG")
        // 0x80ffffff is a Long literal in Kotlin, hence toInt(). As ARGB it is white at about half
        // opacity.
        item.skinColor = 0x80ffffff.toInt()
        item.url = mainPopupResponse.url

        return item
    }
}
