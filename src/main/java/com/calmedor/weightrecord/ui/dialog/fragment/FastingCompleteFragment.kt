/*
 * Bottom dialog that shows a fasting record's duration with its start and end times, either to
 * finish a fast with adjustable times or, in edit mode, to view a finished record with a delete
 * button. onViewCreated reads the record and edit flag that newInstance put in the arguments and
 * seeds startTime and endTime in epoch seconds. It then styles the view, wires clicks, requests
 * the last completed record and renders. Time-picker callbacks overwrite startTime or endTime and
 * re-render through refreshData. Confirm hands the range to the listener, which the caller must
 * assign after creation because it is not in the arguments.
 */
package com.calmedor.weightrecord.ui.dialog.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.mylhyl.circledialog.res.values.CircleDimen
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FastingRecordBean
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.FastingTimeDialogFragment
import com.calmedor.weightrecord.ui.fasting.viewmodel.FastingViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DateUtils
import kotlinx.android.synthetic.main.fragment_dialog_fasting_complete.*
import me.jessyan.autosize.internal.CustomAdapt
import java.util.Calendar
import java.util.Date

/**
 * 断食完成弹窗
 */
class FastingCompleteFragment : DialogFragment(), CustomAdapt {

    /** 当前断食记录 */
    private var currentRecord: FastingRecordBean? = null
    /**
     * Both times are epoch seconds set in onViewCreated; later code force-unwraps startTime, so it
     * is only usable after that point.
     */
    private var startTime: Long? = null
    private var endTime: Long? = null
    var listener: OnFastingActionListener? = null
    /**
     * In edit mode the time rows get no click handlers and the delete icon is shown instead of the
     * picker arrows.
     */
    private var edit = false

    private val viewModel: FastingViewModel by lazy { FastingViewModel() }
    /**
     * Lower bound for the start picker; it stays null until the view model's LiveData emits, so an
     * early tap falls back to the 24-hour window.
     */
    private var latestRecord: FastingRecordBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_fasting_complete, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window is transparent, docked to the bottom, full width and as tall as its content.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes
            params.dimAmount = CircleDimen.DIM_AMOUNT
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            decorView.setPadding(0, 0, 0, 0)
            attributes = params
            setWindowAnimations(R.style.input_weight_dialog_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentRecord = arguments?.getSerializable(ARG_RECORD) as? FastingRecordBean
        edit = arguments?.getBoolean(ARG_IS_EDIT) ?: false
        val date  = Calendar.getInstance()
        // Milliseconds become seconds, e.g. 1_700_000_000_123 ms gives 1_700_000_000 s.
        val nowTimeInSec = date.getTimeInMillis() / 1000;
        startTime = currentRecord?.fastingStartTime ?: nowTimeInSec
        // When finishing, the end is always now and any stored end is ignored; in edit mode the
        // stored end is used, falling back to now.
        endTime = if (edit) currentRecord?.fastingEndTime ?: nowTimeInSec else nowTimeInSec
        tv_title.text = if (edit) "断食记录" else "结束断食"
        applyThemeStyles()
        bindEvents()
        observeData()
        initView()
    }

    /**
     * 应用主题样式
     */
    private fun applyThemeStyles() {
        // 底部按钮渐变
        val manager = SkinThemeManager.getInstance()
        val startColor = manager.getColor("COMMON_BUTTON_START_COLOR")
        val endColor = manager.getColor("COMMON_BUTTON_END_COLOR")
        rll_bottom.setGradient(startColor, endColor, 7)
    }

    /**
     * 绑定点击事件
     */
    private fun bindEvents() {
        iv_delete.setOnClickListener { onDeleteClick(it) }
        iv_close.setOnClickListener { onCloseClick(it) }
        // Only the finishing flow lets the user change the times.
        if (!edit) {
            ll_start_time.setOnClickListener { onStartTimeClick(it) }
            ll_end_time.setOnClickListener { onEndTimeClick(it) }
        }
        rll_bottom.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * 监听上一条已完成的断食记录
     */
    private fun observeData() {
        viewModel.lastCompleteRecord.observe(
            this, Observer {
                latestRecord = it
            }
        )
        // The result arrives through the observer above and is only stored, not rendered.
        viewModel.getLastCompleteFastingRecord(UserAccountManager.getInstance().getUserId())
    }

    /**
     * 编辑模式显示删除按钮，否则显示时间选择箭头
     */
    private fun initView() {
        if (edit) {
            iv_delete.show()
            iv_start_time.hide()
            iv_end_time.hide()
        } else {
            iv_delete.hide()
            iv_start_time.show()
            iv_end_time.show()
        }
        refreshData()
    }

    /**
     * 刷新断食时长、开始时间和结束时间
     */
    @SuppressLint("SetTextI18n")
    private fun refreshData() {
        // Without a record nothing is filled in, so the layout's default texts remain.
        val record = currentRecord ?: return
        // Duration is end minus start in seconds, e.g. start 1_700_000_000 and end 1_700_057_600
        // give 57_600, which is narrowed to Int for formatting.
        val fastingTime = if (endTime != null) {
            endTime!!-startTime!!
        } else {
            0L
        }
        val strFastingTime = DateUtils.formatDuration(fastingTime.toInt())
        // Edit mode always shows the completed title; otherwise isFastingExceed picks the bold
        // praise text or the plain encouragement text.
        if(edit){
            tv_fasting_title.text = "已完成"
            tv_fasting_time.text = Html.fromHtml(
                "断食时长 <font color='#333333'><b>" +
                        strFastingTime + "！</b></font>"
            )
        }else if(record.isFastingExceed()){
            tv_fasting_title.text = "太棒啦！"
            tv_fasting_time.text = Html.fromHtml(
                "已断食 <font color='#333333'><b>" +
                        strFastingTime + "！</b></font>"
            )
        }else{
            tv_fasting_title.text = "再接再厉"
            tv_fasting_time.text = Html.fromHtml(
                "已断食 <font color='#333333'>" +
                        strFastingTime + "，加油吖~</font>"
            )
        }
        // formatDateTime receives milliseconds, hence the multiplication by 1000.
        tv_start_time.text = DateUtils.formatDateTime((startTime?.times(1000)))
        tv_end_time.text = DateUtils.formatDateTime((endTime?.times(1000)))
    }

    /**
     * 结束断食按钮
     */
    private fun onConfirmClick(v: View) {
        // The range is reported only when endTime is set, and the dialog closes either way; in
        // edit mode the unchanged stored range is reported.
        endTime?.let {
            listener?.onTimeRangeSelected(startTime!!, it)
        }
        dismissAllowingStateLoss()
    }

    /**
     * 删除断食记录
     */
    private fun onDeleteClick(v: View) {
        // Only notifies the listener; this dialog stays open unless the listener closes it.
        listener?.onDelete()
    }

    /**
     * 关闭窗口
     */
    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }

    /**
     * 开始断食时间
     */
    private fun onStartTimeClick(v: View) {
        val record = currentRecord ?: return
        val date  = Calendar.getInstance()
        val nowTimeInSec = date.getTimeInMillis() / 1000;
        //上一次的结束断食的时间作为最小值
        val minTime = latestRecord?.run {
            fastingEndTime?.plus(1)
        } ?: nowTimeInSec - 24 * 3600
        // The maximum is the current end, so the start cannot move past it.
        showTimePicker(
            title = getString(R.string.fasting_main_27),
            minTime = minTime,
            maxTime = endTime ?:nowTimeInSec,
            curTime = startTime!!
        ) { selectedTime ->
            startTime  = selectedTime.time / 1000
            // An eating start earlier than the new fasting start is moved up to it; this changes
            // the record object read from the arguments.
            val newStart = startTime!!
            val eatStart = record.eatStartTime
            if (eatStart != null && eatStart < newStart) {
                record.eatStartTime = newStart
            }
            refreshData()
        }
    }

    /**
     * 断食结束时间
     */
    private fun onEndTimeClick(v: View) {
        currentRecord ?: return
        val date  = Calendar.getInstance()
        val nowTimeInSec = date.getTimeInMillis() / 1000;
        // The end may range from one second after the start up to now, and defaults to the current
        // end.
        showTimePicker(
            title = getString(R.string.fasting_main_29),
            minTime = startTime!!+1,
            maxTime = nowTimeInSec,
            curTime = endTime ?:nowTimeInSec
        ) { selectedTime ->
            endTime = selectedTime.time / 1000
            refreshData()
        }
    }

    private fun showTimePicker(
        title: String,
        minTime: Long,
        maxTime: Long,
        curTime: Long,
        callback: ((Date) -> Unit)? = null
    ) {
        // Title, bounds and initial value go to the picker through its arguments, all times in
        // epoch seconds.
        val timeDialogFragment = FastingTimeDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putLong("minTime", minTime)
                putLong("maxTime", maxTime)
                putLong("curTime", curTime)
            }
        }
        timeDialogFragment.show(childFragmentManager, "TimeDialogFragment")
        timeDialogFragment.setDateListener(DateSelectCallback(callback))
    }

    /**
     * Adapts the picker's listener interface to the optional lambda; the picker's dismiss event is
     * ignored.
     */
    private class DateSelectCallback(private val callback: ((Date) -> Unit)?) :
        FastingTimeDialogFragment.DateSelectListener {
        @SuppressLint("SetTextI18n")
        override fun onDateSelected(date: Date) {
            callback?.invoke(date)
        }

        override fun onDismiss() {}
    }

    /**
     * 操作接口回调
     */
    interface OnFastingActionListener {
        fun onTimeRangeSelected(start: Long, end: Long)
        /**
         * The empty default means implementers only have to provide onTimeRangeSelected.
         */
        fun onDelete() {}
    }

    companion object Factory {
        private const val ARG_RECORD = "currentRecord"
        private const val ARG_IS_EDIT = "isEdit"

        /**
         * 创建实例
         */
        fun newInstance(currentRecord: FastingRecordBean, isEdit : Boolean = false): FastingCompleteFragment {
            // The record is serialized into the arguments so onViewCreated can read it back;
            // isEdit defaults to false, the finishing flow.
            val args = Bundle()
            args.putSerializable(ARG_RECORD, currentRecord)
            args.putBoolean(ARG_IS_EDIT, isEdit)
            return FastingCompleteFragment().apply { arguments = args }
        }

    }

    /**
     * AutoSize scales this dialog against a design width of 390 dp.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }
    override fun getSizeInDp(): Float {
        return 390F
    }
}
