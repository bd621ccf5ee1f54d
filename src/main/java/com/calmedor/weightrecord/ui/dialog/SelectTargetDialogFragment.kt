/*
 * A bottom-sheet dialog that lists the user's target plans and lets one be chosen. initData parses
 * the JSON list from the userTargetList argument and wraps each plan in a TargetPlanSelection. It
 * marks the last one selected and hands the list to SelectTargetAdapter. A tap moves the selection
 * through selectedIndex and payload updates, which re-run only the colour styling in
 * convertPayloads; convert draws the full row. Confirm reads the selected plan back from the
 * adapter and passes it to selectionCallback, and cancel passes nulls and false.
 */
package com.calmedor.weightrecord.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.util.ViewUtils
import kotlin.math.roundToInt

class SelectTargetDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var tvTitle: TextView

    private lateinit var rvTarget: RecyclerView

    private lateinit var rlSure: RoundLinearLayout

    /**
     * Position of the selected row, kept in step with the isSelected flags so the tap handler can
     * clear the old row without scanning. Stays 0 for an empty list.
     */
    private var selectedIndex: Int = 0

    /**
     * Built in initData, which onCreateView runs, so onClick can rely on it.
     */
    lateinit var adapter: SelectTargetAdapter

    /**
     * In this class only the confirm and cancel buttons invoke it.
     */
    var selectionCallback: ((startDateNum: Int?, targetPlan: UserTargetPlanBean?, isSave: Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before content is added, which happens once this view is made.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_select_weight, null, true)
        initView(view)
        initData()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            val wl = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            attributes = wl
            setWindowAnimations(R.style.input_weight_dialog_anim)
        }
    }

    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)

        rvTarget = view.findViewById(R.id.rv_weight)

        rlSure = view.findViewById(R.id.rl_sure)
        // Fills the confirm button with a gradient between the skin's two common button colours.
        rlSure.setGradient(
                SkinThemeManager.getInstance().getColor("COMMON_BUTTON_START_COLOR"),
                SkinThemeManager.getInstance().getColor("COMMON_BUTTON_END_COLOR"),
                7)


        tvTitle.setText("选择瘦身阶段")

        view.findViewById<View>(R.id.rl_sure).setOnClickListener(this)

        view.findViewById<View>(R.id.rl_cancel).setOnClickListener(this)
    }

    private fun initData() {
        // A null parse result skips the loop and leaves the list empty. Then nothing is selected
        // and both adapter getters return null.
        val targetListStr = arguments?.getString("userTargetList")
        val userTargetList = JSON.parseArray(targetListStr, UserTargetPlanBean::class.java)
        val selectedList = ArrayList<TargetPlanSelection>()
        userTargetList?.forEach {
            val customBean = TargetPlanSelection()
            customBean.plan = it
            selectedList.add(customBean)
        }
        // the last plan is selected by default
        selectedList.lastOrNull()?.isSelected = true
        if (selectedList.isNotEmpty()) {
            selectedIndex = selectedList.lastIndex
        }

        adapter = SelectTargetAdapter(selectedList)
        rvTarget.layoutManager = LinearLayoutManager(context)
        rvTarget.adapter = adapter
        // Clears the old row first, then marks the new one. The payload 1 sends each
        // notifyItemChanged to convertPayloads, so only colours are redrawn. Tapping the selected
        // row clears and re-sets that same row, so it stays selected.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[selectedIndex].isSelected = false
            adapter.notifyItemChanged(selectedIndex, 1)
            adapter.data[position].isSelected = true
            adapter.notifyItemChanged(position, 1)
            selectedIndex = position
        }
    }

    override fun onClick(v: View) {
        Tracker.onClick(v)
        when (v.id) {
            R.id.rl_sure -> {
                // Both getters take the first row with isSelected. Because the tap handler keeps
                // one row flagged, they return the same plan; for an empty list both are null.
                val selectedTime = adapter.getSelectedStartDateNum()
                val selectedPlan = adapter.getSelectedPlan()
                selectionCallback?.invoke(selectedTime, selectedPlan, true)
                dismiss()
            }
            R.id.rl_cancel -> {
                selectionCallback?.invoke(null, null, false)
                dismiss()
            }
        }
    }

    /**
     * Rows wrap one plan each plus a selection flag. The getters return the first flagged row's
     * data.
     */
    class SelectTargetAdapter(list: ArrayList<TargetPlanSelection>)
        : BaseQuickAdapter<TargetPlanSelection, BaseViewHolder>(R.layout.item_select_target, list) {
        fun getSelectedPlan(): UserTargetPlanBean? {
            return data?.firstOrNull { it.isSelected }?.plan
        }

        fun getSelectedStartDateNum(): Int? {
            return data?.firstOrNull { it.isSelected }?.plan?.startDateNum
        }

        override fun convert(helper: BaseViewHolder, item: TargetPlanSelection) {
            val rlBg = helper.getView<RoundLinearLayout>(R.id.rl_content)
            val ivGuide = helper.getView<AppCompatImageView>(R.id.iv_guide)
            val isSelected = item.isSelected
            if (isSelected) {
                val themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_SECOND")
                // Keeps the theme colour's RGB and sets its alpha to 0x99 (153 of 255, about 60%
                // opacity), e.g. 0xFF3366CC becomes 0x993366CC.
                val color60Theme = 0x99000000.toInt() or (themeColor and 0x00FFFFFF)
                rlBg.setStyle(Color.WHITE, themeColor, ViewUtils.dpToPx(1f), false)
                helper.setTextColor(R.id.tv_plan_duration, themeColor)
                        .setTextColor(R.id.tv_start_value, color60Theme)
                        .setTextColor(R.id.tv_target_value, color60Theme)
                        .setTextColor(R.id.tv_complete_percent, color60Theme)
                        .setTextColor(R.id.tv_target, color60Theme)
                // A fully transparent filter, so the icon shows without a tint.
                ivGuide.setColorFilter(Color.TRANSPARENT)
            } else {
                // Unselected rows get a light grey fill, no border colour, grey text and a grey
                // icon tint.
                rlBg.setStyle(Color.parseColor("#FFF9F9FB"), 0, ViewUtils.dpToPx(1f), false)
                helper.setTextColor(R.id.tv_plan_duration, ResourceUtils.getColor(R.color.color_333333))
                        .setTextColor(R.id.tv_start_value, ResourceUtils.getColor(R.color.color_999999))
                        .setTextColor(R.id.tv_target_value, ResourceUtils.getColor(R.color.color_999999))
                        .setTextColor(R.id.tv_complete_percent, ResourceUtils.getColor(R.color.color_999999))
                        .setTextColor(R.id.tv_target, ResourceUtils.getColor(R.color.color_999999))
                ivGuide.setColorFilter(ResourceUtils.getColor(R.color.color_666666))
            }
            // Throws if plan is null; initData sets plan on every row it builds.
            val planDetail = item.plan!!
            // Gives "start-end" from the day numbers, with 至今 as the end when there is no target
            // date. It is an empty string when there is no start date.
            val durationStr = with(planDetail) {
                if (startDateNum != null) {
                    "${DateUtil.formatDateYmdNum(startDateNum!!)}-${if (targetWeightDateNum == null) "至今" else DateUtil.formatDateYmdNum(targetWeightDateNum!!)}"
                } else {
                    ""
                }
            }
            // A missing start or target weight shows "- -". Otherwise the weight is formatted and
            // followed by the current unit name.
            helper.setText(R.id.tv_plan_duration, durationStr)
                    .setText(R.id.tv_start_value, (planDetail.startWeight?.run {
                        "${ViewUtil.formatWeightForDisplay(this)}${ViewUtil.getWeightUnitName(mContext)}" } ?: "- -"))
                    .setText(R.id.tv_target_value, (planDetail.targetWeight?.run {
                        "${ViewUtil.formatWeightForDisplay(this)}${ViewUtil.getWeightUnitName(mContext)}" } ?: "- -"))

            with (planDetail) {
                // A missing target, last or start weight shows 0%.
                if (targetWeight == null || lastWeight == null) {
                    helper.setText(R.id.tv_complete_percent, "目标达成0%")
                } else if (startWeight != null) {
                    val initialWeight = startWeight!!
                    val lastWeight = lastWeight!!
                    val targetWeight = targetWeight!!
                    // Measures progress toward the target in either direction. For loss, start 70,
                    // target 60, last 65 gives (70-65)/(70-60)*100 = 50; for gain, start 50,
                    // target 55, last 52 gives 2/5*100 = 40. Equal start and target give 100,
                    // unless last is above target, which gives 0.
                    val percent = if (initialWeight == targetWeight) {
                        if (lastWeight > targetWeight) 0f else 100f
                    } else if (initialWeight - targetWeight > 0) {
                        (initialWeight - lastWeight) / (initialWeight - targetWeight) * 100
                    } else {
                        (lastWeight - initialWeight) / (targetWeight - initialWeight) * 100
                    }
                    // Clamped to 0..100 before rounding. Overshoot such as last 58 on the 70-to-60
                    // plan (120) shows 100%, and moving away from the target shows 0%.
                    helper.setText(R.id.tv_complete_percent,
                            "目标达成${percent.coerceAtMost(100f).coerceAtLeast(0f).roundToInt()}%")
                } else {
                    helper.setText(R.id.tv_complete_percent, "目标达成0%")
                }
            }
        }

        /**
         * Runs for the payload updates from the tap handler. It repeats only the colour part of
         * convert and leaves the text as it is, so the two styling blocks must be changed
         * together.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: TargetPlanSelection, payloads: MutableList<Any>) {
            val rlBg = helper.getView<RoundLinearLayout>(R.id.rl_content)
            val ivGuide = helper.getView<AppCompatImageView>(R.id.iv_guide)
            val isSelected = item.isSelected
            if (isSelected) {
                val themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_SECOND")
                val color60Theme = 0x99000000.toInt() or (themeColor and 0x00FFFFFF)
                rlBg.setStyle(Color.WHITE, themeColor, ViewUtils.dpToPx(1f), false)
                helper.setTextColor(R.id.tv_plan_duration, themeColor)
                        .setTextColor(R.id.tv_start_value, color60Theme)
                        .setTextColor(R.id.tv_target_value, color60Theme)
                        .setTextColor(R.id.tv_complete_percent, color60Theme)
                        .setTextColor(R.id.tv_target, color60Theme)
                ivGuide.setColorFilter(Color.TRANSPARENT)
            } else {
                rlBg.setStyle(Color.parseColor("#FFF9F9FB"), 0, ViewUtils.dpToPx(1f), false)
                helper.setTextColor(R.id.tv_plan_duration, ResourceUtils.getColor(R.color.color_333333))
                        .setTextColor(R.id.tv_start_value, ResourceUtils.getColor(R.color.color_999999))
                        .setTextColor(R.id.tv_target_value, ResourceUtils.getColor(R.color.color_999999))
                        .setTextColor(R.id.tv_complete_percent, ResourceUtils.getColor(R.color.color_999999))
                        .setTextColor(R.id.tv_target, ResourceUtils.getColor(R.color.color_999999))
                ivGuide.setColorFilter(ResourceUtils.getColor(R.color.color_666666))
            }
        }
    }
}
