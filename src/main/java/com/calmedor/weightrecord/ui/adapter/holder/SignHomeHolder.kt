/*
 * Renders the home-screen diet and exercise card from today's plan data and the current user, and
 * routes taps on it to the recording screens. refreshView() checks login and profile completeness,
 * works out a daily calorie budget from only the first DietTodayData entry, and sums that entry's
 * sign cards into eaten and burned calories. It then fills the ring angle, the remaining or
 * exceeded figure and the per-meal icons, and applies skin colours on every call. updatePlanList()
 * swaps in new data and re-renders. Every tap goes through a throttle, a login gate and a
 * profile-completeness gate before it opens SignCardRecordActivity with a card type.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.fastjson.JSON
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.DialogParams
import com.mylhyl.circledialog.params.TitleParams
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.TapThrottle
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietSetPlanActivity
import com.calmedor.weightrecord.mvvm.logic.model.DietTodayData
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DietCircleView
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.ViewUtils
import kotlin.math.roundToInt

import java.util.Date

/**
 * Recycler holder for the sign card; it implements its own click listener and registers itself on
 * the meal rows, name text and background in refreshView().
 */
class SignHomeHolder : HomeBaseViewHolder, View.OnClickListener {

    /**
     * Only element 0 is ever read; the list is replaced wholesale by updatePlanList(), and an
     * empty list renders the "no plan" state.
     */
    private var planList: MutableList<DietTodayData>
    private val dietNameText: TextView
    private val currentCalorieText: TextView
    private val unitText: TextView
    private val dietCircleView: DietCircleView
    private val bgImage: ImageView
    private val dinnerLayout: LinearLayout
    private val lunchLayout: LinearLayout
    private val exerciseLayout: LinearLayout
    private val exerciseCalorieText: TextView
    private val dietCalorieText: TextView
    private val contentLeftLayout: LinearLayout
    private val foodToastText: TextView
    private val tipLeftText: TextView

    private val breakfastText: TextView
    private val lunchText: TextView
    private val dinnerText: TextView
    private val additionText: TextView
    private val exerciseText: TextView

    private val breakfastLayout: LinearLayout
    private val additionLayout: LinearLayout

    private val breakfastIcon: ImageView
    private val lunchIcon: ImageView
    private val dinnerIcon: ImageView
    private val additionIcon: ImageView
    private val exerciseIcon: ImageView

    private val breakfastTopIcon: ImageView
    private val lunchTopIcon: ImageView
    private val dinnerTopIcon: ImageView
    private val additionTopIcon: ImageView
    private val exerciseTopIcon: ImageView


    /**
     * Resolves all child views once; click listeners are attached later in refreshView(), so a
     * holder that is never refreshed does not respond to taps.
     */
    constructor(view: View, planList: MutableList<DietTodayData>) : super(view) {
        this.planList = planList

        dietNameText = view.findViewById(R.id.tv_diet_name)
        bgImage = view.findViewById(R.id.iv_bg)
        lunchLayout = view.findViewById(R.id.ll_lunch)
        lunchText = view.findViewById(R.id.tv_lunch)
        dinnerText = view.findViewById(R.id.tv_dinner)
        breakfastText = view.findViewById(R.id.tv_breakfast)
        additionText = view.findViewById(R.id.tv_addition)
        exerciseText = view.findViewById(R.id.tv_exercise)
        currentCalorieText = view.findViewById(R.id.tv_current_calorie)
        unitText = view.findViewById(R.id.tv_unit)
        dietCircleView = view.findViewById(R.id.dietCircleView)
        exerciseCalorieText = view.findViewById(R.id.tv_get_exercise_calorie)
        dietCalorieText = view.findViewById(R.id.tv_get_diet_calorie)
        exerciseLayout = view.findViewById(R.id.ll_exercise)
        dinnerLayout = view.findViewById(R.id.ll_dinner)
        foodToastText = view.findViewById(R.id.tv_diet_food_toast)
        tipLeftText = view.findViewById(R.id.tv_diet_tip_left)

        contentLeftLayout = view.findViewById(R.id.ll_diet_content_left)

        breakfastLayout = view.findViewById(R.id.ll_breakfast)

        additionLayout = view.findViewById(R.id.ll_addition)

        breakfastIcon = view.findViewById(R.id.iv_breakfast)
        lunchIcon = view.findViewById(R.id.iv_lunch)
        dinnerIcon = view.findViewById(R.id.iv_dinner)
        additionIcon = view.findViewById(R.id.iv_addition)
        exerciseIcon = view.findViewById(R.id.iv_exercise)

        breakfastTopIcon = view.findViewById(R.id.iv_breakfast_top)
        lunchTopIcon = view.findViewById(R.id.iv_lunch_top)
        dinnerTopIcon = view.findViewById(R.id.iv_dinner_top)
        additionTopIcon = view.findViewById(R.id.iv_addition_top)
        exerciseTopIcon = view.findViewById(R.id.iv_exercise_top)

        // The DIN font is applied only to the large calorie number, not to the unit or label
        // texts.
        val typeface = FontUtils.loadDinFont(MainApplication.mContext)
        currentCalorieText.typeface = typeface

    }

    /**
     * 弹出温馨提示框
     */
    private fun showCompleteInfoDialog() {
        // The positive button opens the plan setup screen preset to the balanced-diet plan name;
        // the negative button only records the click and lets the dialog dismiss.
        val dialog = CircleDialog.Builder()
            .setTitle("温馨提示")
            .configTitle({ params: TitleParams ->
                params.gravity = Gravity.CENTER_HORIZONTAL
            })
            .setText("记录饮食运动前，请完善基本信息。")
            .setTextColor(Color.BLACK)
            .setPositive("立即完善") { view: View? ->
                com.bytedance.applog.tracker.Tracker.onClick(view)
                DietSetPlanActivity.start(UiManager.getInstance().topActivity, "均衡饮食")
            }
            .setNegative("取消") { view: View? ->
                com.bytedance.applog.tracker.Tracker.onClick(view)
            }
            .configDialog { params: DialogParams ->
                params.width = ViewUtils.dpToPx(300f)
            }
        // The dialog is hosted by topAppCompatActivity (top activity, else the main one), while
        // the positive button launches from UiManager's plain topActivity.
        dialog.show(topAppCompatActivity.supportFragmentManager)
    }

    /**
     * Re-evaluated on each access, so navigation always starts from whichever activity is on top
     * at tap time; the cast requires that activity to be an AppCompatActivity.
     */
    private val topAppCompatActivity: AppCompatActivity
        get() = UiManager.getInstance().topActivityOrMain as AppCompatActivity

    /**
     * These getters expose child views so callers outside the holder can read or adjust them
     * directly; they add no logic.
     */
    fun getDinnerLayout(): LinearLayout {
        return dinnerLayout
    }

    fun getExerciseLayout(): LinearLayout {
        return exerciseLayout
    }

    fun getLunchLayout(): LinearLayout {
        return lunchLayout
    }

    fun getContentLeftLayout(): LinearLayout {
        return contentLeftLayout
    }

    fun getCurrentCalorieText(): TextView {
        return currentCalorieText
    }

    fun getExerciseCalorieText(): TextView {
        return exerciseCalorieText
    }

    fun getDietCalorieText(): TextView {
        return dietCalorieText
    }

    fun getUnitText(): TextView {
        return unitText
    }

    fun getAdditionText(): TextView {
        return additionText
    }

    fun getBreakfastText(): TextView {
        return breakfastText
    }

    fun getFoodToastText(): TextView {
        return foodToastText
    }

    fun getTipLeftText(): TextView {
        return tipLeftText
    }

    fun getDinnerText(): TextView {
        return dinnerText
    }

    fun getExerciseText(): TextView {
        return exerciseText
    }

    fun getLunchText(): TextView {
        return lunchText
    }

    /**
     * Re-runs the full render: theme first, then one of four states (logged out, profile
     * incomplete, no plan for today, full calculation), and finally the meal-row listeners, which
     * are set in every state.
     */
    fun refreshView() {
        applyTheme(false)
        dietNameText.setOnClickListener(this)
        bgImage.setOnClickListener(this)
        //1.是否登录
        val mUser = UserAccountManager.getInstance().getCurrentUser()
        // A null user means logged out; that case is handled in the final else branch.
        if (mUser != null) {
            // An incomplete profile hides the figures and shows a prompt with an empty ring
            // instead of a budget.
            if(!isUserInfoComplete()){
                tipLeftText.visibility = View.VISIBLE
                contentLeftLayout.visibility = View.GONE
                tipLeftText.text = "点击获取\n热量预算"
                dietCircleView.mAngle = 0f
                dietNameText.text = "均衡饮食"
            }else{
                contentLeftLayout.visibility = View.VISIBLE
                tipLeftText.visibility = View.GONE
                // Both a non-empty list and a non-null planBean on the first entry are needed
                // before any calorie math runs.
                if (planList.isNotEmpty() && planList[0].planBean != null) {
                    // The recorded weight at the current Unix time in seconds serves as the start
                    // weight; zero means none was found, so the user's initial weight (or 0) is
                    // used instead.
                    var startWeight =
                        SignCardManager.getInstance(MainApplication.mContext)
                            .getWeightAt((Date().time / 1000).toInt())

                    if (startWeight == 0f) {
                        startWeight = mUser.initialWeight ?: 0f
                    }

                    // A missing calorie type defaults to 1, which bases the formula on the start
                    // weight rather than the target weight.
                    val caloryType = planList[0].planBean?.caloryType ?: 1
                    val customCalory = planList[0].planBean?.customCalory
                    // Only the first saved target is used; a null or empty parse leaves
                    // targetWeight at 0.
                    val targetList = JSON.parseArray(
                        UserAccountManager.getInstance()
                            .settings.userTargetList, UserTargetPlanBean::class.java
                    )

                    var targetWeight = 0f

                    if (targetList != null && targetList.isNotEmpty()) {
                        targetWeight = targetList[0].targetWeight ?: 0f
                    }
                    // Type 3 forces a gap of 1; otherwise the plan's own gap is passed through and
                    // may be null.
                    val caloryGap = if (caloryType == 3) 1 else planList[0].planBean?.caloryGap

                    // Type 2 uses the plan's custom calorie value directly (0 if absent); any
                    // other type calls CalorieCalculator, passing start weight for type 1, target
                    // weight otherwise, 4 for the balanced-diet plan and 5 for any other plan
                    // name, and an activity model defaulting to 1.
                    var calory = if (caloryType == 2) {
                        customCalory ?: 0
                    } else {

                        CalorieCalculator.getDailyCalorie(
                            CalorieCalculator.getAgeByBirthYear(mUser.year.toInt()),
                            mUser.sex.toInt(),
                            mUser.height.toInt(),
                            if (caloryType == 1) startWeight else targetWeight,
                            mUser.activityModel?.toInt() ?: 1,
                            if (planList[0].planBean?.planName == "均衡饮食")
                                4
                            else
                                5,
                            caloryGap
                        )
                    }


                    // The balanced-diet plan never expires here. Another plan whose end date
                    // number is before today and whose status is not 3 is shown as balanced diet
                    // with a zero budget; a live plan name is shown with a leading space.
                    if (planList[0].planBean?.planName == "均衡饮食") {
                        dietNameText.text = planList[0].planBean!!.planName
                    } else if (DateUtil.dateToDateNum(Date()) > planList[0].planBean?.endDateNum!!
                        && planList[0].planBean?.status != 3
                    ) {
                        // 方案已过期，按均衡饮食显示且不计算热量预算
                        dietNameText.text = "均衡饮食"
                        // With calory at 0 the ring is left empty further down, and the remaining
                        // figure becomes negative once any food is logged.
                        calory = 0
                    } else {
                        dietNameText.text = " " + planList[0].planBean!!.planName
                    }


                    // These flags only switch the row icons between "add" and "finished"; the
                    // calorie totals are tracked separately.
                    var isBreakfastAdded = false
                    var isLunchAdded = false
                    var isDinnerAdded = false

                    var isAdditionAdded = false

                    var breakfastCalory = 0
                    var lunchCalory = 0
                    var dinnerCalory = 0

                    var additionCalory = 0

                    var exerciseCalory = 0
                    var duraMinute = 0
                    var isAddExercise = false

                    // 1001-1003：早、午、晚餐，1004-1007：加餐，2001-2005：运动
                    planList[0].signCard.forEach {
                        // Main meals keep the last card of their type, so a second breakfast card
                        // replaces the first one's calories. Extra-meal and exercise cards
                        // accumulate, and exercise also sums its parsed durations; any other card
                        // type is ignored.
                        when (it.cardType) {
                            1001 -> {
                                isBreakfastAdded = true
                                breakfastCalory = it.calory ?: 0
                            }
                            1002 -> {
                                isLunchAdded = true
                                lunchCalory = it.calory ?: 0
                            }
                            1003 -> {
                                isDinnerAdded = true
                                dinnerCalory = it.calory ?: 0
                            }
                            1004,1005,1006,1007 -> {
                                isAdditionAdded = true
                                additionCalory += it.calory ?: 0
                            }
                            2001, 2002, 2003, 2004,2005 -> {
                                isAddExercise = true
                                duraMinute += SignCardFormatter.parseDurationMinutes(it.duration)
                                exerciseCalory += it.calory ?: 0
                            }
                        }

                    }

                    // Exercise is kept out of the eaten total; it is netted out via getCaloryNum
                    // below.
                    val eatCalory = (breakfastCalory + lunchCalory + dinnerCalory + additionCalory)

                    breakfastIcon.setImageResource(if (!isBreakfastAdded) R.drawable.ic_sign_add else R.drawable.ic_sign_finish)
                    lunchIcon.setImageResource(if (!isLunchAdded) R.drawable.ic_sign_add else R.drawable.ic_sign_finish)
                    dinnerIcon.setImageResource(if (!isDinnerAdded) R.drawable.ic_sign_add else R.drawable.ic_sign_finish)
                    additionIcon.setImageResource(if (!isAdditionAdded) R.drawable.ic_sign_add else R.drawable.ic_sign_finish)
                    exerciseIcon.setImageResource(if (!isAddExercise) R.drawable.ic_sign_add else R.drawable.ic_sign_finish)

                    // Subtracts one calorie per kilogram per hour of exercise from the burned
                    // total. Example: 60 kg and 30 minutes gives round(60 * 30 / 60) = 30, so 200
                    // kcal of exercise counts as getCaloryNum = 170.
                    val metabolismCalory=(startWeight * duraMinute.toFloat() / 60f).roundToInt()
                    val getCaloryNum = exerciseCalory-metabolismCalory
                    // Net intake is clamped at 0; it serves only as a zero test for the ring
                    // angle.
                    val calc = if (eatCalory - getCaloryNum < 0) {
                        0
                    } else
                        eatCalory - getCaloryNum

                    //饮食
                    if (calory == 0 || calc == 0) {
                        // A zero budget or zero net intake gives an empty ring, and the division
                        // below is skipped.
                        dietCircleView.mAngle = 0F
                    } else {

                        // The angle is eaten calories as a share of budget plus net burn. Example:
                        // 1200 eaten, budget 1800, getCaloryNum 170 gives 1200 / 1970 * 360 ≈
                        // 219.3 degrees; the result can exceed 360 when intake is over the budget.
                        dietCircleView.mAngle = eatCalory.toFloat() / (calory + getCaloryNum) * 360
                    }
                    //摄入热量
                    dietCalorieText.text = "饮食摄入${eatCalory}千卡"
                    //运动消耗热量
                    exerciseCalorieText.text = "运动消耗${exerciseCalory}千卡"

                    // For the ketogenic plan past its end date the number is fixed at 0 with the
                    // "can still eat" label, whatever the budget.
                    if (planList[0].planBean?.planName == "生酮饮食" && DateUtil.dateToDateNum(Date()) > planList[0].planBean?.endDateNum!!) {
                        currentCalorieText.text = "0"
                        foodToastText.text = "还可以吃"
                    } else {
                        // Remaining is budget minus eaten plus net burn; with 1800, 1200 and 170
                        // that is 770, shown with the "can still eat" label.
                        val remaining = (calory - eatCalory + getCaloryNum)
                        if (remaining >= 0) {
                            currentCalorieText.text = remaining.toString()
                            foodToastText.text = "还可以吃"
                        } else {
                            foodToastText.text = "超过"
                            // The overshoot is the same quantity negated, so the text never shows
                            // a minus sign. Example: 2100 eaten, 170 burned, 1800 budget gives 130
                            // with the "over" label.
                            val overshoot = eatCalory - getCaloryNum - calory
                            currentCalorieText.text = "${overshoot}"
                        }
                    }



                    // Runs after mAngle is set in every path of this branch, so the animation
                    // targets the new angle.
                    dietCircleView.animateProgress()
                } else {
                    // No plan for today: the budget number and ring are zeroed and every row shows
                    // the "add" icon, but the intake and exercise labels keep their previous text.
                    currentCalorieText.text = "0"
                    dietCircleView.mAngle = 0F
                    dietNameText.text = "均衡饮食"
                    breakfastIcon.setImageResource(R.drawable.ic_sign_add)
                    lunchIcon.setImageResource(R.drawable.ic_sign_add)
                    dinnerIcon.setImageResource(R.drawable.ic_sign_add)
                    additionIcon.setImageResource(R.drawable.ic_sign_add)
                    exerciseIcon.setImageResource(R.drawable.ic_sign_add)

                }
            }
            
        } else {
            // Logged out: a login prompt replaces the figures. The click gates in onClick show the
            // login dialog rather than opening a screen.
            tipLeftText.visibility = View.VISIBLE
            contentLeftLayout.visibility = View.GONE
            tipLeftText.text = "立即登录\n记录饮食"
            dietCircleView.mAngle = 0f
            dietNameText.text = "均衡饮食"

            breakfastIcon.setImageResource(R.drawable.ic_sign_add)
            lunchIcon.setImageResource(R.drawable.ic_sign_add)
            dinnerIcon.setImageResource(R.drawable.ic_sign_add)
            additionIcon.setImageResource(R.drawable.ic_sign_add)
            exerciseIcon.setImageResource(R.drawable.ic_sign_add)

        }

        // These listeners are attached in every state, so a logged-out tap still reaches onClick
        // and its login check.
        breakfastLayout.setOnClickListener(this)
        lunchLayout.setOnClickListener(this)
        dinnerLayout.setOnClickListener(this)
        additionLayout.setOnClickListener(this)
        exerciseLayout.setOnClickListener(this)
    }


    /**
     * Pulls every colour and drawable from the skin manager on each call. The invalidate flag is
     * passed only to the ring's updateColors; refreshView() passes false.
     */
    fun applyTheme(invalidate: Boolean) {
        dietCircleView.updateColors(
            invalidate,
            SkinThemeManager.getInstance().getColor("HomeFragment_signCircleStartColor"),
            SkinThemeManager.getInstance().getColor("HomeFragment_signCircleEndColor")
        )
        breakfastText.setTextColor(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))
        dinnerText.setTextColor(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))
        breakfastText.setTextColor(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))
        lunchText.setTextColor(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))
        additionText.setTextColor(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))
        exerciseText.setTextColor(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))

        breakfastIcon.setColorFilter(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))
        lunchIcon.setColorFilter(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))
        dinnerIcon.setColorFilter(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))
        additionIcon.setColorFilter(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))
        exerciseIcon.setColorFilter(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))

        breakfastTopIcon.setColorFilter(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))
        lunchTopIcon.setColorFilter(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))
        dinnerTopIcon.setColorFilter(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))
        additionTopIcon.setColorFilter(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))
        exerciseTopIcon.setColorFilter(SkinThemeManager.getInstance().getColor("HomeFragment_weightTextColor"))

        foodToastText.setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
        currentCalorieText.setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))

        unitText.setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
        // The background and the two compound-drawable icons below are replaced, not tinted, so a
        // skin change swaps whole images.
        bgImage.setImageDrawable(SkinThemeManager.getInstance().getDrawable("HomeFragment_signCardBg"))

        dietCalorieText.setCompoundDrawablesWithIntrinsicBounds(
            SkinThemeManager.getInstance().getDrawable("HomeFragment_signFoodBg"),
            null, null, null
        )

        exerciseCalorieText.setCompoundDrawablesWithIntrinsicBounds(
            SkinThemeManager.getInstance().getDrawable("HomeFragment_signExerciseBg"),
            null, null, null
        )
    }

    /**
     * Assigns the new list before rendering, so refreshView() reads the new first entry.
     */
    fun updatePlanList(planList: MutableList<DietTodayData>) {
        this.planList = planList
        refreshView()
    }

    fun getDietCircleView(): DietCircleView {
        return dietCircleView
    }

    fun getDietNameText(): TextView {
        return dietNameText
    }

    fun getAdditionIcon(): ImageView {
        return additionIcon
    }

    fun getAdditionTopIcon(): ImageView {
        return additionTopIcon
    }

    /**
     * Gates run in order: throttle, then login, then profile completeness, each returning early.
     * An unknown id passes all gates and does nothing.
     */
    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        val id = v!!.id
        // Drops rapid repeat taps before any dialog or navigation is triggered.
        if (!TapThrottle.isTapAllowed()) return
        if (!ensureLoggedIn()) return
        if (!isUserInfoComplete()) {
            showCompleteInfoDialog()
            return
        }
        // Each row opens the record screen at the current Unix time in seconds with a card type
        // matching the refresh tally. The name text and background pass no card type; extra meals
        // open with 1004, the first of its four types, and exercise with 2001.
        when (id) {
            R.id.iv_bg, R.id.tv_diet_name -> {
                // Breakfast, lunch, dinner and extra-meal taps also log an analytics event; the
                // exercise and header taps do not.
                SignCardRecordActivity.toActivity(topAppCompatActivity, System.currentTimeMillis()/1000)

            }

            R.id.ll_breakfast -> {
                AnalyticsTracker.trackSimpleEvent("diet_breakfast")
                SignCardRecordActivity.toActivity(
                    topAppCompatActivity,
                    System.currentTimeMillis()/1000,
                    1001
                )
            }

            R.id.ll_lunch -> {
                AnalyticsTracker.trackSimpleEvent("diet_lunch")
                SignCardRecordActivity.toActivity(
                    topAppCompatActivity,
                    System.currentTimeMillis()/1000,
                    1002
                )
            }

            R.id.ll_dinner -> {
                AnalyticsTracker.trackSimpleEvent("diet_dinner")
                SignCardRecordActivity.toActivity(
                    topAppCompatActivity,
                    System.currentTimeMillis()/1000,
                    1003
                )
            }

            R.id.ll_addition -> {
                AnalyticsTracker.trackSimpleEvent("diet_extra_meal")
                SignCardRecordActivity.toActivity(
                    topAppCompatActivity,
                    System.currentTimeMillis()/1000,
                    1004
                )
            }

            R.id.ll_exercise -> {
                SignCardRecordActivity.toActivity(
                    topAppCompatActivity,
                    System.currentTimeMillis()/1000,
                    2001
                )
            }
        }

    }

    /**
     * Shows the warm-tip dialog with type 28 when not logged in, and returns the login state so
     * onClick can stop. It uses the plain top activity rather than the main-activity fallback.
     */
    private fun ensureLoggedIn(): Boolean {
        val isLogin = UserAccountManager.getInstance().isLogin()
        if (!isLogin) {
            val dialogFragment = WarmTipDialog().apply {
                arguments = Bundle().apply {
                    putInt("type", 28)
                }
            }
            val activity = UiManager.getInstance().topActivity
            dialogFragment.show((activity as AppCompatActivity).supportFragmentManager, "WarmTipDialog")
        }
        return isLogin
    }

    fun getBgImage(): ImageView {
        return bgImage
    }

    fun getBreakfastIcon(): ImageView {
        return breakfastIcon
    }

    fun getBreakfastLayout(): LinearLayout {
        return breakfastLayout
    }

    fun getBreakfastTopIcon(): ImageView {
        return breakfastTopIcon
    }

    fun getDinnerIcon(): ImageView {
        return dinnerIcon
    }

    fun getDinnerTopIcon(): ImageView {
        return dinnerTopIcon
    }

    fun getExerciseIcon(): ImageView {
        return exerciseIcon
    }

    fun getExerciseTopIcon(): ImageView {
        return exerciseTopIcon
    }

    fun getLunchIcon(): ImageView {
        return lunchIcon
    }

    fun getLunchTopIcon(): ImageView {
        return lunchTopIcon
    }
    fun getAdditionLayout(): LinearLayout {
        return additionLayout
    }

    /**
     * Complete means a current user with sex, height and birth year set plus a non-zero recorded
     * weight at the current time; a null user returns false.
     */
    private fun isUserInfoComplete(): Boolean {
        val mUser = UserAccountManager.getInstance().getCurrentUser()  ?: return  false
        val currentWeight: Float =
            SignCardManager.getInstance(MainApplication.mContext)
                .getWeightAt((Date().time / 1000).toInt())
        return mUser.sex != null && mUser.height != null && mUser.year != null && currentWeight != 0f
    }

}
