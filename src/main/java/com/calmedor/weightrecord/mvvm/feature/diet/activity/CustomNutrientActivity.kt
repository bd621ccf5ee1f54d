/*
 * Lets the user split a diet plan's daily energy among protein, fat and carbohydrate with a
 * two-thumb range bar, and saves that split with the plan. toActivity passes an optional
 * DietPlanBean and the current weight. onCreate registers the save observer, reads the plan in
 * initData, which sets the calory target and the stored ratios, and only then builds the views in
 * initView, which read those values. The left thumb marks the protein share, the gap between the
 * thumbs the fat share and the rest is carbohydrate; updateNutrientViews keeps the ratio fields,
 * labels and chart in step. Saving calls the view model's editFoodPlan, and a plan emitted by
 * todayPlan closes the screen.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.diet.viewModel.CurrentDietPlanViewModel
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout
import com.calmedor.weightrecord.ui.view.seekbar.RangeChangeListener
import com.calmedor.weightrecord.ui.view.seekbar.RangeSeekBar
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.SpUtils
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

class CustomNutrientActivity : YmBasicActivity(), View.OnClickListener {
    /**
     * Percent shares from 0 to 100. They start at 0 and are filled from the plan in initData;
     * after updateNutrientViews the three sum to 100.
     */
    private var carbohydrateRatio: Int? = 0
    private var fatRatio: Int? = 0
    private var proteinRatio: Int? = 0
    /**
     * 1 means the preset split from applyDefaultRatio is in use and 2 means the user has dragged
     * the bar; initView and the save request read it.
     */
    private var ratioType: Int? = 1

    companion object
    {
        @JvmStatic
        fun toActivity(
            context: Context,
            dietPlanBean: DietPlanBean?,
            weightNum: Float
        )
        {
            val intent = Intent(context, CustomNutrientActivity::class.java)
            // The extra is left out when there is no plan; initData then keeps every field
            // default, including a null calory.
            if (dietPlanBean != null)
                intent.putExtra("dietPlanBean", dietPlanBean)
            intent.putExtra("weightNum", weightNum)
            context.startActivity(intent)
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_right).setTextColor(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))

        findViewById<TextView>(R.id.tv_suggest).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.id_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_save).setOnClickListener(this)
        // A 0 to 100 scale lets thumb positions read directly as percents.
        findViewById<RangeSeekBar>(R.id.view_rsb)?.setRange(0f, 100f)

        // Preset mode shows the split for planName; otherwise the stored ratios are restored, for
        // example protein 30 and fat 25 put the thumbs at 30 and 55.
        if (ratioType == 1) {
            applyDefaultRatio()
        } else {
            findViewById<RangeSeekBar>(R.id.view_rsb)
                ?.setValue(
                    proteinRatio!!.toFloat(),
                    (proteinRatio!! + fatRatio!!).toFloat()
                )
            updateNutrientViews(fatRatio!!, proteinRatio!!, carbohydrateRatio!!)
        }

        findViewById<RangeSeekBar>(R.id.view_rsb)?.setOnRangeChangedListener(object :
            RangeChangeListener {
            // whether the left thumb is the one being dragged
            var adjustingLeft = false
            override fun onStopTrackingTouch(view: RangeSeekBar?, isFromUser: Boolean) {}

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                adjustingLeft = isLeft
            }

            override fun onRangeChanged(
                rangeSeekBar: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Only a change with isFromUser true switches preset mode to custom.
                if (isFromUser) {
                    if (ratioType == 1) {
                        ratioType = 2
                    }
                }
                // Every change, from the user or not, recomputes the split.
                this@CustomNutrientActivity.onRangeChanged(leftValue, rightValue, adjustingLeft)
            }
        })
    }

    /**
     * Both branches compute the same split, so the flag does not change the result. With thumbs at
     * 20.4 and 44.6, protein is 20, fat is 45 − 20 = 25 and carbohydrate is 100 − 45 = 55.
     */
    private fun onRangeChanged(
        leftValue: Float,
        rightValue: Float,
        a: Boolean,
    ) {
        var protein: Int
        var fat: Int
        var carbohydrate: Int
        if (a) {
            //左边调整
            protein = leftValue.roundToInt()
            // Rounding each thumb before subtracting keeps the three values summing to exactly
            // 100.
            fat = rightValue.roundToInt() - leftValue.roundToInt()
            carbohydrate = 100 - rightValue.roundToInt()
        } else {
            //右边调整
            protein = leftValue.roundToInt()
            fat = rightValue.roundToInt() - leftValue.roundToInt()
            carbohydrate = 100 - rightValue.roundToInt()
        }
        updateNutrientViews(fat, protein, carbohydrate)
    }

    /**
     * Parameters come in the order fat, protein, carbohydrate, while setPercents takes fat,
     * carbohydrate, protein.
     */
    private fun updateNutrientViews(fat: Int, protein: Int, carbohydrate: Int) {
        findViewById<PercentDietRelativeLayout>(R.id.percentRelativeLayout)
            .setPercents(fat/100f, carbohydrate/100f, protein/100f)
        carbohydrateRatio = carbohydrate
        proteinRatio = protein
        fatRatio = fat
        // Gram labels need the daily calory target, which is set only when a plan was passed in;
        // without it they keep the layout's text.
        if(calory != null) {
            // Grams are energy share divided by energy per gram, 4 for carbohydrate and protein
            // and 9 for fat: with calory 1800 and carbohydrate 55, 1800 × 55 / 100 / 4 = 247.5,
            // shown as 248克.
            findViewById<TextView>(R.id.tv_carbohydrate_weight).text =
                (calory!! * carbohydrate / 100f / 4f).roundToInt().toString() + "克"
            findViewById<TextView>(R.id.tv_protein_weight).text =
                (calory!! * protein / 100f / 4f).roundToInt().toString() + "克"
            // With calory 1800 and fat 25: 1800 × 25 / 100 / 9 = 50克.
            findViewById<TextView>(R.id.tv_fat_weight).text =
                (calory!! * fat / 100f / 9).roundToInt().toString() + "克"
        }
        findViewById<TextView>(R.id.tv_protein_percent).text = "$protein%"
        findViewById<TextView>(R.id.tv_fat_percent).text = "$fat%"
        findViewById<TextView>(R.id.tv_carbohydrate_percent).text = "$carbohydrate%"
    }


    /**
     * Thumb positions are protein and protein plus fat (20 and 45, or 20 and 90), matching the
     * split passed to updateNutrientViews.
     */
    private fun applyDefaultRatio() {
        // Both presets keep protein at 20. The balanced plan is fat 25, carbohydrate 55; any other
        // plan is fat 70, carbohydrate 10.
        if (planName == "均衡饮食") {
            findViewById<RangeSeekBar>(R.id.view_rsb)
                ?.setValue(20f, 45f)
            updateNutrientViews(25, 20, 55)
        } else {
            findViewById<RangeSeekBar>(R.id.view_rsb)
                ?.setValue(20f, 90f)
            updateNutrientViews(70, 20, 10)
        }
    }

    /**
     * Sent back unchanged with the save request so it edits the same plan.
     */
    private var planId: String? = null
    var targetWeight: Float = 0f//目标体重
    var weight: Float = 0f//体重
    var year: Int = 0 //出生年份
    /**
     * Used only as the default when no plan is passed in.
     */
    var height: Int = 160 //身高
    private var activityModel: Int? = 1 //活动水平
    private var statusValue: Int? = null
    private var caloryType: Int? = null
    var caloryGap: Int? = null

    var sex: Int = 1
    private var calory: Int? = null
    /**
     * Also chooses the value passed to the calorie calculation in initData.
     */
    private var planName = "均衡饮食"
    private var endDateNum: Int? = null
    private var customCalory: Int? = null
    var eventTime: Long = 0L

    private val viewModelLazy: CurrentDietPlanViewModel by viewModels()

    private fun initObserve() {
        // Any non-null emission clears the stored has-plan flag for this user, reloads plan data
        // through PlanDataManager, posts DietStatusEvent(2) and closes the screen.
        viewModelLazy.todayPlan.observe(this) {
            it?.let {
                SpUtils.putBoolean(
                    "KEY_HAS_PLAN_DATA" + UserAccountManager.getInstance().userId,
                    false
                )
                PlanDataManager.getInstance(this)
                    .init(UserAccountManager.getInstance().userId)
                EventBus.getDefault().post(
                    AppEvents.DietStatusEvent(2)
                )
                finish()
            }
        }
    }

    private fun initData() {
        // Read as Serializable and type-checked, so a missing extra or one of another type leaves
        // every plan field at its default.
        val serializableId = intent.getSerializableExtra("dietPlanBean")
        val planBean =
            if (serializableId is DietPlanBean) serializableId else null
        // Falls back to 0 when the extra is absent.
        weight = intent.getFloatExtra("weightNum", 0f)
        planBean?.let {
            planName = planBean.planName!!
            planId = planBean.planId.toString()
            statusValue = planBean.status
            endDateNum = planBean.endDateNum
            caloryGap = planBean.caloryGap
            year = planBean.year!!
            height = planBean.height!!
            sex = planBean.sex!!
            caloryType = planBean.caloryType ?: 1
            customCalory = planBean.customCalory
            // caloryType 3 forces caloryGap to 1 and takes targetWeight from the first entry of
            // the stored userTargetList JSON; a null or empty list leaves targetWeight at 0.
            if (caloryType != null && caloryType == 3) {
                caloryGap = 1
                val userTargetBeans: List<UserTargetPlanBean>? =
                    JSON.parseArray(
                        UserAccountManager.getInstance().getSettings().userTargetList,
                        UserTargetPlanBean::class.java
                    )
                if (userTargetBeans != null && userTargetBeans.isNotEmpty()) {
                    targetWeight = userTargetBeans[0].targetWeight ?: 0f
                }
            }
            activityModel = planBean.activityModel ?: 1
            // caloryType 2 uses customCalory, or 0 if it is null. Any other type calculates the
            // target from age, sex, height, activity and gap, with the current weight for type 1
            // and targetWeight otherwise, and passes 4 for the balanced plan and 5 for the others.
            calory =
                if (caloryType == null || caloryType!! != 2) {
                    CalorieCalculator.getDailyCalorie(
                        CalorieCalculator.getAgeByBirthYear(
                            year
                        ), sex, height,
                        if (caloryType == null || caloryType!! != 1) targetWeight else weight,
                        activityModel!!,
                        if (planName == "均衡饮食") 4 else 5, caloryGap
                    )
                } else {
                    customCalory ?: 0
                }
            carbohydrateRatio = planBean.carbohydrateRatio ?: 0
            fatRatio = planBean.fatRatio ?: 0
            proteinRatio = planBean.proteinRatio ?: 0
            // A plan without a stored ratioType opens in preset mode.
            ratioType = planBean.ratioType ?: 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_nutrient_layout)
        ImmersionBar.with(this).statusBarDarkFont(true)
            .titleBar(R.id.toolbar).statusBarColor(R.color.white)
            .navigationBarColorInt(-1).navigationBarDarkIcon(true).init()
        // initData must run before initView, which reads ratioType, the ratios, planName and
        // calory.
        initObserve()
        initData()
        initView()
    }

    override fun onClick(v: View?) {
        Tracker.onClick(v)
        when (v!!.id) {
            R.id.id_left -> {
                finish()
            }
            R.id.tv_suggest -> {
                // Returns to preset mode, so the save request marks the split as the preset.
                ratioType = 1
                applyDefaultRatio()
            }
            R.id.ll_save -> {
                // Save uses the signed-in user's sex, height and birth year rather than the
                // plan's, together with the current ratios and ratioType; nothing is sent when no
                // user is signed in.
                val currentUser: UserBaseModel? = UserAccountManager.getInstance().currentUser
                if (currentUser != null) {
                    viewModelLazy.editFoodPlan(
                        currentUser.userId,
                        null,
                        null,
                        planName,
                        currentUser.sex,
                        currentUser.height,
                        planId,
                        statusValue,
                        null,
                        endDateNum,
                        currentUser.year,
                        null,
                        null,
                        carbohydrateRatio,
                        fatRatio,
                        proteinRatio,
                        ratioType
                    )
                }
            }
        }
    }
}
