/*
 * Shows one measurement series (weight, body-fat percentage or a body girth) as a scrollable line
 * chart, with statistics for the window that is currently visible. loadChartData does the main
 * work. It gathers source records for the current bodyType and groups them by day, week or month
 * (chartType) into Entry points through flushGroupOnPeriodChange, flushRemainingGroup and
 * buildEntry. It then sizes the x axis from rangeType and hands a single EntryDataSet to
 * ChartView. ChartView's scroll callback drives updateStatistics. Dialogs, the date radio group,
 * activity results and EventBus events change bodyType, lineType, chartType or rangeType and then
 * call loadChartData again. initChart has to run first, from onInit, because it sets the chart
 * height, the y range and the default types that every later load reads.
 */
package com.calmedor.weightrecord.ui.report

import com.calmedor.weightrecord.db.AppPreferences
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.view.chart.OnReportClickListener
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.ResourceUtils
import com.fenvatia.library.util.NumberUtils
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.Fat
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.event.RefreshDataEvent
import com.calmedor.weightrecord.common.AppEvents.RefreshEvent
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.mvvm.sign.viewmodel.BodyFatViewModel
import com.calmedor.weightrecord.ui.dialog.ChartScreeningDialog
import com.calmedor.weightrecord.ui.dialog.GuideDialog
import com.calmedor.weightrecord.ui.report.activity.CalendarRangeActivity
import com.calmedor.weightrecord.ui.sign.BodyFatManager
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.CommonTitleLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.chart.ChartView
import com.calmedor.weightrecord.ui.view.chart.DateRadioGroup
import com.calmedor.weightrecord.ui.view.chart.line.LineChartRenderer
import com.calmedor.weightrecord.ui.view.chart.datasets.ChartData
import com.calmedor.weightrecord.ui.view.chart.datasets.Entry
import com.calmedor.weightrecord.ui.view.chart.datasets.EntryDataSet
import com.calmedor.weightrecord.ui.view.chart.datasets.SourceEntry
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.StringUtils

import me.jessyan.autosize.internal.CancelAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Calendar
import java.util.Date

import kotlin.math.max
import kotlin.math.min

/**
 * The fragment is the ChartView range listener, so rangeChange rewrites the range label. It is
 * also the single click listener for every view wired in bindClickListeners and setupTitleLayout,
 * and it carries the autosize library's CancelAdapt marker interface.
 */
class NewChartLineFragment : KBaseFragment<KBaseViewModel, ViewDataBinding>(), LineChartRenderer.RangeChangeListener, CancelAdapt, View.OnClickListener
{
    companion object {
        /**
         * The body-type codes select the data source in loadChartData. BODY_WEIGHT reads
         * SignCardManager weight charts, BODY_FAT reads fatRecords, and every other code reads the
         * matching field of SignCardManager's body girth records.
         */
        const val BODY_WEIGHT = 3001

        const val BUST = 3002

        const val WAIST = 3003

        const val HIPLINE = 3004

        const val UPPER_ARM = 3005

        const val THIGH = 3006

        const val CALF = 3007

        const val BODY_FAT = 3008

        /**
         * The line-type codes choose how buildEntry reduces a group of weight readings to one
         * point. LINE_LATEST and LINE_LATEST_DEFAULT share the value 1001, and LINE_LIGHTEST and
         * LINE_LIGHTEST_DEFAULT share 1003, so either name matches the same stored value.
         */
        const val LINE_LATEST = 1001

        const val LINE_LATEST_DEFAULT = 1001

        const val LINE_EARLIEST = 1002

        const val LINE_LIGHTEST_DEFAULT = 1003
        const val LINE_LIGHTEST = 1003
        const val LINE_HEAVIEST = 1004
        const val LINE_AVERAGE = 1005

        /**
         * With no "date" key in the arguments, initChart keeps the saved range and granularity
         * preferences and uses LINE_LIGHTEST_DEFAULT.
         */
        fun createEmpty(): NewChartLineFragment {
            val args = Bundle()
            val fragment = NewChartLineFragment()
            fragment.setArguments(args)
            return fragment
        }

        /**
         * The "date" key is always stored, even for a null date, so initChart takes its argument
         * branch. That branch forces rangeType 1001, reads bodyType and tagName back, and loads
         * anchored at this date.
         */
        fun createWithDate(date: Date?, bodyType: Int, tagName: String?): NewChartLineFragment {
            val args = Bundle()
            args.putSerializable("date", date)
            args.putInt("bodyType", bodyType)
            args.putString("tagName", tagName)
            val fragment = NewChartLineFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /*
     * 记录处理后的标签下有多少条记录，方便快捷查找
     */
    private var tagCounts: HashMap<String, Int>? = null

    private var flag = false

    // 颜色
    private var themeColor = 0

    // 图表点的间距
    private var unitWidth = 0f

    // 曲线
    private var lineType = 0

    // 范围：七天 一个月
    private var rangeType = 0

    // 图表：天周月
    private var chartType = 0

    // 当前指定记录的标签
    private var tagName: String? = null

    // Keeps the guide bubble shown by scheduleGuide, so a click on body_girth_ll can dismiss it
    // before opening the filter dialog.
    private var guideBubble: GuideDialog? = null
    // The value from init is replaced by the arguments in initChart, by onActivityResult, or by
    // the measurement filter dialog in onClick.
    private var bodyType: Int
    // This list is filled only by the body-fat observer in initChart, and it is the only source
    // loadChartData reads for BODY_FAT. It is also handed to BodyFatManager, which onDestroy
    // clears.
    private val fatRecords: MutableList<Fat> = ArrayList()

    // 图表数据
    private val chartData: ChartData<EntryDataSet<Entry>> = ChartData<EntryDataSet<Entry>>()

    /**
     * 是否请求了重新加载数据
     */
    private var reloadRequested = false

    // Weight is the default series until initChart reads a "bodyType" argument.
    init {
        bodyType = BODY_WEIGHT
    }

    /**
     * 根据日、周、月图表类型计算范围起始时间
     */
    private fun computeRangeStart(date: Date, units: Int): Int {
        // Steps back units-1 periods from the date, so the returned date number starts a window of
        // units periods that ends in the date's own period. For example, daily with units 7 goes
        // back 6 days. Weekly with units 5 goes back 4 weeks and then to that week's Monday.
        // Monthly with units 3 goes to the 1st and back 2 months.
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        var result = 0
        when (chartType) {
            2002 -> {
                // The first day of the week is set before DAY_OF_WEEK so that Monday is found
                // inside a Monday-based week, whatever the locale's default is.
                calendar.setFirstDayOfWeek(Calendar.MONDAY)
                calendar.add(Calendar.WEEK_OF_YEAR, -(units - 1))
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                result = DateUtils.toDateNum(calendar.getTime())
            }
            2003 -> {
                calendar.set(Calendar.DATE, 1)
                calendar.add(Calendar.MONTH, -(units - 1))
                result = DateUtils.toDateNum(calendar.getTime())
            }
            else -> {
                calendar.add(Calendar.DAY_OF_YEAR, -(units - 1))
                result = DateUtils.toDateNum(calendar.getTime())
            }
        }
        return result
    }

    // Turns one group of same-period readings into a chart point whose position is its index in
    // the output list. An empty or null group gives a point with only its position set, and
    // isHasData is not set to true.
    private fun buildEntry(length: Int, sourceEntries: List<SourceEntry>?): Entry {
        val entry = Entry()
        entry.position = length
        if (sourceEntries != null && sourceEntries.size > 0) {
            val size = sourceEntries.size
            // For weight, each line-type check is independent, so at most one of them matches. Any
            // other lineType (0, for example) sets no weight here and leaves Entry's default.
            if (bodyType == BODY_WEIGHT) {
                if (lineType == LINE_LATEST) {
                    entry.weight = sourceEntries[size - 1].weight
                }
                // Example: readings 60.2, 59.8 and 60.0 give an average of 180.0 / 3 = 60.0. The
                // same group gives 60.2 for heaviest, 59.8 for lightest, 60.2 for earliest (index
                // 0) and 60.0 for latest (last index).
                if (lineType == LINE_AVERAGE) {
                    var avgWeight = 0f
                    for (k in 0 until size) {
                        avgWeight += sourceEntries[k].weight
                    }
                    entry.weight = avgWeight / size.toFloat()
                }
                if (lineType == LINE_EARLIEST) {
                    entry.weight = sourceEntries[0].weight
                }
                if (lineType == LINE_HEAVIEST) {
                    // Heaviest starts from 0, so only positive readings can raise it.
                    var maxWeight = 0f
                    for (k in 0 until size) {
                        if (sourceEntries[k].weight > maxWeight) {
                            maxWeight = sourceEntries[k].weight
                        }
                    }
                    entry.weight = maxWeight
                }
                if (lineType == LINE_LIGHTEST) {
                    // Starting at Int.MAX_VALUE as a float means the first reading always replaces
                    // the start value.
                    var lightWeight = Int.MAX_VALUE.toFloat()
                    for (k in 0 until size) {
                        if (sourceEntries[k].weight < lightWeight) {
                            lightWeight = sourceEntries[k].weight
                        }
                    }
                    entry.weight = lightWeight
                }
                // When a tag filter is active, this runs after the line-type branches and
                // overwrites their result with the group mean.
                if (StringUtils.isNotNullOrEmpty(tagName)) {
                    var tagAvgWeight = 0f
                    for (k in 0 until size) {
                        tagAvgWeight += sourceEntries[k].weight
                    }
                    entry.weight = tagAvgWeight / size.toFloat()
                }
            } else if (bodyType == BODY_FAT) {
                // Body fat always uses the group minimum, whatever lineType is.
                var leanWeight = Int.MAX_VALUE.toFloat()
                for (k in 0 until size) {
                    if (sourceEntries[k].weight < leanWeight) {
                        leanWeight = sourceEntries[k].weight
                    }
                }
                entry.weight = leanWeight
            } else {
                // For girths, daily granularity (2001) takes the last reading added to the group.
                // Weekly and monthly take the mean, for example 70 and 72 cm give 71.
                if (chartType == 2001) {
                    entry.weight = sourceEntries[size - 1].weight
                } else {
                    var totalWeight = 0f
                    for (k in 0 until size) {
                        totalWeight += sourceEntries[k].weight
                    }
                    entry.weight = totalWeight / size.toFloat()
                }
            }
            // firstDate comes from the first reading added to the group and lastDate from the last
            // one. loadChartData adds them while walking the source list from its highest index
            // down.
            entry.setFirstDate(sourceEntries[0].time)
            entry.setLastDate(sourceEntries[size - 1].time)
            entry.isHasData = true
        }
        return entry
    }

    /**
     * 统计自定义范围内的天/周/月单位数。
     */
    private fun countRangeUnits(): Int {
        // Needs a custom range to be set, since calendarRange is dereferenced with !!. The count
        // is measured in the current chartType's unit, and the +1 counts both ends, so a
        // between-count of 2 gives 3 units.
        val manager = CalendarRangeManager.instance
        val range = manager.calendarRange!!
        val from = DateUtils.dateFromNum(range.startDateNum)
        val to = DateUtils.dateFromNum(range.endDateNum)
        val diff: Int
        if (chartType == 2003) {
            diff = DateUtils.monthsBetween(from, to)
        } else if (chartType == 2002) {
            diff = DateUtils.weeksBetween(from, to)
        } else {
            diff = DateUtils.daysBetween(from, to)
        }
        return diff + 1
    }

    // Sets up chart geometry, reads the persisted range and granularity, performs the first load,
    // and wires the radio group, the chart callbacks and the body-fat source.
    private fun initChart() {
        val wm = MainApplication.mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)

        // 图表的可用高度
        val dataWidth = (DensityUtils.getScreenWidth(requireContext()) - ResourceUtils.getDimension(R.dimen.qb_px_30)) * 0.5f
        // Reserves 48 dp at the bottom of the chart for the date row.
        val bodyHeight = DensityUtils.dp2px(getContext(), 48f).toFloat()

        val layoutParams = FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dataWidth.toInt())
        requireView().findViewById<ChartView>(R.id.chartView).setLayoutParams(layoutParams)

        // 图表基础属性设置
        chartData.setYMin(0f)
        chartData.setYMax(dataWidth)
        chartData.setDateHeight(bodyHeight)
        // A stored 0 means unset. It is replaced below by range 1004 and daily granularity 2001.
        rangeType = AppPreferences.getChartDateRadio()
        chartType = AppPreferences.getChartLineType()
        // lineType and tagName are reset before the arguments are read, so the lineType == 0 check
        // below is always true on this path.
        lineType = 0

        tagName = null

        if (rangeType == 0) {
            rangeType = 1004
        }
        if (chartType == 0) {
            chartType = 2001
        }

        // 设置选中的报表数据时间
        var loadDate: Date? = null
        // containsKey is true even when createWithDate stored a null date, so this branch also
        // runs with a null loadDate.
        if (arguments != null && requireArguments().containsKey("date")) {
            loadDate = requireArguments().getSerializable("date") as Date?

            bodyType = requireArguments().getInt("bodyType", BODY_WEIGHT)
            tagName = requireArguments().getString("tagName", null)
            if (StringUtils.isEmpty(tagName)) {
                tagName = null
            }
            // With no tag, weight shows the lightest reading per period. With a tag, lineType
            // stays 0 and buildEntry averages the tagged readings instead.
            if (lineType == 0) {
                if (StringUtils.isEmpty(tagName)) {
                    lineType = LINE_LIGHTEST
                }
            }

            // The argument path always opens on range 1001, which loadChartData shows as 7 points,
            // and passes guideLoad true so the points animate.
            rangeType = 1001
            requireView().findViewById<DateRadioGroup>(R.id.radio_group).setCurType(rangeType)
            loadChartData(loadDate, true, false)
        } else {
            lineType = LINE_LIGHTEST_DEFAULT
            requireView().findViewById<DateRadioGroup>(R.id.radio_group).setCurType(rangeType)
            loadChartData(null, false, false)
        }

        // When the user picks a different range tab, the date of the current scroll position
        // becomes the anchor so the new range opens near the same period. Clearing the custom
        // range stops loadChartData from forcing rangeType back to 1005. forceRequery true keeps
        // the old left offset.
        requireView().findViewById<DateRadioGroup>(R.id.radio_group)
            .setOnDateChangeListener { j: Int ->
                // 切换范围时保留当前可见位置的日期
                var anchorDate: Date? = null
                if (j != rangeType) {
                    if (chartData.getEntries() != null && chartData.getEntries().size > 0) {
                        anchorDate = getEntryDate(chartType, chartData.getEntries().get(0))
                    }
                }
                rangeType = j

                reloadRequested = false

                CalendarRangeManager.instance.calendarRange = null

                loadChartData(anchorDate, false, true)
            }
        // A tap selects one point. A long press switches ChartView to float drag mode before
        // selecting, so the selection can then follow the finger.
        requireView().findViewById<ChartView>(R.id.chartView).setOnReportClick(object : OnReportClickListener {
            override fun onItemClick(index: Int) {
                val view = requireView().findViewById<ChartView>(R.id.chartView)
                view.setClickIndex(index)
            }

            override fun onItemReleased(index: Int) {
            }

            override fun onItemLongClick(index: Int) {
                val view = requireView().findViewById<ChartView>(R.id.chartView)
                view.setIsFloatDragMode(true)
                val view2 = requireView().findViewById<ChartView>(R.id.chartView)
                view2.setClickIndex(index)
            }
        })
        // Every scroll index change recomputes the statistics for the newly visible window.
        requireView().findViewById<ChartView>(R.id.chartView).setOnChartViewListener(object : ChartView.OnChartViewListener {
            override fun onIndexSettled(firstScrollIndex: Int) {
            }

            override fun onIndexChanged(scrollIndex: Int) {
                updateStatistics(scrollIndex)
            }
        })
        val bodyFatViewModel = ViewModelProvider(this, ViewModelFactory()).get(BodyFatViewModel::class.java)
        // The observed list is copied into fatRecords, which loadChartData reads for BODY_FAT. The
        // cast holds because fatRecords is an ArrayList. The chart is reloaded when body fat is shown.
        bodyFatViewModel.fatList.observe(viewLifecycleOwner) { weightAiChartScores: List<Fat>? ->
            fatRecords.clear()
            // orEmpty turns a null emission into an empty list, so fatRecords is simply cleared.
            fatRecords.addAll(weightAiChartScores.orEmpty())
            val manager = BodyFatManager.getInstance()
            manager.setFatList(fatRecords as ArrayList<Fat>)
            // Loads for BODY_FAT normally happen before this data arrives, so the chart is
            // reloaded here, anchored at the argument date if there is one.
            if (bodyType == BODY_FAT) {
                loadChartData(arguments?.getSerializable("date") as Date?, false, false)
            }
        }
        // Requests the locally stored body-fat list for the id returned by UserAccountManager. Its
        // results are delivered through the fatList observer above.
        bodyFatViewModel.listLocalBodyFat(UserAccountManager.getInstance().getUserId())
    }


    private fun bindClickListeners(){
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        requireView().findViewById<LinearLayout>(R.id.filter_ll).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.filter_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.scale_tv).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.scale_ll).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.bottom_ll).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.bar_rl).setOnClickListener(this)
        requireView().findViewById<CommonTitleLayout>(R.id.id_title_layout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.body_girth_ll).setOnClickListener(this)
        requireView().findViewById<RoundLinearLayout>(R.id.ll_range).setOnClickListener(this)
    }

    // Counts the weight records per non-empty tag. For example, tags A, A, B and an empty one give
    // {A=2, B=1}. loadChartData calls this only while tagCounts is null and uses it only to test
    // whether a tag exists.
    private fun countTagNames() {
        val manager = SignCardManager.getInstance(getContext())
        val weightChartList = manager.getWeightCharts()
        val tagCount = weightChartList.size
        // 计算筛选的标签
        tagCounts = HashMap()
        for (i in 0 until tagCount) {
            val tagNames = weightChartList[i].tagName
            if (StringUtils.isNotNullOrEmpty(tagNames)) {
                val integer = tagCounts!![tagNames]
                if (integer == null) {
                    tagCounts!![tagNames] = 1
                } else {
                    tagCounts!![tagNames]  = integer + 1
                }
            }
        }
    }

    // Appends empty placeholder entries, one per day, week or month, after the last entry in list
    // up to latestDate. Their positions continue from length. The period that contains latestDate
    // is added only when useSamePeriod is true, and both callers pass false.
    private fun fillEmptyEntries(list: MutableList<Entry>?, latestDate: Date, length: Int, useSamePeriod: Boolean) {
        CalendarRangeManager.instance.calendarRange
        if (list == null || list.size == 0) {
            // 当前数据为空
            return
        }

        val calendarLatest = Calendar.getInstance()
        // The last entry must have a firstDate. If it is later than latestDate, nothing is filled.
        calendarLatest.time = list.get(list.size - 1).firstDate!!
        if (calendarLatest.timeInMillis > latestDate.time) {
            return
        }

        // Daily: starts one day after the last entry and adds a point for each day before
        // latestDate's day. The loop is capped at 30000 iterations so that bad dates cannot loop
        // forever.
        if (chartType == 2001) {

            if (DateUtils.isSameDay(calendarLatest.getTime(), latestDate)) {
                // 同一天
            } else {
                calendarLatest.add(Calendar.DATE, 1)
                var index = 0
                while (index < 30000) {
                    if (latestDate.time > calendarLatest.timeInMillis && !DateUtils.isSameDay(calendarLatest.getTime(), latestDate) ||
                        DateUtils.isSameDay(calendarLatest.getTime(), latestDate) && useSamePeriod
                    ) {
                        val entry = Entry()
                        entry.position = length + index
                        entry.setLastDate(calendarLatest.getTime())
                        entry.setFirstDate(calendarLatest.getTime())
                        index++
                        calendarLatest.add(Calendar.DATE, 1)
                        list.add(entry)
                    } else {
                        break
                    }
                }
            }
        }

        // Weekly works the same way, stepping one week at a time with a 2000-iteration cap. Adding
        // to WEEK_OF_MONTH advances the date by a full week.
        if (chartType == 2002) {
            if (DateUtils.isSameWeek(calendarLatest.getTime(), latestDate)) {
                // 本周
            } else {
                calendarLatest.add(Calendar.WEEK_OF_MONTH, 1)
                var index = 0
                while (index < 2000) {
                    if (latestDate.time > calendarLatest.timeInMillis && !DateUtils.isSameWeek(calendarLatest.getTime(), latestDate) ||
                        DateUtils.isSameWeek(calendarLatest.getTime(), latestDate) && useSamePeriod
                    ) {
                        val entry = Entry()
                        entry.position = length + index
                        entry.setLastDate(calendarLatest.getTime())
                        entry.setFirstDate(calendarLatest.getTime())
                        index++
                        calendarLatest.add(Calendar.WEEK_OF_MONTH, 1)
                        list.add(entry)
                    } else {
                        break
                    }
                }
            }
        }

        // Monthly works the same way, stepping one month at a time with a 500-iteration cap.
        if (chartType == 2003) {
            if (DateUtils.isSameMonth(calendarLatest.getTime(), latestDate)) {
                // 本月
            } else {
                calendarLatest.add(Calendar.MONTH, 1)
                var index = 0
                while (index < 500) {
                    if (latestDate.time > calendarLatest.timeInMillis && !DateUtils.isSameMonth(calendarLatest.getTime(), latestDate) ||
                        DateUtils.isSameMonth(calendarLatest.getTime(), latestDate) && useSamePeriod
                    ) {
                        val entry = Entry()
                        entry.position = length + index
                        entry.setLastDate(calendarLatest.getTime())
                        entry.setFirstDate(calendarLatest.getTime())
                        index++

                        calendarLatest.add(Calendar.MONTH, 1)
                        list.add(entry)
                    } else {
                        break
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateStatistics(scrollIndex: Int) {
        // Returns when the view is gone, because the scroll callback can fire after the view has
        // been torn down.
        if (view?.findViewById<TextView>(R.id.weight_change_tv) == null) {
            return
        }
        // Every value is reset to "--" first, so each early return below leaves placeholders
        // rather than stale numbers.
        requireView().findViewById<TextView>(R.id.weight_days_tv).text = "--"
        requireView().findViewById<TextView>(R.id.weight_change_tv).text = "--"
        requireView().findViewById<TextView>(R.id.average_change_tv).text = "--"
        requireView().findViewById<TextView>(R.id.max_weight_tv).text = "--"
        requireView().findViewById<TextView>(R.id.min_weight_tv).text = "--"
        requireView().findViewById<TextView>(R.id.average_weight_tv).text = "--"
        if (chartType == 2001) {
            requireView().findViewById<TextView>(R.id.average_change_name_tv).text = "日均变化"
        } else if (chartType == 2002) {
            requireView().findViewById<TextView>(R.id.average_change_name_tv).text = "周均变化"
        } else if (chartType == 2003) {
            requireView().findViewById<TextView>(R.id.average_change_name_tv).text = "月均变化"
        }
        // For weight, the fixed word 体重 is used instead of getBodyTypeName, which would return the
        // selected line's name.
        val weightTypeName = if (bodyType == BODY_WEIGHT) "体重" else getBodyTypeName(bodyType)
        requireView().findViewById<TextView>(R.id.weight_change_name_tv).text = "${weightTypeName}变化"
        requireView().findViewById<TextView>(R.id.max_weight_name_tv).text = "最高${weightTypeName}"
        requireView().findViewById<TextView>(R.id.min_weight_name_tv).text = "最低${weightTypeName}"
        requireView().findViewById<TextView>(R.id.average_weight_name_tv).text = "最新${weightTypeName}"

        val entries = chartData.getEntries()
        if (entries == null || entries.size == 0) {
            // 无数据
            return
        }
        // Only data set 0 is read. loadChartData always replaces the data set list with exactly
        // one set.
        val dataSet = entries[0]
        var firstPosition = scrollIndex
        if (firstPosition < 0) {
            firstPosition = 0
        }

        // The window ends at whichever comes first, the visible count or the end of the data.
        // Example: 40 entries, 7 visible and scrollIndex 36 give lastPosition min(40, 43) = 40, so
        // the window is positions 36 to 39.
        val lastPosition = dataSet.getEntryCount().coerceAtMost(chartData.getItemCount() + firstPosition)
        if (lastPosition <= firstPosition) {
            return
        }

        val allList = dataSet.getEntries()
        // The window is copied, so removing empty points below does not touch the chart's own
        // list.
        val list = ArrayList(allList.subList(firstPosition, lastPosition))
        var maxWeight = 0f
        var minWeight = Int.MAX_VALUE.toFloat()
        var earliestTime: Long = 0
        var latestTime: Long = 0
        var startPosition = -1
        var endPosition = -1
        val size = list.size
        // 计算最大最小
        for (i in size - 1 downTo 0) {
            val entry = list[i]!!
            if (!entry.isHasData) {
                // 移除无数据的点
                list.removeAt(i)
                continue
            } else {
                if (entry.weight > maxWeight) {
                    maxWeight = entry.weight
                }
                if (entry.weight < minWeight) {
                    minWeight = entry.weight
                }
            }
            // 时间范围
            if (earliestTime == 0L || earliestTime > entry.firstDate!!.time) {
                earliestTime = entry.firstDate!!.time
            }
            if (latestTime == 0L || latestTime < entry.lastDate!!.time) {
                latestTime = entry.lastDate!!.time
            }
            val pos = entry.position
            if (startPosition == -1 || pos < startPosition) {
                startPosition = pos
            }
            if (endPosition == -1 || pos > endPosition) {
                endPosition = pos
            }
        }
        val size2 = list.size
        // A window made up only of placeholders keeps every value at "--".
        if (size2 <= 0) {
            // 测量点为空
            return
        }

        requireView().findViewById<TextView>(R.id.max_weight_tv).text = ViewUtil.formatWeightByBodyType(maxWeight, bodyType)
        requireView().findViewById<TextView>(R.id.min_weight_tv).text = ViewUtil.formatWeightByBodyType(minWeight, bodyType)

        // The "latest" value is the last data point left in the window after the removal above.
        requireView().findViewById<TextView>(R.id.average_weight_tv)
            .text = (ViewUtil.formatWeightByBodyType(list[size2 - 1].weight, bodyType))


        val dt = Date(earliestTime)
        val ctime = Date(latestTime)
        // The span is inclusive. Points on the same day give 1.
        val countTime: Long = (DateUtils.daysBetween(dt, ctime) + 1).toLong()
        requireView().findViewById<TextView>(R.id.weight_days_tv).text = countTime.toString()
        // A change needs at least two points at different positions. Otherwise the change fields
        // stay "--".
        if (size2 >= 2 && endPosition > startPosition) {
            var lastStartWeight = 0f
            if (bodyType == BODY_WEIGHT) {
                // Weight is converted to the user's display unit before subtracting, so the change
                // is expressed in that unit.
                lastStartWeight = ViewUtil.showWeightByUnitFloat(list[size2 - 1].weight)
            } else {
                lastStartWeight = list[size2 - 1].weight
            }
            var firstStartWeight = 0f
            if (bodyType == BODY_WEIGHT) {
                firstStartWeight = ViewUtil.showWeightByUnitFloat(list[0].weight)
            } else {
                firstStartWeight = list[0].weight
            }
            // The change is last minus first. Example: 62.0 then 60.5 gives -1.5. A positive value
            // gets an explicit "+", and a negative one already carries its minus sign.
            val targetWeight = (lastStartWeight - firstStartWeight)
            val finalTargetWeight = if (bodyType == BODY_WEIGHT) ViewUtil.formatWeight(targetWeight).toFloat() else NumberUtils.roundFloat(
                targetWeight,
                1
            )
            // The test uses the rounded value, so a change that rounds to zero is shown as a plain
            // zero with no sign.
            if (finalTargetWeight == 0f) {
                requireView().findViewById<TextView>(R.id.weight_change_tv).text = ViewUtil.formatWeight(0f)
            } else if (finalTargetWeight > 0) {
                requireView().findViewById<TextView>(R.id.weight_change_tv)
                    .text =("+" + (if (bodyType == BODY_WEIGHT) ViewUtil.formatWeight(targetWeight) else NumberUtils.roundFloat(
                        targetWeight,
                        1
                    )))
            } else {
                requireView().findViewById<TextView>(R.id.weight_change_tv)
                    .text =("" + (if (bodyType == BODY_WEIGHT) ViewUtil.formatWeight(targetWeight) else NumberUtils.roundFloat(
                        targetWeight,
                        1
                    )))
            }
            // The average change is divided by the position distance, which includes empty
            // placeholder positions. Example: -1.5 across positions 4 apart gives -0.375, shown
            // with two decimals.
            val space = endPosition - startPosition
            var changeWeight = targetWeight
            if (space >= 1) {
                changeWeight = (changeWeight / space)
            }
            val finalChangeWeight = if (bodyType == BODY_WEIGHT) ViewUtil.formatWeightWithDecimals(
                changeWeight,
                2
            ).toFloat() else NumberUtils.roundFloat(changeWeight, 2)
            if (finalChangeWeight == 0f) {
                requireView().findViewById<TextView>(R.id.average_change_tv).text = ViewUtil.formatWeightWithDecimals(0f, 2)
            } else if (finalChangeWeight > 0) {
                requireView().findViewById<TextView>(R.id.average_change_tv)
                    .text =("+" + (if (bodyType == BODY_WEIGHT) ViewUtil.formatWeightWithDecimals(changeWeight,2) else NumberUtils.roundFloat(
                        changeWeight,
                        2
                    )))
            } else {
                requireView().findViewById<TextView>(R.id.average_change_tv)
                    .text =("" + (if (bodyType == BODY_WEIGHT) ViewUtil.formatWeightWithDecimals(changeWeight, 2) else NumberUtils.roundFloat(
                        changeWeight,
                        2
                    )))
            }
        }
    }

    /**
     * 初始化标题title
     */
    private fun setupTitleLayout() {

        // Gives the title bar a white background with black title text, shows only the left icon,
        // and sends clicks to onClick.
        requireView().findViewById<CommonTitleLayout>(R.id.id_title_layout).setBackground(Color.WHITE)

        requireView().findViewById<RelativeLayout>(R.id.bar_rl).setBackgroundColor(Color.WHITE)
        requireView().findViewById<CommonTitleLayout>(R.id.id_title_layout).setRightIconVisibility(View.GONE)
        requireView().findViewById<CommonTitleLayout>(R.id.id_title_layout).setLeftIconVisibility(View.VISIBLE)
        requireView().findViewById<CommonTitleLayout>(R.id.id_title_layout).setOnClickListener(this)
        requireView().findViewById<CommonTitleLayout>(R.id.id_title_layout).setTitleColor(ResourceUtils.getColor(R.color.black))
        // applyTitleStyle(): CommonTitleLayout has no such hook (joins-uiview: no counterpart); the colours set above are its style.
    }

    // Waits 500 ms and then shows the guide bubble on body_girth_tv at most once. The flag is
    // saved before showing, and the bubble appears only when girth records exist. The view check
    // skips the guide if the view has gone during the delay.
    private fun scheduleGuide() {
        UiManager.getInstance().runDelayed({
            if (view?.findViewById<TextView>(R.id.body_girth_tv) == null) {
                return@runDelayed
            }
            // 引导
            if (!SpUtils.getBoolean("KEY_GUIDE_CHART_WEIGHT")) {
                if (SignCardManager.getInstance(getContext()).getBodyGirths() != null && SignCardManager.getInstance(
                        getContext()
                    ).getBodyGirths().size > 0
                ) {
                    SpUtils.putBoolean("KEY_GUIDE_CHART_WEIGHT", true)
                    guideBubble = GuideDialog(
                        requireContext(), 1019
                    )
                    guideBubble!!.setTouchDismiss(false)
                    guideBubble!!.showAtView(requireView().findViewById<TextView>(R.id.body_girth_tv))
                }
            }
        }, 500)
    }

    private fun updateUnitLabel() {
        // Shows the current series name (for weight, the selected line name) and the unit: the
        // user's weight unit, "%" for body fat, or cm for girths.
        requireView().findViewById<TextView>(R.id.body_girth_tv).text = (getBodyTypeName(bodyType))
        requireView().findViewById<CommonTitleLayout>(R.id.id_title_layout).setTitle("体重曲线")

        if (bodyType == BODY_WEIGHT) {
            val unit = ViewUtil.getWeightUnitName(getContext())
            requireView().findViewById<TextView>(R.id.tv_unit).text = "单位：$unit"
        } else if (bodyType == BODY_FAT) {
            val unit = "%"
            requireView().findViewById<TextView>(R.id.tv_unit).text = "单位：$unit"
        } else {
            requireView().findViewById<TextView>(R.id.tv_unit).text = ("单位：cm")
        }
    }

    /**
     * 自定义时间，自动最大时间和最小时间
     */
    private fun updateCustomRange(entrys: List<SourceEntry>) {
        // The last source entry's time, moved to the 1st of its month, is the floor used for the
        // adjusted start below.
        if (entrys.size == 0) {
            return
        }
        val latestDate = entrys[entrys.size - 1].time
        val calendarLatest = Calendar.getInstance()
        calendarLatest.time = latestDate
        calendarLatest.set(Calendar.DATE, 1)
        val nowDate = Date()

        // Only a custom range is adjusted. Weekly: the start moves to its Monday, and the end
        // moves to its own week's Sunday. Monthly: the start moves to the 1st and the end
        // to the last day of its month. In both cases the start is raised to no earlier than
        // calendarLatest, and the end is capped at today. Daily ranges keep their dates and only
        // record the chart type.
        if (rangeType == 1005) {
            val manager = CalendarRangeManager.instance
            val customRange = manager.calendarRange
            val startDate = DateUtils.dateFromNum(customRange!!.startDateNum)
            val endDate = DateUtils.dateFromNum(customRange.endDateNum)
            val startCal = Calendar.getInstance()
            val endCal = Calendar.getInstance()
            startCal.time = startDate
            endCal.time = endDate
            if (chartType == 2002) {
                // 周
                startCal.setFirstDayOfWeek(Calendar.MONDAY)
                startCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                endCal.setFirstDayOfWeek(Calendar.MONDAY)
                endCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                if (startCal.timeInMillis < calendarLatest.timeInMillis) {
                    customRange.startDateNum = DateUtils.calendarToDateNum(calendarLatest)
                } else {
                    customRange.startDateNum = DateUtils.calendarToDateNum(startCal)
                }
                if (endCal.timeInMillis > nowDate.time) {
                    customRange.endDateNum = DateUtils.toDateNum(nowDate)
                } else {
                    customRange.endDateNum = DateUtils.calendarToDateNum(endCal)
                }
                customRange.scaleType = 2002
            } else if (chartType == 2003) {
                // 月
                startCal.set(Calendar.DATE, 1)
                // Moving to the next month's 1st and back one day gives the last day of the end
                // month, for example the 31st for a 31-day month.
                endCal.add(Calendar.MONTH, 1)
                endCal.set(Calendar.DATE, 1)
                endCal.add(Calendar.DATE, -1)
                if (startCal.timeInMillis < calendarLatest.timeInMillis) {
                    customRange.startDateNum = DateUtils.calendarToDateNum(calendarLatest)
                } else {
                    customRange.startDateNum = DateUtils.calendarToDateNum(startCal)
                }
                if (endCal.timeInMillis > nowDate.time) {
                    customRange.endDateNum = DateUtils.toDateNum(nowDate)
                } else {
                    customRange.endDateNum = DateUtils.calendarToDateNum(endCal)
                }
                customRange.scaleType = 2003
            } else {
                // 天
                customRange.scaleType = 2001
            }
            // The adjusted range is written back, so countRangeUnits and the range label use the
            // aligned dates.
            manager.calendarRange = customRange
        }
    }

    // Closes the group being built when newEntry falls in a different day, week or month than
    // periodDate, the previous reading's time. It fills gap placeholders, appends the built point
    // and clears the group. Returns true only when a group was flushed.
    private fun flushGroupOnPeriodChange(periodDate: Date, newEntry: SourceEntry, list: MutableList<Entry>, sourceEntries: MutableList<SourceEntry>?
    ): Boolean {
        if (sourceEntries == null || sourceEntries.size == 0) {
            return false
        }
        var shouldFillEmpty = false
        if (chartType == 2001) {
            if (DateUtils.isSameDay(periodDate, newEntry.time)) {
            } else {
                shouldFillEmpty = true
            }
        }

        if (chartType == 2002) {
            if (DateUtils.isSameWeek(periodDate, newEntry.time)) {

            } else {
                shouldFillEmpty = true
            }
        }

        if (chartType == 2003) {
            if (DateUtils.isSameMonth(periodDate, newEntry.time)) {

            } else {
                shouldFillEmpty = true
            }
        }

        if (shouldFillEmpty) {
            val nextIndex = list.size
            // The group's first reading is the gap limit, and the new point takes the next index
            // as its position.
            val latestDate = sourceEntries[0].time
            fillEmptyEntries(list, latestDate, nextIndex, false)
            // 添加数据到list中
            list.add(buildEntry(list.size, sourceEntries))

            // 重新计算
            sourceEntries.clear()
        }
        return shouldFillEmpty
    }

    // Flushes whatever group is left after the grouping loop. loadChartData passes the group's own
    // first reading as firstEntry.
    private fun flushRemainingGroup(firstEntry: SourceEntry, list: MutableList<Entry>, sourceEntries: MutableList<SourceEntry>?
    ) {
        if (sourceEntries == null || sourceEntries.size == 0) {
            return
        }
        val nextIndex = list.size
        val latestDate = firstEntry.time
        fillEmptyEntries(list, latestDate, nextIndex, false)
        // 添加数据到list中
        list.add(buildEntry(list.size, sourceEntries))

        // 重新计算
        sourceEntries.clear()
    }

    // Coerces granularity to what the fixed ranges allow and saves it. With range 1001, weekly or
    // monthly becomes daily. With range 1002, monthly becomes weekly. These rules match the enable
    // rules in buildGranularityItems. Range 1005 is left unchanged.
    private fun saveChartType() {
        if (chartType == 2003) {
            if (rangeType == 1001 || rangeType == 1002) {
                chartType = if (rangeType == 1002) 2002 else 2001
                AppPreferences.setChartLineType(chartType)
                return
            }
        }
        if (chartType == 2002 && rangeType == 1001) {
            chartType = 2001
        }
        AppPreferences.setChartLineType(chartType)
    }

    override fun layoutId(): Int {
        return R.layout.activity_new_report
    }

    // Finds the date of the entry at the chart's current index for this data set. Daily uses the
    // entry's firstDate, weekly moves one week on and sets Sunday, and monthly uses the last day
    // of the month. The result is capped at now and is null when the index is negative. type must
    // be 2001, 2002 or 2003.
    private fun getEntryDate(type: Int, dataSet: EntryDataSet<Entry>): Date? {
        // 获取日期
        val scrollIndex: Int = requireView().findViewById<ChartView>(R.id.chartView).getIndexAt(dataSet)
        if (scrollIndex < 0) {
            // 点越界
            return null
        }
        val firstEntry = dataSet.getEntryAt(scrollIndex)
        val calendar = Calendar.getInstance()
        calendar.setTime(firstEntry.firstDate)
        var date: Date? = null
        if (type == 2001) {
            date = firstEntry.firstDate
        }
        if (type == 2002) {
            calendar.add(Calendar.WEEK_OF_MONTH, 1)
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
            date = calendar.time
        }
        if (type == 2003) {
            calendar.add(Calendar.MONTH, 1)
            calendar.set(Calendar.DATE, 1)
            calendar.add(Calendar.DATE, -1)
            date = calendar.time
        }
        // 晚于当前时刻时用当前时刻
        if (date!!.time > System.currentTimeMillis()) {
            date = Date()
        }
        return date
    }

    /**
     * 计算最新数据
     */
    private fun pickLatestDate(entries: List<SourceEntry>): Date {

        val size = entries.size
        if (bodyType == BODY_WEIGHT && StringUtils.isNotNullOrEmpty(tagName)) {
            var index = size - 1
            while (index >= 0 && tagName != entries[index].tagName) {
                index--
            }
            if (index >= 0) {
                return entries[index].time!!
            }
        }
        return entries.get(size - 1).time ?: Date()
    }

    /**
     * 找到该日期的滚动位置
     */
    private fun findScrollIndex(dataSet: EntryDataSet<Entry>, date: Date): Int {
        // Returns a scroll index that puts the first entry in the anchor's period at the right
        // edge. Example: position 20 with 7 visible gives 20 - 7 + 1 = 14, showing 14 to 20.
        // Custom ranges match by day at any granularity. With no match, the fallback keeps the
        // last 7 entries visible.
        for (i in 0 until dataSet.getEntryCount()) {
            if (rangeType == 1005) {
                if (DateUtils.isSameDay(dataSet.getEntries().get(i).firstDate, date)) {
                    val scrollIndex = dataSet.getEntries().get(i).position
                    return scrollIndex - chartData.getItemCount() + 1
                }
            }
            if (chartType == 2001) {
                if (DateUtils.isSameDay(dataSet.getEntries().get(i).firstDate, date)) {
                    val scrollIndex = dataSet.getEntries().get(i).position
                    return scrollIndex - chartData.getItemCount() + 1
                }
            }
            if (chartType == 2002) {
                if (DateUtils.isSameWeek(dataSet.getEntries().get(i).firstDate, date)) {
                    val scrollIndex = dataSet.getEntries().get(i).position
                    return scrollIndex - chartData.getItemCount() + 1
                }
            }
            if (chartType == 2003) {
                if (DateUtils.isSameMonth(dataSet.getEntries().get(i).firstDate, date)) {
                    val scrollIndex = dataSet.getEntries().get(i).position
                    return scrollIndex - chartData.getItemCount() + 1
                }
            }
        }
        return dataSet.getEntryCount() - 7
    }

    /**
     * 图表筛选信息
     */
    private fun buildWeightScreeningItems(): ArrayList<ChartScreeningDialog.ChartScreeningItem> {
        val checkTypeList = ArrayList<ChartScreeningDialog.ChartScreeningItem>()
        var item: ChartScreeningDialog.ChartScreeningItem

        // 体重数据
        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 2
        item.showName = "体重数据"
        checkTypeList.add(item)
        // 最轻体重
        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 3
        item.lineType = LINE_LIGHTEST
        item.isSelect = bodyType == BODY_WEIGHT && lineType == LINE_LIGHTEST
        item.showName = getLineTypeLabel(LINE_LIGHTEST)
        checkTypeList.add(item)
        // 最重体重
        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 3
        item.lineType = LINE_HEAVIEST
        item.isSelect = bodyType == BODY_WEIGHT && lineType == LINE_HEAVIEST
        item.showName = getLineTypeLabel(LINE_HEAVIEST)
        checkTypeList.add(item)
        // 最早体重
        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 3
        item.lineType = LINE_EARLIEST
        item.isSelect = bodyType == BODY_WEIGHT && lineType == LINE_EARLIEST
        item.showName = getLineTypeLabel(LINE_EARLIEST)
        checkTypeList.add(item)
        // 最晚体重
        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 3
        item.lineType = LINE_LATEST
        item.isSelect = bodyType == BODY_WEIGHT && lineType == LINE_LATEST
        item.showName = getLineTypeLabel(LINE_LATEST)
        checkTypeList.add(item)
        // 平均体重
        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 3
        item.lineType = LINE_AVERAGE
        item.isSelect = bodyType == BODY_WEIGHT && lineType == LINE_AVERAGE
        item.showName = getLineTypeLabel(LINE_AVERAGE)
        checkTypeList.add(item)

        // 身体数据（这些选项不加入列表）
        // 体脂率
        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 5
        item.lineType = BODY_FAT
        item.isSelect = bodyType == BODY_FAT
        item.showName = getBodyTypeName(BODY_FAT)

        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 5
        item.lineType = BUST
        item.isSelect = bodyType == BUST
        item.showName = getBodyTypeName(BUST)

        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 5
        item.lineType = WAIST
        item.isSelect = bodyType == WAIST
        item.showName = getBodyTypeName(WAIST)

        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 5
        item.lineType = HIPLINE
        item.isSelect = bodyType == HIPLINE
        item.showName = getBodyTypeName(HIPLINE)

        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 5
        item.lineType = UPPER_ARM
        item.isSelect = bodyType == UPPER_ARM
        item.showName = getBodyTypeName(UPPER_ARM)

        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 5
        item.lineType = THIGH
        item.isSelect = bodyType == THIGH
        item.showName = getBodyTypeName(THIGH)

        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 5
        item.lineType = CALF
        item.isSelect = bodyType == CALF
        item.showName = getBodyTypeName(CALF)
        return checkTypeList
    }

    // For BODY_WEIGHT this returns the selected line's name, for example 最轻体重, so labels follow
    // the line filter. Unknown codes fall back to 体重.
    private fun getBodyTypeName(bodyType: Int): String {
        var label = "体重"
        when (bodyType) {
            BODY_WEIGHT -> {
                label = getWeightLineName(lineType)
            }
            BODY_FAT -> {
                label = "体脂率"
            }
            BUST -> {
                label = "胸围"
            }
            WAIST -> {
                label = "腰围"
            }
            HIPLINE -> {
                label = "臀围"
            }
            UPPER_ARM -> {
                label = "上臂围"
            }
            THIGH -> {
                label = "大腿围"
            }
            CALF -> {
                label = "小腿围"
            }
            else -> label = "体重"
        }
        return label
    }

    // Builds the granularity dialog list. Weekly is enabled for ranges 1002 to 1004, or for a
    // custom range of at least 28 days. Monthly is enabled for 1003 and 1004, or for a custom
    // range of at least 90 days.
    private fun buildGranularityItems(): ArrayList<ChartScreeningDialog.ChartScreeningItem> {
        val checkTypeList = ArrayList<ChartScreeningDialog.ChartScreeningItem>()
        var item: ChartScreeningDialog.ChartScreeningItem

        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 2
        item.showName = "图表粒度"
        checkTypeList.add(item)

        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 5
        item.lineType = 2001
        item.isSelect = chartType == 2001
        item.showName = getGranularityUnit(2001)
        checkTypeList.add(item)

        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 5
        item.lineType = 2002
        item.isSelect = chartType == 2002
        if (rangeType == 1005) {
            item.isEnable = getRangeDays() >= 28
        } else {
            item.isEnable = (rangeType == 1002) || (rangeType == 1003) || (rangeType == 1004)
        }
        item.showName = getGranularityUnit(2002)
        checkTypeList.add(item)

        item = ChartScreeningDialog.ChartScreeningItem()
        item.itemType = 5
        item.lineType = 2003
        if (rangeType == 1005) {
            item.isEnable = getRangeDays() >= 90
        } else {
            item.isEnable = (rangeType == 1003) || (rangeType == 1004)
        }
        item.isSelect = chartType == 2003
        item.showName = getGranularityUnit(2003)
        checkTypeList.add(item)

        return checkTypeList
    }

    // Because the DEFAULT constants share values with LINE_LIGHTEST and LINE_LATEST, those line
    // types match their DEFAULT branches. Any code not listed gives 最晚体重.
    private fun getWeightLineName(lineType: Int): String {
        var label = "最晚体重"
        when (lineType) {
            LINE_LIGHTEST_DEFAULT -> {
                label = "最轻体重"
            }
            LINE_HEAVIEST -> {
                label = "最重体重"
            }
            LINE_EARLIEST -> {
                label = "最早体重"
            }
            LINE_AVERAGE -> {
                label = "平均体重"
            }
            LINE_LATEST_DEFAULT -> {
                label = "最晚体重"
            }
            else -> label = "最晚体重"
        }
        return label
    }

    // Despite the parameter's name, it receives granularity codes 2001 to 2003, and unknown codes
    // give 天.
    private fun getGranularityUnit(bodyType: Int): String {
        var label = "天"
        when (bodyType) {
            2001 -> label = "天"
            2002 -> label = "周"
            2003 -> label = "月"
            else -> label = "天"
        }
        return label
    }

    // Unlike getWeightLineName, this marks the lightest option as the default in its label, and it
    // falls back to 默认体重 for unknown codes.
    private fun getLineTypeLabel(lineType: Int): String {
        return when (lineType) {
            LINE_EARLIEST -> "最早体重"
            LINE_LIGHTEST -> "最轻体重（默认）"
            LINE_HEAVIEST -> "最重体重"
            LINE_AVERAGE -> "平均体重"
            LINE_LATEST -> "最晚体重"
            else -> "默认体重"
        }
    }

    private fun getGranularityLabel(chartType: Int): String {
        return when (chartType) {
            2002 -> "按周"
            2003 -> "按月"
            else -> "按天"
        }
    }

    // Returns 0 when no custom range is set, which keeps the custom-range weekly and monthly
    // options disabled.
    private fun getRangeDays(): Int {
        val range = CalendarRangeManager.instance.calendarRange ?: return 0
        val from = range.startDateNum
        val to = range.endDateNum
        return DateUtils.daysBetween(DateUtils.dateFromNum(from), DateUtils.dateFromNum(to))
    }

    // Rebuilds the whole chart. loadDate is the period to scroll to, and when it is null the chart
    // shows the latest points. guideLoad requests the dot animation. forceRequery carries over the
    // previous data set's left offset. Each call replaces chartData's only data set.
    private fun loadChartData(loadDate: Date?, guideLoad: Boolean, forceRequery: Boolean) {
        // Does nothing once the view is gone, because observers and events can call this after the
        // view is destroyed.
        if (chartData == null || view?.findViewById<ChartView>(R.id.chartView) == null) {
            return
        }

        val entries = ArrayList<SourceEntry>()
        var animationRequested = guideLoad

        val manager = CalendarRangeManager.instance
        // Any stored custom range forces range 1005, whatever tab was selected before.
        if (manager.calendarRange != null) {
            rangeType = 1005
        }

        if (bodyType == BODY_WEIGHT) {
            val signDataManager = SignCardManager.getInstance(getContext())
            val weightChartList = signDataManager.getWeightCharts()
            val length = weightChartList?.size ?: 0
            for (i in 0 until length) {
                val weightChartItem = weightChartList!![i]
                val sourceEntry = SourceEntry()
                sourceEntry.bodyType = bodyType
                sourceEntry.tagName = weightChartItem.tagName
                sourceEntry.time = weightChartItem.time
                sourceEntry.weight = weightChartItem.weight
                entries.add(sourceEntry)
            }
        } else if (bodyType == BODY_FAT) {
            val list = fatRecords
            for (i in list.indices) {
                val weightChartItem: Fat = list[i]
                val sourceEntry = SourceEntry()
                sourceEntry.bodyType = bodyType
                sourceEntry.tagName = weightChartItem.sourceName
                // createTime is in seconds and is multiplied by 1000 to get Date milliseconds.
                // createTime and fat must not be null.
                sourceEntry.time = Date(weightChartItem.createTime!! * 1000L)
                sourceEntry.weight = weightChartItem.fat!!
                entries.add(sourceEntry)
            }
        } else {
            val signDataManager = SignCardManager.getInstance(getContext())
            val girthList = signDataManager.getBodyGirths()
            val length = girthList?.size ?: 0
            for (i in 0 until length) {
                val bodyGirth = girthList!![i]
                val sourceEntry = SourceEntry()
                sourceEntry.bodyType = bodyType
                // Records entered after the fact use their datenum day. Others use createTime in
                // seconds.
                if (bodyGirth.isAfterthought == 1) {
                    sourceEntry.time = DateUtils.dateFromNum(bodyGirth.datenum!!.toInt())
                } else {
                    sourceEntry.time = Date(bodyGirth.createTime * 1000L)
                }
                var weight: Float? = null
                when (bodyType) {
                    BUST -> weight = bodyGirth.bust
                    WAIST -> weight = bodyGirth.waist
                    HIPLINE -> weight = bodyGirth.hipline
                    UPPER_ARM -> weight = bodyGirth.upperGirth
                    THIGH -> weight = bodyGirth.thighGirth
                    CALF -> weight = bodyGirth.calfGirth
                }
                // Skips a girth that is missing or whose integer part is 0 or less, so 0.5 is
                // dropped as well.
                if (weight == null || weight.toInt() <= 0) {
                    continue
                }
                sourceEntry.weight = weight
                entries.add(sourceEntry)
            }
        }

        // 新建绘图数据集
        val dataSet = EntryDataSet<Entry>()
        // Keeps a sixth of the height free above and below the line. Example: YMax 525 gives an
        // offset of 87.5 and bounds of 87.5 to 437.5.
        val offset = chartData.getYMax() / 6f
        dataSet.setBounds(offset, chartData.getYMax() - offset)

        // The granularity is coerced before chartData is told the types, so the chart and the
        // label below use the adjusted value.
        saveChartType()
        // 设置切换图表的类型(天/周/月，范围，体重类型)
        chartData.setDateType(rangeType)
        chartData.setScaleType(chartType)
        chartData.setBodyType(bodyType)

        updateUnitLabel()
        requireView().findViewById<TextView>(R.id.scale_tv).text = getGranularityLabel(chartType)

        // 无数据时清空图表
        if (entries.size == 0) {
            if (chartData.getEntries() != null) {
                chartData.getEntries().clear()
                updateStatistics(0)
            }
            requireView().findViewById<ChartView>(R.id.chartView).postInvalidate()
            requireView().findViewById<ChartView>(R.id.chartView).setChartData(chartData)
            return
        }

        if (tagCounts == null) {
            countTagNames()
        }
        // An empty tag, or one that no weight record carries, is dropped. A lineType of 0 then
        // becomes LINE_LATEST_DEFAULT.
        if (StringUtils.isEmpty(tagName)
            || !tagCounts!!.containsKey(tagName)
        ) {
            tagName = null
            if (lineType == 0) {
                lineType = LINE_LATEST_DEFAULT
            }
        }

        // 过滤体重数据
        val newEntryList = ArrayList<Entry>()

        val length = entries.size
        var latestDate: Date? = null
        val calendarNew = Calendar.getInstance()
        val listNewSources: MutableList<SourceEntry> = ArrayList<SourceEntry>()

        latestDate = pickLatestDate(entries)
        calendarNew.time = latestDate

        // 从最新到最旧遍历原始数据，按日/周/月分组转换为图表数据
        for (i in length - 1 downTo 0) {
            val newEntry = entries[i]
            // The tag filter applies only to weight. Other series accept every reading.
            if ((bodyType != BODY_WEIGHT) || !StringUtils.isNotNullOrEmpty(tagName) || tagName == newEntry.tagName) {
                if (latestDate == null) {
                    latestDate = newEntry.time
                }
                calendarNew.time = newEntry.time
                // 对比和最新的日周月是否相同
                if (listNewSources.size > 0) {
                    // latestDate here holds the previous accepted reading's time, set at the end
                    // of the last iteration.
                    flushGroupOnPeriodChange(latestDate!!, newEntry, newEntryList, listNewSources)
                }
                latestDate = newEntry.time
                listNewSources.add(newEntry)
            }
        }

        if (!listNewSources.isEmpty()) {
            // Without this final flush, the last open group would never become a point.
            flushRemainingGroup(listNewSources[0], newEntryList, listNewSources)
        }

        val chartWidth = DensityUtils.getScreenWidth(requireContext()).toFloat()
        var showDataCount = 0
        var anchorDate: Date? = null
        // Range 1004 shows every point, at least 7. Up to 7 points get side margins of chartWidth
        // / 14 and count-1 gaps. Example: 1080 px width and 7 points give about 77.1 px margins
        // and unitWidth (1080 - 154.3) / 6 ≈ 154.3. More points use no margins and count gaps, so
        // 30 points give 36 px each.
        if (rangeType == 1004) {
            showDataCount = max(7, newEntryList.size)
            val graphWidth: Float
            val spaceCount: Float
            if (showDataCount <= 7 && showDataCount > 1) {
                dataSet.setLeftOffset(chartWidth / 14f)
                dataSet.setRightOffset(chartWidth / 14f)
                graphWidth = chartWidth - dataSet.getLeftOffset() * 2 - DensityUtils.dp2px(getContext(), 0f)
                spaceCount = (showDataCount - 1).toFloat()
            } else {
                dataSet.setLeftOffset(0f)
                dataSet.setRightOffset(0f)
                graphWidth = chartWidth - dataSet.getLeftOffset() * 2 - DensityUtils.dp2px(getContext(), 0f)
                spaceCount = showDataCount.toFloat()
            }
            unitWidth = graphWidth / spaceCount
            anchorDate = loadDate
        } else {
            // Visible counts per range: 1001 shows 7; 1002 shows 5 weekly, otherwise 7 to 30; 1003
            // shows 3 monthly, 7 to 13 weekly, or 7 to 90 daily. Custom ranges show the range's
            // unit count.
            when (rangeType) {
                1001 -> {
                    anchorDate = loadDate
                    showDataCount = 7
                }
                1002 -> {
                    if (chartType == 2002) {
                        showDataCount = 5
                    } else {
                        showDataCount = if (newEntryList.size <= 30) (max(7, newEntryList.size)) else (30)
                    }
                    anchorDate = loadDate
                }
                1003 -> {
                    if (chartType == 2003) {
                        // 三个月
                        showDataCount = 3
                    } else if (chartType == 2002) {
                        showDataCount = if (newEntryList.size <= 13) (max(7, newEntryList.size)) else (13)
                    } else {
                        showDataCount = if (newEntryList.size <= 90) (max(7, newEntryList.size)) else (90)
                    }
                    anchorDate = loadDate
                }
                1005 -> {
                    // The custom range is aligned first, so countRangeUnits and the label use the
                    // adjusted dates. After a refresh event, the range end becomes the anchor, and
                    // the dots always animate.
                    updateCustomRange(entries)
                    anchorDate = if (reloadRequested) {
                        val customRange = manager.calendarRange
                        DateUtils.dateFromNum(customRange!!.endDateNum)
                    } else {
                        loadDate
                    }
                    showDataCount = countRangeUnits()
                    animationRequested = true
                }
                else -> {
                    anchorDate = loadDate
                    showDataCount = 0
                }
            }
            val graphWidth: Float
            val spaceCount: Float
            // Uses the same margin and spacing rule as range 1004, with the visible count chosen
            // above.
            if (showDataCount <= 7 && showDataCount > 1) {
                dataSet.setLeftOffset(chartWidth / 14f)
                dataSet.setRightOffset(chartWidth / 14f)
                graphWidth = chartWidth - dataSet.getLeftOffset() * 2 - DensityUtils.dp2px(getContext(), 0f)
                spaceCount = (showDataCount - 1).toFloat()
            } else {
                dataSet.setLeftOffset(DensityUtils.dp2px(getContext(), 0f).toFloat())
                dataSet.setRightOffset(DensityUtils.dp2px(getContext(), 0f).toFloat())
                graphWidth = chartWidth - dataSet.getLeftOffset() * 2 - DensityUtils.dp2px(getContext(), 0f)
                spaceCount = showDataCount.toFloat()
            }
            unitWidth = graphWidth / spaceCount
        }

        // 设置x轴单位
        dataSet.setItemWidth(unitWidth)

        // 设置可见点数
        chartData.setItemCount(showDataCount)

        // 设置数据
        dataSet.setEntries(newEntryList)

        // 默认显示最新一期
        var scrollIndex: Int = dataSet.getEntryCount() - showDataCount
        if (anchorDate != null) {
            scrollIndex = findScrollIndex(dataSet, anchorDate)
            // A custom range shows its own stored dates in the theme colour, and the radio group
            // selection is cleared because no fixed tab applies.
            if (manager.calendarRange != null) {
                val range = manager.calendarRange
                requireView().findViewById<TextView>(R.id.tv_range).text =
                    (DateUtils.formatDateNum(range!!.startDateNum) + " - " + DateUtils.formatDateNum(range.endDateNum))
                requireView().findViewById<TextView>(R.id.tv_range).setTextColor(themeColor)
                requireView().findViewById<RoundLinearLayout>(R.id.ll_range)
                    .setSolidWithStroke(-1, themeColor, false)
                requireView().findViewById<AppCompatImageView>(R.id.iv_custom)
                    .setColorFilter(themeColor)
                requireView().findViewById<DateRadioGroup>(R.id.radio_group).resetSelection()
            } else {
                // A fixed range shows showDataCount periods ending at the anchor, in the neutral
                // colour.
                val rangeStart = computeRangeStart(anchorDate, showDataCount)
                requireView().findViewById<TextView>(R.id.tv_range)
                    .setText(
                        DateUtils.formatDateNum(rangeStart) + " - " + DateUtils.formatDateNum(DateUtils.toDateNum(
                            anchorDate
                        ))
                    )
                requireView().findViewById<TextView>(R.id.tv_range)
                    .setTextColor(ResourceUtils.getColor(R.color.color_333333))
                requireView().findViewById<RoundLinearLayout>(R.id.ll_range)
                    .setSolidWithStroke(-1, -1, false)
                requireView().findViewById<AppCompatImageView>(R.id.iv_custom)
                    .setColorFilter(ResourceUtils.getColor(R.color.color_333333))
            }
        } else {
            // Without an anchor, the label ends at the last list entry's firstDate and starts
            // showDataCount periods earlier. The colour still reflects whether a custom range
            // exists.
            val firstDate = newEntryList[newEntryList.size - 1].firstDate
            val rangeStart = computeRangeStart(firstDate, showDataCount)
            requireView().findViewById<TextView>(R.id.tv_range).text =
                (DateUtils.formatDateNum(rangeStart) + " - " + DateUtils.formatDateNum(DateUtils.toDateNum(
                    firstDate
                )))
            if (manager.calendarRange != null) {
                requireView().findViewById<TextView>(R.id.tv_range).setTextColor(themeColor)
                requireView().findViewById<RoundLinearLayout>(R.id.ll_range)
                    .setSolidWithStroke(-1, themeColor, false)
                requireView().findViewById<AppCompatImageView>(R.id.iv_custom)
                    .setColorFilter(themeColor)
            } else {
                requireView().findViewById<TextView>(R.id.tv_range)
                    .setTextColor(ResourceUtils.getColor(R.color.color_333333))
                requireView().findViewById<RoundLinearLayout>(R.id.ll_range)
                    .setSolidWithStroke(-1, -1, false)
                requireView().findViewById<AppCompatImageView>(R.id.iv_custom)
                    .setColorFilter(ResourceUtils.getColor(R.color.color_333333))
            }
        }

        // 过滤掉多余的数据(最右对齐)
        val realStartIndex: Int = min(scrollIndex, dataSet.getEntryCount() - showDataCount)
        // Keeps the previous data set's left offset so switching the range tab does not jump
        // (ChartView keeps the scroll and zoom itself).
        if (forceRequery && chartData.getEntries() != null && chartData.getEntries().size > 0) {
            // 沿用上一组数据的滚动状态
            val oldDataSet = chartData.getEntries()[0]
            dataSet.setOldLeftOffset(oldDataSet.getLeftOffset())
        } else {
        }
        // The old data set is dropped only after its offset has been read above.
        chartData.getEntries().clear()

        // 重新设置第0个数据集
        chartData.add(dataSet)
        // 注意setChartData需要放在上行数据后面
        requireView().findViewById<ChartView>(R.id.chartView).setChartData(chartData)
        requireView().findViewById<ChartView>(R.id.chartView).scrollToIndex(realStartIndex, dataSet)
        // The statistics are computed for the same start index that the chart was scrolled to.
        updateStatistics(realStartIndex)
        requireView().findViewById<ChartView>(R.id.chartView).postInvalidate()

        // 点动画效果
        if (animationRequested) {
            // Animates up to the last visible point, capped at the last entry. It runs after 300
            // ms and checks the view again, because it may be gone by then.
            val endIndex = min(realStartIndex + showDataCount - 1, dataSet.getEntryCount() - 1)
            UiManager.getInstance().getHandler().postDelayed({
                val view = getView()?.findViewById<ChartView>(R.id.chartView)
                if (view != null) {
                    view.getViewDotAnimation().startAnimation(view, endIndex)
                }
            }, 300)
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, -1)
    }

    override fun rangeChange(startTime: Int, endTime: Int) {
        // ChartView reports date numbers for the visible span, and the label mirrors them.
        requireView().findViewById<TextView>(R.id.tv_range).text = DateUtils.formatDateNum(startTime) + " - " + DateUtils.formatDateNum(endTime)
    }

    fun finishActivity() {
        requireActivity().finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEvent(event: RefreshDataEvent?) {
        // Setting the flag makes a custom range anchor at its end date on this reload. The flag
        // stays set until the range tab changes.
        reloadRequested = true
        loadChartData(null, false, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusEvent(loginStatusEvent: EventModels.UserStatusEvent) {
        // Only status 6 triggers a reload.
        if (loginStatusEvent.getStatus() == 6) {
            loadChartData(null, false, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent?) {
        // Reloads with no anchor, so the chart shows the latest points.
        loadChartData(null, false, false)
    }


    override fun onInit(bundle: Bundle?) {
        super.onInit(bundle)
        // The theme colour is read before initChart, because the first load uses themeColor to
        // style a custom range label.
        requireView().findViewById<ChartView>(R.id.chartView).setRangeChangeListener(this)
        themeColor = SkinThemeManager.getInstance().getThemeColor("BASIC_THEME_COLOR")

        initChart()
        bindClickListeners()
        setupTitleLayout()

        // Sets the radio group's date text to 7天 after the first load has run.
        requireView().findViewById<DateRadioGroup>(R.id.radio_group).setDatText("7天")
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAccountStatusEvent(accountStatusEvent: EventModels.SignStatusEvent) {
        accountStatusEvent.status
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        // Only request 1001 with RESULT_OK applies the returned line, tag and series. An unset
        // range falls back to 1001 here, while initChart uses 1004.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            lineType = data.getIntExtra("lineType", 0)
            tagName = data.getStringExtra("lineTagName")
            bodyType = data.getIntExtra("bodyType", BODY_WEIGHT)
            rangeType = AppPreferences.getChartDateRadio()
            chartType = AppPreferences.getChartLineType()
            if (rangeType == 0) {
                rangeType = 1001
            }
            requireView().findViewById<DateRadioGroup>(R.id.radio_group).setCurType(rangeType)
            // With no line type and no tag, the lightest reading is used again. With a tag,
            // lineType stays 0 and the tag average applies.
            if (lineType == 0) {
                if (StringUtils.isEmpty(tagName)) {
                    lineType = LINE_LIGHTEST
                }
            }
            loadChartData(data.getSerializableExtra("date") as Date?, false, false)
        }
    }

    override fun onClick(v: View?) {
        val vId: Int? = v?.id
        // Opens the custom range page with the current range label text, trimmed, and the current
        // series.
        if (vId != null && vId == R.id.ll_range) {
            // 打开自定义范围页面
            CalendarRangeActivity.start(
                requireContext(),
                requireView().findViewById<TextView>(R.id.tv_range).text.toString().trim { it <= ' ' },
                bodyType
            )
            return
        }
        // filter_ll finishes the activity. Taps on filter_tv, bar_rl or bottom_ll only clear the
        // selected point.
        if (vId != R.id.filter_ll) {
            if (vId == R.id.filter_tv || vId == R.id.bar_rl || vId == R.id.bottom_ll) {
                // 清除点击
                requireView().findViewById<ChartView>(R.id.chartView).setClickIndex(-1)
                requireView().findViewById<ChartView>(R.id.chartView).postInvalidate()
            } else if (vId == R.id.scale_ll || vId == R.id.scale_tv) {
                // ClickUtils rejects repeated taps, so only one granularity dialog opens.
                if (!ClickUtils.isValidClick(R.id.scale_ll)) {
                    return
                }
                val bottomDialog = ChartScreeningDialog()
                val args = Bundle()
                args.putParcelableArrayList(
                    "mChartScreeningItems",
                    buildGranularityItems()
                )
                args.putBoolean("isHorizontal", false)
                bottomDialog.arguments = args
                bottomDialog.setOnSelectListener { result: Int, data: ChartScreeningDialog.ChartScreeningItem ->
                    var loadDate: Date? = null
                    // The anchor is taken from the current scroll position only when the
                    // granularity actually changes, so the new scale opens near the same dates.
                    if (chartType != data.lineType) {
                        if (chartData.getEntries() != null && chartData.getEntries().size > 0) {
                            loadDate = getEntryDate(chartType, chartData.getEntries().get(0))
                        }
                    }
                    // Only granularity options (itemType 5) are saved and applied. Choosing the
                    // header item just reloads.
                    if (data.itemType == 5) {
                        AppPreferences.setChartLineType(data.lineType)
                        chartType = data.lineType
                    }
                    loadChartData(loadDate, false, false)
                }
                bottomDialog.show(childFragmentManager, "ChartScreeningDialog1")
                requireView().findViewById<ChartView>(R.id.chartView).setClickIndex(-1)
                requireView().findViewById<ChartView>(R.id.chartView).postInvalidate()
            } else if (vId == R.id.body_girth_ll) {
                if (!ClickUtils.isValidClick(R.id.body_girth_ll)) {
                    return
                }
                // The guide bubble is closed first, so it does not sit above the filter dialog.
                if (guideBubble != null && guideBubble!!.isShowing) {
                    guideBubble!!.dismiss()
                }
                val bottomDialog = ChartScreeningDialog()
                val args = Bundle()
                args.putParcelableArrayList(
                    "mChartScreeningItems",
                    buildWeightScreeningItems()
                )
                args.putBoolean("isHorizontal", false)
                bottomDialog.arguments = args
                bottomDialog.setOnSelectListener { result: Int, data: ChartScreeningDialog.ChartScreeningItem ->
                    var loadDate: Date? = null
                    if (chartType != data.lineType) {
                        if (chartData.getEntries() != null && chartData.getEntries().size > 0) {
                            loadDate = getEntryDate(chartType, chartData.getEntries().get(0))
                        }
                    }
                    // The five weight line codes select weight with that line type. Any other code
                    // is treated as a body-type code and only replaces bodyType, keeping the
                    // current lineType.
                    when (data.lineType) {
                        LINE_LATEST, LINE_EARLIEST, LINE_LIGHTEST, LINE_HEAVIEST, LINE_AVERAGE -> {
                            bodyType = BODY_WEIGHT
                            lineType = data.lineType
                            loadChartData(loadDate, false, false)
                        }
                        else -> {
                            bodyType = data.lineType
                            loadChartData(loadDate, false, false)
                        }
                    }
                }
                bottomDialog.show(childFragmentManager, "ChartScreeningDialog1")
                requireView().findViewById<ChartView>(R.id.chartView).setClickIndex(-1)
                requireView().findViewById<ChartView>(R.id.chartView).postInvalidate()
            }
        } else {
            finishActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared body-fat list that was handed over in initChart and stops EventBus
        // delivery to this fragment.
        BodyFatManager.getInstance().clear()
        EventBus.getDefault().unregister(this)
    }
}
