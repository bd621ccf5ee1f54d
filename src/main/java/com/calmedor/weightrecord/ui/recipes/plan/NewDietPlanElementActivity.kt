/*
 * Shows today's diet plan: its calorie budget, how much intake is cut, the nutrient split, the
 * user's profile line and a note on how the budget was found. On init it binds the two detail
 * rows, observes the view model's diet plan and asks for today's plan by day code. Each plan that
 * arrives is kept in dietPlan and drawn by bindPlanDetails, which uses updateCaloriesGap for the
 * gap bar. EventBus events for sign status and diet status ask for the plan again, and the two
 * detail rows open further screens with the last plan kept, which is null until the first load.
 */
package com.calmedor.weightrecord.ui.recipes.plan

import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.util.tools.DateTimeUtil
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.mvvm.feature.diet.activity.CustomNutrientActivity
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietCaloriesForecastActivity
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.CommonNutritionView
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DateUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class NewDietPlanElementActivity : KBaseActivity<DietPlanViewModel, ViewDataBinding>(),
    View.OnClickListener {

    companion object {
        @JvmStatic
        fun into(context: Context) {
            val intent = Intent(context, NewDietPlanElementActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var dietPlan: DietPlanBean? = null
    private val themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR")

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        bindClickListeners()
        observeViewModel()
        refreshData()
    }

    override fun layoutId(): Int {
        return R.layout.activity_diet_plan_element_new
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    private fun bindClickListeners() {
        findViewById<ConstraintLayout>(R.id.cl_budget_detail).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_nutrition_detail).setOnClickListener(this)
    }

    private fun observeViewModel() {
        // The observer can fire more than once because the event handlers reload the plan, so
        // bindPlanDetails must fully redraw each time. A null plan only clears dietPlan and leaves
        // the views as they are.
        viewModel.dietPlan.observe(this) {
            dietPlan = it
            it?.let { plan -> bindPlanDetails(plan) }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCaloriesGap(percent: Int) {
        findViewById<TextView>(R.id.tv_calories_gap).text = "计划少吃   $percent%"
        // The bar shrinks from 90dp as the cut grows. For example, percent 20 gives 90dp × 0.8 =
        // 72dp, and percent 0 keeps the full 90dp.
        val gapWidth = (ViewUtil.dpToPx(90f) * (1 - percent / 100f)).toInt()
        findViewById<RoundLinearLayout>(R.id.rll_calories_gap).run {
            val params = layoutParams
            params.width = gapWidth
            layoutParams = params
        }
    }

    private fun bindPlanDetails(plan: DietPlanBean) {
        val targetWeight = UserAccountManager.getInstance().getTargetPlan()?.targetWeight ?: 0f
        val currentWeight = UserAccountManager.getInstance().getLatestWeight()
        // Type 3 budgets against the target weight, which is 0 when there is no target plan. Every
        // other type uses the latest recorded weight.
        val weight = if (plan.caloryType == 3) targetWeight else currentWeight
        val customCalories = plan.customCalory ?: 0
        val helper = RecipesCommonUtils
        val calories = helper.calcPlanCalories(plan, weight)

        var percent = 0
        // A custom budget (type 2) shows the user's own number. Its gap is measured against the
        // recommended intake, for example custom 1500 against recommended 2000 gives 100 − 75 =
        // 25. A custom value at or above the recommended one leaves percent at 0.
        if (plan.caloryType == 2) {
            findViewById<TextView>(R.id.tv_calories).text = customCalories.toString()
            val recommended = helper.calcUserCalories(this, 0f)
            if (customCalories < recommended) {
                percent = 100 - (customCalories * 1f / recommended * 100).toInt()
            }
        } else {
            findViewById<TextView>(R.id.tv_calories).text = calories.toString()
            // Other types show the computed calories and take the stored gap ratio, with 0 when it
            // is absent.
            percent = plan.caloryGapRatio ?: 0
        }

        updateCaloriesGap(percent)
        // Missing ratios fall back to 55/20/25, which add up to 100.
        val carb = plan.carbohydrateRatio ?: 55
        val protein = plan.proteinRatio ?: 20
        val fat = plan.fatRatio ?: 25
        findViewById<CommonNutritionView>(R.id.cnv_view)
            .setNutrition(calories, carb, protein, fat)

        val user = UserAccountManager.getInstance().getCurrentUser()
        val weightUnit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
        val info = StringBuilder()
        // Builds an HTML line for Html.fromHtml. Each profile part that is present is added in its
        // own colour with a " | " separator, and absent parts are skipped. Sex value 1 picks the
        // first label and any other value picks the second.
        user?.run {
            info.append("<font color='").append("#FFC132").append("'>")
            sex?.let { info.append(if (it.toInt() == 1) "男" else "女").append("</font> | ") }
            height?.let { info.append("<font color='#FFC132'>").append(it.toInt()).append("cm</font> | ") }
            year?.let { info.append("<font color='#FFC132'>").append(CalorieCalculator.getAgeByBirthYear(it.toInt())).append("岁</font> | ") }
            info.append("<font color='#FFC132'>").append(ViewUtil.formatWeightForDisplay(weight)).append(weightUnit).append("</font> | ")
            activityModel?.let {
                info.append("<font color='#61C882'>")
                    .append(helper.getActivityLabel(it.toInt()))
                    .append("</font>")
            }
        }
        findViewById<TextView>(R.id.tv_info).text = Html.fromHtml(info.toString())

        // The row is shown first because an earlier bind of a non-custom, non-target plan may have
        // hidden it. Without this step it would stay hidden after the plan changes type.
        ViewUtils.show(findViewById(R.id.rll_budget_way))
        findViewById<TextView>(R.id.tv_budget_way).text = when (plan.caloryType) {
            3 -> "目标体重"
            2 -> "自定义"
            else -> {
                ViewUtils.hide(findViewById(R.id.rll_budget_way))
                "进行中"
            }
        }

        findViewById<TextView>(R.id.tv_desc).text = when (plan.caloryType) {
            3 -> {
                "目标体重对应的热量预算：根据当前目标体重（${ViewUtil.formatWeightForDisplay(targetWeight)}${weightUnit}）对应的基础代谢率和日常生活方式计算得出对应的热量预算值"
            }
            2 -> {
                "自定义热量预算：用户自定义的热量预算值，系统会根据此数值计算当天摄入热量是否达标"
            }
            else -> {
                // Html.fromHtml returns a Spanned, so this branch gives coloured text while the
                // other branches give plain strings. Both are CharSequence and can be set on the
                // TextView.
                Html.fromHtml(
                    ("热量预算=<font color='" + "#FFC132").toString() + "'>基础代谢值</font>×<font color='" +
                        "#61C882".toString() + "'>活动系数</font>-<font color='" +
                        "#7497FF".toString() + "'>计划少吃的比例</font>"
                )
            }
        }
    }

    private fun refreshData() {
        viewModel.getTodayDietPlan(DateUtils.toDayCode(Date()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountStatusEvent(accountStatusEvent: EventModels.SignStatusEvent) {
        // EventBus may still deliver after destroy, so the guard keeps the handler from touching
        // the view model or views of a dead activity.
        if (isDestroyed) return
        if (accountStatusEvent.type == 5) {
            refreshData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dietPlanStatusEvent(dietStatusEvent: AppEvents.DietStatusEvent) {
        if (isDestroyed) return
        // Only diet-status types 2 and 3 reload the plan, and other types are ignored.
        if (dietStatusEvent.type == 2 ||
            dietStatusEvent.type == 3
        ) {
            refreshData()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_budget_detail -> {
                DietCaloriesForecastActivity.toActivity(this, dietPlan)
            }
            R.id.cl_nutrition_detail -> {
                // The current time is passed in seconds, truncated to Int, to
                // DateTimeUtil.getWeight, and the result goes along with the plan.
                CustomNutrientActivity.toActivity(this, dietPlan, DateTimeUtil.getWeight((System.currentTimeMillis() / 1000).toInt()))
            }
        }
    }
}
