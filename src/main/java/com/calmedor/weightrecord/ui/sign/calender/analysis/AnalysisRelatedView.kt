/*
 * Shows, for one record kind, how many days weight went down or up and a list of related items
 * taken from an AnalysisDetailBean, with a no-data text when that list is empty. bind stores the
 * ids, the bean and the arrow mode, then refreshes the two counters and the list, so nothing from
 * the bean is drawn until bind is called. Tapping a row opens RecordAnalysisActivity for that
 * row's habitType and name, using the signId and signType saved by the latest bind.
 */
package com.calmedor.weightrecord.ui.sign.calender.analysis

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AnalysisDetailBean
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.sign.SignDetailItem
import com.calmedor.weightrecord.ui.sign.calender.RecordAnalysisActivity
import com.calmedor.weightrecord.ui.sign.calender.analysis.adapter.AnalysisRelatedAdapter
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView

class AnalysisRelatedView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Bean from the latest bind; when it is null both counters read 0 and the list stays empty.
     */
    private var summary: AnalysisDetailBean? = null
    /**
     * Kept so they can be forwarded when a row is tapped; signType also picks which bean list and
     * which pair of counters are shown.
     */
    private var signId: Int = 0
    private var signType: Int = 0
    /**
     * Starts at 1 until the first bind, and is then passed to the adapter's arrow mode.
     */
    private var dataType = 1

    private val items = mutableListOf<SignDetailItem>()
    /**
     * Created on first use in initViews, so the click listener and the RecyclerView share this one
     * instance.
     */
    private val adapter by lazy { AnalysisRelatedAdapter() }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_analysis_related, this, true)
        initViews()
    }

    private fun initViews() {
        adapter.setOnItemClickListener { adapter, _, position ->
            onItemClick(adapter, position)
        }
        findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The cast holds because updateList fills the adapter only from SignDetailItem lists.
        val item = adapter.getItem(position) as SignDetailItem
        // The cast needs the view to be inflated with an Activity context; any other Context
        // throws ClassCastException here.
        RecordAnalysisActivity.start(context as Activity, signId, signType, item.habitType, item.name)
    }

    // Sign types: 1004 diet, 2001 exercise, 3001 tag, 4001 habit
    private fun updateList() {
        // Cleared first so a rebind never keeps rows from the previous sign type.
        items.clear()
        // A signType outside these four adds nothing, so the list stays empty and the no-data text
        // is shown.
        when (signType) {
            1004 -> {
                items.addAll(summary?.foodDetailItems ?: emptyList())
            }
            2001 -> {
                items.addAll(summary?.exerciseDetailItems ?: emptyList())
            }
            3001 -> {
                items.addAll(summary?.labelDetailItems ?: emptyList())
            }
            4001 -> {
                items.addAll(summary?.habitDetailItems ?: emptyList())
            }
        }
        adapter.setNewData(items)

        if (items.isEmpty()) {
            val tvNoData = findViewById<AppCompatTextView>(R.id.tv_no_data)
            ViewUtils.show(tvNoData)
        } else {
            val tvNoData = findViewById<AppCompatTextView>(R.id.tv_no_data)
            ViewUtils.hide(tvNoData)
        }
    }

    private fun updateWeightText() {
        val downCount: Int
        // Each branch pairs the down and up counts of one record kind; any other signType falls
        // back to the bean's overall weightDownDay and weightUpDay.
        val upCount: Int
        val bean = summary
        if (bean != null) {
            when (signType) {
                1004 -> {
                    downCount = bean.foodWeightDownDays
                    upCount = bean.foodWeightUpDays
                }
                2001 -> {
                    downCount = bean.exerciseWeightDownDays
                    upCount = bean.exerciseWeightUpDays
                }
                3001 -> {
                    downCount = bean.labelWeightDownDays
                    upCount = bean.labelWeightUpDays
                }
                4001 -> {
                    downCount = bean.habitWeightDownDays
                    upCount = bean.habitWeightUpDays
                }
                else -> {
                    downCount = bean.weightDownDay
                    upCount = bean.weightUpDay
                }
            }
        } else {
            // With no bean, both counters still show 0 rather than keeping old text.
            downCount = 0
            upCount = 0
        }

        findViewById<FontWeightTextView>(R.id.tv_record_down).text =
            context.getString(R.string.analysis_record_weight_down, downCount.toString())
        findViewById<FontWeightTextView>(R.id.tv_record_up).text =
            context.getString(R.string.analysis_record_weight_up, upCount.toString())
    }


    /**
     * Counters are updated before the list, and the adapter's arrow mode is set before setNewData
     * so the new rows are drawn with it.
     */
    fun bind(signId: Int, signType: Int, summary: AnalysisDetailBean?, dataType: Int) {
        this.signId = signId
        this.signType = signType
        this.summary = summary
        this.dataType = dataType
        this.adapter.setArrowMode(dataType)
        updateWeightText()
        updateList()
    }
}
