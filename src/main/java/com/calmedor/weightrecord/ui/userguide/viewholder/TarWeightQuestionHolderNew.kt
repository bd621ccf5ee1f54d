/*
 * Drives one onboarding question in which the user picks a target weight on a ruler wheel, then
 * shows the BMI category, the weight change, the estimated days and a guide panel with promotional
 * entries. The caller first calls bindData, which stores the start weight, unit, precision, height
 * and mode and runs bind; bind fills the BMI labels and configures the wheel, whose listener feeds
 * updateTypeLabel and updateWeightChange on every scroll. The days estimate arrives through an Rx
 * observer and is kept in days, which getResult returns together with the target in kilograms.
 * playGuideAnimation and showRegisterGuide both hide the wheel and post staggered slide-in reveals
 * through UiManager, which cancelTransitions can cancel.
 */
package com.calmedor.weightrecord.ui.userguide.viewholder

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserPromotionalBean
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.view.rulerwheel.TargetRulerWheel
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.ui.widget.vip.CommonPromotionalView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.NumberFormatter
import com.calmedor.weightrecord.util.ResourceUtils.getString

import io.reactivex.observers.DisposableObserver

import kotlin.math.abs

/**
 * 目标体重题目 ViewHolder
 */
class TarWeightQuestionHolderNew(view: View) : BaseQuestionHolder(view), View.OnClickListener {

    // region ====== 数据字段 ======

    private var unitType: Int = 0

    /**
     * Precision argument passed alongside unitType to every ViewUtil conversion and formatting
     * call in this holder.
     */
    private var scale: Int = 0

    /**
     * Value in the user's display unit, as delivered by the wheel; it is converted to kilograms
     * before BMI, change and result calculations.
     */
    private var targetWeight: Float = 0f
    /**
     * Compared directly against kilogram values in updateWeightChange and converted with
     * convertWeight before display, so it is held in kilograms.
     */
    var startWeight: Float = 0f
    /**
     * Fallback for startWeight when that drops to zero or below, and the baseline passed to the
     * days calculator.
     */
    private var originalStartWeight: Float = 0f
    private var height: Int = 170
    private var mode: Int = 1
    /**
     * Written asynchronously by the days observer in updateWeightChange and read by getResult, so
     * it holds the last estimate received.
     */
    var days: Int = 0
    var suggestedWeight: Float = 0f
    /**
     * Set only by showRegisterGuide; it switches what the start button does in onClick.
     */
    private var registerGuideShown = false

    /**
     * Filled by loadBmiLabels, which must run before updateTypeLabel reads it; its indexes line up
     * with filterColors.
     */
    private lateinit var targetListBottom: Array<String>

    // BMI 各区间对应的颜色
    private val filterColors = intArrayOf(
        -8789149,
        -13578106,
        -277990,
        -363164,
    )

    // endregion

    // region ====== 视图引用 ======
    private val nextView: TextView = view.findViewById(R.id.rl_next)
    private val guideLayout: LinearLayout = view.findViewById(R.id.ll_guide)
    private val guideStartLayout: LinearLayout = view.findViewById(R.id.ll_guide_start)
    private val guideStartText1: TextView = view.findViewById(R.id.tv_guide_start_1)
    private val guideStartText2: TextView = view.findViewById(R.id.tv_guide_start_2)
    private val guideVipLayout: LinearLayout = view.findViewById(R.id.ll_guide_vip)
    private val promotionalView: CommonPromotionalView = view.findViewById(R.id.cpv_view)
    private val wheelLayout: LinearLayout = view.findViewById(R.id.ll_wheel)
    private val titleLayout: ConstraintLayout = view.findViewById(R.id.cl_title)
    private val targetTipsLayout: LinearLayout = view.findViewById(R.id.ll_target_tips)
    private val targetTipsText: TextView = view.findViewById(R.id.tv_target_tips)
    private val targetNumText: TextView = view.findViewById(R.id.tv_target_num)
    var targetValueText: TextView = view.findViewById(R.id.target_value_tv)
    var targetRuler: TargetRulerWheel = view.findViewById(R.id.target_ruler)
    var typeBgImage: ImageView = view.findViewById(R.id.img_type_bg)
    var typeText: TextView = view.findViewById(R.id.tv_type)
    var unitText: TextView = view.findViewById(R.id.unit_tv)
    var suggestRangeText: TextView = view.findViewById(R.id.tv_suggest_range)
    var targetDayText: TextView = view.findViewById(R.id.target_day_tv)
    var upTipText: TextView = view.findViewById(R.id.tv_up_tip)
    private val forecastLayout: View = view.findViewById(R.id.ll_forecast)
    private val weightChangeLayout: LinearLayout = view.findViewById(R.id.ll_weight_change)
    private val weightChangeText: TextView = view.findViewById(R.id.tv_weight_change)
    private val upTipLayout: View = view.findViewById(R.id.rll_up_tip)

    // endregion

    init {
        // 初始默认值
        startWeight = 120f
        // These defaults override the field initializers and stay in effect until bindData
        // replaces them.
        originalStartWeight = 120f
        height = 160
        mode = 2

        // 绑定点击监听器
        guideStartLayout.setOnClickListener(this)
        guideVipLayout.setOnClickListener(this)
        promotionalView.setOnClickListener(this)

        // 加载字体
        val numFont = FontUtils.loadHqFont(MainApplication.mContext)
        targetValueText.typeface = numFont
        targetNumText.typeface = numFont
    }

    // region ====== 辅助方法 ======

    /** VIP 广告页跳转 */
    private fun openVipAdvert(activity: Activity) {
        // Same target as the VIP click path; onClick passes an extra argument to this call when
        // the register guide is showing.
        VipAdvertActivity.into(activity, 21)
    }

    /** BMI 类型标签 */
    private fun loadBmiLabels() {
        targetListBottom = arrayOf(
            getString(R.string.bmi_thinnist),
            getString(R.string.bmi_best),
            getString(R.string.bmi_chubby),
            getString(R.string.bmi_fat)
        )
    }

    /** 根据体重更新 BMI 类型 */
    private fun updateTypeLabel(lbs: Float) {
        // Category bounds in BMI; the top bound is computed from the current height, so it changes
        // with bindData.
        val rateList = arrayListOf(
            0f,
            18.5f,
            24f,
            28f,
            HealthCalculator.calcBmi(451f, height).toFloat()
        )
        // The wheel value is in display units, so it is converted to kilograms before computing
        // BMI.
        val kg = ViewUtil.convertWeightToKg(unitType, lbs, 3)
        val bmi = HealthCalculator.calcBmi(kg, height)
        val lastIndex = rateList.size - 1
        var index = 0
        // Finds the half-open interval holding the BMI, e.g. a BMI of 25 falls in [24, 28) and
        // gives index 2; a BMI outside every interval leaves index 0.
        for (i in 0 until lastIndex) {
            if ((bmi >= rateList[i] && bmi < rateList[i + 1]) || (i == rateList.size - 1 && bmi > rateList[i])) {
                index = i
                break
            }
        }
        typeText.text = targetListBottom[index]
        typeBgImage.setColorFilter(filterColors[index])
    }

    /** 隐藏轮盘，显示引导与预测面板 */
    private fun hideTargetPanel() {
        ViewUtils.setGone(nextView)
        ViewUtils.setVisible(guideLayout)
        // The fade and the removal both use 300 ms, so the wheel is set gone only once it is fully
        // transparent.
        wheelLayout.animate().alpha(0f).setDuration(300).start()
        wheelLayout.postDelayed({ ViewUtils.setGone(wheelLayout) }, 300)
        ViewUtils.setVisible(forecastLayout)
        ViewUtils.setGone(weightChangeLayout)
    }

    /** 引导动画 */
    fun playGuideAnimation() {
        hideTargetPanel()
        // One Slide instance is reused by all three posted reveals; each sets its own duration
        // just before starting.
        val transition = Slide()
        transition.setSlideEdge(Gravity.BOTTOM)

        val activityStack = UiManager.getInstance()
        // Reveals are staggered at 300, 400 and 500 ms so that the start row, the VIP row and the
        // promotional view slide up in that order after the wheel fade.
        activityStack.postDelayed({
            transition.setDuration(300)
            TransitionManager.beginDelayedTransition(guideLayout, transition)
            guideStartLayout.visibility = View.VISIBLE
        }, 300)
        activityStack.postDelayed({
            transition.setDuration(200)
            TransitionManager.beginDelayedTransition(guideLayout, transition)
            guideVipLayout.visibility = View.VISIBLE
        }, 400)
        activityStack.postDelayed({
            transition.setDuration(100)
            TransitionManager.beginDelayedTransition(guideLayout, transition)
            promotionalView.visibility = View.VISIBLE
        }, 500)
    }

    // endregion

    // region ====== 核心方法 ======

    /**
     * 初始化目标体重选择轮盘
     */
    @SuppressLint("SetTextI18n")
    private fun setupTargetWheel() {
        // Must run after bindData has set height, unitType and scale, because the wheel is
        // configured from them.
        targetRuler.configure(height, unitType, scale)

        // 目标体重单位文字
        unitText.text = EnumWeightUnit.get(unitType).getName()

        // 建议范围文字
        val rangeStart = ViewUtil.convertWeight(unitType, startWeight * 0.94f, scale)
        val rangeEnd = ViewUtil.convertWeight(unitType, startWeight * 0.96f, scale)
        suggestRangeText.text = "${ViewUtil.formatWeightWithUnit(rangeStart, unitType, scale)}-${ViewUtil.formatWeightWithUnit(rangeEnd, unitType, scale)}"

        targetRuler.setOnWheelListener(object : TargetRulerWheel.OnWheelListener<Any> {
            override fun onValueChanged(wheel: TargetRulerWheel?, oldValue: Any?, newValue: Any?) {
                // The listener keeps the label, BMI category and change panel in sync with every
                // value change, not only when scrolling stops.
                targetWeight = newValue as Float
                targetValueText.text = ViewUtil.formatWeightWithUnit(targetWeight, unitType, scale)
                updateTypeLabel(targetWeight)
                // Converted with 3 decimals here, while getResult converts using scale.
                updateWeightChange(ViewUtil.convertWeightToKg(unitType, targetWeight, 3))
            }

            override fun onScrollStarted(wheel: TargetRulerWheel) {
                // 滚动开始：无操作
            }

            override fun onScrollStopped(wheel: TargetRulerWheel) {
                // 滚动结束：无操作
            }
        })

        // 默认值取起始体重的 95%（轮盘刻度为 0.5）
        targetRuler.setDefault((ViewUtil.convertWeight(unitType, startWeight * 0.95f, scale) * 2.0f).toInt())
    }

    /**
     * 更新体重变化与预计天数显示
     */
    @SuppressLint("SetTextI18n")
    fun updateWeightChange(newWeight: Float) {
        // Two guards: first fall back to the stored original, then give up with a placeholder if
        // neither is positive, which also keeps the percentage below from dividing by zero.
        if (startWeight <= 0f) {
            startWeight = originalStartWeight
        }
        if (startWeight <= 0f) {
            targetDayText.text = "--天"
            return
        }
        val diff = abs(startWeight - newWeight)
        val changeText = ViewUtil.formatWeightWithUnit(ViewUtil.convertWeight(unitType, diff, scale), unitType, scale) + EnumWeightUnit.get(unitType).getName()
        // Example: start 60 kg, target 57 kg gives diff 3, percent 5.0 and the text "-3…（↓5.0%）"
        // with the formatted weight and unit name.
        val percentChange = (diff * 100f / startWeight)
        val percentText = NumberFormatter.format(String.format("%.1f", percentChange))
        // Gaining weight shows the up tip views; any other case hides them.
        if (startWeight < newWeight) {
            upTipText.visibility = View.VISIBLE
            upTipLayout.visibility = View.VISIBLE
            weightChangeText.text = "+${changeText}（↑${percentText}%）"
        } else {
            upTipText.visibility = View.GONE
            upTipLayout.visibility = View.GONE
            weightChangeText.text = "-${changeText}（↓${percentText}%）"
        }
        // An exact match skips the calculator and sets zero days at once.
        if (newWeight == startWeight) {
            targetDayText.text = "0天"
            days = 0
            return
        }
        if (originalStartWeight <= 0f) originalStartWeight = startWeight
        // Each call subscribes a new observer; days and the label change only when onNext arrives.
        TargetDaysCalculator().calcDaysToTarget(newWeight, originalStartWeight, startWeight)
            .subscribe(object : DisposableObserver<Any>() {
                override fun onNext(value: Any) {
                    // -2 与 -1 显示 0 天，其他为天数
                    val ret = (value as Number).toInt()
                    when {
                        ret == -2 -> {
                            targetDayText.text = "0天"
                            days = 0
                        }
                        ret == -1 -> {
                            targetDayText.text = "0天"
                            days = 0
                        }
                        else -> {
                            // Other results below 1 are shown as 1 day; the label uses the
                            // unclamped count while days is capped at 30000.
                            val newDay = if (ret < 1) 1 else ret
                            targetDayText.text = DateUtils.formatDays(newDay)
                            days = newDay.coerceAtMost(30000)  // 最大 30000 天
                        }
                    }
                }
                // Errors are swallowed, so days and the label keep their previous values.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    // endregion

    // region ====== BaseQuestionHolder 接口 ======

    override fun bind(position: Int) {
        // Label loading has to come first because configuring the wheel can trigger
        // updateTypeLabel.
        loadBmiLabels()
        setupTargetWheel()
    }

    /**
     * Order matters to the reader of the result: index 0 is days as text, index 1 is the target
     * weight in kilograms as text.
     */
    override fun getResult(): ArrayList<Any> {
        val result = ArrayList<Any>()
        result.add(days.toString())
        result.add(ViewUtil.convertWeightToKg(unitType, targetWeight, scale).toString())
        return result
    }

    // endregion

    // region ====== 公共方法 ======

    /**
     * 取消延迟回调与过渡。
     */
    fun cancelTransitions() {
        // Cancels the pending staggered reveals posted by playGuideAnimation and
        // showRegisterGuide, then ends transitions still running on guideLayout.
        UiManager.getInstance().removeAllCallbacks()
        TransitionManager.endTransitions(guideLayout)
    }

    /**
     * 绑定数据到 ViewHolder
     */
    fun bindData(
        startWeight: Float,
        unitType: Int,
        scale: Int,
        height: Int,
        mode: Int
    ) {
        this.startWeight = startWeight
        // Both start fields are reset so the fallback in updateWeightChange refers to this
        // binding.
        this.originalStartWeight = startWeight
        this.unitType = unitType
        this.scale = scale
        this.height = height
        this.mode = mode

        // bind ignores the position argument; the call re-runs label loading and wheel setup with
        // the new fields.
        bind(10)
    }

    /**
     * 显示推广内容
     */
    fun showPromotion(list: List<UserPromotionalBean>) {
        promotionalView.setPromotionalData(list)
    }

    /**
     * 显示注册引导
     */
    fun showRegisterGuide() {
        registerGuideShown = true
        ViewUtils.setInvisible(titleLayout)
        ViewUtils.setVisible(targetTipsLayout)
        hideTargetPanel()
        // oldW is converted to display units so it can be compared with targetWeight, which the
        // wheel already gives in display units.
        val oldW = ViewUtil.convertWeight(unitType, startWeight, scale)
        val unitStr = unitText.text.toString()
        val newW = targetWeight
        val chazhi = abs(newW - oldW)
        targetTipsText.text = getString(if (oldW < newW) R.string.register_guide_01 else R.string.register_guide_02)
        // The difference is printed as a raw float with the unit text from unitText, e.g. a 60
        // start and a 57 target give "3.0" followed by the unit.
        targetNumText.text = "$chazhi$unitStr"
        guideStartText1.text = getString(R.string.register_guide_03)
        guideStartText2.text = getString(R.string.register_guide_04)

        val transition = Slide()
        transition.setSlideEdge(Gravity.BOTTOM)

        val activityStack = UiManager.getInstance()
        // Unlike playGuideAnimation, only two reveals are posted here, leaving guideVipLayout
        // hidden.
        activityStack.postDelayed({
            transition.setDuration(300)
            TransitionManager.beginDelayedTransition(guideLayout, transition)
            guideStartLayout.visibility = View.VISIBLE
        }, 300)
        activityStack.postDelayed({
            transition.setDuration(200)
            TransitionManager.beginDelayedTransition(guideLayout, transition)
            promotionalView.visibility = View.VISIBLE
        }, 400)
    }

    // endregion

    // region ====== 点击事件 ======

    override fun onClick(v: View) {
        // Throttled clicks are dropped before the context is cast, which assumes the view lives in
        // an Activity.
        if (!ClickThrottle.isClickAllowed()) return
        val activity = v.context as Activity
        when (v.id) {
            R.id.ll_guide_start -> {
                if (registerGuideShown) {
                    // After the register guide, the start row opens the VIP page with an extra
                    // argument; otherwise it restarts the main screen and closes this one.
                    VipAdvertActivity.into(activity, 21, 9)
                } else {
                    NewMainActivity.restart(activity)
                    activity.finish()
                }
            }
            R.id.ll_guide_vip, R.id.cpv_view -> openVipAdvert(activity)
        }
    }

    // endregion
}
