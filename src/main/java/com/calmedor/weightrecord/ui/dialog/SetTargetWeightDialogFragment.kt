/*
 * Shows a bottom dialog with a ruler for picking a target weight, and returns the confirmed choice
 * in kilograms to the listener. Arguments from show fill the fields, and initData completes them
 * from the user account. After that, the ruler's value callback drives the shown value, the BMI
 * band label, the day estimate and the title. Weights from arguments and the database are treated
 * as kilograms and converted to the display unit for the ruler, whose index is twice the display
 * value because one tick is 0.5. onCreateView must run initView and loadBmiLabels before initData,
 * because the ruler callback writes to those views and labels.
 */
package com.calmedor.weightrecord.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.rulerwheel.TargetRulerWheel
import com.fenvatia.library.util.NumberUtils
import kotlin.math.roundToInt
import io.reactivex.observers.DisposableObserver

/**
 * 设置体重目标
 * 尺子刻度 0.5 一格。
 */
class SetTargetWeightDialogFragment : BaseDialogFragment(), View.OnClickListener {

    lateinit var title_tv: TextView
    lateinit var targetValueTv: TextView
    lateinit var targetRuler: TargetRulerWheel
    lateinit var imgTypeBg: ImageView
    lateinit var tvType: TextView
    lateinit var tvUnit: TextView
    lateinit var tvNormalWeight: TextView
    lateinit var target_day_tv: TextView
    lateinit var rlSure: RoundLinearLayout

    /**
     * Ruler value in the display unit, not kilograms; confirm and updateTitle convert it back with
     * three decimals.
     */
    private var selectedWeight = 0f
    private var weight = 0f
    var initWeight = 0f
    var userTargetWeight = 0f
    /**
     * A value of -1 after readArguments means no unit was passed, so initData picks one from the
     * account.
     */
    private var unit = 0
    /**
     * Digits after the point for display; 0 means not given, so initData falls back to the
     * account.
     */
    private var decimalLength = 0
    private var height = 160
    private lateinit var targetLabels: Array<String>
    /**
     * One colour per BMI band, in the same order as targetLabels; updateTypeLabel uses a single
     * index for both.
     */
    private val colors = intArrayOf(-8789149, -13578106, -277990, -363164)

    /**
     * Receives the confirmed target in kilograms.
     */
    var listener: ((Float) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // before the content is set, which the dialog does once this view is made
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_fragment_set_target, null, true)
        initView(view)
        // Must run before initData, which reads unit and decimalLength as set here.
        readArguments()
        loadBmiLabels()
        initData()
        updateTitle()
        return view
    }

    private fun readArguments() {
        // Keys match those written by show; an absent key keeps its default, so unit -1 and
        // decimalLength 0 signal that a fallback is needed.
        arguments?.let { bundle ->
            weight = bundle.getFloat("weight", 0f)
            initWeight = bundle.getFloat("initWeight", 0f)
            userTargetWeight = bundle.getFloat("userTargetWeight", 0f)
            unit = bundle.getInt("unit", -1)
            decimalLength = bundle.getInt("decimalLength", 0)
        }
    }

    private fun initView(view: View) {
        title_tv = view.findViewById(R.id.tv_title)
        targetValueTv = view.findViewById(R.id.target_value_tv)
        targetRuler = view.findViewById(R.id.target_ruler)
        imgTypeBg = view.findViewById(R.id.img_type_bg)
        tvType = view.findViewById(R.id.tv_type)
        tvUnit = view.findViewById(R.id.unit_tv)
        tvNormalWeight = view.findViewById(R.id.normal_weight_tv)
        target_day_tv = view.findViewById(R.id.target_day_tv)
        rlSure = view.findViewById(R.id.ll_add)
        rlSure.setGradient(
            SkinThemeManager.getLazyInstance().getColor("COMMON_BUTTON_START_COLOR"),
            SkinThemeManager.getLazyInstance().getColor("COMMON_BUTTON_END_COLOR"),
            7
        )
        rlSure.setOnClickListener(this)
        view.findViewById<View>(R.id.iv_dialog_close).setOnClickListener(this)
    }

    private fun loadBmiLabels() {
        targetLabels = arrayOf(
            resources.getString(R.string.bmi_thinnist),
            resources.getString(R.string.bmi_best),
            resources.getString(R.string.bmi_chubby),
            resources.getString(R.string.bmi_fat)
        )
    }

    private fun initData() {
        height = UserAccountManager.getInstance().getUserHeight()
        if (unit == -1) {
            // A zero from the account means unset, so the settings value is used instead;
            // decimalLength below follows the same rule.
            unit = if (UserAccountManager.getInstance().getWeightUnit() == 0)
                UserAccountManager.getInstance().getSettings().getWeightUnit()
            else
                UserAccountManager.getInstance().getWeightUnit()
        }
        if (decimalLength == 0) {
            decimalLength = if (UserAccountManager.getInstance().getDecimalLength() == 0)
                UserAccountManager.getInstance().getSettings().getDecimalLength()
            else
                UserAccountManager.getInstance().getDecimalLength()
        }

        targetRuler.configure(height, unit, decimalLength)
        tvUnit.text = EnumWeightUnit.get(unit).getName()
        // The normal range shown is the weight at BMI 18.5 to 24 for this height, converted to the
        // display unit.
        val minWeight = ViewUtil.convertWeightForUnit(HealthCalculator.weightFromBmi(18.5f, height.toFloat()), unit, decimalLength)
        val maxWeight = ViewUtil.convertWeightForUnit(HealthCalculator.weightFromBmi(24f, height.toFloat()), unit, decimalLength)
        tvNormalWeight.text = "${ViewUtil.formatWeightWithUnit(minWeight, unit, decimalLength)}-${ViewUtil.formatWeightWithUnit(maxWeight, unit, decimalLength)}"

        targetRuler.setOnWheelListener(object : TargetRulerWheel.OnWheelListener<Any> {
            override fun onValueChanged(wheel: TargetRulerWheel?, oldValue: Any?, newValue: Any?) {
                // Values arrive in the display unit; the day estimate receives them converted to
                // kilograms.
                selectedWeight = newValue as Float
                targetValueTv.text = ViewUtil.formatWeightWithUnit(selectedWeight, unit, decimalLength)
                updateTypeLabel(selectedWeight)
                updateTargetDays(ViewUtil.convertWeightToKg(unit, selectedWeight, 3))
                updateTitle()
            }
            override fun onScrollStarted(wheel: TargetRulerWheel) {}
            override fun onScrollStopped(wheel: TargetRulerWheel) {}
        })

        // The default target starts at the weight for BMI 20.85.
        var bmi2080 = HealthCalculator.weightFromBmi(20.85f, height.toFloat())
        // An existing target wins. For example, 60.5 in the display unit gives ruler index 121.
        if (userTargetWeight > 0) {
            val targetDisplay = ViewUtil.convertWeightForUnit(userTargetWeight, unit, decimalLength)
            targetRuler.setDefault((targetDisplay * 2).toInt())
            selectedWeight = targetDisplay
        } else {
            // Without a passed weight, the latest stored chart entry is used; if there is none,
            // the weight stays 0.
            var latestWeightKg = weight
            if (latestWeightKg == 0f) {
                val latest = WeightDb.getInstance(MainApplication.mContext).getLatestChart()
                if (latest != null) latestWeightKg = latest.getWeight()
            }
            val bmiy = NumberUtils.roundFloat(HealthCalculator.calcBmi(latestWeightKg, height.toFloat()), 1)
            // Above BMI 20.85 the default is at least 93% of the current weight, so an 80 kg user
            // gets no less than 74.4 kg. At or below that BMI, and with a known weight, it is at
            // most 107%, so a 50 kg user is capped at 53.5 kg.
            if (bmiy > 20.85f) {
                if (latestWeightKg * 0.93f > bmi2080) bmi2080 = latestWeightKg * 0.93f
            } else if (latestWeightKg > 0f) {
                if (bmi2080 > latestWeightKg * 1.07f) bmi2080 = latestWeightKg * 1.07f
            }
            // Truncating to Int drops any remainder below a half tick. For example, 53.74 gives
            // index 107, which is 53.5.
            val defaultIndex = (ViewUtil.convertWeightForUnit(bmi2080, unit, decimalLength) * 2).toInt()
            targetRuler.setDefault(defaultIndex)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Turns the dialog into a full-width sheet anchored to the bottom with a transparent
        // window background.
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(R.color.transparent)
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = lp
            window.setWindowAnimations(R.style.input_weight_dialog_anim)
        }
    }

    override fun onClick(v: View?) {
        Tracker.onClick(v)
        when (v!!.id) {
            R.id.iv_dialog_close -> dismiss()
            R.id.ll_add -> confirm()
        }
    }

    private fun confirm() {
        // The ruler value is converted back to kilograms with three decimals before it is passed
        // on; dismiss runs whether or not a listener is set.
        listener?.invoke(ViewUtil.convertWeightToKg(unit, selectedWeight, 3))
        dismiss()
    }

    private fun updateTitle() {
        // Only a negative start weight falls back to the latest weight here, whereas
        // updateTargetDays also replaces zero.
        if (initWeight < 0) {
            initWeight = weight
        }
        if (initWeight <= 0) {
            title_tv.text = "设置体重目标"
        } else if (initWeight <= 0 || userTargetWeight <= 0) {
            title_tv.text = "设置体重目标"
        } else {
            val targetKg = ViewUtil.convertWeightToKg(unit, selectedWeight, 3)
            when {
                // The bracketed suffix is shown in red only when the new choice crosses the start
                // weight in the opposite direction from the existing target. A target above the
                // start moved below it reads as losing weight, and the reverse reads as gaining.
                userTargetWeight > initWeight && targetKg < initWeight -> {
                    val text = SpannableString("设置体重目标(减重)")
                    // Chars 6 to 10 are the four-char bracketed suffix after the six-char title.
                    text.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")), 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    title_tv.text = text
                }
                userTargetWeight < initWeight && targetKg > initWeight -> {
                    val text = SpannableString("设置体重目标(增重)")
                    text.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")), 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    title_tv.text = text
                }
                else -> title_tv.text = "设置体重目标"
            }
        }
    }

    private fun updateTypeLabel(weight: Float) {
        // Band edges are BMI 0, 18.5, 24, 28 and the BMI of 151 kg at this height; band i maps to
        // targetLabels[i] and colors[i].
        val bmiRanges = ArrayList<Float>()
        bmiRanges.add(0f)
        bmiRanges.add(18.5f)
        bmiRanges.add(24f)
        bmiRanges.add(28f)
        bmiRanges.add(HealthCalculator.calcBmi(151f, height.toFloat()))
        val bmi = HealthCalculator.calcBmi(ViewUtil.convertWeightToKg(unit, weight, 3), height.toFloat())
        var index = 0
        // Each band is half open, so a BMI of 24 lands in band 2, not band 1. A BMI at or past the
        // last edge matches no band, and index stays 0.
        for (i in 0 until bmiRanges.size - 1) {
            if ((bmi >= bmiRanges[i] && bmi < bmiRanges[i + 1]) ||
                (i == bmiRanges.size - 1 && bmi > bmiRanges[i])
            ) {
                index = i
                break
            }
        }
        tvType.text = targetLabels[index]
        imgTypeBg.setColorFilter(colors[index])
    }

    fun updateTargetDays(selectUserTarget: Float) {
        // A missing start weight falls back to the latest weight; with neither, no estimate is
        // possible and a placeholder is shown.
        if (initWeight <= 0) {
            initWeight = weight
        }
        if (initWeight <= 0) {
            target_day_tv.text = "--天"
            return
        }
        // Exact equality with the start weight shows zero days without asking the calculator.
        if (selectUserTarget == initWeight) {
            target_day_tv.text = "0天"
            return
        }
        // The calculator also needs a current weight, so the start weight stands in when none was
        // passed.
        if (weight <= 0) {
            weight = initWeight
        }
        // Errors are dropped and the previous text stays; only onNext updates the view.
        TargetDaysCalculator().calcDaysToTarget(selectUserTarget, initWeight, weight)
            .subscribe(object : DisposableObserver<Int>() {
                override fun onNext(integer: Int) {
                    showDays(integer)
                }
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    private fun showDays(day: Int) {
        target_day_tv ?: return
        when {
            // The negative codes -2 and -1 both show zero days.
            day == -2 -> target_day_tv.text = "0天"
            day == -1 -> target_day_tv.text = "0天"
            else -> {
                // Any other value below 1 is shown as one day. From 60 to 180 days the count
                // becomes rounded months: 75 days is 2.5, which rounds to 3. Beyond 180 days a
                // fixed "more than half a year" text is used.
                val dayTemp = if (day < 1) 1 else day
                if (dayTemp < 60) {
                    target_day_tv.text = "${dayTemp}天"
                } else if (dayTemp <= 180) {
                    target_day_tv.text = "${(dayTemp / 30f).roundToInt()}个月"
                } else {
                    target_day_tv.text = "半年多"
                }
            }
        }
    }

    companion object {
        const val TAG = "SetTargetWeightDialogFragment"
        /**
         * Null arguments are left out of the bundle, so the defaults in readArguments apply; a
         * null unit or decimalLength makes initData use the account's setting.
         */
        fun show(
            activity: AppCompatActivity,
            lastWeight: Float?,
            initWeight: Float?,
            userTargetWeight: Float?,
            unit: Int? = null,
            decimalLength: Int? = null,
            listener: ((Float) -> Unit)?
        ) {
            val fragment = SetTargetWeightDialogFragment()
            val bundle = Bundle()
            lastWeight?.let { bundle.putFloat("weight", it) }
            initWeight?.let { bundle.putFloat("initWeight", it) }
            userTargetWeight?.let { bundle.putFloat("userTargetWeight", it) }
            unit?.let { bundle.putInt("unit", it) }
            decimalLength?.let { bundle.putInt("decimalLength", it) }
            fragment.arguments = bundle
            listener?.let { fragment.listener = it }
            fragment.show(activity.supportFragmentManager, TAG)
        }
    }
}
