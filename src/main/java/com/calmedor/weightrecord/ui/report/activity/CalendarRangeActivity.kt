/*
 * Lets the user pick a date range on a RecyclerCalendarView for one body metric: weight, one of
 * six girths, or body fat. Recorded values for that metric are loaded as calendar schemes, and
 * their yyyyMMdd date numbers are collected in dateMarks. Because loading runs before the calendar
 * bounds are set, those bounds come from the earliest and latest recorded days. Each range
 * selection is checked for span and for data, which sets canSure, curCalendarRange and the enabled
 * state of the confirm button. Confirming writes the range into the CalendarRangeManager
 * singleton, posts a RefreshEvent and closes the page.
 */
package com.calmedor.weightrecord.ui.report.activity

import com.calmedor.weightrecord.common.AppEvents
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.bytedance.applog.tracker.Tracker
import com.umeng.socialize.utils.ContextUtil
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.Events
import com.calmedor.weightrecord.common.bean.CalendarRange
import com.calmedor.weightrecord.common.bean.Fat
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.ui.adapter.SignCardDateAdapter
import com.calmedor.weightrecord.ui.report.CalendarRangeManager
import com.calmedor.weightrecord.ui.sign.BodyFatManager
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.view.recyclercalendar.Calendar
import com.calmedor.weightrecord.ui.view.recyclercalendar.RecyclerCalendarView
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.StringUtils
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.util.HashMap
import kotlin.math.absoluteValue

/**
 * 体重/围度/体脂率数据的日历日期范围选择页
 */
class CalendarRangeActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>() {
    /**
     * The intent value replaces this in initCalendarRange. 3001 and 3008 have their own loaders,
     * and every other value goes through the girth loader, which only knows 3002 to 3007.
     */
    private var bodyType = 3001//默认体重
    /**
     * Set whenever both ends are chosen, even if the range fails validation. onSureClick does not
     * check canSure, so the disabled tv_sure button is what blocks confirming an invalid range.
     */
    var curCalendarRange: CalendarRange? = null
    var canSure = false
    /** 日期数字(yyyyMMdd) → 该日存在数据，用于判断是否可确定 */
    private val dateMarks = SparseArray<Boolean>()

    override fun layoutId(): Int {
        return R.layout.activity_calendar_range
    }


    override fun onInit(savedInstanceState: Bundle?) {
        bindListeners()
        initCalendarRange()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    private fun bindListeners() {
        findViewById<TextView>(R.id.id_right_iv).setOnClickListener { onCloseClick(it) }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener { onSureClick(it) }
        findViewById<RecyclerCalendarView>(R.id.rv_calendar).setOnCalendarInterceptListener(object : RecyclerCalendarView.OnCalendarInterceptListener {
            override fun onCalendarIntercept(calendar: Calendar?): Boolean {
                // 未来日期不可选
                val counted =
                    (calendar?.toString()?.toInt() ?: 0) > DateUtil.dateToDateNum(Date())
                return counted
            }

            override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {
            }

        })
        findViewById<RecyclerCalendarView>(R.id.rv_calendar).setOnCalendarRangeSelectListener(object : RecyclerCalendarView.OnCalendarRangeSelectListener {
            override fun onCalendarRangeSelect(start: Calendar?, end: Calendar?) {
                // Either end may be null here, which sets the text to null; the checks below then
                // replace it with the placeholder labels.
                findViewById<TextView>(R.id.tv_start_time).text = start?.let {
                    DateUtil.formatDateYmdMillis(it.timeInMillis)
                }
                findViewById<TextView>(R.id.tv_end_time).text = end?.let {
                    DateUtil.formatDateYmdMillis(it.timeInMillis)
                }
                if (start == null) {
                    findViewById<TextView>(R.id.tv_tip).text = "请选择一个日期，作为开始日期"
                    findViewById<TextView>(R.id.tv_start_time).text = "开始日期"
                }
                if (end == null) {
                    findViewById<TextView>(R.id.tv_end_time).text = "结束日期"
                    // The end-date tip only appears when a start exists; with no start, the
                    // start-date tip set above stays.
                    if (start != null) {
                        findViewById<TextView>(R.id.tv_tip).text = "请选择一个日期，作为结束日期"
                    }
                }
                if (start != null && end != null) {
                    val bodyTypeStr = when (bodyType) {
                        3002 -> "胸围"
                        3003 -> "腰围"
                        3004 -> "臀围"
                        3005 -> "上臂围"
                        3006 -> "大腿围"
                        3007 -> "小腿围"
                        3008 -> "体脂率"
                        else -> "体重"
                    }
                    // A differ result of 0 or 1 in either direction is rejected, whatever order
                    // the two ends came in.
                    if (start.differ(end).absoluteValue < 2) {
                        findViewById<TextView>(R.id.tv_tip).text = "请至少选择三个日期"
                        canSure = false
                        shakeTipView()
                    } else if (!hasDataInRange(
                            start.toString().toInt(),
                            end.toString().toInt()
                        )
                    ) {
                        findViewById<TextView>(R.id.tv_tip).text = "当前周期无" + bodyTypeStr + "数据"
                        canSure = false
                        shakeTipView()
                    } else {
                        findViewById<TextView>(R.id.tv_tip).text = "查看该时间段" + bodyTypeStr + "变化"
                        canSure = true
                    }
                    // Built in the order the calendar reported the ends, without reordering start
                    // and end.
                    curCalendarRange = CalendarRange(
                        start.toString().toInt(),
                        end.toString().toInt()
                    )
                } else {
                    canSure = false
                    curCalendarRange = null
                }
                // This runs on every selection event, so an incomplete or invalid range always
                // disables confirming.
                updateSureButton()
            }

            override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {
            }

            override fun onCalendarSelectOutOfRange(calendar: Calendar?) {
            }

        })
    }

    /**
     *     加载calendar时间戳范围的默认值
     */
    private fun initCalendarRange() {
        // The extra is required; without it !! throws and the page fails to open. Its expected
        // form is yyyy/MM/dd - yyyy/MM/dd, as documented on start.
        val dateStr = intent.getStringExtra("dateStr")!!
        bodyType = intent.getIntExtra("bodyType", 3001)
        // This must run before the bounds below, because they read dateMarks, which the loaders
        // fill.
        loadSchemesByBodyType(bodyType)
        // With no recorded data, the bounds fall back to the value of
        // addMonthsToFirstDayNum(today, -3) through today.
        val minDateNum = if (dateMarks.size() > 0) dateMarks.keyAt(0) else
            DateUtil.addMonthsToFirstDayNum(DateUtil.dateToDateNum(Date()), -3)
        val maxDateNum = if (dateMarks.size() > 0) dateMarks.keyAt(dateMarks.size() - 1) else
            DateUtil.dateToDateNum(Date())
        // The string is split at the first '-', so the date parts must use '/' and not '-'.
        // Trimming removes the spaces around the separator, and removing '/' leaves a yyyyMMdd
        // integer.
        val firstDate = dateStr.substring(0, dateStr.indexOf("-")).trim()
        val sencondDate = dateStr.substring(dateStr.indexOf("-") + 1).trim()
        val start = firstDate.replace("/", "").toInt()
        val end = sencondDate.replace("/", "").toInt()
        findViewById<RecyclerCalendarView>(R.id.rv_calendar).setDateRange(minDateNum, maxDateNum, start, end)
    }

    private fun loadSchemesByBodyType(bodyType: Int) {
        when (bodyType) {
            3001 -> {
                val cards = SignCardManager.getInstance(MainApplication.mContext).dateItems
                loadSignCardSchemes(cards)
            }
            3008 -> {
                val fats = BodyFatManager.getInstance().getFatList()
                loadFatSchemes(fats)
            }
            else -> {
                val girths = SignCardManager.getInstance(ContextUtil.getContext()).bodyGirths
                loadGirthSchemes(girths)
            }
        }
    }

    /**
     * The array keys are treated as seconds since the epoch, hence the multiplication by 1000 into
     * milliseconds. Days with no weightChart, or whose formatted weight is null, are left
     * unmarked.
     */
    private fun loadSignCardSchemes(signCardDayArray: SparseArray<SignCardDateAdapter.SignCardDateItem>?) {
        dateMarks.clear()
        findViewById<RecyclerCalendarView>(R.id.rv_calendar).clearSchemeDate()
        val schemes: MutableMap<String, Calendar> = HashMap()
        if (signCardDayArray != null) {
            run {
                var i = 0
                val size = signCardDayArray.size()
                while (i < size) {
                    val key = signCardDayArray.keyAt(i)
                    val weightChart = signCardDayArray[key].weightChart
                    if (weightChart != null) {
                        val value = ViewUtil.formatWeightForDisplay(weightChart.weight)
                        if (value != null) {
                            val calendar = buildScheme(
                                value = value, dateNum = DateUtil.dateToDateNum(Date(key * 1000L))
                            )
                            // Schemes are keyed by the calendar's string form, so two entries on
                            // the same day keep only the later one. dateMarks gets the same day
                            // either way.
                            schemes[calendar.toString()] = calendar
                            dateMarks.put(calendar.toString().toInt(), true)
                        }
                    }
                    i++
                }
            }
        }
        // The old schemes were already cleared above, so an empty result leaves the calendar with
        // no marks.
        if (schemes.isNotEmpty()) {
            findViewById<RecyclerCalendarView>(R.id.rv_calendar).setSchemeDate(schemes)
        }
    }

    companion object {
        /**
         * @param context     启动页面所用的 context
         * @param dateStr     默认选中范围，yyyy/MM/dd - yyyy/MM/dd
         * @param bodyType    数据类型，3001 为体重
         */
        fun start(context: Context, dateStr: String, bodyType: Int) {
            val i = Intent(context, CalendarRangeActivity::class.java)
            i.putExtra("dateStr", dateStr)
            i.putExtra("bodyType", bodyType)
            context.startActivity(i)
        }
    }

    /**
     * Fats are read in list order, and each one's dateNum must be non-null or the !! throws.
     */
    private fun loadFatSchemes(fats: ArrayList<Fat>?) {
        dateMarks.clear()
        findViewById<RecyclerCalendarView>(R.id.rv_calendar).clearSchemeDate()
        val schemes: MutableMap<String, Calendar> = HashMap()
        if (!fats.isNullOrEmpty()) {
            run {
                var i = 0
                val size = fats.size
                while (i < size) {
                    val f = fats[i]
                    val value = StringUtils.trimZeroDecimal(f.fat.toString())
                    if (value != null) {
                        // The dateNum is used as a yyyyMMdd value directly, with no timestamp
                        // conversion.
                        val calendar = buildScheme(value = value, dateNum = f.dateNum!!)
                        schemes[calendar.toString()] = calendar
                        dateMarks.put(calendar.toString().toInt(), true)
                    }
                    i++
                }
            }
        }
        if (schemes.isNotEmpty()) {
            findViewById<RecyclerCalendarView>(R.id.rv_calendar).setSchemeDate(schemes)
        }
    }

    private fun loadGirthSchemes(girths: List<BodyGirth?>) {
        dateMarks.clear()
        findViewById<RecyclerCalendarView>(R.id.rv_calendar).clearSchemeDate()
        val schemes: MutableMap<String, Calendar> = HashMap()
        var i = 0
        val size = girths.size
        while (i < size) {
            val g = girths[i]
            if (g != null) {
                // Entries flagged isAfterthought == 1 use their stored datenum. Others take the
                // day of createTime, which is read as seconds.
                val dateNum = if (g.isAfterthought == 1) g.datenum else DateUtil.dateToDateNum(
                    Date(g.createTime * 1000L)
                )
                // Only 3002 to 3007 pick a field. The class-level bodyType is read here, not a
                // parameter.
                val value = when (bodyType) {
                    3002 -> g.bust
                    3003 -> g.waist
                    3004 -> g.hipline
                    3005 -> g.upperGirth
                    3006 -> g.thighGirth
                    3007 -> g.calfGirth
                    else -> null
                }
                val trimValue = StringUtils.trimZeroDecimal(value?.toString())
                // A trimmed value of exactly "0" counts as no measurement for that day, so it gets
                // neither a scheme nor a mark.
                if (trimValue != "0") {
                    val calendar = buildScheme(
                        value = trimValue, dateNum = dateNum
                    )
                    schemes[calendar.toString()] = calendar
                    dateMarks.put(calendar.toString().toInt(), true)
                }
            }
            i++
        }
        if (!schemes.isEmpty()) {
            findViewById<RecyclerCalendarView>(R.id.rv_calendar).setSchemeDate(schemes)
        }
    }

    /**
     * Every integer between the two date numbers is tried, including numbers that are not real
     * days. Such numbers are never keys, so they only add iterations: a range from yyyy1231 to the
     * next year's 0101 checks 8871 integers.
     */
    private fun hasDataInRange(startDateNum: Int, endDateNum: Int): Boolean {
        for (d in startDateNum..endDateNum) {
            if (dateMarks.indexOfKey(d) >= 0 && dateMarks[d] == true) return true
        }
        return false
    }

    private fun shakeTipView() {
        // translationX swings between -10 and +10 pixels at each tenth of the animation and
        // returns to 0 at the end, so the tip settles back in place.
        val shake = PropertyValuesHolder.ofKeyframe(
            "translationX",
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -10f),
            Keyframe.ofFloat(0.2f, 10f),
            Keyframe.ofFloat(0.3f, -10f),
            Keyframe.ofFloat(0.4f, 10f),
            Keyframe.ofFloat(0.5f, -10f),
            Keyframe.ofFloat(0.6f, 10f),
            Keyframe.ofFloat(0.7f, -10f),
            Keyframe.ofFloat(0.8f, 10f),
            Keyframe.ofFloat(0.9f, -10f),
            Keyframe.ofFloat(1f, 0f)
        )
        ObjectAnimator.ofPropertyValuesHolder(findViewById<TextView>(R.id.tv_tip), shake).apply {
            // 1000 ms split into ten steps gives about 100 ms per swing.
            duration = 1000
            start()
        }
    }

    private fun updateSureButton() {
        findViewById<TextView>(R.id.tv_sure).isEnabled = canSure
    }

    /**
     * The calendar gets only year, month, day and the scheme text shown under that day.
     */
    private fun buildScheme(value: String, dateNum: Int): Calendar {
        val calendar = Calendar()
        val calendarDate = DateUtil.toCalendar(dateNum)
        calendar.year = calendarDate[java.util.Calendar.YEAR]
        // java.util.Calendar months start at 0, while the view's Calendar takes 1 to 12, so 1 is
        // added.
        calendar.month = calendarDate[java.util.Calendar.MONTH] + 1
        calendar.day = calendarDate[java.util.Calendar.DAY_OF_MONTH]
        calendar.scheme = value
        return calendar
    }

    private fun onCloseClick(view: View) {
        Tracker.onClick(view)
        finish()
    }

    private fun onSureClick(view: View) {
        Tracker.onClick(view)
        // When no complete range exists, the click is tracked but the page stays open.
        curCalendarRange?.let {
            // 沿用当前已选范围的 scaleType
            CalendarRangeManager.instance.calendarRange?.let { lastRange ->
                it.scaleType = lastRange.scaleType
            }
            // Assigning through the setter also fills in selectedDay before any event is posted.
            CalendarRangeManager.instance.calendarRange = it
            // Posted after the manager is updated, so a subscriber reading
            // CalendarRangeManager.instance sees the new range.
            EventBus.getDefault().post(AppEvents.RefreshEvent())
            finish()
        }
    }
}
