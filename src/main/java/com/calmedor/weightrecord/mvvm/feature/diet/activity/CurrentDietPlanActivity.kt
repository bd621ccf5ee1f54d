/*
 * Shows the user's active diet plan: the daily calorie budget, the macronutrient split with gram
 * amounts and, for the non-balanced plan, the day count, dates and weight figures, plus a banner
 * when another plan starts tomorrow. onCreate builds the views, then loadUserAndObserve and
 * loadTargetWeight read the user, latest weight and target weight and attach LiveData observers to
 * CurrentDietPlanViewModel. The currentPlan observer copies the plan into the activity's fields,
 * and refreshCalory, the todayPlan observer and the gram figures all derive the budget from those
 * shared fields with the same caloryType rules. A DietStatusEvent with status 2 reloads today's
 * plan, and skipStatusEvent stops the activity's own post of that event from reloading again.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.activity.viewModels
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.diet.viewModel.CurrentDietPlanViewModel
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SpUtils
import kotlinx.android.synthetic.main.activity_current_diet_plan.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import kotlin.math.roundToInt

class CurrentDietPlanActivity : YmBasicActivity() {

    companion object {
        /**
         * NEW_TASK lets a non-activity Context start this screen, and CLEAR_TOP closes the
         * activities above an existing instance in its task instead of stacking another copy.
         */
        fun start(context: Context) {
            val starter = Intent(context, CurrentDietPlanActivity::class.java)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(starter)
        }
    }

    /**
     * Activity-scoped ViewModel whose currentPlan, todayPlan and planDataLive observers drive
     * every data-dependent view here.
     */
    private val viewModel by viewModels<CurrentDietPlanViewModel>()

    /**
     * Last plan delivered by currentPlan; the forecast and nutrient screens open only once this is
     * non-null.
     */
    private var dietPlan: DietPlanBean? = null
    /**
     * Latest recorded weight, else the user's initial weight, else 0; it is the weight fed to the
     * calorie formula when caloryType is 1.
     */
    private var currentWeight = 0f

    private var user: UserBaseModel? = null

    /**
     * Starts as the balanced-plan name and is replaced by the loaded plan's name; passed to the
     * plan list and detail screens.
     */
    private var planName: String? = "均衡饮食"
    private var planId: String? = null
    private var status: Int? = null
    private var startDateNum: Int? = null
    private var endDateNum: Int? = null

    /**
     * Weight of the first entry in the saved target list; stays null when that list is empty and
     * becomes 0 when the entry has none, and feeds the calorie formula whenever caloryType is not
     * 1.
     */
    private var targetWeight: Float? = null
    /**
     * Set just before this activity posts its own DietStatusEvent, so dietPlanStatusEvent ignores
     * that one delivery and clears the flag.
     */
    private var skipStatusEvent = false

    /**
     * 1：系统默认比例；否则自定义
     */
    private var ratioType: Int? = 1

    /**
     *  三大营养素比例
     */
    private var carbohydrateRatio: Int? = 0
    private var fatRatio: Int? = 0
    private var proteinRatio: Int? = 0

    /**
     * 热量预测
     */
    private var caloryType: Int? = null
    /**
     * Budget used as is when caloryType is 2; a missing value shows as 0.
     */
    private var customCalory: Int? = null

    /**
     * 1：均衡饮食；2：生酮饮食
     */
    private var planType: Int = 1

    /**
     * Passed to getDailyCalorie only when caloryType is 1; the plan sets it (default 3 for
     * balanced, 1 otherwise) and today's plan then overrides it.
     */
    private var caloryGap: Int = 1

    /**
     * 计划开始引导
     */
    var mDateGuidePopupWindow: InputGuidePopup? = null
    /**
     * Reads the target weight, asks the ViewModel for today's plan by date number and observes
     * planDataLive for the next-plan banner. onCreate calls this after loadUserAndObserve, but
     * LiveData delivers only once the activity is started, so targetWeight is already set when the
     * currentPlan observer first computes calories.
     */
    private fun loadTargetWeight() {

        var list = JSON.parseArray(
            UserAccountManager.getInstance().settings.userTargetList,
            UserTargetPlanBean::class.java
        )
        if (!list.isNullOrEmpty()) {
            targetWeight = list[0].targetWeight ?: 0f
        }
        viewModel.loadTodayPlan(DateUtil.dateToDateNum(Date()))
        // A non-null value shows the banner with the plan's start date labelled as tomorrow and
        // its name; null hides the banner.
        viewModel.planDataLive.observe(this) {
            if (it != null) {
                next_plan_rl.visibility = View.VISIBLE
                var calendar = DateUtil.toCalendar(it.startDateNum!!)
                next_plan_tv.text =
                    "温馨提示：${DateUtil.formatMonthDay(calendar.time)}(明天)，您将切换至${it.planName}计划"
            } else {
                next_plan_rl.visibility = View.GONE
            }
        }
    }

    /**
     * 刷新热量预算
     */
    private fun refreshCalory() {
        // With caloryType 2 the custom value is shown. Otherwise caloryType 1 uses currentWeight
        // and caloryGap, while 3 or a still-null type uses targetWeight with a gap of 1. The sixth
        // argument is 4 for the balanced plan and 5 for the other.
        val user = UserAccountManager.getInstance().currentUser
        val calories: Int
        if (caloryType == 2) {
            calories = customCalory ?: 0
        } else {
            calories = CalorieCalculator.getDailyCalorie(
                CalorieCalculator.getAgeByBirthYear(user!!.year.toInt()),
                user.sex.toInt(),
                user.height.toInt(),
                if (caloryType == 1) currentWeight else (targetWeight ?: 0f),
                user.activityModel ?: 1,
                if (planType == 1) 4 else 5,
                if (caloryType == 1) caloryGap else 1
            )
        }
        // textView31 is the budget figure; the currentPlan observer writes it only through this
        // method.
        textView31.text = calories.toString()
    }

    /**
     * 体重格式化
     */
    private fun formatWeight(weight: Float): String {
        //未设置计划体重单位时，按当前体重单位推断
        var weightUnit = AppPreferences.getTargetPlanType()
        // With no plan unit saved, 2 is inferred when the weight unit is kilograms and 1
        // otherwise.
        if (weightUnit == 0) weightUnit =
            if (AppPreferences.getTargetType() == EnumWeightUnit.UNIT_KG.`val`) 2 else 1
        val delta: String
        // Unit 2 goes through ViewUtil.formatWeight; any other unit shows the converted number as
        // plain string concatenation.
        if (weightUnit == 2) {
            delta = ViewUtil.formatWeight(
                ViewUtil.convertWeight(AppPreferences.getTargetType(), weight, weightUnit)
            )
        } else {
            delta = "" + ViewUtil.convertWeight(
                AppPreferences.getTargetType(),
                weight,
                weightUnit
            )
        }
        return delta
    }

    /**
     * 在视图布局完成后显示引导
     */
    private fun showDateGuideDelayed() {
        // The check and the post defer the guide until tv_right exists and has been laid out, so
        // the popup anchors to a measured view.
        if (findViewById<View>(R.id.tv_right) == null) {
            return
        }
        findViewById<View>(R.id.tv_right).post(Runnable { this@CurrentDietPlanActivity.showDateGuide() })
    }

    private fun showDateGuide() {
        if (findViewById<View>(R.id.tv_right) == null) {
            return
        }
        // The flag is set only in onChangePlanClick, so the guide reappears on each visit until
        // the user taps the change-plan button while it is open.
        val cacheDietPlan = SpUtils.getBoolean("KEY_CACHE_DIET_PLAN")
        if (!cacheDietPlan) {
            mDateGuidePopupWindow = InputGuidePopup(this, 1025)
            // Outside touches cannot close the guide, leaving the change-plan tap as the way to
            // dismiss it and persist the flag.
            mDateGuidePopupWindow!!.setTouchOutsideDismiss(false)
            mDateGuidePopupWindow!!.show(findViewById(R.id.tv_right))
            mDateGuidePopupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    onGuideDismissed()
                }
            })
        }
    }

    private fun onGuideDismissed() {
    }

    private fun initView() {
        tv_title.text = "当前饮食计划"
        tv_right.text = "更换计划"
        val color =
            SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")
        // Keeps the theme color's RGB and replaces its alpha with 0x1a (about 10% opacity):
        // 0xFF3366CC becomes 0x1A3366CC for the banner background.
        next_plan_rl.setSolidWithEffect((0x1a shl 24) or (0xffffff and color), false)
        next_plan_iv.setColorFilter(color)
        next_plan_tv.setTextColor(color)

        // Both unit labels follow the target weight unit.
        tv_unit_yc.text = EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
        tv_unit_start.text = EnumWeightUnit.get(AppPreferences.getTargetType()).getName()

        left.setOnClickListener {
            onBackClick()
        }
        // The click is bound to the right view, while initView sets the label text on tv_right.
        right.setOnClickListener {
            onChangePlanClick()
        }
        cv_history.setOnClickListener {
            onHistoryClick()
        }
        tv_diet_detail.setOnClickListener {
            onDetailClick()
        }
        tv_edit_calories_forecast.setOnClickListener {
            onForecastClick()
        }
        tv_edit_nutrient.setOnClickListener {
            onNutrientClick()
        }
    }

    private fun loadUserAndObserve() {
        user = UserAccountManager.getInstance().currentUser
        // Without a user, no plan observers are attached, so the plan views and fields keep their
        // defaults.
        if (user == null) return
        val weightDb = WeightDb.getInstance(this)
        val currentWeightData = weightDb.latestChart
        currentWeight = currentWeightData?.weight ?: user!!.initialWeight ?: 0f

        // Each non-null plan refreshes all fields and plan views; a null plan leaves the screen as
        // it was.
        viewModel.currentPlan.observe(this) { dietPlan ->
            if (dietPlan != null) {
                carbohydrateRatio = dietPlan.carbohydrateRatio
                fatRatio = dietPlan.fatRatio
                proteinRatio = dietPlan.proteinRatio
                ratioType = dietPlan.ratioType ?: 1
                caloryType = dietPlan.caloryType ?: 1
                customCalory = dietPlan.customCalory

                this.dietPlan = dietPlan
                planName = dietPlan.planName
                planId = dietPlan.planId.toString()
                status = dietPlan.status
                startDateNum = dietPlan.startDateNum
                endDateNum = dietPlan.endDateNum
                // The plan type comes from comparing the name with the balanced-plan name; any
                // other name counts as type 2.
                planType = if (dietPlan.planName == "均衡饮食") 1 else 2
                caloryGap = dietPlan.caloryGap ?: (if (planType == 1) 3 else 1)
                cv_shengtong.visibility = if (planType == 1) View.GONE else View.VISIBLE

                // caloryType values other than 1, 2 and 3 leave the forecast views unchanged.
                when (caloryType) {
                    1 -> {
                        //根据基础代谢
                        rl_forecast_type.visibility = View.GONE
                        tv_calorie_tip.text =
                            "热量预算是根据基础代谢率、日常活动方式和热量缺口计算得出，每天摄入热量低于此值更有助于瘦身。"
                    }
                    2 -> {
                        //自定义
                        rl_forecast_type.visibility = View.VISIBLE
                        tv_calorie_type.text = "自定义"
                        tv_calorie_tip.text =
                            "此热量预算是用户自定义设置的数值，每天以此预算评判当天热量是否达标，低于此预算将有助于减肥。"
                    }
                    3 -> {
                        //目标体重
                        rl_forecast_type.visibility = View.VISIBLE
                        tv_calorie_type.text = "目标体重"
                        tv_calorie_tip.text = "此热量预算是以当前目标体重计算的基础代谢，每天将以此预算评判当天热量是否达标，" +
                                "不高于此预算可更快速地达成体重目标。"
                    }
                }

                // Same rule as refreshCalory; this local value is used only for the gram amounts
                // below.
                val calories =
                    if (caloryType == 2) customCalory ?: 0 else CalorieCalculator.getDailyCalorie(
                        CalorieCalculator.getAgeByBirthYear(user!!.year.toInt()),
                        user!!.sex.toInt(),
                        user!!.height.toInt(),
                        if (caloryType == 1) currentWeight else (targetWeight ?: 0f),
                        user!!.activityModel ?: 1,
                        if (planType == 1) 4 else 5,
                        if (caloryType == 1) caloryGap else 1
                    )
                //三大营养素比例
                val carbohydratePercent: Int
                val proteinPercent: Int
                val fatPercent: Int

                // Default ratios are 55/20/25 for balanced and 10/20/70 for keto. Custom ratios
                // fall back to 0 when missing.
                if (ratioType == 1) {
                    //系统默认比例
                    if (planType == 1) {
                        carbohydratePercent = 55
                        proteinPercent = 20
                        fatPercent = 25
                    } else {
                        carbohydratePercent = 10
                        proteinPercent = 20
                        fatPercent = 70
                    }
                    rl_nutrient_type.visibility = View.GONE
                } else {
                    rl_nutrient_type.visibility = View.VISIBLE
                    carbohydratePercent = carbohydrateRatio ?: 0
                    proteinPercent = proteinRatio ?: 0
                    fatPercent = fatRatio ?: 0
                }
                // The third share is derived as the remainder after fat and protein: with the
                // balanced defaults, 1 - 0.25 - 0.20 = 0.55.
                percentRelativeLayout.setPercents(
                    fatPercent / 100f, proteinPercent / 100f,
                    1 - fatPercent / 100f - proteinPercent / 100f
                )
                textView38.text = "$carbohydratePercent%"
                textView39.text = "$proteinPercent%"
                textView40.text = "$fatPercent%"

                // Carbohydrate and protein use 4 kcal per gram, fat 9. For 1500 kcal at 55/20/25:
                // 1500 × 0.55 / 4 = 206.25 rounds to 206 g, protein 75 g, 1500 × 0.25 / 9 = 41.67
                // rounds to 42 g.
                textView63.text =
                    ((calories * (carbohydratePercent / 100f) / 4f).roundToInt().toString() + "克")
                textView64.text =
                    ((calories * (proteinPercent / 100f) / 4f).roundToInt().toString() + "克")
                textView65.text =
                    ((calories * (fatPercent / 100f) / 9f).roundToInt().toString() + "克")

                if (planType == 1) {
                    tv_diet_title.text = "均衡饮食计划"
                    tv_diet_toast.text = "均衡饮食计划中，每日脂肪摄入量应不超过整体摄入的25%，以摄入低GI谷薯类食物为主，并补充适量蛋白质。"
                } else {
                    textView30.text = "计划天数内按规则完成所有饮食记录，将有可能实现预计减重。"
                    tv_diet_toast.text = "生酮饮食计划中，每日碳水化合物摄入量应不超过整体摄入的10%，以摄入优质脂肪为主，并补充适量蛋白质。"
                    // The +1 makes the start date day 1, so a plan that began yesterday shows day
                    // 2.
                    tv_diet_title.text = "生酮饮食计划第${DateUtil.daysBetween(DateUtil.dateNumToDate(dietPlan.startDateNum!!), Date()) + 1}天"
                    tv_currentdiet_days.text = dietPlan.days.toString()
                    tv_currentdiet_startweight.text = dietPlan.startWeight?.let { formatWeight(it.toFloat()) }
                    tv_currentdiet_reduce.text = dietPlan.loseWeight?.let { formatWeight(it.toFloat()) }
                    // The date range is written only when both ends are set.
                    if (dietPlan.startDateNum != null && dietPlan.endDateNum != null) {
                        tv_date.text = "${
                            DateUtil.formatDateYmdNum(
                                dietPlan.startDateNum!!
                            ).toString()
                        } - ${DateUtil.formatDateYmdNum(dietPlan.endDateNum!!).toString()}"
                    }
                }
                // Writes the budget figure to textView31 using the fields just updated.
                refreshCalory()
            }
        }
        viewModel.todayPlan.observe(this) {
            if (it != null) {
                // Under ThreadMode.MAIN, EventBus delivers a main-thread post at once, so
                // dietPlanStatusEvent sees the flag set, clears it and does not call loadTodayPlan
                // again, breaking the load, post and reload loop.
                skipStatusEvent = true
                EventBus.getDefault().post(AppEvents.DietStatusEvent(2))
                // Today's plan overrides caloryGap. The budget follows the same caloryType rules
                // as refreshCalory.
                caloryGap = it.caloryGap ?: 1
                // caloryType and customCalory still come from the last currentPlan value, so only
                // the gap differs from refreshCalory.
                val user = UserAccountManager.getInstance().currentUser
                var calories = if (caloryType == 2) customCalory ?: 0 else CalorieCalculator.getDailyCalorie(
                    CalorieCalculator.getAgeByBirthYear(user.year.toInt()),
                    user.sex.toInt(),
                    user.height.toInt(),
                    if (caloryType == 1) currentWeight else (targetWeight ?: 0f),
                    user.activityModel ?: 1,
                    if (planType == 1) 4 else 5,
                    if (caloryType == 1) caloryGap else 1
                )

                textView31.text = calories.toString()
                // Resets the per-user plan-data flag before PlanDataManager is initialised for the
                // same user id.
                SpUtils.putBoolean("KEY_HAS_PLAN_DATA" + UserAccountManager.getInstance().userId, false)
                PlanDataManager.getInstance(this).init(
                    UserAccountManager.getInstance().userId
                )
            }
        }
    }

    /**
     * setContentView must run before initView touches the synthetic views, and the event
     * subscription comes before the observers that post events.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_current_diet_plan)
        ImmersionBar.with(this).fitsSystemWindows(true).init()
        EventBus.getDefault().register(this)
        initView()
        showDateGuideDelayed()
        loadUserAndObserve()
        loadTargetWeight()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate so the destroyed activity receives no more events.
        EventBus.getDefault().unregister(this)
    }

    private fun onChangePlanClick() {
        DietPlanListActivity.start(this, planName!!)
        // Closing the open guide from this tap persists KEY_CACHE_DIET_PLAN, so the guide never
        // shows again.
        if (mDateGuidePopupWindow != null && mDateGuidePopupWindow!!.isShowing) {
            mDateGuidePopupWindow!!.dismiss()
            SpUtils.putBoolean("KEY_CACHE_DIET_PLAN", true)
        }
    }

    private fun onHistoryClick() {
        DietPlanHistoryActivity.start(this)
    }

    private fun onDetailClick() {
        DietPlanDetailActivity.start(this, planName!!, "hidden")
    }

    private fun onForecastClick() {
        // Does nothing until currentPlan has delivered a plan.
        dietPlan?.let {
            DietCaloriesForecastActivity.toActivity(this@CurrentDietPlanActivity, it)
        }
    }

    private fun onNutrientClick() {
        dietPlan?.let {
            // The nutrient screen also gets currentWeight from loadUserAndObserve.
            CustomNutrientActivity.toActivity(this@CurrentDietPlanActivity, it, currentWeight)
        }
    }

    private fun onBackClick() {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountStatusEvent(accountStatusEvent: EventModels.SignStatusEvent) {

        // Only status 5 recalculates the budget; other statuses are ignored.
        if (accountStatusEvent.status == 5) {
            refreshCalory()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dietPlanStatusEvent(dietStatusEvent: AppEvents.DietStatusEvent) {
        // The first DietStatusEvent after the activity's own post only clears the flag; later ones
        // with status 2 reload today's plan.
        if (!skipStatusEvent) {
            if (dietStatusEvent.status == 2) {
                viewModel.loadTodayPlan(DateUtil.dateToDateNum(Date()))
            }
        } else {
            skipStatusEvent = false
        }
    }
}
