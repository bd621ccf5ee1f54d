/*
 * Shows the current user's completed fasting records under a header of totals and lets a record be
 * deleted from its edit dialog. onInit attaches observers to the view model before asking for the
 * first load. The records from getCompleteFastingRecords then arrive through recordList into
 * setData, which fills both the header and the list. Tapping a record opens
 * FastingCompleteFragment, and confirming deletion calls delRecord. Any deleteResult value
 * triggers a fresh load, which brings the flow back to setData.
 */
package com.calmedor.weightrecord.ui.fasting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.FastingRecordBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.fragment.FastingCompleteFragment
import com.calmedor.weightrecord.ui.fasting.viewmodel.FastingViewModel
import com.calmedor.weightrecord.ui.me.AlertSetActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtils
import java.util.Date
import kotlin.math.max

class FastingHistoryActivity : KBaseActivity<FastingViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Holds the record rows plus a header row and an empty view, both attached in initHistoryList.
     */
    private var historyAdapter: BaseQuickAdapter<FastingRecordBean, BaseViewHolder>? = null

    private var headerView: View? = null
    /**
     * Stat TextViews found inside the inflated header and written by setData.
     */
    private var daysView: TextView? = null
    private var countView: TextView? = null
    private var totalTimeView: TextView? = null
    private var maxTimeView: TextView? = null

    private val tabSelectColor = SkinThemeManager.instance().getSkinColor("NewMainActivity_tabSelectColor")

    companion object {

        @JvmStatic
        fun into(context: Context) {
            val intent = Intent(context, FastingHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_fasting_history
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()

        initPlaceholder()
        initHistoryList()
        // Observers are attached before refreshData requests the first load.
        observeViewModel()

        refreshData()
    }

    private fun initPlaceholder() {
    }

    private fun initHistoryList() {
        historyAdapter = object : BaseQuickAdapter<FastingRecordBean, BaseViewHolder>(R.layout.item_fasting_record_history) {
            override fun convert(helper: BaseViewHolder, item: FastingRecordBean) {
                val roundRectLayout = helper.getView<RoundLinearLayout>(R.id.rll_plan_name)
                roundRectLayout.setSolidColor(tabSelectColor)

                // Record times are stored in seconds and multiplied by 1000 for Date. The !!
                // operator requires both start and end to be non-null.
                helper.setText(R.id.tv_plan_name, item.planName)
                    .setText(R.id.tv_fasting_time, DateUtils.formatRecordDuration(item.getFastingTotalSeconds()))
                    .setText(R.id.tv_fasting_time_detail, "断食时间：${DateUtils.formatDateTime(Date((item.fastingStartTime!! * 1000L)))}-${DateUtils.formatDateTime(Date(item.fastingEndTime!! * 1000L))}")
            }
        }
        historyAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onHistoryItemClick(adapter, view, position)
        }
        // The header and empty view are attached before the adapter is set on the RecyclerView.
        addHeaderView()
        showEmptyView()
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_view).adapter = historyAdapter
    }

    private fun addHeaderView() {
        headerView = layoutInflater.inflate(R.layout.item_fasting_record_header, null)
        headerView?.apply {
            daysView = findViewById(R.id.tv_fasting_day)
            countView = findViewById(R.id.tv_fasting_count)
            totalTimeView = findViewById(R.id.tv_fasting_all_time)
            maxTimeView = findViewById(R.id.tv_fasting_max_time)
        }
        // Keeps the header visible together with the empty view when there are no records.
        historyAdapter?.setHeaderAndEmpty(true)
        historyAdapter?.setHeaderView(headerView)
    }

    private fun showEmptyView() {
        val emptyView = layoutInflater.inflate(R.layout.layout_empty_common, null)
        emptyView.findViewById<TextView>(R.id.tv_reply).text = "暂无断食记录"
        historyAdapter?.setEmptyView(emptyView)
    }

    private fun onHistoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as FastingRecordBean
        showEditFastingDialogFragment(item)
    }

    private fun showEditFastingDialogFragment(fastingRecord: FastingRecordBean) {
        // The listener is set before show, so the fragment can call onDelete back into this
        // screen.
        val fastingCompleteFragment = FastingCompleteFragment.newInstance(fastingRecord, true)
        fastingCompleteFragment.listener = (object : FastingCompleteFragment.OnFastingActionListener {
            override fun onDelete() {
                // The edit dialog is dismissed only when the user confirms, and cancelling leaves
                // it open. The list refreshes later through deleteResult, not here.
                showDeleteDialog {
                    viewModel.delRecord(UserAccountManager.getInstance().getUserId(), fastingRecord)
                    fastingCompleteFragment.dismissAllowingStateLoss()
                }
            }

            override fun onTimeRangeSelected(startDate: Long, endDate: Long) {
            }
        })
        fastingCompleteFragment.show(supportFragmentManager, "FastingCompleteFragment")
    }

    private fun showDeleteDialog(result: (() -> Unit)? = null) {
        // Only the right-hand button runs result, so the other button deletes nothing.
        DialogHelper.showSecondContentSureDialog(supportFragmentManager, "温馨提示",
            "确定删除本次断食记录吗?",
            rightFunc = { result?.invoke() })
    }

    private fun observeViewModel() {
        viewModel.recordList.observe(this) { onRecordsUpdated(it.orEmpty()) }
        // The Boolean is ignored, so success and failure both reload the list.
        viewModel.deleteResult.observe(this) { onRefreshSignal(it) }
    }

    private fun onRecordsUpdated(records: List<FastingRecordBean>) {
        setData(records)
    }

    private fun onRefreshSignal(b: Boolean) {
        refreshData()
    }

    private fun refreshData() {
        // Nothing is returned here; the records come back asynchronously through recordList.
        viewModel.getCompleteFastingRecords(UserAccountManager.getInstance().getUserId())
    }

    private fun setData(records: List<FastingRecordBean>) {
        if (records.isEmpty()) {
            // With no records every stat shows "--" instead of zero.
            daysView?.text = "--"
            countView?.text = "--"
            totalTimeView?.text = "--"
            maxTimeView?.text = "--"
        } else {
            // Days are counted as distinct formatted start dates. Three records with two started
            // on the same day give 2 days and a count of 3. A fast that crosses midnight counts
            // only for its start day.
            val days = mutableSetOf<String>()
            var counts = 0
            // The sum and maximum are Int seconds, formatted afterwards by formatStatDuration.
            var totalTime = 0
            var maxTime = 0

            records.forEach { record ->
                days.add(DateUtils.formatDay(Date(record.fastingStartTime!! * 1000)))
                counts += 1
                totalTime += record.getFastingTotalSeconds()
                // maxTime starts at 0, so the shown maximum is never below zero.
                maxTime = max(maxTime, record.getFastingTotalSeconds())
            }
            daysView?.text = days.size.toString()
            countView?.text = counts.toString()
            totalTimeView?.text = DateUtils.formatStatDuration(totalTime)
            maxTimeView?.text = DateUtils.formatStatDuration(maxTime)
        }
        // The list is passed even when empty, so the adapter shows its empty view under the
        // header.
        historyAdapter?.setNewData(records)
    }

    override fun onClick(v: View?) {
        // Only main_set is handled, and clicks from any other view are ignored.
        when (v?.id) {
            R.id.main_set -> {
                AlertSetActivity.start(this)
            }
        }
    }
}
