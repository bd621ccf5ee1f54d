/*
 * Drives the target-weight step of the user guide. A ruler wheel picks the target, and each change
 * refreshes the formatted value, a BMI category label and tint, and a day estimate delivered
 * through an Rx observer from TargetDaysCalculator. setupTarget must run first: it stores the
 * weight, unit, height and ruler length, then binds, which loads the labels and configures the
 * ruler. Later calls swap the wheel for guide panels. showStartGuide or playIntroAnimation reveal
 * them with staggered slides posted on UiManager, while showVipProduct inflates a product layout
 * driven by UserQuestionABHolder.
 */
package com.calmedor.weightrecord.ui.userguide.viewholder

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserPromotionalBean
import com.calmedor.weightrecord.common.bean.VipProductInfo
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.userguide.holder.UserQuestionABHolder
import com.calmedor.weightrecord.ui.view.rulerwheel.TargetRulerWheel
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.ui.widget.vip.CommonPromotionalView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.FontUtils
import io.reactivex.observers.DisposableObserver
import java.util.ArrayList

class TarWeightQuestionHolder
constructor(view: View) : BaseQuestionHolder(view), View.OnClickListener {

    // Mirrors the last day text shown by updateDays and is returned as the third getResult entry.
    // It starts as the placeholder used before any day count exists.
    private var emptyDayText = "--天"

    private val rootView: View = view
    private val targetWeightLayout: ConstraintLayout = rootView.findViewById(R.id.cl_target_weight)
    private val targetGuideLayout: ConstraintLayout = rootView.findViewById(R.id.cl_target_guide)
    private val container: FrameLayout = rootView.findViewById(R.id.fl_container)
    private val nextButton: TextView = rootView.findViewById(R.id.rl_next)
    private val guideLayout: LinearLayout = rootView.findViewById(R.id.ll_guide)
    private val guideStartLayout: LinearLayout = rootView.findViewById(R.id.ll_guide_start)
    private val guideStartText1: TextView = rootView.findViewById(R.id.tv_guide_start_1)
    private val guideStartText2: TextView = rootView.findViewById(R.id.tv_guide_start_2)
    private val guideVipLayout: LinearLayout = rootView.findViewById(R.id.ll_guide_vip)
    private val promotionalView: CommonPromotionalView = rootView.findViewById(R.id.cpv_view)
    private val wheelLayout: LinearLayout = rootView.findViewById(R.id.ll_wheel)
    private val titleLayout: ConstraintLayout = rootView.findViewById(R.id.cl_title)
    private val targetTipsLayout: LinearLayout = rootView.findViewById(R.id.ll_target_tips)
    private val targetTipsText: TextView = rootView.findViewById(R.id.tv_target_tips)
    private val targetNumText: TextView = rootView.findViewById(R.id.tv_target_num)
    private val targetTipsText1: TextView = rootView.findViewById(R.id.tv_target_tips1)
    private val targetNumText1: TextView = rootView.findViewById(R.id.tv_target_num1)
    private val guideWeightText: TextView = rootView.findViewById(R.id.tv_target_guide_weight)
    private val guideUnitText: TextView = rootView.findViewById(R.id.tv_target_guide_unit)
    private val guideDayText: TextView = rootView.findViewById(R.id.tv_target_guide_day)
    var targetValueText: TextView = rootView.findViewById(R.id.target_value_tv)
    var targetRuler: TargetRulerWheel = rootView.findViewById(R.id.target_ruler)
    var typeBackground: ImageView = rootView.findViewById(R.id.img_type_bg)
    var typeText: TextView = rootView.findViewById(R.id.tv_type)
    var unitText: TextView = rootView.findViewById(R.id.unit_tv)
    var suggestRangeText: TextView = rootView.findViewById(R.id.tv_suggest_range)
    var targetDayText: TextView = rootView.findViewById(R.id.target_day_tv)
    var upTipText: TextView = rootView.findViewById(R.id.tv_up_tip)

    // Data fields
    var currentWeight = 120f
    // Fallback for currentWeight in updateDays when that value is zero or below. setupTarget sets
    // both fields to the same weight.
    private var initialWeight = 120f
    var guideValue: Float = 0f
    private var targetWeight = 0f
    private var unitType = 0
    private var height = 0
    // Passed both to the ruler's configure call and as the second argument to
    // HealthCalculator.calcBmi in updateType.
    private var rulerLength = 160
    private var guideMode = 2
    private var targetDays: Int = 0

    private var promotionalList: List<UserPromotionalBean>? = null
    private var abHolder: UserQuestionABHolder? = null

    // Indexed in parallel with targetListBottom. The band index picked in updateType selects both
    // the label and this tint.
    private val typeColors = intArrayOf(0xFF79E363.toInt(), 0xFF30D086.toInt(), 0xFFFBC21A.toInt(), 0xFFFA7564.toInt())
    // Filled by loadBmiLabels from bind and read by updateType. bind must therefore run before any
    // ruler change, or the lateinit access throws.
    private lateinit var targetListBottom: Array<String>
    // Set only by showStartGuide. It switches the start entry in onClick from restarting the main
    // screen to opening the VIP advert.
    private var isVipGuide = false

    // Registers this holder as the click listener for the three guide entries and applies one
    // loaded font to the numeric text views.
    init {
        guideStartLayout.setOnClickListener(this)
        guideVipLayout.setOnClickListener(this)
        promotionalView.setOnClickListener(this)
        val font = FontUtils.loadHqFont(MainApplication.mContext)
        targetValueText.typeface = font
        targetNumText.typeface = font
        targetNumText1.typeface = font
        guideWeightText.typeface = font
    }

    private fun loadBmiLabels() {
        targetListBottom = arrayOf(
            ResourceUtils.getString(R.string.bmi_thinnist),
            ResourceUtils.getString(R.string.bmi_best),
            ResourceUtils.getString(R.string.bmi_chubby),
            ResourceUtils.getString(R.string.bmi_fat)
        )
    }

    // Shows the distance between the converted current weight and the selected target: the
    // absolute difference plus the ruler's unit text, and a guide string chosen by direction. For
    // example, 70 against a target of 65 gives 5 with register_guide_02, since 70 is not below 65.
    // Both text pairs receive the same content.
    @SuppressLint("SetTextI18n")
    private fun updateGuideText() {
        val weightInKg = ViewUtil.convertWeight(unitType, currentWeight, height)
        val tempUnitString = unitText.text.toString()
        val temp = Math.abs(targetWeight - weightInKg)
        targetTipsText.text = if (weightInKg < targetWeight) ResourceUtils.getString(R.string.register_guide_01) else ResourceUtils.getString(R.string.register_guide_02)
        targetNumText.text = "${ViewUtil.formatWeightWithUnit(temp, unitType, height)}$tempUnitString"
        targetTipsText1.text = targetTipsText.text
        targetNumText1.text = targetNumText.text
    }

    // Opens the VIP advert screen with the argument 21. The promotional view and the VIP guide
    // entry both use it.
    private fun openVipAdvert(activity: Activity) {
        VipAdvertActivity.into(activity, 21)
    }

    // Converts the weight to kilograms and computes a BMI with rulerLength as the second argument.
    // It then takes the first band [t[i], t[i+1]) among 0, 18.5, 24, 28 and the BMI of 451. For
    // example, a BMI of 22 lands in [18.5, 24), which is index 1. A BMI outside every band leaves
    // index 0.
    private fun updateType(weight: Float) {
        val bmiThresholds = arrayListOf<Float>(0f, 18.5f, 24f, 28f, HealthCalculator.calcBmi(451f, rulerLength))
        val bmi = ViewUtil.convertWeightToKg(unitType, weight, 3)
        val targetWeightBMI = HealthCalculator.calcBmi(bmi, rulerLength)
        var bmiIndex = 0
        for (i in 0 until bmiThresholds.size - 1) {
            if (targetWeightBMI >= bmiThresholds[i] && targetWeightBMI < bmiThresholds[i + 1] || i == bmiThresholds.size - 1 && targetWeightBMI > bmiThresholds[i]) {
                bmiIndex = i
                break
            }
        }
        typeText.text = targetListBottom[bmiIndex]
        typeBackground.setColorFilter(typeColors[bmiIndex])
    }

    // Swaps the next button and wheel for the guide area. The wheel fades over 300 ms and is
    // hidden only when the fade ends, so it stays laid out until then.
    private fun hideGuideAndWheel() {
        ViewUtils.hide(nextButton)
        ViewUtils.show(guideLayout)
        wheelLayout.animate().alpha(0f).setDuration(300).start()
        wheelLayout.postDelayed({ ViewUtils.hide(wheelLayout) }, 300)
    }

    // Loads the labels before setting up the ruler, because the ruler listener calls updateType,
    // which reads targetListBottom. The step number is not read.
    override fun bind(currentStep: Int) {
        loadBmiLabels()
        setupRuler()
    }

    // Clears UiManager's pending callbacks, where the staggered reveals are posted, and ends
    // running transitions on guideLayout, so no reveal fires later.
    fun cancelTransitions() {
        UiManager.getInstance().removeAllCallbacks()
        TransitionManager.endTransitions(guideLayout)
    }

    // Stores the inputs before bind, since setupRuler reads currentWeight, unitType, height and
    // rulerLength. The value 10 passed to bind is not used there.
    fun setupTarget(weight: Float, unitType: Int, height: Int, rulerLength: Int, guideMode: Int) {
        currentWeight = weight
        initialWeight = weight
        this.unitType = unitType
        this.height = height
        this.rulerLength = rulerLength
        this.guideMode = guideMode
        bind(10)
    }

    // Takes the target weight and updates the day text, the up-tip and targetDays. If the current
    // weight is not positive it falls back to initialWeight; if that is also not positive, only a
    // placeholder is shown and targetDays keeps its value.
    fun updateDays(weight: Float) {
        if (currentWeight <= 0) {
            currentWeight = initialWeight
            if (currentWeight <= 0) {
                targetDayText.text = "--天"
                return
            }
        }

        // The up-tip shows only when the target is above the current weight.
        if (currentWeight < weight) {
            upTipText.visibility = View.VISIBLE
        } else {
            upTipText.visibility = View.GONE
        }

        // Equal weights skip the calculation; targetDays and emptyDayText are set as for a
        // reached target.
        if (currentWeight == weight) {
            targetDayText.text = "0天"
            targetDays = 1
            emptyDayText = targetDayText.text.toString()
            return
        }

        // Ensures the calculator receives a positive start weight, using the current weight when
        // no initial one is set.
        if (initialWeight <= 0) {
            initialWeight = currentWeight
        }

        // Arguments are target, start and current weight, in that order. Results arrive in onNext;
        // onError does nothing, so a failure leaves the previous text and targetDays in place.
        TargetDaysCalculator()
                .calcDaysToTarget(weight, initialWeight, currentWeight)
                .subscribe(object : DisposableObserver<Int>() {
                    override fun onNext(days: Int) {
                        var daysValue = days
                        // Both -2 and -1 show zero days. daysValue stays negative here, so the
                        // clamp below stores 1 in targetDays.
                        when (daysValue) {
                            -2 -> targetDayText.text = "0天"
                            -1 -> targetDayText.text = "0天"
                            else -> {
                                if (daysValue < 1) daysValue = 1
                                targetDayText.text = DateUtils.formatDays(daysValue)
                            }
                        }

                        // Clamped to the range 1..30000. For example, 45000 days shows
                        // formatDays(45000) but stores 30000, while -1 stores 1.
                        targetDays = (if (daysValue >= 1) daysValue else 1).coerceAtMost(30000)

                        emptyDayText = targetDayText.text.toString()
                    }

                    override fun onComplete() {
                    }

                    override fun onError(throwable: Throwable) {
                    }
                })
    }

    // Forwards to payNow on the product holder. It does nothing until showVipProduct has created
    // one.
    fun refreshQuestion() {
        abHolder?.payNow()
    }

    // Keeps the list so showVipProduct can pass it to the product holder. Call this first if that
    // holder should receive the promotions.
    fun setPromotionalList(promotionalList: List<UserPromotionalBean>) {
        this.promotionalList = promotionalList
        promotionalView.setPromotionalData(promotionalList)
    }

    // Reveals the start entry, the VIP entry and the promotional view in turn, each sliding in
    // from the bottom. They start at 300, 400 and 500 ms with durations of 300, 200 and 100 ms, so
    // all three finish at 600 ms. The duration is set inside each callback because one Slide
    // instance is shared.
    fun playIntroAnimation() {
        hideGuideAndWheel()

        val slideBottom = Slide()
        slideBottom.slideEdge = Gravity.BOTTOM

        val stack = UiManager.getInstance()
        stack.postDelayed({
            slideBottom.duration = 300
            TransitionManager.beginDelayedTransition(guideLayout, slideBottom)
            guideStartLayout.visibility = View.VISIBLE
        }, 300)

        stack.postDelayed({
            slideBottom.duration = 200
            TransitionManager.beginDelayedTransition(guideLayout, slideBottom)
            guideVipLayout.visibility = View.VISIBLE
        }, 400)

        stack.postDelayed({
            slideBottom.duration = 100
            TransitionManager.beginDelayedTransition(guideLayout, slideBottom)
            promotionalView.visibility = View.VISIBLE
        }, 500)
    }

    // Copies the ruler's value, unit and day texts into the guide header, refreshes the distance
    // tips, then swaps the weight panel for the guide panel.
    fun showVipProduct(guideMode: Int, vipProduct: VipProductInfo) {
        guideWeightText.text = targetValueText.text
        guideUnitText.text = unitText.text
        guideDayText.text = targetDayText.text
        updateGuideText()

        ViewUtils.show(targetGuideLayout)
        ViewUtils.collapse(targetWeightLayout)

        // Inflates the product layout only while the container is empty, so repeat calls reuse it;
        // guideMode 3 picks the second variant. A new UserQuestionABHolder is still built over the
        // same container on each call.
        if (container.childCount <= 0) {
            val id = if (guideMode == 3) R.layout.item_tar_weight_abtest_2 else R.layout.item_tar_weight_abtest_1
            val child = LayoutInflater.from(rootView.context).inflate(id, null)
            container.addView(child)
        }

        abHolder = UserQuestionABHolder(container)
        abHolder?.bindData(vipProduct)
        promotionalList?.let { abHolder?.setPromotions(it) }

        targetGuideLayout.animate().alpha(1f).setDuration(300).start()
    }

    // Works like playIntroAnimation, but it also sets the VIP flag, collapses the title and shows
    // the distance tips. Only the start entry and the promotional view are revealed, and both
    // slides end at 600 ms (300+300 and 400+200).
    fun showStartGuide() {
        isVipGuide = true
        ViewUtils.collapse(titleLayout)
        ViewUtils.show(targetTipsLayout)

        hideGuideAndWheel()
        updateGuideText()

        guideStartText1.text = ResourceUtils.getString(R.string.register_guide_03)
        guideStartText2.text = ResourceUtils.getString(R.string.register_guide_04)

        val slideEdge = Slide()
        slideEdge.slideEdge = Gravity.BOTTOM
        val stack = UiManager.getInstance()
        stack.postDelayed({
            slideEdge.duration = 300
            TransitionManager.beginDelayedTransition(guideLayout, slideEdge)
            guideStartLayout.visibility = View.VISIBLE
        }, 300)

        stack.postDelayed({
            slideEdge.duration = 200
            TransitionManager.beginDelayedTransition(guideLayout, slideEdge)
            promotionalView.visibility = View.VISIBLE
        }, 400)
    }

    // Returns three strings in a fixed order: targetDays, the target converted to kilograms, and
    // the last displayed day text.
    override fun getResult(): ArrayList<Any> {
        val values = ArrayList<Any>()
        values.add(targetDays.toString())
        values.add(ViewUtil.convertWeightToKg(unitType, targetWeight, height).toString())
        values.add(emptyDayText)
        return values
    }

    // Ignores clicks that ClickThrottle rejects. The view's context must be an Activity, since it
    // is cast unconditionally. Without the VIP flag, the start entry restarts NewMainActivity and
    // finishes the current activity.
    override fun onClick(view: View) {
        if (!ClickThrottle.isClickAllowed()) return
        val context = view.context
        val activity = context as Activity
        when (view.id) {
            R.id.cpv_view, R.id.ll_guide_vip -> this.openVipAdvert(activity)
            R.id.ll_guide_start -> if (isVipGuide) {
                VipAdvertActivity.into(activity, 21, 9)
            } else {
                NewMainActivity.restart(activity)
                activity.finish()
            }
        }
    }

    // Suggests a range of 94% to 96% of currentWeight and starts the ruler at 95%. For example, 60
    // gives 56.4 to 57.6 before conversion, and the default passed to setDefault is twice the
    // converted 57, truncated to an Int.
    @SuppressLint("SetTextI18n")
    private fun setupRuler() {
        targetRuler.configure(rulerLength, unitType, height)
        unitText.text = EnumWeightUnit.get(unitType).getName()
        val minWeight = ViewUtil.convertWeight(unitType, currentWeight * 0.94f, height)
        val maxWeight = ViewUtil.convertWeight(unitType, currentWeight * 0.96f, height)
        suggestRangeText.text = "${ViewUtil.formatWeightWithUnit(minWeight, unitType, height)}-${ViewUtil.formatWeightWithUnit(maxWeight, unitType, height)}"

        // Each value change stores the target first, then refreshes the value text, the BMI label
        // and the days. newValue is cast to Float, so any other type throws.
        targetRuler.setOnWheelListener(object : TargetRulerWheel.OnWheelListener<Any> {
            override fun onValueChanged(rulerWheel: TargetRulerWheel?, oldValue: Any?, newValue: Any?) {
                targetWeight = newValue as Float
                targetValueText.text = ViewUtil.formatWeightWithUnit(targetWeight, unitType, height)
                updateType(targetWeight)
                updateDays(ViewUtil.convertWeightToKg(unitType, targetWeight, 3))
            }

            override fun onScrollStarted(rulerWheel: TargetRulerWheel) {
            }

            override fun onScrollStopped(rulerWheel: TargetRulerWheel) {
            }
        })
        // The listener is attached before the default is set, so a change reported for the default
        // value reaches it.
        targetRuler.setDefault((ViewUtil.convertWeight(unitType, currentWeight * 0.95f, height) * 2).toInt())
    }
}
