/*
 * Shows a centered weight-progress summary dialog built from a BBsPersonInfo passed in the
 * arguments under "data". After the view is created, it wires the close icon and the bottom bar
 * and paints the bar with the skin gradient. It then fills in the start date with elapsed days,
 * the start and target weights, the latest weight with its change since the start, and a
 * percentage of progress toward the target clamped to 0–100. The bottom bar reports true through
 * the done callback and dismisses, while the close icon only dismisses. An outside dismiss
 * listener is kept here and invoked after the base onDismiss.
 */
package com.calmedor.weightrecord.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.mvvm.logic.model.BBsPersonInfo
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtils
import com.fenvatia.library.util.ResultCallback
import java.util.Date
import kotlin.math.absoluteValue

class PersonalSlimDialog : BaseDialogFragment(), View.OnClickListener {
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var doneCallback: ResultCallback<Boolean>? = null
    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        dismissListener = onDismissListener
    }

    fun setDoneCallback(doneCallback: ResultCallback<Boolean>?) {
        this.doneCallback = doneCallback
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window attributes are set here because the dialog's window exists by now; either !!
        // throws if there is no dialog. WRAP_CONTENT keeps the dialog sized to its content.
        val window = dialog!!.window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    override fun isFullWidth(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dailog_personal_slim, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        applyButtonColors()
        refreshData()
    }
    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        requireView().findViewById<View>(R.id.img_close).setOnClickListener(this)
        requireView().findViewById<View>(R.id.rll_bottom).setOnClickListener(this)
    }
    /**
     * 应用按钮颜色
     */
    private fun applyButtonColors() {
        val manager = SkinThemeManager.getInstance()
        val skinTheme = manager.getColor("COMMON_BUTTON_START_COLOR")
        val skinThemeEnd = manager.getColor("COMMON_BUTTON_END_COLOR")
        // The gradient goes through the RoundLinearLayout's own setter rather than by editing a
        // background drawable.
        requireView().findViewById<RoundLinearLayout>(R.id.rll_bottom).setGradient(skinTheme, skinThemeEnd, 7)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshData() {
        val arguments = arguments
        val data: BBsPersonInfo? = if (arguments != null) {
            arguments.getSerializable("data") as? BBsPersonInfo
        }else null

        if (data != null) {
            // The date line is written only when startDateNum is set. The +1 adds the start day
            // itself to the count that daysBetween returns.
            data.startDateNum?.let{
                val timeStart = DateUtils.toDate(it)
                requireView().findViewById<TextView>(R.id.tv_time).text = "${DateUtils.formatDateNum(it)} - 至今(已经历${DateUtils.daysBetween(timeStart, Date())+1}天)"
            }

            val unit = ViewUtil.getWeightUnitName(requireContext())
            // A missing weight is displayed as 0 rather than being hidden.
            requireView().findViewById<TextView>(R.id.tv_weight_start).text = "体重目标：${ViewUtil.formatWeightForDisplay(data.startWeight ?: 0F)}${unit}"
            requireView().findViewById<TextView>(R.id.tv_weight_target).text = "${ViewUtil.formatWeightForDisplay(data.targetWeight ?: 0F)}${unit}"

            // The change is lastWeight minus startWeight and is null if either is missing. For
            // example, start 80 and latest 76.5 give -3.5, shown with a minus sign and the
            // absolute value.
            val change = data.startWeight?.let { start ->
                data.lastWeight?.minus(start)
            }
            val changeText = when {
                change == null -> ""
                // A change of exactly 0 falls to the else branch and is written with a leading
                // minus.
                change > 0 -> "+${ViewUtil.formatWeightForDisplay(change)}${unit}"
                else -> "-${ViewUtil.formatWeightForDisplay(change.absoluteValue)}${unit}"
            }

            requireView().findViewById<TextView>(R.id.tv_weight_last).text = "最新体重：${ViewUtil.formatWeightForDisplay(data.lastWeight ?: 0F)}${unit}（${changeText}）"
            // Progress is the share of the start-to-target distance already covered, measured in
            // the direction of the target. Start 80, target 70 and latest 76 give
            // (80-76)/(80-70)*100 = 40. For a gain goal, start 50, target 60 and latest 53 give
            // (53-50)/(60-50)*100 = 30. Any missing weight gives 0.
            val progress = if (data.targetWeight != null && data.startWeight != null && data.lastWeight != null) {
                if (data.startWeight!! - data.targetWeight!! != 0f) {
                    if (data.startWeight!! - data.targetWeight!! > 0f) {
                        (data.startWeight!! - data.lastWeight!!) / (data.startWeight!! - data.targetWeight!!) * 100
                    } else {
                        (data.lastWeight!! - data.startWeight!!) / (data.targetWeight!! - data.startWeight!!) * 100
                    }
                } else {
                    // When start equals target there is no distance to divide by, so a latest
                    // weight above the target counts as 0% and one at or below it counts as 100%.
                    if (data.lastWeight!! > data.targetWeight!!) {
                        0f
                    } else {
                        100f
                    }
                }
            } else 0f
            // Clamping keeps overshoot and movement away from the target in range. With start 80
            // and target 70, a latest of 68 gives a raw 120 shown as 100, and a latest of 82 gives
            // -20 shown as 0.
            requireView().findViewById<TextView>(R.id.tv_weight_speed).text = "目标达成：${ViewUtil.formatDecimal(progress.coerceIn(0f, 100f))}%"
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rll_bottom -> {
                // Reports true before dismissing, so the caller runs while the dialog is still
                // attached.
                doneCallback?.done(true)
                dismiss()
            }
            R.id.img_close -> dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
