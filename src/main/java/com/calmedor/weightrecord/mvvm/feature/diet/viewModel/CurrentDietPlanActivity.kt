/*
 * Shows the signed-in user's current diet plan and lets them change its calorie gap or switch
 * plans. onCreate wires the views, may show a one-time guide popup, then observes three ViewModel
 * streams: the current plan, an updated plan and the next scheduled plan. Each current-plan
 * emission copies plan fields into this activity's state and redraws the screen. Changing the
 * calorie gap sends that state back through the ViewModel, and the updated-plan observer redraws
 * the calorie figures and reloads shared plan data. The calorie figures come from CalorieUtils and
 * use the user, the latest weight, the plan type and the gap type.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.viewModel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventbusIds
import com.calmedor.weightrecord.component.DisplayUtils
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.db.WeightBaseService
import com.calmedor.weightrecord.db.WeightSettings
import com.calmedor.weightrecord.login.UserInfoCache
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.dialog.GuidePopupWindow
import com.calmedor.weightrecord.ui.me.CalorieDialogFragment
import com.calmedor.weightrecord.ui.me.UserInfoActivity
import com.calmedor.weightrecord.ui.skin.SkinResourceManager
import com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.CalorieUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import com.fenvatia.library.util.ResultCallback
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date

class CurrentDietPlanActivity : YmBasicActivity() {

    /**
     * Cached user; loadData sets it from UserInfoCache, and editFoodPlan skips its request while
     * it is null.
     */
    private var user: UserBaseModel? = null
    /**
     * Latest recorded weight, or the user's initial weight if there is no chart entry; every
     * calorie calculation uses it.
     */
    private var weightNum = 0f
    /**
     * planId, status and the date numbers are copied from the latest current-plan emission and
     * sent back unchanged by editFoodPlan.
     */
    private var planId: String? = null
    private var status: Int? = null
    private var startDateNum: Int? = null
    private var endDateNum: Int? = null

    /**
     * Kept so the right-hand button can dismiss the guide and record that it was seen.
     */
    var mDateGuidePopupWindow: GuidePopupWindow? = null

    /**
     * Calorie-gap type (1, 2 or 3 in the label switch); when the plan has no gap it defaults to 3
     * for a balanced plan and 1 for a ketogenic one.
     */
    private var caloryType: Int = 1
    /**
     * 1 when the plan name is the balanced-diet name, 2 for any other plan name; it selects the
     * macro ratios and the calorie mode.
     */
    private var planType: Int = 1

    private val modelDelegate: Lazy<CurrentDietPlanViewModel> = viewModels()

    /**
     * Starts as the balanced-plan name so the buttons have a name to pass before the first plan
     * arrives.
     */
    private var planName: String? = "均衡饮食"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_current_diet_plan)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // Registered here and unregistered in onDestroy so accountStatusEvent only receives events
        // while the activity exists.
        EventBus.getDefault().register(this)
        // initView must run before the observers fire, because they write into views that it has
        // already labelled.
        initView()
        checkGuide()
        loadData()
        observeNextPlan()
    }

    private fun checkGuide() {
        // The popup needs a visible anchor; without the right-hand text view there is nothing to
        // show.
        val rightView: TextView = findViewById<View>(R.id.tv_right) as TextView?
            ?: return
        // Posting waits until the anchor has been laid out, so the popup can be positioned against
        // it.
        rightView.post {
            val rightView: TextView = findViewById<View>(R.id.tv_right) as TextView?
                ?: return@post
            // The guide shows until this flag is set; only the right-hand button's click handler
            // sets it.
            if (SpUtils.getBoolean("KEY_CACHE_DIET_PLAN")) {
                return@post
            }

            val mDateGuidePopupWindow = GuidePopupWindow(
                this,
                1025,
            )
            this.mDateGuidePopupWindow = mDateGuidePopupWindow
            // Touches outside do not close the guide, so it stays until the user taps the
            // change-plan button.
            mDateGuidePopupWindow.setOutsideDismiss(false)
            mDateGuidePopupWindow.show(
                rightView,
            )

            mDateGuidePopupWindow.setOnDismissListener(NoOpDismissListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, CurrentDietPlanActivity::class.java)
            // NEW_TASK lets callers start this from a non-activity context; CLEAR_TOP reuses an
            // existing instance and removes any activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    /**
     * Resends the plan with the current caloryType and the user's profile; needs both a user and a
     * plan name, otherwise it does nothing.
     */
    private fun editFoodPlan() {
        val user = this.user
        if (user == null ||
            planName == null
        ) {
            return
        }
        model.loadPlan(
            user.userId,
            user.activityModel,
            caloryType,
            planName!!,
            user.sex,
            user.height,
            planId,
            status,
            startDateNum,
            endDateNum,
            user.year,
        )
    }

    private fun loadData() {
        user = UserInfoCache.getInstance().getUser()
        if (user != null) {
            val weightBaseService = WeightBaseService.getInstance(this)
            val weightChart = weightBaseService.getLatestChart()
            // Falls back to the initial weight when no weight chart exists, so the calorie
            // calculations always have a weight.
            weightNum = weightChart?.weight ?: user!!.initialWeight
            model.currentPlan().observe(
                this,
                Observer<DietPlanBean?> { planBean ->
                    if (planBean == null) {
                        return@Observer
                    }
                    planName = planBean.planName
                    // Stored as text because editFoodPlan passes it on as a String.
                    planId = planBean.planId.toString()
                    status = planBean.status
                    startDateNum = planBean.startDateNum
                    endDateNum = planBean.endDateNum
                    planType = if (planBean.planName == "均衡饮食") 1 else 2
                    // A stored gap wins. With no gap, a balanced plan gets 3 and a ketogenic plan
                    // gets 1, which matches the else branch of the label switch below.
                    caloryType = when (planBean.caloryGap) {
                        null -> if (planType == 1) 3 else 1
                        else -> planBean.caloryGap as Int
                    }

                    val ll = findViewById<FrameLayout>(R.id.cv_shengtong)
                    // The extra card is only shown for a ketogenic plan.
                    ll.visibility = if (planType == 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                    val age = CalorieUtils.getAge(user!!.year)
                    val calory = CalorieUtils.calcCalory(
                        age,
                        user!!.sex,
                        user!!.height,
                        weightNum,
                        user!!.activityModel ?: 1,
                        if (planType == 1) 4 else 5,
                        caloryType,
                    )

                    // Grams are the calorie share divided by 4 kcal per gram for carbohydrate and
                    // protein and 9 for fat. For 2000 kcal on a balanced plan: carbohydrate
                    // 0.55*2000/4 = 275 g, protein 100 g, fat 500/9 = 55.6, shown as 56 g.
                    if (planType == 1) {
                        findViewById<TextView>(R.id.tv_diet_title).setText("均衡饮食计划")
                        findViewById<TextView>(R.id.tv_diet_toast)
                            .setText("均衡饮食计划中，每日脂肪摄入量应不超过整体摄入的25%，以摄入低GI谷薯类食物为主，并补充适量蛋白质。")
                        // 设置营养结构
                        findViewById<PercentDietRelativeLayout>(R.id.percentRelativeLayout)
                            .setPercent(0.25f, 0.55f, 0.2f)
                        findViewById<TextView>(R.id.textView38).text = "55%"
                        findViewById<TextView>(R.id.textView39).text = "20%"
                        findViewById<TextView>(R.id.textView40).text = "25%"
                        // 设置营养含量
                        findViewById<TextView>(R.id.textView63).text = (0.55 * calory / 4.0).round() + "克"
                        findViewById<TextView>(R.id.textView64).text = (0.2 * calory / 4.0).round() + "克"
                        findViewById<TextView>(R.id.textView65).text = (0.25 * calory / 9.0).round() + "克"
                    } else {
                        findViewById<TextView>(R.id.textView30).text =
                            "计划天数内按规则完成所有饮食记录，将有可能实现预计减重。"
                        findViewById<TextView>(R.id.tv_diet_toast)
                            .setText("生酮饮食计划中，每日碳水化合物摄入量应不超过整体摄入的10%，以摄入优质脂肪为主，并补充适量蛋白质。")
                        // Day number counts the start day as day 1: a plan that starts today shows
                        // day 1, one that started yesterday shows day 2.
                        findViewById<TextView>(R.id.tv_diet_title)
                            .setText(
                                "生酮饮食计划第${
                                    DateUtils.daysBetween(
                                        DateUtils.getDate(planBean.startDateNum!!),
                                        Date(),
                                    ) + 1
                                }天",
                            )
                        // 设置营养结构
                        findViewById<PercentDietRelativeLayout>(R.id.percentRelativeLayout)
                            .setPercent(0.7f, 0.1f, 0.2f)
                        findViewById<TextView>(R.id.textView38).text = "10%"
                        findViewById<TextView>(R.id.textView39).text = "20%"
                        findViewById<TextView>(R.id.textView40).text = "70%"
                        // 设置营养含量
                        findViewById<TextView>(R.id.textView63).text =
                            (0.1 * calory / 4.0).round() + "克"
                        findViewById<TextView>(R.id.textView64).text =
                            (0.2 * calory / 4.0).round() + "克"
                        findViewById<TextView>(R.id.textView65).text =
                            (0.7 * calory / 9.0).round() + "克"

                        findViewById<TextView>(R.id.tv_currentdiet_days).text = planBean.days.toString()
                        findViewById<TextView>(R.id.tv_currentdiet_startweight).text =
                            planBean.startWeight?.let { formatWeightByUnit(it.toFloat()) }
                        findViewById<TextView>(R.id.tv_currentdiet_reduce).text =
                            planBean.loseWeight?.let { formatWeightByUnit(it.toFloat()) }
                        planBean.startDateNum?.let {
                            planBean.endDateNum?.let { it1 ->
                                findViewById<TextView>(R.id.tv_date).text = (
                                    DateUtils.formatDateNum(
                                        it,
                                    ) + " - " + DateUtils.formatDateNum(
                                        it1,
                                    )
                                    )
                            }
                        }
                    }

                    // The label follows the raw caloryGap. A null gap falls into else and shows
                    // the same label as the default caloryType picked above.
                    when (planBean.caloryGap) {
                        1 -> {
                            findViewById<TextView>(R.id.tv_diet_calorie).text = "不设缺口 | 正常代谢"
                        }
                        2 -> {
                            findViewById<TextView>(R.id.tv_diet_calorie).text = "减少10% | 稍微加快"
                        }
                        3 -> {
                            findViewById<TextView>(R.id.tv_diet_calorie).text = "减少20% | 短期加速"
                        }
                        else -> {
                            if (planType == 1) {
                                findViewById<TextView>(R.id.tv_diet_calorie).text = "减少20% | 短期加速"
                            } else {
                                findViewById<TextView>(R.id.tv_diet_calorie).text = "不设缺口 | 正常代谢"
                            }
                        }
                    }

                    // Runs last, after caloryType and planType have been updated, so the total
                    // matches the ratios shown.
                    setCaloryNum()
                },
            )

            model.updatedPlan().observe(
                this,
                Observer<DietPlanBean?> { planBean ->
                    if (planBean == null) {
                        return@Observer
                    }
                    // Tells other subscribers that the plan has changed.
                    EventBus.getDefault().post(EventbusIds.DietPlanEvent(2))
                    // As in the currentPlan() observer, a missing gap defaults to 3 for balanced
                    // and 1 for ketogenic.
                    caloryType = planBean.caloryGap ?: if (planType == 1) 3 else 1

                    // planType is not read from this bean; it keeps the value set by the last
                    // current-plan emission.
                    val user = UserInfoCache.getInstance().getUser()
                    val age = CalorieUtils.getAge(user.year)
                    val calory = CalorieUtils.calcCalory(
                        age,
                        user.sex,
                        user.height,
                        weightNum,
                        user.activityModel ?: 1,
                        if (planType == 1) 4 else 5,
                        caloryType,
                    )
                    findViewById<TextView>(R.id.textView31).text = calory.toString()
                    // Uses the same ratios as the current-plan observer (balanced 0.55/0.2/0.25,
                    // ketogenic 0.1/0.2/0.7) but without redrawing the chart.
                    val carbRatio = if (planType == 1) 0.55 else 0.1
                    val fatRatio = if (planType == 1) 0.25 else 0.7
                    findViewById<TextView>(R.id.textView63).text = (carbRatio * calory / 4.0).round() + "克"
                    findViewById<TextView>(R.id.textView64).text = (0.2 * calory / 4.0).round() + "克"
                    findViewById<TextView>(R.id.textView65).text = (fatRatio * calory / 9.0).round() + "克"

                    when (planBean.caloryGap) {
                        1 -> {
                            findViewById<TextView>(R.id.tv_diet_calorie).text = "不设缺口 | 正常代谢"
                        }
                        2 -> {
                            findViewById<TextView>(R.id.tv_diet_calorie).text = "减少10% | 稍微加快"
                        }
                        3 -> {
                            findViewById<TextView>(R.id.tv_diet_calorie).text = "减少20% | 短期加速"
                        }
                        else -> {
                            if (planType == 1) {
                                findViewById<TextView>(R.id.tv_diet_calorie).text = "减少20% | 短期加速"
                            } else {
                                findViewById<TextView>(R.id.tv_diet_calorie).text = "不设缺口 | 正常代谢"
                            }
                        }
                    }

                    // Clears this user's cached-plan flag before PlanDataManager reloads plan data
                    // for the same uid.
                    SpUtils.putBoolean(
                        "KEY_HAS_PLAN_DATA" + UserInfoCache.getInstance().getUid(),
                        false,
                    )

                    PlanDataManager.getInstance(this@CurrentDietPlanActivity)
                        .loadPlanData(UserInfoCache.getInstance().getUid())
                },
            )
        }
    }

    private fun observeNextPlan() {
        // Asks for the plan that follows today's date number; a null result hides the hint.
        model.requestNextPlan(DateUtils.toDateNum(Date()))
        model.nextPlan().observe(
            this,
            Observer<DietPlanBean?> { planBean ->
                if (planBean == null) {
                    findViewById<View>(R.id.next_plan_rl).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.next_plan_rl).visibility = View.VISIBLE
                    // The hint labels the next plan's start date as tomorrow without checking it;
                    // a null startDateNum throws here.
                    val cal: Calendar = DateUtils.toCalendar(planBean.startDateNum!!)
                    findViewById<TextView>(R.id.next_plan_tv).text =
                        "温馨提示：${DateUtils.formatDate(cal.time)}(明天)，您将切换至${planBean.planName}计划"
                }
            },
        )
    }

    /**
     * Rounds half up before formatting, so 55.56 becomes "56" and 55.5 becomes "56".
     */
    private fun Double.round(): String {
        return this.roundToInt().toString()
    }

    /**
     * Recalculates the daily calorie total and the profile line. It reads the user straight from
     * the cache and uses it without a null check, so it needs a signed-in user.
     */
    private fun setCaloryNum() {
        val user = UserInfoCache.getInstance().getUser()
        val age = CalorieUtils.getAge(user.year)
        val calory = CalorieUtils.calcCalory(
            age,
            user.sex,
            user.height,
            weightNum,
            user.activityModel ?: 1,
            if (planType == 1) 4 else 5,
            caloryType,
        )
        findViewById<TextView>(R.id.textView31).text = calory.toString()
        // 设置用户信息
        val style = when (user.activityModel) {
            null, 1 -> "轻体力劳动"
            2 -> "中体力劳动"
            else -> "重体力劳动"
        }
        val userInfo = formatWeightByUnit(weightNum) +
            EnumWeightUnit.get(WeightSettings.getWeightUnit())
                .getName()
        findViewById<TextView>(R.id.tv_diet_user_info)
            .text =
            (if (user.sex == 1) "男" else "女") + " | " + user.height + "CM | " + userInfo + " | " + CalorieUtils.getAge(
                user.year,
            ) + "岁 | " + style
    }

    private fun showCaloryTypeDialogFragment() {
        // 创建DialogFragment对象
        val dialog = CalorieDialogFragment()
        val bundle = Bundle()
        // The dialog receives the plan type so it can offer the options for that type.
        bundle.putInt("TYPE", planType)
        dialog.setArguments(bundle)
        // 创建FragmentTransaction对象
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // 然后显示这个新的DialogFragment
        dialog.show(supportFragmentManager, "WeightTypeDialogFragment")
        // The dialog is given the current gap so it can start from that choice.
        dialog.setCaloryType(caloryType)
        dialog.setResultCallback(
            object : ResultCallback<Int?> {
                override fun done(type: Int?) {
                    val tvType = findViewById<TextView?>(R.id.tv_diet_calorie)
                    if (tvType == null) {
                        return
                    }
                    // The new gap is stored before editFoodPlan, which reads it from this field.
                    caloryType = type!!
                    editFoodPlan()
                }
            },
        )
    }

    /**
     * Maps activity level 1, 2 and 3 to 1.375, 1.55 and 1.725; any other value, including 0, gets
     * 1.375.
     */
    private fun getScale(activityModel: Int): Double {
        var scale = 1.375
        when (activityModel) {
            1 -> scale = 1.375
            2 -> scale = 1.55
            3 -> scale = 1.725
        }
        return scale
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "当前饮食计划"
        findViewById<TextView>(R.id.tv_right).text = "更换计划"

        // Keeps the skin colour's RGB and replaces its alpha with 0x1A (26 of 255, about 10%),
        // giving a faint tint of the theme colour.
        findViewById<RoundLinearLayout>(R.id.next_plan_rl).setFillColor(
            SkinResourceManager.skinManager.getSkinFormId().skinColor and 0x00FFFFFF or 0x1A000000,
            false,
        )

        findViewById<ImageView>(R.id.next_plan_iv).setColorFilter(
            SkinResourceManager
                .skinManager.getSkinFormId().skinColor,
        )
        findViewById<AppCompatImageView>(R.id.iv_left).setColorFilter(
            SkinResourceManager
                .skinManager.getSkinFormId().skinColor,
        )

        findViewById<TextView>(R.id.next_plan_tv).setTextColor(
            SkinResourceManager
                .skinManager.getSkinFormId().skinColor,
        )

        findViewById<TextView>(R.id.tv_unit_yc).text = EnumWeightUnit.get(WeightSettings.getWeightUnit()).getName()
        findViewById<TextView>(R.id.tv_unit_start).text = EnumWeightUnit.get(WeightSettings.getWeightUnit()).getName()
        findViewById<View>(R.id.left).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.right).setOnClickListener {
            // Passes the current plan name; that is the default until the first plan arrives.
            DietPlanListActivity.start(this, planName!!)
            mDateGuidePopupWindow?.let {
                if (it.isShowing) {
                    it.dismiss()
                    // The guide is marked as seen only if it was still showing when the user
                    // tapped.
                    SpUtils.putBoolean("KEY_CACHE_DIET_PLAN", true)
                }
            }
        }
        findViewById<CardView>(R.id.cv_history).setOnClickListener {
            DietPlanHistoryActivity.start(this)
        }
        findViewById<View>(R.id.tv_diet_change_info).setOnClickListener {
            UserInfoActivity.to(this)
        }
        findViewById<View>(R.id.tv_diet_edit).setOnClickListener {
            showCaloryTypeDialogFragment()
        }
        findViewById<View>(R.id.tv_diet_detail).setOnClickListener {
            DietPlanDetailActivity.start(this, planName!!, "hidden")
        }
    }

    /**
     * 账户状态为5时刷新热量与用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountStatusEvent(accountStatusEvent: EventbusIds.AccountStatusEvent) {
        // Only type 5 triggers a refresh; this recalculates the calorie total and profile line
        // with the cached weightNum.
        if (accountStatusEvent.type == 5) {
            setCaloryNum()
        }
    }

    /**
     * Resolved on first access, through the viewModels() delegate held above.
     */
    private val model: CurrentDietPlanViewModel
        get() = modelDelegate.value

    private fun formatWeightByUnit(weight: Float): String {
        // 模式为0时按体重单位选择显示模式
        var scaleMode = WeightSettings.getScaleMode()
        // Scale mode 0 means automatic: mode 2 when the unit is kilograms, otherwise mode 1.
        if (scaleMode == 0) {
            scaleMode = if (WeightSettings.getWeightUnit() == EnumWeightUnit.UNIT_KG.getVal()) {
                2
            } else {
                1
            }
        }
        return when (scaleMode) {
            // Mode 2 goes through DisplayUtils.formatDisplay; any other mode shows the converted
            // value's plain toString.
            2 ->
                DisplayUtils.formatDisplay(
                    DisplayUtils.convertWeight(
                        WeightSettings.getWeightUnit(),
                        weight,
                        scaleMode,
                    ),
                )

            else ->
                (
                    "" + DisplayUtils.convertWeight(
                        WeightSettings
                            .getWeightUnit(),
                        weight, scaleMode,
                    )
                        .toString()
                    )
        }
    }
}
