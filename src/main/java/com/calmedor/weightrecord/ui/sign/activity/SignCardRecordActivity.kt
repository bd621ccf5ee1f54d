/*
 * Shows one day of records: meal and exercise cards, a header with calorie budget and nutrient
 * progress, a diet-plan footer, and entry points for posting, sharing and adding records. The
 * central state is eventTime, in unix seconds. refreshDay loads that day's weight and cards from
 * SignCardManager and asks the view model for the day's diet plan. The plan observer in onInit
 * then fills the plan fields and calls setupAdapter, setupCardPager and refreshDietPlanTexts, in
 * that order. Date arrows, calendar picks and EventBus events change eventTime or call refreshDay
 * again, so every redraw goes through that same observer.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker as EventStatistics
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.TapThrottle
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.flutter.FlutterMainActivity
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.diet.activity.CurrentDietPlanActivity
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.adapter.SignCardRecordAdapter
import com.calmedor.weightrecord.ui.adapter.SignRecordPageAdapter
import com.calmedor.weightrecord.ui.dialog.ShareSignDataDialog
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.calender.CalenderFragment
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.ColorProgressBar
import com.calmedor.weightrecord.ui.view.DietCircleView
import com.calmedor.weightrecord.ui.view.ImageDraweeView
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator as MyCircleNavigator
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.DensityUtils as ScreenUtil
import com.calmedor.weightrecord.util.SignActivityLauncher
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils
import io.flutter.embedding.android.FlutterFragmentActivity
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 打卡记录页面
 * 功能：展示某日三餐/运动卡片、饮食计划与统计，以及分享/发帖入口。
 */

class SignCardRecordActivity : KBaseActivity<SignFoodViewModel, ViewDataBinding>(),
    View.OnClickListener {
    /**
     * 是否已打卡早餐加餐
     */
    var hasBreakFastAddition = false

    /**
     * 是否已打卡午餐加餐
     */
    var hasLunchAddition = false

    /**
     * 是否已打卡晚餐加餐
     */
    var hasDinnerAddition = false

    /**
     * Set to true by setupCardPager when the day has a card of type 2002, which is the first slot
     * of the exercise dialog. checkSignType returns it for hours 0 to 8.
     */
    var hasBreakExercise = false

    /**
     * Set to true by setupCardPager when the day has a card of type 2003. checkSignType returns it
     * for hours 9 to 11.
     */
    var hasMorningExercise = false

    /**
     * Set to true by setupCardPager when the day has a card of type 2004. checkSignType returns it
     * for hours 12 to 17.
     */
    var hasAfternoonExercise = false

    /**
     * Set to true by setupCardPager when the day has a card of type 2005. checkSignType returns it
     * for every hour from 18 on.
     */
    var hasNightExercise = false
    /**
     * Page index of the header card pager. setupCardPager resets it to 0 each time it rebuilds the
     * pager, and the share dialog receives it as its last argument.
     */
    var curIndex = 0
    /**
     * Views inside suggestFooterView, found once during the first setupAdapter pass.
     * refreshSuggestView dereferences both with !!, so it must not run before they are assigned.
     */
    private var suggestLayout: RoundLinearLayout? = null
    private var suggestText: TextView? = null
    /**
     * Inflated once, on the first setupAdapter pass. setupCardPager returns early while it is
     * still null, and changeMainBackground skips the header colours while it is null.
     */
    private var headerView: View? = null
    private var currentCard: SignCard? = null
    /**
     * Kept so that setupCardPager can unregister the previous callback before registering a new
     * one. Without it, each day change would stack one more listener on the same pager.
     */
    private var pageSyncCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * 用户出生年份
     */
    var year = 0

    /**
     * 用户当前体重
     */
    var weight = 0f

    /**
     * 用户目标体重
     */
    var targetWeight = 0f

    /**
     * 打卡时间
     */
    var eventTime: Long = 0

    /**
     * Plan footer that sits below the cards. refreshDietPlanTexts fills its texts and sets its top
     * margin, after layout, so that it rests at the bottom of the screen.
     */
    private var footerView: View? = null

    /**
     * 热量计算方式 1：根据计划 2：自定义 3：参考目标
     */
    private var caloryType: Int? = null

    /**
     * 用户自定义热量
     */
    private var customCalory: Int? = null

    /**
     * Suggestion block. The first setupAdapter pass always adds it to the footers. Later passes
     * keep it for today and remove it for any other day.
     */
    private var suggestFooterView: View? = null

    /**
     * 热量差
     */
    var caloryGap: Int? = null
    /**
     * Each show*Dialog call assigns its new dialog here, and the button handlers dismiss through
     * this field. The handlers therefore close whichever dialog was shown last.
     */
    private lateinit var dialog: BaseCircleDialog

    /**
     * 进入页面时要打开的打卡类型，-1 表示无
     */
    private var signType: Int? = null

    /**
     * Stays null until the first plan emission arrives. Whether it is null decides between the
     * full build and the refresh branch in setupAdapter, and onCalenderClick ignores events while
     * it is null.
     */
    var adapter: SignCardRecordAdapter? = null

    var isEditSign = false

    /**
     * 性别
     */
    var sex = 1

    /**
     * 身高
     */
    var height = 160

    /**
     * 活跃度
     */
    private var activityLevel: Int? = 1

    /**
     * 食物列表
     */
    var list = ArrayList<SignCard.UserSignCardFood>()

    /**
     * 计划名称
     */
    private var planName: String = "均衡饮食"

    /**
     * 当天的打卡数据
     */
    var signCards: ArrayList<SignCard> = ArrayList()

    /**
     * 计划开始日期
     */
    var planStartDateNum: Int? = 0
    /**
     * Nutrient ratios in percent. They are divided by 100 before use (50 becomes 0.5) and are read
     * only when ratioType is not 1.
     */
    private var carbohydrateRatio: Int? = 0
    private var fatRatio: Int? = 0
    private var proteinRatio: Int? = 0

    // 营养比例方式，1 为按计划默认比例，其余为自定义比例
    private var ratioType: Int? = 1
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun shouldTintIcon(): Boolean = false

    override fun layoutId(): Int = R.layout.activity_sign_record

    /**
     * Order matters here. initViews sets up the RecyclerView and listeners before the observer can
     * run setupAdapter, and refreshDay comes last so its plan request reaches an observer that is
     * already registered.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        // Pushes the title bar down by the status bar height, so the title is drawn below the
        // status bar.
        findViewById<ConstraintLayout>(R.id.cl_title).setPadding(
            0,
            com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this),
            0,
            0
        )
        // Defaults to the current time in seconds. All later date code multiplies eventTime by
        // 1000 to get milliseconds.
        eventTime = intent.getLongExtra("eventTime", Date().time / 1000)
        // -1 means there is nothing to open. Any other code is acted on once by setupAdapter, 100
        // ms after the plan loads.
        signType = intent.getIntExtra("signType", -1)
        initViews()
        // Runs after every plan load, which means after each refreshDay and each accepted
        // dietPlanStatusEvent. It copies the plan into fields and then redraws the list, the
        // header and the footer.
        viewModel.getDietPlanLive().observe(this, Observer { dietPlanBean: DietPlanBean? ->
            if (dietPlanBean == null) {
                // With no plan, profile values come from the current account, with defaults of
                // year 0, height 160 and sex 1, plus activity level 1. The default plan name is
                // used.
                planName = "均衡饮食"
                year = UserAccountManager.getInstance().currentUser?.year ?: 0
                height = UserAccountManager.getInstance().currentUser?.height ?: 160
                sex = UserAccountManager.getInstance().currentUser?.sex ?: 1
                activityLevel = 1
            } else {
                carbohydrateRatio = dietPlanBean.carbohydrateRatio
                fatRatio = dietPlanBean.fatRatio
                proteinRatio = dietPlanBean.proteinRatio
                ratioType = dietPlanBean.ratioType ?: 1
                planName = dietPlanBean.planName!!
                caloryGap = dietPlanBean.caloryGap
                year = dietPlanBean.year!!
                height = dietPlanBean.height!!
                sex = dietPlanBean.sex!!
                caloryType = dietPlanBean.caloryType ?: 1
                customCalory = dietPlanBean.customCalory
                // Calorie type 3 forces caloryGap to 1 and takes targetWeight from the first entry
                // of the stored target list. If that list is missing or empty, targetWeight keeps
                // its earlier value.
                if (caloryType == 3) {
                    caloryGap = 1
                    val targetPlanBeans = JSON.parseArray(
                        UserAccountManager.getInstance().settings.userTargetList,
                        UserTargetPlanBean::class.java
                    )
                    if (targetPlanBeans != null && targetPlanBeans.isNotEmpty()) {
                        targetWeight = targetPlanBeans[0].targetWeight ?: 0f
                    }
                }
                activityLevel = dietPlanBean.activityModel ?: 1
                planStartDateNum = dietPlanBean.startDateNum
            }
            // setupAdapter must run first, because it creates headerView and footerView.
            // setupCardPager returns early without headerView, and refreshDietPlanTexts
            // dereferences footerView and adapter with !!.
            setupAdapter()
            setupCardPager(dietPlanBean)
            refreshDietPlanTexts()

        })
        // Starts the first load. Its result comes back through the observer registered above.
        refreshDay()
    }

    /**
     * Returns nothing. The plan for that date number arrives through getDietPlanLive, whose
     * observer then redraws the page.
     */
    private fun loadDateNum(dateNum: Int) {
        viewModel.getTodayDietPlan(dateNum)
    }

    /**
     * signCards and weight are assigned before loadDateNum, because the observer that the load
     * triggers reads them while it redraws.
     */
    private fun refreshDay() {
        findViewById<AppCompatTextView>(R.id.id_title_tv).text = DateUtils.formatDateLabel(eventTime.toInt())
        // The next-day arrow is hidden on today, so the arrows can never move to a future day.
        findViewById<ImageView>(R.id.iv_next).visibility = if (DateUtils.isSameDay(
                Date(),
                Date(eventTime * 1000)
            )
        ) View.GONE else View.VISIBLE

        // A stored weight of 0 for the day means there is no record. The code then falls back to
        // the account's initial weight, and to 0 if that is missing too.
        weight = SignCardManager.getInstance(MainApplication.mContext)
            .getWeightAt(eventTime.toInt())
        if (weight == 0f) {
            weight = UserAccountManager.getInstance().initialWeight ?: 0f
        }
        // Replaces the list reference. On refresh passes the adapter receives the new list through
        // setNewData, not through the list it was first built with.
        signCards = SignCardManager.getInstance().getSignCardsOnDay(eventTime) ?: ArrayList()

        loadDateNum(DateUtils.getDateNum(Date(eventTime * 1000)))
    }

    /**
     * 展示适配器
     */
    private fun setupAdapter() {
        // The first call builds the adapter with its header, footers, empty view and click
        // handling, and turns item animations off. Later calls only add or remove the suggestion
        // footer and swap in the new cards. Both branches then handle any pending signType.
        if (adapter == null) {
            adapter = SignCardRecordAdapter(signCards)
            // The weight argument is the current weight only when caloryType is 1. For null and
            // every other type it is targetWeight, the same rule setupCardPager uses for the
            // header budget.
            adapter!!.updateSignParams(
                planName,
                year,
                sex,
                height,
                activityLevel,
                caloryGap,
                if(caloryType==null||caloryType != 1) targetWeight else weight,
                caloryType,
                customCalory
            )
            //底部footer 按钮
            footerView =
                layoutInflater.inflate(R.layout.sign_footer_view_layout, null)
            headerView =
                layoutInflater.inflate(R.layout.sign_record_header_layout, null)
            val topLayout = headerView!!.findViewById<RoundLinearLayout>(R.id.rl_top)
            // Skin colours are also applied again in changeMainBackground when the theme changes.
            // The two places have to stay in step.
            topLayout.setGradient(
                SkinThemeManager.getInstance()
                    .getColor("SignCardRecordActivity_topGradientStartColor"),
                SkinThemeManager.getInstance()
                    .getColor("SignCardRecordActivity_topGradientEndColor"),
                0
            )

            val circleView = headerView!!.findViewById<DietCircleView>(R.id.dietCircleView)
            // Passes false here, while changeMainBackground passes true with the same colours.
            circleView.updateColors(
                false,
                SkinThemeManager.getInstance()
                    .getColor("SignCardRecordActivity_circleGradientStartColor"),
                SkinThemeManager.getInstance()
                    .getColor("SignCardRecordActivity_circleGradientStartColor")
            )
            val forecastCalorieText =
                headerView!!.findViewById<TextView>(R.id.tv_forecast_calorie)
            forecastCalorieText.setBackground(
                SkinThemeManager.getInstance().getDrawable("SignCardRecordActivity_forecastBg")
            )
            //底部建议block
            val view = layoutInflater.inflate(R.layout.sign_footer_layout, null)
            suggestFooterView = view
            // refreshSuggestView needs both suggestLayout and suggestText, so it runs only after
            // both have been found.
            if (suggestFooterView != null) {
                //建议
                suggestLayout = suggestFooterView!!.findViewById(R.id.rl_sign_suggest)
                suggestText = suggestFooterView!!.findViewById(R.id.tv_tip_text)
                refreshSuggestView()
            }
            // The suggestion footer is inserted at index 0, which places it above the plan footer.
            // setHeaderFooterEmpty(true, true) keeps the header and footers visible even when the
            // day has no cards.
            adapter!!.setHeaderView(headerView)
            adapter!!.setFooterView(footerView)
            adapter!!.addFooterView(suggestFooterView, 0)
            adapter!!.setHeaderFooterEmpty(true, true)
            adapter!!.setEmptyView(R.layout.sign_empty_layout, findViewById<RecyclerView>(R.id.rv_sign_card))
            adapter!!.emptyView.findViewById<TextView>(R.id.tv_ios_title).text =
                "还没有记录，请点击屏幕底部按钮添加\n完整记录三餐还可获得专属饮食建议"
            // The card is read from the adapter's current data at the clicked position. The edit
            // icon opens the sign screen for the card's own type. The picture and title areas open
            // the post screen, and the picture path also passes false and the tapped view.
            adapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view1: View?, position: Int ->
                val signCard = adapter.data[position] as SignCard?
                when (view1!!.id) {
                    R.id.iv_Edit -> {
                        SignActivityLauncher.launchSignActivityForCard(
                            this@SignCardRecordActivity,
                            signCard!!.cardType,
                            signCard
                        )
                    }
                    R.id.iv_pic -> MultiPostDataActivity.launchWithSignCard(
                        this@SignCardRecordActivity,
                        signCard!!,
                        UserAccountManager.getInstance().currentUser?.socialAvatar,
                        UserAccountManager.getInstance().currentUser?.socialName,
                        false,
                        view1
                    )
                    R.id.ll_sign_title, R.id.ll_sign_title_pic -> MultiPostDataActivity.launchWithSignCard(
                        this@SignCardRecordActivity,
                        signCard!!,
                        UserAccountManager.getInstance().currentUser?.socialAvatar,
                        UserAccountManager.getInstance().currentUser?.socialName
                    )
                }
            }
            findViewById<RecyclerView>(R.id.rv_sign_card).adapter = adapter
            val itemAnimator = findViewById<RecyclerView>(R.id.rv_sign_card).itemAnimator
            // initViews installed a DefaultItemAnimator, so this branch applies. With zero
            // durations and change animations off, setNewData redraws on day changes without item
            // animations.
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.setAddDuration(0)
                itemAnimator.setMoveDuration(0)
                itemAnimator.setChangeDuration(0)
                itemAnimator.setRemoveDuration(0)
                itemAnimator.supportsChangeAnimations = false
            }
        } else {
            // A footer count of 1 with a single child means only the plan footer is present. The
            // suggestion view is detached from any old parent before it is added again, because a
            // View can have only one parent.
            if (DateUtils.isSameDay(
                    Date(),
                    Date(eventTime * 1000)
                )
            ) {
                if (adapter!!.footerLayoutCount == 1 && adapter!!.footerLayout.childCount == 1) {
                    if (suggestFooterView!!.parent != null) {
                        val parent = suggestFooterView!!.parent as ViewGroup
                        parent.removeView(suggestFooterView)
                    }
                    adapter!!.addFooterView(suggestFooterView, 0)
                }
            } else if (adapter!!.footerLayoutCount == 1 && adapter!!.footerLayout.childCount == 2) {
                adapter!!.removeFooterView(suggestFooterView)
            }
            refreshSuggestView()
            adapter!!.setNewData(signCards)
        }
        // The delayed runnable runs after the current observer pass has finished, so
        // setupCardPager has already recomputed the has-flags that checkSignType reads. Exercise
        // codes 2001 to 2005 show the slot dialog if the current time slot is already logged;
        // otherwise they open the exercise screen. Codes 1001 to 1003 always open the food screen.
        // Any other code goes through the addition check for 1004.
        if (signType != -1) {
            Handler().postDelayed({
                if (signType == 2001 || signType == 2002 || signType == 2003 || signType == 2004 || signType == 2005) {
                    //运动
                    if (checkSignType(2001)) showExerciseDialog() else NewExerciseSignActivity.toActivity(
                        this@SignCardRecordActivity,
                        eventTime.toInt(),
                        signType!!,
                        true
                    )
                } else if (signType == 1001 || signType == 1002 || signType == 1003) {
                    NewFoodSignActivity.toActivity(
                        this@SignCardRecordActivity,
                        eventTime.toInt(),
                        signType!!,
                        true
                    )
                } else {
                    if (checkSignType(1004)) showFoodAdditionDialog() else NewFoodSignActivity.toActivity(
                        this@SignCardRecordActivity,
                        eventTime.toInt(),
                        signType!!,
                        true
                    )
                }
                // Cleared inside the runnable so that later setupAdapter passes, for example on
                // day changes, do not open the screen again.
                signType = -1
            }, 100)
        }
    }

    /**
     * Bottom sheet with four time slots. Each slot opens the exercise screen for eventTime with
     * codes 2002 to 2005, the same codes setupCardPager maps to the four exercise flags.
     */
    private fun showExerciseDialog() {
        dialog = CircleDialog.Builder()
            .setBodyView(R.layout.exercise_dialog) { viewHolder ->
                viewHolder.findViewById<TextView>(R.id.tv_daybreak_exercise).setOnClickListener { view ->
                    Tracker.onClick(view)
                    NewExerciseSignActivity.toActivity(
                        this@SignCardRecordActivity,
                        eventTime.toInt(),
                        2002
                    )
                    dialog.dismiss()
                }
                viewHolder.findViewById<TextView>(R.id.tv_morning_exercise).setOnClickListener { view ->
                    Tracker.onClick(view)
                    NewExerciseSignActivity.toActivity(
                        this@SignCardRecordActivity,
                        eventTime.toInt(),
                        2003
                    )
                    dialog.dismiss()
                }
                viewHolder.findViewById<TextView>(R.id.tv_afternoon_exercise).setOnClickListener { view ->
                    Tracker.onClick(view)
                    NewExerciseSignActivity.toActivity(
                        this@SignCardRecordActivity,
                        eventTime.toInt(),
                        2004
                    )
                    dialog.dismiss()
                }
                viewHolder.findViewById<TextView>(R.id.tv_night_exercise).setOnClickListener { view ->
                    Tracker.onClick(view)
                    NewExerciseSignActivity.toActivity(
                        this@SignCardRecordActivity,
                        eventTime.toInt(),
                        2005
                    )
                    dialog.dismiss()
                }
                viewHolder.findViewById<View>(R.id.rl_cancel).setOnClickListener { view ->
                    Tracker.onClick(view)
                    dialog.dismiss()
                }
            }
            .configDialog { params ->
                params.gravity = Gravity.BOTTOM
                // The side paddings are 15 dp converted to pixels. The bottom value of 50 is
                // passed as it is, without dp conversion.
                params.mPadding = intArrayOf(ViewUtil.dpToPx(15f), 0, ViewUtil.dpToPx(15f), 50)
                params.animStyle = R.style.input_weight_dialog_anim
            }
            .show(supportFragmentManager)
    }

    /**
     * Bottom sheet for extra meals. Codes 1005, 1006 and 1007 go to breakfast, lunch and dinner
     * additions, matching the flags that setupCardPager sets for those card types.
     */
    private fun showFoodAdditionDialog() {
        dialog = CircleDialog.Builder()
            .setBodyView(R.layout.only_addition_dialog) { viewHolder ->
                viewHolder.findViewById<TextView>(R.id.tv_add_breakfast).setOnClickListener { view ->
                    Tracker.onClick(view)
                    NewFoodSignActivity.toActivity(
                        this@SignCardRecordActivity,
                        eventTime.toInt(),
                        1005
                    )
                    dialog.dismiss()
                }
                viewHolder.findViewById<TextView>(R.id.tv_add_lunch).setOnClickListener { view ->
                    Tracker.onClick(view)
                    NewFoodSignActivity.toActivity(
                        this@SignCardRecordActivity,
                        eventTime.toInt(),
                        1006
                    )
                    dialog.dismiss()
                }
                viewHolder.findViewById<TextView>(R.id.tv_add_dinner).setOnClickListener { view ->
                    Tracker.onClick(view)
                    NewFoodSignActivity.toActivity(
                        this@SignCardRecordActivity,
                        eventTime.toInt(),
                        1007
                    )
                    dialog.dismiss()
                }
                viewHolder.findViewById<View>(R.id.rl_cancel).setOnClickListener { view ->
                    Tracker.onClick(view)
                    dialog.dismiss()
                }
            }
            .configDialog { params ->
                params.gravity = Gravity.BOTTOM
                params.mPadding = intArrayOf(ViewUtil.dpToPx(15f), 0, ViewUtil.dpToPx(15f), 50)
                params.animStyle = R.style.input_weight_dialog_anim
            }
            .show(supportFragmentManager)
    }

    /**
     * Asks for confirmation before posting. It then gathers the day's records as relation entries
     * and opens the post editor tagged SIGN_RECORD, so the BbsShowEvent that follows is picked up
     * by addNewBBSTipEvent.
     */
    private fun showPostDialog() {
        dialog = CircleDialog.Builder()
            .setBodyView(R.layout.normal_dialog) {
                it.dialogView.findViewById<TextView>(R.id.tv_content).text = "发动态"
                it.dialogView.findViewById<RoundLinearLayout>(R.id.rl_revser)
                    .setOnClickListener { view ->
                        Tracker.onClick(view)
                        val relationRecordData = ArrayList<RelationRecordData>()
                        val items =
                            SignCardManager.getInstance().dateItems
                        // The key is the start of the day in seconds: eventTime is turned into a
                        // date number, then a calendar at that date, then millis divided by 1000.
                        // Any time within the same day therefore finds the same entry.
                        val dateItem = items[(DateUtils.getCalendarByDateNum(
                            DateUtils.getDateNum(
                                Date(
                                    eventTime * 1000
                                )
                            )
                        )
                            .timeInMillis / 1000).toInt()]
                        // The weight record is added only when both weight fields are present. It
                        // gets type 1000, and its id is the weight chart's update time in seconds.
                        if (dateItem != null && dateItem.weightCharts != null && dateItem.weightChart != null) {
                            val data = RelationRecordData()
                            data.recordType = 1000
                            data.recordUniqueId = (dateItem.weightChart.updateTime.time / 1000).toInt()
                            relationRecordData.add(data)
                        }
                        // Each card becomes one entry holding its card type and id, after the
                        // optional weight entry.
                        if (!signCards.isNullOrEmpty()) {
                            for (signCard in signCards) {
                                val data = RelationRecordData()
                                data.recordType = signCard.cardType
                                data.recordUniqueId = signCard.id
                                relationRecordData.add(data)
                            }
                        }
                        var relativeData: String? = null
                        // No records means relativeData stays null rather than becoming an empty
                        // JSON array.
                        if (relationRecordData.size > 0) {
                            relativeData = JSON.toJSONString(relationRecordData)
                        }
                        PostContentActivity.launch(
                            this@SignCardRecordActivity,
                            eventTime,
                            2,
                            relativeData,
                            bbsShowFrom = "SIGN_RECORD"
                        )
                        dialog.dismiss()
                    }
                it.dialogView.findViewById<RoundLinearLayout>(R.id.rl_cancle)
                    .setOnClickListener { view ->
                        Tracker.onClick(view)
                        dialog.dismiss()
                    }
            }
            .configDialog { params ->
                params.gravity = Gravity.BOTTOM
                params.mPadding = intArrayOf(ViewUtil.dpToPx(15f), 0, ViewUtil.dpToPx(15f), 50)
            }
            .show(supportFragmentManager)
    }

    /**
     * 闪烁指定View
     */
    fun blinkView(view: View?) {
        // With the 2000 ms duration, alpha rises from 0 to 1 by 250 ms, holds at 1 until 1500 ms,
        // and falls back to 0 at 2000 ms. The view ends fully transparent.
        val alpha01 = PropertyValuesHolder.ofKeyframe(
            "alpha", Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(.125f, 1f),
            Keyframe.ofFloat(.75f, 1f), Keyframe.ofFloat(1f, 0f)
        )
        val blinkAnimator = ObjectAnimator.ofPropertyValuesHolder(view, alpha01)
        blinkAnimator.duration = 2000
        blinkAnimator.start()
    }

    private fun openFlutterMain() {
        // Does nothing when no user is logged in.
        UserAccountManager.getInstance().currentUser
            ?: return
        // Reuses an engine from the Flutter engine cache under the given id instead of creating a
        // new one, so that engine has to be cached before this runs.
        val intent = FlutterFragmentActivity
            .CachedEngineIntentBuilder(FlutterMainActivity::class.java, "1").build(this)
        startActivity(intent)
    }

    /**
     * Shows the dimmed background and slides the panel up from one panel height below its place.
     * fillAfter keeps it at its final position.
     */
    private fun showRelativePanel() {
        findViewById<RoundLinearLayout>(R.id.rl_relative_sign).visibility = View.VISIBLE
        findViewById<View>(R.id.view_bg).visibility = View.VISIBLE
        val translateAnimation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f
        )
        translateAnimation.duration = 300
        translateAnimation.fillAfter = true
        findViewById<RoundLinearLayout>(R.id.rl_relative_sign).startAnimation(translateAnimation)
    }

    /**
     * Fills the footer texts. The plan day is the days between the start date and now, plus one; a
     * plan started today shows day 1. The default plan shows a details label instead. The footer
     * height calculation then runs after layout.
     */
    private fun refreshDietPlanTexts() {
        if (footerView != null) {
            val planNameTv = footerView!!.findViewById<TextView>(R.id.tv_diet_name)
            val dietDayTv = footerView!!.findViewById<TextView>(R.id.tv_diet_day)
            planNameTv.text =
                if (planName == "均衡饮食") "均衡饮食计划" else "生酮饮食计划"
            dietDayTv.setText(
                if (planName == "均衡饮食") "详情" else "第" + (DateUtils.daysBetween(
                    DateUtils.toDate(
                        planStartDateNum!!
                    ), Date()
                ) + 1) + "天"
            )
            footerView!!.findViewById<View>(R.id.cl_diet_footer).setOnClickListener(this)
        }
        // Posted so that the RecyclerView has laid out its children and their measured heights are
        // valid.
        findViewById<RecyclerView>(R.id.rv_sign_card).post {
            val layoutManager =
                findViewById<RecyclerView>(R.id.rv_sign_card).layoutManager
            val realItemCount = adapter!!.itemCount
            val layoutParams = footerView!!.layoutParams as LinearLayout.LayoutParams
            var totalHeight = 0
            // getChildAt returns only attached children, so items that are not laid out give null
            // and are skipped. The last index is the footer container; its height is taken from
            // the plan footer, plus the suggestion block when both footers are present, and
            // margins are left out.
            for (index in 0 until realItemCount) {
                val childAt = layoutManager!!.getChildAt(index)
                if (childAt != null) {
                    var height: Int
                    val lp = childAt.layoutParams as RecyclerView.LayoutParams
                    if (index == realItemCount - 1) {
                        if (adapter!!.footerLayoutCount == 1 && adapter!!.footerLayout.childCount == 1) {
                            height = footerView!!.measuredHeight
                        } else {
                            totalHeight += suggestFooterView!!.measuredHeight
                            height = footerView!!.measuredHeight
                        }
                    } else {
                        height = childAt.measuredHeight
                        height += lp.topMargin + lp.bottomMargin
                    }
                    totalHeight += height
                }
            }
            totalHeight += findViewById<RecyclerView>(R.id.rv_sign_card).paddingBottom +
                    findViewById<RecyclerView>(R.id.rv_sign_card).paddingTop
            // Space above the bottom bar. For example, with a 2000 px screen, a 200 px bar and
            // 1200 px of content, the footer gets a 600 px top margin and sits at the bottom. With
            // 1800 px or more of content the margin is 0.
            val minHeight =
                ViewUtil.getScreenHeight() - findViewById<ConstraintLayout>(
                    R.id.cl_bottom
                ).measuredHeight
            if (totalHeight < minHeight) {
                layoutParams.topMargin =
                    ViewUtil.getScreenHeight() - findViewById<ConstraintLayout>(R.id.cl_bottom).measuredHeight - totalHeight
            } else {
                layoutParams.topMargin = 0
            }
            footerView!!.layoutParams = layoutParams
        }
    }

    /**
     * Shows the result panel after a post. For punch types 3, 4 and 5, visible 1 means published.
     * For every other type, visible 2 means saved. The published case leads to the main page and
     * closes this one; the saved case opens the user's data center and hides the panel.
     */
    private fun showBBsTip(bbsHomeBean: BBsHomeBean) {
        val bbsType = bbsHomeBean.punchType!!
        findViewById<TextView>(R.id.tv_add_type).setText("点击查看")
        if (bbsType == 3 || bbsType == 4 || bbsType == 5) {
            if (bbsHomeBean.visible == 1) {
                findViewById<TextView>(R.id.tv_add_sign_type).setText(
                    "动态已发布"
                )
                findViewById<View>(R.id.rl_add).setOnClickListener { view ->
                    Tracker.onClick(view)
                    // TapThrottle drops repeated taps, so one tap cannot start two navigations.
                    if (!TapThrottle.isTapAllowed()) return@setOnClickListener
                    NewMainActivity.toTop(this@SignCardRecordActivity, true)
                    finish()
                }
            } else {
                findViewById<TextView>(R.id.tv_add_sign_type).setText(
                    "图文已保存"
                )
                findViewById<View>(R.id.rl_add).setOnClickListener { view ->
                    Tracker.onClick(view)
                    if (!TapThrottle.isTapAllowed()) return@setOnClickListener
                    PersonalDataCenterActivity.Companion.start(
                        this@SignCardRecordActivity,
                        bbsHomeBean.userid!!
                    )
                    hideRelativePanel()
                }
            }
        } else {
            if (bbsHomeBean.visible == 2) {
                findViewById<TextView>(R.id.tv_add_sign_type).setText(
                    "图文已保存"
                )
                findViewById<View>(R.id.rl_add).setOnClickListener { view ->
                    Tracker.onClick(view)
                    if (!TapThrottle.isTapAllowed()) return@setOnClickListener
                    PersonalDataCenterActivity.Companion.start(
                        this@SignCardRecordActivity,
                        bbsHomeBean.userid!!
                    )
                    hideRelativePanel()
                }
            } else {
                findViewById<TextView>(R.id.tv_add_sign_type).setText(
                    "动态已发布"
                )
                findViewById<View>(R.id.rl_add).setOnClickListener { view ->
                    Tracker.onClick(view)
                    if (!TapThrottle.isTapAllowed()) return@setOnClickListener
                    NewMainActivity.toTop(this@SignCardRecordActivity, true)
                    finish()
                }
            }
        }
        // The panel slides in 400 ms later instead of at once.
        findViewById<View>(R.id.rl_relative_sign).postDelayed({
            showRelativePanel()
        }, 400)
    }

    /**
     * Wires the title and date controls to onClick and sets up the card list with a layout
     * manager, an item animator and a scroll listener. It also lets a tap on the dimmed background
     * close the result panel and applies the theme colour to that panel.
     */
    private fun initViews() {
        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
        findViewById<ImageDraweeView>(R.id.id_right_iv).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_previous).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_next).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.id_title_tv).setOnClickListener(this)
        findViewById<ImageDraweeView>(R.id.iv_share).setOnClickListener(this)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_sign_card).layoutManager = layoutManager
        // setupAdapter later zeroes this animator's durations.
        findViewById<RecyclerView>(R.id.rv_sign_card).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.rv_sign_card).addOnScrollListener(
            TitleScrollListener(
                layoutManager, this
            )
        )
        findViewById<View>(R.id.view_bg).setOnClickListener { view ->
            Tracker.onClick(view)
            hideRelativePanel()
        }
        val tvAddType = findViewById<TextView>(R.id.tv_add_type)
        tvAddType.setTextColor(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
        val rlRelativeSign =
            findViewById<RoundLinearLayout>(R.id.rl_relative_sign)
        rlRelativeSign
            .setSolidColor(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
    }

    /**
     * Hides the background at once and slides the panel down by its own height over 300 ms.
     * fillAfter keeps it from jumping back before onAnimationEnd sets it to GONE.
     */
    private fun hideRelativePanel() {
        findViewById<View>(R.id.view_bg).visibility = View.GONE
        val translateAnimation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f
        )
        translateAnimation.duration = 300
        translateAnimation.fillAfter = true
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                findViewById<RoundLinearLayout>(R.id.rl_relative_sign).visibility =
                    View.GONE
                findViewById<View>(R.id.view_bg).visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        val rl_relative = findViewById<RoundLinearLayout>(R.id.rl_relative_sign)
        rl_relative?.startAnimation(translateAnimation)
    }

    /**
     * Rebuilds the header: a three-page card pager with its indicator, the calorie and plan texts,
     * the nutrient bars and the five tab icons. It scans signCards to add up intake and exercise
     * and to set the has-flags. It does nothing before setupAdapter has created headerView.
     */
    private fun setupCardPager(dietPlanBean: DietPlanBean?) {
        if (headerView == null) {
            return
        }
        val vpCard = headerView!!.findViewById<ViewPager2>(R.id.vp_card)
        val magicIndicator = headerView!!.findViewById<MagicIndicator>(R.id.vp_indicator)
        val tvCardType = headerView!!.findViewById<TextView>(R.id.tv_card_type)
        // These three items only set the page count. The adapter receives the real card data
        // through setData.
        val list = arrayListOf<Any>(
            "1", "2", "3"
        )
        val adapter = SignRecordPageAdapter(list)
        // With no plan, a default bean is built from the current fields, with ratio type 1 and
        // calorie type 1.
        if (dietPlanBean == null) {
            val dietPlan = DietPlanBean()
            dietPlan.planName = planName
            dietPlan.year = year
            dietPlan.height = height
            dietPlan.sex = sex
            dietPlan.ratioType = 1
            dietPlan.caloryType = 1
            dietPlan.startDateNum
            adapter.setData(signCards, dietPlan, weight)
        } else {
            adapter.setData(signCards, dietPlanBean, weight)
        }
        vpCard.adapter = adapter
        // The pager always returns to the first page, and its label and curIndex are reset to
        // match.
        vpCard.offscreenPageLimit = 1
        vpCard.setCurrentItem(0, false)
        curIndex = 0
        tvCardType.text = "营养摄入"
        val circleNavigator = MyCircleNavigator(this)
        circleNavigator.setCircleCount(list.size)
        circleNavigator.setCircleColor(
            SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR")
        )
        magicIndicator.setNavigator(circleNavigator)
        // Removes the callback from the previous rebuild, since the pager view is the same header
        // view every time.
        pageSyncCallback?.let { vpCard.unregisterOnPageChangeCallback(it) }
        val callback = PageSyncListener(magicIndicator, this, tvCardType)
        pageSyncCallback = callback
        vpCard.registerOnPageChangeCallback(callback)

        val tvCalorieValue = headerView!!.findViewById<TextView>(R.id.tv_intake_calorie)
        val tvExpendCalorieValue = headerView!!.findViewById<TextView>(R.id.tv_expend_calorie)
        val tvForecastCalorie = headerView!!.findViewById<TextView>(R.id.tv_forecast_calorie)
        val forecastCalorie = headerView!!.findViewById<TextView>(R.id.tv_left_calorie)
        val tvDietName = headerView!!.findViewById<TextView>(R.id.tv_diet_name)
        val tvDietDay = headerView!!.findViewById<TextView>(R.id.tv_diet_day)
        val circleView = headerView!!.findViewById<DietCircleView>(R.id.dietCircleView)
        val tvText = headerView!!.findViewById<TextView>(R.id.tv_diet_food_toast)
        tvText
            .setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
        forecastCalorie
            .setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
        headerView!!.findViewById<TextView>(R.id.tv_unit)
            .setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
        headerView!!.findViewById<TextView>(R.id.tv_calorie_icon).setTextColor(
            SkinThemeManager.getInstance().getColor("Purple_textColor")
        )
        headerView!!.findViewById<TextView>(R.id.tv_exercise_icon).setTextColor(
            SkinThemeManager.getInstance().getColor("Purple_textColor")
        )
        tvCalorieValue
            .setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
        tvExpendCalorieValue.setTextColor(
            SkinThemeManager.getInstance().getColor("Purple_textColor")
        )
        tvDietName.text =
            if (planName == "均衡饮食") "均衡饮食计划" else "生酮饮食计划"
        tvDietDay.text =
            if (planName == "均衡饮食") "详情" else "第" + (DateUtils.daysBetween(
                DateUtils.toDate(
                    planStartDateNum!!
                ), Date()
            ) + 1) + "天"
        val c_progress = headerView!!.findViewById<ColorProgressBar>(R.id.cpb_carbohydrate)
        val protein = headerView!!.findViewById<ColorProgressBar>(R.id.cpb_protein)
        val fat = headerView!!.findViewById<ColorProgressBar>(R.id.cpb_fat)

        // The flags are cleared before the scan, so a card that was deleted since the last refresh
        // clears its flag.
        hasBreakFastAddition = false
        hasLunchAddition = false
        hasDinnerAddition = false

        hasBreakExercise = false
        hasMorningExercise = false
        hasAfternoonExercise = false
        hasNightExercise = false

        // Index 0 to 2 hold breakfast, lunch and dinner (1001 to 1003), index 3 holds any addition
        // (1005 to 1007), and index 4 holds any card in the exercise branch. Only indices 0 to 4
        // are read.
        val hasFinish = BooleanArray(7)
        var calory = 0
        var exerciseCalory = 0
        var duration = 0
        var carbohydrateTotal = 0f
        var fatTotal = 0f
        var proteinTotal = 0f
        // Only the six listed food codes take the food branch. Every other card type, whatever its
        // code, is handled as exercise.
        for (signCard in signCards) {
            when (signCard.cardType) {
                1001, 1002, 1003, 1005, 1006, 1007 -> {
                    val userSignCardFoods = JSON.parseArray(
                        signCard.foods,
                        SignCard.UserSignCardFood::class.java
                    )
                    when (signCard.cardType) {
                        1001 -> hasFinish[0] = true
                        1002 -> hasFinish[1] = true
                        1003 -> hasFinish[2] = true
                        else -> {
                            when (signCard.cardType) {
                                1005 -> hasBreakFastAddition = true
                                1006 -> hasLunchAddition = true
                                1007 -> hasDinnerAddition = true
                            }
                            hasFinish[3] = true
                        }
                    }
                    if (userSignCardFoods != null && !userSignCardFoods.isEmpty()) {
                        for (userSignCardFood in userSignCardFoods) {
                            // A null nutrient or calorie value counts as 0. Calories are truncated
                            // to Int for each food before they are summed.
                            carbohydrateTotal += userSignCardFood.carbohydrate?.toFloat() ?: 0f
                            fatTotal += userSignCardFood.fat?.toFloat() ?: 0f
                            proteinTotal += userSignCardFood.protein?.toFloat() ?: 0f
                            calory += userSignCardFood.calory?.toInt() ?: 0
                        }
                    }
                }
                else -> {
                    when (signCard.cardType) {
                        2002 -> hasBreakExercise = true
                        2003 -> hasMorningExercise = true
                        2004 -> hasAfternoonExercise = true
                        2005 -> hasNightExercise = true
                    }
                    val userSignCardExercises = JSON.parseArray(
                        signCard.exercises,
                        SignCard.UserSignCardExercise::class.java
                    )
                    // Minutes come from the card's duration string and are summed over all
                    // exercise cards.
                    duration += SignCardFormatter.parseDurationMinutes(signCard.duration)
                    if (userSignCardExercises != null && !userSignCardExercises.isEmpty()) {
                        for (signCardExercise in userSignCardExercises) {
                            exerciseCalory += signCardExercise.calory?.toInt() ?: 0
                        }
                    }
                    hasFinish[4] = true
                }
            }
        }

        // Calorie type 2 uses customCalory, or 0 if it is null. Every other type, null included,
        // computes the budget from age, sex, height and weight (current weight only for type 1,
        // target weight otherwise), activity level, plan code 4 for the default plan and 5 for any
        // other plan, and caloryGap.
        val calorie =
            if ((caloryType == null || caloryType != 2)) CalorieCalculator.getDailyCalorie(
                CalorieCalculator.getAgeByBirthYear(year),
                sex,
                height,
                if(caloryType== null|| caloryType != 1) targetWeight else weight,
                activityLevel!!,
                if (planName == "均衡饮食") 4 else 5,
                caloryGap
            ) else customCalory ?: 0
        // This baseline is subtracted from recorded exercise calories. For 60 kg and 30 minutes it
        // is 30. With 200 exercise calories, firstCalorie is 170, and that amount is added to the
        // day's allowance.
        val baseExerciseCalory = (weight * duration / 60).roundToInt()
        val firstCalorie = exerciseCalory - baseExerciseCalory
        tvCalorieValue.text = calory.toString() + ""
        tvExpendCalorieValue.text = exerciseCalory.toString() + ""
        // Remaining calories are budget minus intake plus firstCalorie. For example, 1500 − 1200 +
        // 170 = 470 shows the can-still-eat label. An intake of 1800 gives −130, which shows 130
        // with the over label.
        val calo = calorie - calory + firstCalorie
        if (calo < 0) {
            tvText.text = "超过"
        } else {
            tvText.text = "还可以吃"
        }
        forecastCalorie.text = Math.abs(calo).toString() + ""
        tvForecastCalorie.text = "预算" + calorie + "千卡"

        var carbohydrate = 0
        var fatCalory = 0
        var proteinCalory = 0
        // Ratio type 1 takes the plan's default split by plan code. Any other value, null
        // included, uses the stored percentage ratios. The first argument 1, 2 or 3 selects
        // carbohydrate, protein or fat, as the assignments here show.
        if ((ratioType == null || ratioType != 1)) {
            carbohydrate = CalorieCalculator.getNutrientCalorieByRate(
                carbohydrateRatio?.let { it.toFloat() / 100f },
                1,
                calorie,
                firstCalorie
            )
            proteinCalory = CalorieCalculator.getNutrientCalorieByRate(
                proteinRatio?.let { it.toFloat() / 100f },
                2,
                calorie,
                firstCalorie
            )
            fatCalory = CalorieCalculator.getNutrientCalorieByRate(
                fatRatio?.let { it.toFloat() / 100f },
                3,
                calorie,
                firstCalorie
            )
        } else {
            val type =
                if (planName == "均衡饮食") 4 else 5
            carbohydrate = CalorieCalculator.getNutrientCalorie(
                1,
                type,
                calorie,
                firstCalorie
            )
            proteinCalory = CalorieCalculator.getNutrientCalorie(
                2,
                type,
                calorie,
                firstCalorie
            )
            fatCalory = CalorieCalculator.getNutrientCalorie(
                3,
                type,
                calorie,
                firstCalorie
            )
        }
        //设置进度
        c_progress.setProgressRange(carbohydrateTotal.roundToInt(), carbohydrate)
        // Each bar compares the rounded intake total with the target from CalorieCalculator.
        protein.setProgressRange(proteinTotal.roundToInt(), proteinCalory)
        fat.setProgressRange(fatTotal.roundToInt(), fatCalory)
        //显示饮食占比
        circleView.mAngle = calory / 1f / (calorie + firstCalorie) * 360
        // The angle set just above is intake divided by budget plus firstCalorie, times 360.
        // Dividing by 1f makes it a float division: 1200 / 1670 × 360 ≈ 258.7 degrees. An intake
        // above that total gives more than 360.
        circleView.animateProgress()
        // The icons show finished or add, based on the hasFinish slots filled during the scan.
        findViewById<ImageView>(R.id.iv_breakfast).setImageResource(
            if (hasFinish[0]) R.drawable.ic_sign_finish else R.drawable.ic_sign_add
        )
        findViewById<ImageView>(R.id.iv_lunch).setImageResource(
            if (hasFinish[1]) R.drawable.ic_sign_finish else R.drawable.ic_sign_add
        )
        findViewById<ImageView>(R.id.iv_dinner).setImageResource(
            if (hasFinish[2]) R.drawable.ic_sign_finish else R.drawable.ic_sign_add
        )
        findViewById<ImageView>(R.id.iv_addition).setImageResource(
            if (hasFinish[3]) R.drawable.ic_sign_finish else R.drawable.ic_sign_add
        )
        findViewById<ImageView>(R.id.iv_exercise).setImageResource(
            if (hasFinish[4]) R.drawable.ic_sign_finish else R.drawable.ic_sign_add
        )
    }

    /**
     * An empty day shows a grey block whose click is only tracked. Once the day has cards, the
     * block gets the button gradient and opens the Flutter page.
     */
    private fun refreshSuggestView() {
        if (signCards.isEmpty()) {
            suggestLayout!!.setOnClickListener { view -> Tracker.onClick(view) }
            suggestText!!.setTextColor(
                ContextCompat.getColor(
                    MainApplication.mContext,
                    R.color.color_999999
                )
            )
            suggestLayout!!.setSolidWithEffect(Color.parseColor("#ebebec"), false)
        } else {
            suggestText!!.setTextColor(Color.WHITE)
            suggestLayout!!.setGradient(
                SkinThemeManager.getInstance().getColor("COMMON_BUTTON_START_COLOR"),
                SkinThemeManager.getInstance().getColor("COMMON_BUTTON_END_COLOR"),
                6
            )
            suggestLayout!!.setOnClickListener { view ->
                Tracker.onClick(view)
                openFlutterMain()
            }
        }
    }

    /**
     * Reacts only to events tagged SIGN_RECORD, the tag this activity passes to the post editor
     * from showPostDialog and onSignAddEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addNewBBSTipEvent(showEvent: EventModels.BbsShowEvent) {
        if (showEvent.bbsShowFrom == "SIGN_RECORD") {
            showBBsTip(showEvent.bbsHomeBean)
        }
    }

    /**
     * Reapplies the skin colours set in setupAdapter and initViews. The header part is skipped
     * until the header exists.
     */
    override fun changeMainBackground() {
        if (headerView != null) {
            val topLayout = headerView!!.findViewById<RoundLinearLayout>(R.id.rl_top)

            topLayout.setGradient(
                SkinThemeManager.getInstance()
                    .getColor("SignCardRecordActivity_topGradientStartColor"),
                SkinThemeManager.getInstance()
                    .getColor("SignCardRecordActivity_topGradientEndColor"),
                0
            )

            val circleView = headerView!!.findViewById<DietCircleView>(R.id.dietCircleView)
            circleView.updateColors(
                true,
                SkinThemeManager.getInstance()
                    .getColor("SignCardRecordActivity_circleGradientStartColor"),
                SkinThemeManager.getInstance()
                    .getColor("SignCardRecordActivity_circleGradientStartColor")
            )
            val forecastCalorieText =
                headerView!!.findViewById<TextView>(R.id.tv_forecast_calorie)
            forecastCalorieText.setBackground(
                SkinThemeManager.getInstance().getDrawable("SignCardRecordActivity_forecastBg")
            )
        }
        val rlRelativeSign =
            findViewById<RoundLinearLayout>(R.id.rl_relative_sign)
        rlRelativeSign
            .setSolidColor(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
        val tvAddType = findViewById<TextView>(R.id.tv_add_type)
        tvAddType.setTextColor(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
    }

    /**
     * 判断当前时段的加餐（1004）或运动是否已打卡
     */
    fun checkSignType(cardType: Int): Boolean {
        // Uses the device clock, not eventTime. For 1004, hours 0 to 12 map to the breakfast
        // addition, 13 to 18 to lunch and the rest to dinner; at 14:00 it returns
        // hasLunchAddition. Any other argument uses the four exercise slots.
        val currentHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        if (cardType == 1004) {
            return if (currentHour in 0..12) hasBreakFastAddition else if (currentHour in 13..18) hasLunchAddition else hasDinnerAddition
        } else {
            return if (currentHour in 0..8) hasBreakExercise else if (currentHour in 9..11) hasMorningExercise else if (currentHour in 12..17) hasAfternoonExercise else hasNightExercise
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dietPlanStatusEvent(dietStatusEvent: AppEvents.DietStatusEvent) {
        // Status values 2 and 3 reload the plan for the shown day. All other values are ignored.
        if (dietStatusEvent.status == 2 || dietStatusEvent.status == 3) {
            loadDateNum(DateUtils.getDateNum(Date(eventTime * 1000)))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalenderClick(calendarClickEvent: EventModels.CalendarClickEvent) {
        // Events that arrive before the first build are dropped, because refreshDay would then
        // compete with the initial load.
        if (adapter == null) return
        // 1007 is the formType that showCalenderFragment puts in the bundle, so only calendars
        // opened from this page change the date.
        if (calendarClickEvent.formType == 1007) {
            //日历修改日期后刷新当前数据
            eventTime = calendarClickEvent.dateNum.toLong()
            refreshDay()
        }
    }

    override fun onClick(v: View?) {
        Tracker.onClick(v)
        // Moving a day with the arrows and picking a date both end in refreshDay, which reloads
        // the cards and plan for the new eventTime.
        when (v!!.id) {
            R.id.cl_diet_footer -> CurrentDietPlanActivity.start(this)
            R.id.id_left_iv -> finish()
            R.id.id_right_iv -> showPostDialog()
            R.id.id_title_tv -> {
                // Taps within 500 ms of the last accepted one are ignored, so the calendar cannot
                // open twice.
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.id_title_tv, 500)) return
                showCalenderFragment()
            }
            R.id.iv_previous -> {
                eventTime = DateUtils.addDaysToUnix(eventTime, -1).toLong()
                refreshDay()
            }
            R.id.iv_next -> {
                eventTime = DateUtils.addDaysToUnix(eventTime, 1).toLong()
               refreshDay()
            }
            R.id.iv_share -> {
                // Sharing needs either cards or a weight record for the day. The day items are
                // scanned for any weight chart, and the loop stops at the first one found.
                val signRecordEntities = SignCardManager.getInstance(MainApplication.mContext)
                    .getDayItemsFiltered(
                        eventTime.toInt(),
                        false,
                        true,
                        false,
                        false,
                        false
                    )
                var totalWeightChart = false
                if (signRecordEntities != null && !signRecordEntities.isEmpty()) {
                    for (signRecordEntity in signRecordEntities) {
                        if (signRecordEntity.weightChart != null) {
                            //当天有体重数据
                            totalWeightChart = true
                            break
                        }
                    }
                }
                if (signCards.isEmpty() && !totalWeightChart) {
                    showToast("请添加记录后再分享~")
                    return
                }
                val shareSignDataDialog = ShareSignDataDialog()
                // The dialog receives the same plan fields that the header calculation uses, so it
                // can compute the same figures, plus the current pager page.
                shareSignDataDialog.setDialogData(
                    0,
                    signCards,
                    planName,
                    eventTime.toInt(),
                    year,
                    sex,
                    height,
                    activityLevel,
                    caloryGap,
                    weight, planStartDateNum,
                    caloryType, customCalory, carbohydrateRatio, fatRatio, proteinRatio, ratioType,curIndex
                )
                shareSignDataDialog.show(supportFragmentManager, "shareDialog")
            }
        }
    }

    //打卡发帖
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignAddEvent(event: EventModels.SignCardPostEvent) {
        // Events not marked for entering a post are ignored.
        if (!event.isEnterPost) return
        val signCard: SignCard = event.signCard
        var typeSign = 0
        // Exercise cards 2002 to 2005 are posted as type 5. Every other card type is posted as
        // type 4.
        typeSign = when (signCard.cardType) {
            2002, 2003, 2004, 2005 -> 5
            else -> 4
        }
        val data = RelationRecordData()
        data.recordType = signCard.cardType
        data.recordUniqueId = signCard.id
        var imgs: List<String>? = null
        // The images are taken from the card's stored post JSON, and only when that object is not
        // empty and has at least one image.
        if (!StringUtils.isEmptyJsonObject(signCard.postBase)) {
            val bbsPost = JSON.parseObject(signCard.postBase, BBsPost::class.java)
            if (!bbsPost.images.isNullOrEmpty()) {
                imgs = bbsPost.images!!
            }
        }
        val finalImgs = imgs
        // The editor opens 400 ms later, tagged SIGN_RECORD, with this single card as its relation
        // record.
        Handler().postDelayed({
            PostContentActivity.launch(
                this@SignCardRecordActivity,
                eventTime,
                typeSign,
                JSON.toJSONString(data),
                null,
                "SIGN_RECORD",
                null, null, finalImgs
            )
        }, 400)
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread. refreshDay touches
     * views, so this event has to be posted from the main thread.
     */
    @Subscribe
    fun onSignDataCompleteEvent(event: EventModels.ItemTypeEvent?) {
       refreshDay()
    }

    fun onTabClick(v: View?) {
        // The three main meals always open the food screen directly. For additions and exercise, a
        // day other than today always shows the slot dialog. Today shows the dialog only when
        // checkSignType reports the current slot as logged; otherwise it opens the screen with
        // code 1004 or 2001.
        when (v!!.id) {
            R.id.ll_breakfast -> {
                EventStatistics.trackSimpleEvent("diet_breakfast")
                NewFoodSignActivity.toActivity(
                    this@SignCardRecordActivity,
                    eventTime.toInt(),
                    1001
                )
            }
            R.id.ll_lunch -> {
                EventStatistics.trackSimpleEvent("diet_lunch")
                NewFoodSignActivity.toActivity(
                    this@SignCardRecordActivity,
                    eventTime.toInt(),
                    1002
                )
            }
            R.id.ll_dinner -> {
                EventStatistics.trackSimpleEvent("diet_dinner")
                NewFoodSignActivity.toActivity(
                    this@SignCardRecordActivity,
                    eventTime.toInt(),
                    1003
                )
            }
            R.id.ll_addition -> {
                EventStatistics.trackSimpleEvent("diet_extra_meal")
                if (!DateUtils.isSameDay(
                        Date(eventTime * 1000),
                        Date()
                    ) || (DateUtils.isSameDay(
                        Date(eventTime * 1000),
                        Date()
                    ) && checkSignType(1004))
                ) {
                    showFoodAdditionDialog()
                } else {
                    NewFoodSignActivity.toActivity(
                        this@SignCardRecordActivity,
                        eventTime.toInt(),
                        1004
                    )
                }
            }
            R.id.ll_exercise -> if (!DateUtils.isSameDay(
                    Date(eventTime * 1000),
                    Date()
                ) || (DateUtils.isSameDay(
                    Date(eventTime * 1000),
                    Date()
                ) && checkSignType(2001))
            ) {
                showExerciseDialog()
            } else {
                NewExerciseSignActivity.toActivity(
                    this@SignCardRecordActivity,
                    eventTime.toInt(),
                    2001
                )
            }
        }
    }

    /**
     * 弹出日历框
     */
    fun showCalenderFragment() {
        // Passes eventTime as currentDateNum, together with formType 1007, which is the value
        // onCalenderClick accepts.
        val bundle = Bundle()
        bundle.putInt("currentDateNum", eventTime.toInt())
        bundle.putInt("formType", 1007)
        val calenderFragment = CalenderFragment()
        calenderFragment.arguments = bundle
        calenderFragment.setOnCalenderChangeListener(EmptyCalendarListener())
        calenderFragment.show(supportFragmentManager, "calenderFragment1")
    }

    companion object {
        /**
         * Without signType the intent extra is missing, so onInit reads -1 and nothing opens
         * automatically.
         */
        @JvmStatic
        fun toActivity(context: Context, eventTime: Long) {
            val intent = Intent(context, SignCardRecordActivity::class.java)
            intent.putExtra("eventTime", eventTime)
            context.startActivity(intent)
        }

        /**
         * The signType given here is acted on once by setupAdapter after the first plan load.
         */
        @JvmStatic
        fun toActivity(context: Context, eventTime: Long, signType: Int) {
            val intent = Intent(context, SignCardRecordActivity::class.java)
            intent.putExtra("eventTime", eventTime)
            intent.putExtra("signType", signType)
            context.startActivity(intent)
        }
    }
}
