/*
 * Shows a bottom-anchored dialog listing the weight records passed in its arguments, lets the user
 * pick one, and on confirm passes the picked record's time to selectListener. onCreateView
 * inflates the layout, initView binds the title, list and buttons, and initData wraps each record
 * in a WeightChartSelection flagged as selected or lowest. Item clicks go through selectItem,
 * which moves the single selected flag and triggers payload-only rebinds. The confirm click reads
 * the selection back through the adapter's getSelectedTime.
 */
package com.calmedor.weightrecord.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker as ClickTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.ViewUtils

class SelectWeightDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var titleView: TextView
    private lateinit var rvWeight: RecyclerView

    lateinit var adapter: SelectWeightAdapter

    /**
     * Receives the selected record's time in seconds, or null when no row is selected; it runs
     * only on confirm, just before dismiss.
     */
    var selectListener: ((time:Long?) -> Unit)? = null

    /**
     * Row index holding the selected flag; it stays 0 when no record matches the updateTime
     * argument.
     */
    private var selectedPosition = 0

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before content is added, which happens once this view is made.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // With a null root, the third argument has no effect, so the inflated view is returned
        // unattached for the dialog to host.
        val view = inflater.inflate(R.layout.dialog_select_weight, null, true)
        initView(view)
        initData()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window attributes are changed only after the dialog exists, so they override the
        // dialog's defaults.
        dialog?.window?.apply {
            //去掉Dialog默认的padding
            setBackgroundDrawableResource(R.color.transparent)
            //设置dialog的位置在底部
            val lp = attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT   //宽度持平
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Reassigning attributes is what applies the gravity and size changes to the window.
            attributes = lp
            //设置dialog的动画
            setWindowAnimations(R.style.input_weight_dialog_anim)
        }
    }

    private fun initView(view: View) {
        titleView = view.findViewById(R.id.tv_title)
        rvWeight = view.findViewById(R.id.rv_weight) as RecyclerView

        view.findViewById<View>(R.id.rl_sure).apply {
            setOnClickListener(this@SelectWeightDialogFragment)
        }
        view.findViewById<View>(R.id.rl_cancel).apply {
            setOnClickListener(this@SelectWeightDialogFragment)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initData() {
        val weights = arguments?.getParcelableArrayList<WeightChart>("weights")
        // Bundle.getLong yields 0 when the key is missing, so in that case no record matches
        // unless its time is 0.
        val updateTime = arguments?.getLong("updateTime")
        val data = arrayListOf<WeightChartSelection>()
        // A minWeight of 0 means no weight has been seen yet; the first weight fills it while
        // minWeightIndex keeps 0. For example, weights 62, 60, 61 end with index 1 marked lowest.
        var minWeight = 0f
        var minWeightIndex = 0
        weights?.apply {
            for (i in 0 until size) {
                data.add(WeightChartSelection().apply {
                    weightChart = get(i)
                    // Matches on millisecond timestamps; only rows equal to updateTime start
                    // selected.
                    isSelected = updateTime?.let { get(i).updateTime.time == it } ?: false
                    if (updateTime?.let { get(i).updateTime.time == it } == true) {
                        selectedPosition = i
                    }
                    if (minWeight == 0f) {
                        minWeight = get(i).weight
                    } else {
                        if (minWeight > get(i).weight) {
                            minWeight = get(i).weight
                            minWeightIndex = i
                        }
                    }
                })
            }
            // mark the entry with the lowest weight
            data[minWeightIndex].isLowest = true
        }

        adapter = SelectWeightAdapter(data)
        rvWeight.layoutManager = LinearLayoutManager(context)
        rvWeight.adapter = adapter
        // Row clicks only move the highlight; nothing is reported until the confirm button is
        // pressed.
        adapter.setOnItemClickListener { a, v, position ->
            selectItem(a, v, position)
        }
    }

    /**
     * Clears the old row before setting the new one, so exactly one row keeps isSelected. The
     * payload 1 routes both rebinds to convertPayloads, which restyles only the border.
     */
    private fun selectItem(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        this.adapter.data[selectedPosition].isSelected = false
        this.adapter.notifyItemChanged(selectedPosition, 1)
        this.adapter.data[position].isSelected = true
        this.adapter.notifyItemChanged(position, 1)
        selectedPosition = position
    }

    override fun onClick(v: View?) {
        ClickTracker.onClick(v)
        // v is assumed non-null because only the two buttons registered in initView use this
        // listener.
        when (v!!.id) {
            R.id.rl_sure -> {
                val time = adapter.getSelectedTime()
                selectListener?.apply {
                    invoke(time)
                }
                dismiss()
            }
            R.id.rl_cancel -> {
                dismiss()
            }
            else -> {
            }
        }
    }

    /**
     * Wraps the selection list directly, so selectItem's flag changes are visible through data.
     */
    class SelectWeightAdapter(list: ArrayList<WeightChartSelection>) : BaseQuickAdapter<WeightChartSelection, BaseViewHolder>(
            R.layout.item_select_weight_relative, list) {

        override fun convert(helper: BaseViewHolder, item: WeightChartSelection?) {
            val rlContent = helper.getView<RoundLinearLayout>(R.id.rl_content)
            // A selected row gets a 1dp blue stroke; otherwise the stroke colour is 0 over the
            // same fill.
            if (item!!.isSelected) {
                rlContent.setStyle(Color.parseColor("#FFF4F4FF"), Color.parseColor("#FF688FFF"), ViewUtils.dpToPx(1f), false)
            } else {
                rlContent.setStyle(Color.parseColor("#FFF4F4FF"), 0, ViewUtils.dpToPx(1f), false)
            }

            // Re-parses the user's target list for every bound row and takes only the first plan's
            // startWeight as the baseline.
            val userTargetPlanBeans = JSON.parseArray(UserAccountManager.getInstance().settings?.userTargetList, UserTargetPlanBean::class.java)
            val userTargetPlanBean: UserTargetPlanBean? = if (userTargetPlanBeans?.isNotEmpty() == true) userTargetPlanBeans[0] else null

            // Delta is the record weight minus startWeight, or 0 with no plan. For example, start
            // 60 and weight 58.5 give -1.5.
            val lightDelta: Float = userTargetPlanBean?.startWeight?.let { s ->
                s.let { item.weightChart!!.weight - it }
            } ?: 0f

            // Zero shows "no change", a positive delta shows a gain, and a negative delta shows a
            // loss of the absolute value. For example, -1.5 is shown as a loss of 1.5 followed by
            // the unit name.
            val lightTag: String = when {
                lightDelta == 0f -> {
                    "无变化"
                }
                lightDelta > 0f -> {
                    "已增重${ViewUtil.formatWeightForDisplay(lightDelta)}${ViewUtil.getWeightUnitName(mContext)}"
                }
                else -> {
                    "已减重${ViewUtil.formatWeightForDisplay(Math.abs(lightDelta))}${ViewUtil.getWeightUnitName(mContext)}"
                }
            }

            // The lowest-weight badge shows only on the row that initData flagged.
            helper.setVisible(R.id.tv_light, item.isLowest)
                    .setText(R.id.tv_weight, "${ViewUtil.formatWeightForDisplay(item.weightChart!!.weight)}${ViewUtil.getWeightUnitName(mContext)}")
                    .setText(R.id.tv_sign_content, lightTag)
                    .setText(R.id.tv_weight_time, DateUtil.formatDateTimeShort(item.weightChart!!.updateTime))
        }

        /**
         * Handles the payload rebinds from selectItem by repeating only convert's border styling,
         * leaving texts untouched.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: WeightChartSelection?, payloads: MutableList<Any>) {
            val rlContent = helper.getView<RoundLinearLayout>(R.id.rl_content)
            if (item!!.isSelected) {
                rlContent.setStyle(Color.parseColor("#FFF4F4FF"), Color.parseColor("#FF688FFF"), ViewUtils.dpToPx(1f), false)
            } else {
                rlContent.setStyle(Color.parseColor("#FFF4F4FF"), 0, ViewUtils.dpToPx(1f), false)
            }
        }

        fun getSelectedTime(): Long? {
            val b = data?.firstOrNull { t -> t.isSelected }
            // Converts milliseconds to whole seconds by integer division. For example, 5250 ms
            // becomes 5.
            return b?.weightChart?.updateTime?.time?.let { it / 1000 }
        }

    }
}
