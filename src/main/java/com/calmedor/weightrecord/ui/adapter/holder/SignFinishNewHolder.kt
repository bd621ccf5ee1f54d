/*
 * Drives the completion screen shown after a check-in, for weight (type 1000), sport and diet
 * cards. The init block looks up the views once; bind() then stores the check-in data, sets the
 * labels for the card type and fills the weight stats. bindCalorieData or bindSportData, called
 * after bind, fill the diet or sport numbers. The holder's fields are written by these bind calls
 * and read later by the animations. Each fill step starts a chain: an icon entrance, then counting
 * animations on the numbers, then the title, description and suggestion sliding in. Each stage
 * checks whether the activity is finishing before going on. Clicks are dispatched by view id, and
 * post and share are reported to onActionListener as codes 1 and 2.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.SignFoodTipBean
import com.calmedor.weightrecord.common.bean.WeightNoteRequest
import com.calmedor.weightrecord.component.ViewUtil as WeightFormatUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.recipes.RecipesPlanActivity
import com.calmedor.weightrecord.ui.recipes.plan.NewCurrentDietPlanActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.calender.AnalysisNewActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.weight.WeightDataActivity
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.ResourceUtils as ColorUtil2
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.tools.FastingBodyManager
import com.fenvatia.library.util.ToastUtil

import java.util.ArrayList
import java.util.Date

import kotlin.math.roundToInt

/**
 * The holder is its own click listener: init registers it on six views, and onClick branches on
 * the clicked view's id.
 */
class SignFinishNewHolder constructor(view: View) : View.OnClickListener {


    /**
     * Receives 1 when the post button passes its existence check and 2 when share is tapped; while
     * it is null those clicks only report analytics.
     */
    var onActionListener: ((Int) -> Unit)? = null
    private val context: Context

    /**
     * Set only when the view's context is an Activity; it is used to finish the screen, to show
     * the data dialog and to stop animation callbacks once the activity is finishing.
     */
    private val activity: FragmentActivity?

    private val tvClose: TextView
    private val ivSignIcon: ImageView
    private val tvSignTitle: TextView
    private val tvContentDes: TextView
    private val tvContentSuggest: TextView


    private val ivValueTips: ImageView
    private val llWeightValue: LinearLayout
    private val tvWeightValue: TextView

    /**
     * The stats area has four slots: a title with the main value, then second, third and fourth
     * value/description pairs, whose meaning bindContent sets per card type.
     */
    private val tvFirstTitle: TextView
    private val llSecond: LinearLayout
    private val tvSecondValue: TextView
    private val tvSecondDesc: TextView

    private val llThird: LinearLayout
    private val tvThirdValue: TextView
    private val tvThirdDesc: TextView

    private val llFour: LinearLayout
    private val tvFourValue: TextView
    private val tvFourDesc: TextView

    private val rllSignInto: RoundLinearLayout
    private val ivSignInto: ImageView
    private val tvSignInto: TextView

    private val llSignPost: LinearLayout
    private val ivSignPost: ImageView
    private val tvSignPost: TextView


    private val llSignShare: LinearLayout
    private val ivSignShare: ImageView
    private val tvSignShare: TextView

    /**
     * Share-for-ad-free banner; its visibility is decided by updateShareAdVisibility and
     * hideShareAdFree.
     */
    private val rllShareAdFree: RoundLinearLayout

    /**
     * Weight record passed to bind; its weight is the end value of the weight counting animation,
     * and null is treated as 0.
     */
    private var weightChart: WeightChart? = null
    /**
     * Change since the last weight record. It is filled only for today's check-in when a target
     * plan exists and stays 0 otherwise. It sets displayWeight and is the end value of the
     * second-slot animation.
     */
    private var weightChange = 0f
    /**
     * True when the check-in falls on the current day. It chooses between success and backfill
     * texts, and decides whether the second slot animates.
     */
    private var isToday = true


    /**
     * When non-null, a post tap checks whether this weight note still exists, using its
     * createTime, instead of checking by card type.
     */
    private var noteRequest: WeightNoteRequest? = null

    /**
     * Check-in time in seconds, taken from bind's dataId; it is multiplied by 1000 for Date and
     * cast to Int for formatDate and the calendar screen.
     */
    private var signTime: Long = 0L

    /**
     * Calories of the first stored card whose type equals signType, or 0 when there is none; the
     * diet first slot counts up to it.
     */
    private var cardCalory = 0
    /**
     * Sport duration parsed from the card; the sport second slot counts from 0 up to it.
     */
    private var durationTotal = 0
    /**
     * Sport calorie threshold; the first value is recoloured once its animated count reaches this
     * number.
     */
    private var calorieTarget = 0
    private var calory = 0
    /**
     * Diet baseline from bindCalorieData; the diet first slot starts counting from it, and it also
     * feeds the colour of the second slot.
     */
    private var baseValue = 0
    /**
     * Diet intake minus baseline; the second slot counts from 0 to it, and 0 means the second slot
     * keeps its text.
     */
    private var valueChange = 0
    /**
     * Start value of the weight animation, computed as weight minus weightChange so that the
     * number rolls toward the current weight.
     */
    private var displayWeight = 0f

    /**
     * Null until bind runs; several later paths use !! on it, so bind must be called first.
     */
    private var signType: Int? = null
    private val signCards = ArrayList<SignCard>()

    // 体重管理的目标类型
    private var userTargetType = 1
    /**
     * Holds the last value passed to setLookStatusIcon.
     */
    var lookStatus = false

    /**
     * Unit name read from the context; it is appended to the weight title and to the formatted
     * weight changes.
     */
    private val weightUnit: String

    /**
     * Read once from the skin when the holder is built; ClickCallbackSpan paints the clickable
     * suggestion text with it.
     */
    private val buttonColor: Int = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")

    /**
     * context is assigned first, because weightUnit and the font loading further down both need
     * it.
     */
    init {
        context = view.context
        activity = if (view.context is Activity) view.context as FragmentActivity else null

        tvClose = view.findViewById(R.id.toolbar_iv_left)
        ivSignIcon = view.findViewById(R.id.iv_sign_icon)
        tvSignTitle = view.findViewById(R.id.tv_sign_title)
        tvContentDes = view.findViewById(R.id.tv_content_des)
        tvContentSuggest = view.findViewById(R.id.tv_content_suggest)

        ivValueTips = view.findViewById(R.id.iv_value_tips)
        llWeightValue = view.findViewById(R.id.ll_weight_value)
        tvWeightValue = view.findViewById(R.id.tv_weight_value)

        tvFirstTitle = view.findViewById(R.id.tv_first_title)
        llSecond = view.findViewById(R.id.ll_second)
        tvSecondValue = view.findViewById(R.id.tv_second_value)
        tvSecondDesc = view.findViewById(R.id.tv_second_desc)

        llThird = view.findViewById(R.id.ll_third)
        tvThirdValue = view.findViewById(R.id.tv_third_value)
        tvThirdDesc = view.findViewById(R.id.tv_third_desc)

        llFour = view.findViewById(R.id.ll_four)
        tvFourValue = view.findViewById(R.id.tv_four_value)
        tvFourDesc = view.findViewById(R.id.tv_four_desc)

        rllSignInto = view.findViewById(R.id.rll_sign_into)
        ivSignInto = view.findViewById(R.id.iv_sign_into)
        tvSignInto = view.findViewById(R.id.tv_sign_into)

        llSignPost = view.findViewById(R.id.ll_sign_post)
        ivSignPost = view.findViewById(R.id.iv_sign_post)
        tvSignPost = view.findViewById(R.id.tv_sign_post)

        llSignShare = view.findViewById(R.id.ll_sign_share)
        ivSignShare = view.findViewById(R.id.iv_sign_share)
        tvSignShare = view.findViewById(R.id.tv_sign_share)

        rllShareAdFree = view.findViewById(R.id.rll_share_ad_free)

        weightUnit = WeightFormatUtil.getWeightUnitName(context)

        // Every view registered here is handled by onClick through its id.
        ivValueTips.setOnClickListener(this)
        tvClose.setOnClickListener(this)
        llWeightValue.setOnClickListener(this)
        rllSignInto.setOnClickListener(this)
        llSignPost.setOnClickListener(this)
        llSignShare.setOnClickListener(this)

        // One font is loaded and shared by the four numeric value views.
        val typeface = FontUtils.loadDinFont(context)
        tvWeightValue.typeface = typeface
        tvSecondValue.typeface = typeface
        tvThirdValue.typeface = typeface
        tvFourValue.typeface = typeface

    }

    /**
     * Records the flag and swaps the post icon between the look drawable and the default post
     * drawable.
     */
    fun setLookStatusIcon(look: Boolean) {
        lookStatus=look
        if(look){
            ivSignPost.setImageResource(R.drawable.ic_sign_status_look)
        }else{
            ivSignPost.setImageResource(R.drawable.ic_sign_finish_post)
        }

    }

    /**
     * The entry button gets a gradient built from the background and stroke colours. The post and
     * share icons and labels are tinted with contentColor. The status icon is reloaded from the
     * current skin.
     */
    fun applySkinTheme(bgColor: Int, strokeColor: Int, contentColor: Int) {
        rllSignInto.setGradient(bgColor, strokeColor, 7)
        ivSignPost.setColorFilter(contentColor)
        tvSignPost.setTextColor(contentColor)
        ivSignShare.setColorFilter(contentColor)
        tvSignShare.setTextColor(contentColor)
        ivSignIcon.setImageDrawable(SkinThemeManager.getInstance().getDrawable("SIGN_FINISH_STATUS_RES_NEW"))
    }

    /**
     * 隐藏分享免广告布局并记录时间。
     */
    fun hideShareAdFree() {
        // The share flag is cleared even when the banner is already gone; only a visible banner
        // gets hidden and has the current time recorded, which updateShareAdVisibility then reads.
        SpUtils.remove("KEY_SHARE_AD_FREE")
        if (rllShareAdFree.visibility == View.GONE) {
            return
        }
        ViewUtils.hide(rllShareAdFree)
        SpUtils.putLong("KEY_SIGN_FINISH_AD_FREE", Date().time)
    }

    /**
     * Stores the data, then builds the content, then updates the banner. bindContent reads every
     * field set above it, so the assignments must come first.
     */
    fun bind(
        signType: Int,
        dataId: Long,
        weightChart: WeightChart?,
        signCards: ArrayList<SignCard>,
        weightNoteRequest: WeightNoteRequest?
    ) {
        signTime = dataId
        // The caller's elements are copied into the holder's own list, so later changes to the
        // caller's list do not change this one.
        this.signCards.clear()
        this.signCards.addAll(signCards)
        noteRequest = weightNoteRequest
        this.weightChart = weightChart
        this.signType = signType
        // dataId is in seconds: for example 1,700,000,000 becomes 1,700,000,000,000 ms before it
        // is compared with today.
        isToday = DateUtils.isSameDay(Date(), Date(dataId * 1000))
        bindContent()
        updateShareAdVisibility()

    }


    /**
     * 判断该打卡是否仍然存在
     *
     * @param cardType  打卡类型 1000:体重 其他:具体卡片类型
     * @param weightNId 体重记录的创建时间，为空时按卡片类型判断
     */
    private fun isSignExists(cardType: Int, weightNId: Long? = null): Boolean {
        // Without a weight note id the lookup goes by card type and check-in time; with one, it
        // checks that specific weight note for the check-in time.
        if (weightNId == null) {
            return SignCardManager.getInstance()
                .isCardSigned(cardType, signTime)
        }
        return SignCardManager.getInstance().isWeightNoteSigned(weightNId, signTime)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.toolbar_iv_left -> {
                activity?.finish()
            }

            // The analytics label is the clicked view's class name together with the button's
            // current text.
            R.id.ll_sign_post -> {
                val eventLabel = v.javaClass.simpleName
                AnalyticsTracker.reportClick(null, eventLabel,
                    tvSignPost.text.toString()
                )
                // A weight note takes precedence over signType. When both are null, no existence
                // check runs and the action is still sent.
                if (noteRequest != null) {
                    //是体重，判断体重日记录是否被删除
                    if (!isSignExists(1000, noteRequest!!.createTime!!.toLong())) {
                        ToastUtil.showToast(
                            "打卡内容已删除",
                            MainApplication.mContext
                        )
                        return
                    }
                } else if (signType != null) {
                    //其他类型，判断卡片是否被删除
                    if (!isSignExists(signType!!)) {
                        ToastUtil.showToast(
                            "打卡内容已删除",
                            MainApplication.mContext
                        )
                        return
                    }
                }
                // Code 1 is sent only after the existence check passes or is skipped.
                onActionListener?.invoke(1)

            }

            R.id.ll_sign_share -> {
                val eventLabel = v.javaClass.simpleName
                AnalyticsTracker.reportClick(null, eventLabel,
                    tvSignShare.text.toString()
                )
                // Share sends code 2 without any existence check.
                onActionListener?.invoke(2)
            }

            R.id.iv_value_tips -> {
                showDataDescDialog()
            }

            R.id.rll_sign_into -> {
                val eventLabel = v.javaClass.simpleName
                AnalyticsTracker.reportClick(null, eventLabel,
                    tvSignInto.text.toString()
                )
                // Weight opens the weight data screen, diet cards open the recipe plan, and every
                // other type opens the analysis calendar with mode 2 at the check-in time.
                if (signType == 1000) {
                    WeightDataActivity.into(context as Activity)
                } else if (CardTypeUtils.isDietCard(signType!!)) {
                    RecipesPlanActivity.start(context)
                } else {
                    AnalysisNewActivity.intoCalendar(context, 2, signTime.toInt())
                }
            }

            else -> {}
        }
    }

    /**
     * A nested class rather than an inner one, so it takes the holder explicitly to read
     * buttonColor. It invokes the callback on tap and draws the text in that colour without an
     * underline.
     */
    class ClickCallbackSpan(
        private val callBack: (() -> Unit)?,
        private val holder: SignFinishNewHolder
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            callBack?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = holder.buttonColor
            ds.isUnderlineText = false
        }
    }


    /**
     * Sets the slot labels and the entry button for one of three branches: weight, sport, and
     * everything else treated as diet. The weight branch fills its stats and starts the animation
     * here. The sport and diet branches only look up their card, because their numbers and
     * animation come later from bindSportData or bindCalorieData.
     */
    @SuppressLint("SetTextI18n")
    private fun bindContent() {

        if (signType == 1000) {
            tvFirstTitle.text = "体重($weightUnit)"
            tvSecondDesc.text = "相比上次"
            tvThirdDesc.text = "本周总变化"
            tvFourDesc.text = "目标完成度"
            ivSignInto.setImageResource(R.drawable.ic_sign_finish_data)
            tvSignInto.text = "体重曲线"
            bindWeightStats()
            playEntranceAnimation()
        } else if (CardTypeUtils.isSportCard(signType!!)) {
            tvFirstTitle.text = "消耗(千卡)"
            tvSecondDesc.text = "时长(分钟)"
            // For a past day, the sport labels drop the "this week" wording.
            tvThirdDesc.text = if (isToday) "本周总天数" else "周总天数"
            tvFourDesc.text = if (isToday) "本周总消耗" else "周总消耗"
            ivSignInto.setImageResource(R.drawable.ic_sign_finish_sport)
            tvSignInto.text = "运动日历"
            findSportCard()
        } else {
            tvFirstTitle.text = "摄入(千卡)"
            tvSecondDesc.text = "热量"
            tvThirdDesc.text = "营养搭配度"
            tvFourDesc.text = "全天总摄入"
            ivSignInto.setImageResource(R.drawable.ic_sign_finish_plan)
            tvSignInto.text = "饮食计划"
            findCalorieCard()
        }


        // Day number is 1 plus the days from the plan start to now, and 1 when there is no plan;
        // if daysBetween returns 1 for a plan that started yesterday, the title shows day 2.
        if (isToday) {
            val currentDate = DateUtils.toDateNum(Date(signTime * 1000))
            val plan = UserManager.getInstance().getTargetPlan(currentDate)
            var day = 1
            val startDateNum = plan?.startDateNum
            if (startDateNum != null) {
                day = 1 + DateUtils.daysBetween(
                    DateUtils.fromDateNum(startDateNum.toInt()),
                    Date()
                )
            }
            tvSignTitle.text = "第${day}天 ${CardTypeUtils.getCardTitle(signType)}打卡成功！"
        } else {
            // A backfilled check-in shows its own date instead of a day count.
            tvSignTitle.text = "${DateUtils.formatDate(signTime.toInt())} ${
                CardTypeUtils.getCardTitle(signType)
            }补记成功！"
        }


    }

    /**
     * 判断Activity是否正在销毁
     */
    private fun isActivityFinishing(): Boolean {
        return activity?.isFinishing == true
    }

    /**
     * Fills the weight slots and the description line. The weekly change comes from the card
     * manager for the sign date. The last-change values and the target completion are filled only
     * for today's check-in with a target plan.
     */
    @SuppressLint("SetTextI18n")
    private fun bindWeightStats() {
        //体重值
        var weight = 0f
        if (weightChart != null) {
            weight = weightChart!!.weight
        }
        // The sign day's date number is used both for the plan lookup and for the weekly change
        // query.
        val currentDate = DateUtils.toDateNum(Date(signTime * 1000))
        val signDataManager = SignCardManager.getInstance(MainApplication.mContext)
        val urMap = UserManager.getInstance().getTargetPlan(currentDate)
        // Without a plan the target type keeps its default of 1; it drives getChangeColor and the
        // sign that is shown for a zero change.
        if (urMap != null) {
            userTargetType = urMap.userTargetType
        }
        //本周总变化
        val weekChange: Float? = signDataManager.getWeekWeightChange(weight, currentDate)
        // When there is no weekly change, the third value keeps whatever text it already had.
        if (weekChange != null) {
            tvThirdValue.text = formatWeightChange(weekChange)
        }
        // Relative weekly change: for example, -1.0 at a weight of 60.0 gives about -0.0167. It
        // stays null when there is no weekly change.
        val weekScale: Float? = if (weekChange != null) weekChange / weight else null
        if (isToday) {
            val twoLevelStr = "本周变化 ${if (weekChange != null) formatChangeWithUnit(weekChange) else "--"}"
            // Without a plan, weightChange stays 0 and the description text is left unchanged.
            if (urMap != null) {
                //相比上次的值
                weightChange = SignCardManager.getInstance().getLastWeightChange()
                val contentDes1 = "比上次 ${formatChangeWithUnit(weightChange)}"
                try {
                    // Completion example: start 70, target 60, now 65 gives (65-70)/(60-70)=0.5,
                    // shown as 50%. Values above 100 are capped and values below 0 are clamped. If
                    // target equals start, the quotient is NaN or infinite; NaN makes roundToInt
                    // throw, and the catch then shows 0%.
                    if (urMap.startWeight != null && urMap.targetWeight != null) {
                        //计算目标完成度=（现在体重-初始体重）/（目标体重-初始体重）
                        val max = 100
                        var target = minOf(
                            max,
                            (((weight - urMap.startWeight!!) / (urMap.targetWeight!! - urMap.startWeight!!)) * 100).roundToInt()
                        )
                        if (target < 0) {
                            target = 0
                        }
                        tvFourValue.text = "${target}%"
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tvFourValue.text = "0%"
                }
                // The text reads like "比上次 +0.5kg 本周变化 -1.0kg". The first span runs from just
                // after "比上次" to the start of "本周变化", so it colours the last change in its own
                // colour.
                val content = "$contentDes1 $twoLevelStr"
                val flag: String = "比上次"
                val index: Int = content.indexOf(flag) + flag.length
                var weekLabelIndex: Int = content.indexOf("本周变化")
                val changeColor = getChangeColor(weightChange)
                val builder = SpannableString(content)

                val span1 = ForegroundColorSpan(changeColor)
                builder.setSpan(span1, index, weekLabelIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The weekly part gets its own colour only when the change exists; otherwise "--"
                // stays uncoloured.
                if (weekChange != null) {
                    weekLabelIndex = weekLabelIndex + "本周变化".length
                    val span = ForegroundColorSpan(getChangeColor(weekChange))
                    builder.setSpan(span, weekLabelIndex, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                tvContentDes.text = builder
                // The second value takes the last-change colour and starts from a formatted zero,
                // and startValueAnimation rolls it to weightChange.
                tvSecondValue.setTextColor(changeColor)
            }
            tvSecondValue.text = formatWeightChange(0f)
            // Repeats the label already set in bindContent, since the else branch below replaces
            // it for past days.
            tvThirdDesc.text = "本周总变化"
            // weightChange is passed as the first argument of updateSuggest, and the weekly ratio
            // decides which tip is shown.
            updateSuggest(weightChange, weekScale)
        } else {
            // For a past day, the second slot shows "--", and updateValueChangeAnim leaves it
            // alone because isToday is false.
            tvContentDes.text = "以下为补记当天的统计数据"
            tvSecondValue.text = "--"
            tvThirdDesc.text = "周变化"
            tvContentSuggest.text = "赞~绘制了自己更完整的体重曲线~"
        }
        // Example: weight 60.0 with a change of -0.5 first shows 60.5, and the animation then
        // counts it down to 60.0.
        displayWeight = (weight - weightChange)
        tvWeightValue.text = WeightFormatUtil.formatWeightForDisplay(displayWeight)
    }

    /**
     * Without a weekly ratio a fixed encouragement is shown; otherwise the tip's suggestion goes
     * through setSuggestText, which may turn a marked part into a link.
     */
    private fun updateSuggest(originWeight: Float, weekScale: Float?) {
        if (weekScale == null) {
            tvContentSuggest.text = "坚持记录体重才能掌控自己的体重哦~"
        } else {
            setSuggestText(FastingBodyManager.getWeightTip(originWeight, weekScale).suggest)
        }
    }

    /**
     * Takes the first stored card whose type equals signType; when none matches, the diet end
     * value is 0.
     */
    private fun findCalorieCard() {
        val card = signCards.firstOrNull { signType != null && it.cardType == signType }
        //单位千卡
        cardCalory = card?.calory ?: 0
    }

    private fun findSportCard() {
        val card = signCards.firstOrNull { signType != null && it.cardType == signType }
    }

    /**
     * For target type 3, zero or gains get the first colour and losses the second. Other types
     * colour only gains with the second. So a change of 0 gets the first colour for every type,
     * while +0.2 gets opposite colours.
     */
    private fun getChangeColor(weightChange: Float): Int {
        if (userTargetType == 3) {
            return if (weightChange >= 0) -15221909 else -434863
        }
        return if (weightChange > 0) -434863 else -15221909
    }

    /**
     * 格式化体重变化数据，带单位
     * 正数，则显示"+"，如：+100g
     * 负数，则显示"-"，如：-100g
     * 等于0，根据类型显示 -0g或+0g
     */
    private fun formatChangeWithUnit(weightChange: Float): String {
        if (weightChange > 0f) {
            return "+${WeightFormatUtil.formatWeightForDisplay(Math.abs(weightChange))}$weightUnit"
        } else if (weightChange < 0f) {
            return "-${WeightFormatUtil.formatWeightForDisplay(Math.abs(weightChange))}$weightUnit"
        } else {
            val sign = if (userTargetType == 1) "-" else "+"
            return "${sign}${WeightFormatUtil.formatWeightForDisplay(0f)}$weightUnit"
        }
    }

    /**
     * 格式化体重变化数据（用于动画和纯数字展示），不带单位
     * 正数，则显示"+"，如：+100
     * 负数，则显示"-"，如：-100
     * 等于0，根据类型显示 -0或+0
     */
    private fun formatWeightChange(weightChange: Float): String {
        return if (weightChange > 0f) {
            "+${WeightFormatUtil.formatWeightForDisplay(Math.abs(weightChange))}"
        } else if (weightChange < 0f) {
            "-${WeightFormatUtil.formatWeightForDisplay(Math.abs(weightChange))}"
        } else {
            val sign = if (userTargetType == 1) "-" else "+"
            "${sign}${WeightFormatUtil.formatWeightForDisplay(0f)}"
        }
    }

    /**
     * 更新分享免广告布局的显示状态。
     * 逻辑：已购买 VIP 或 7 天内关闭过，则隐藏；否则显示。
     */
    private fun updateShareAdVisibility() {
        if (VipUtils.isVip()) {
            ViewUtils.hide(rllShareAdFree)
            return
        }

        val curDate = Date()
        var addStatusInt = false
        var updateTime = 0L
        updateTime = SpUtils.getLong("KEY_SIGN_FINISH_AD_FREE", 0L)

        if (updateTime == 0L) {
            addStatusInt = false
        } else {
            val update = Date(updateTime)
            //距离上次更新时间的天数
            val days = DateUtils.daysBetween(update, curDate)
            if (days >= 7) {
                addStatusInt = false
            } else {
                addStatusInt = true
            }
        }
        if (addStatusInt) {
            ViewUtils.hide(rllShareAdFree)
        } else {
            ViewUtils.show(rllShareAdFree)
        }
    }

    /**
     * Posted to the description view so it runs after the queued layout work, because openTextAnim
     * later reads that view's height.
     */
    private fun playEntranceAnimation() {
        tvContentDes.post { runEntranceAnimation(this) }
    }

    /**
     * The two text views start fully transparent so that animateTextIn can fade them in later. The
     * icon starts at 3x scale, pivoted at 80dp and shifted 80dp up and left, and all three effects
     * return to rest over 600ms.
     */
    private fun runEntranceAnimation(n: SignFinishNewHolder) {
        n.tvContentDes.alpha = 0F
        n.tvContentSuggest.alpha = 0F

        val dis = DensityUtil.dpToPx(80F).toFloat()
        n.ivSignIcon.scaleX = 3F
        n.ivSignIcon.scaleY = 3F
        n.ivSignIcon.pivotX = dis
        n.ivSignIcon.pivotY = dis
        n.ivSignIcon.translationX = -dis
        n.ivSignIcon.translationY = -dis

        //出现动画
        ObjectAnimator.ofFloat(n.ivSignIcon, ImageView.ALPHA, 0F, 1F).also {
            it.duration = 600
            it.start()
        }

        //缩放动画
        val scaleX = ObjectAnimator.ofFloat(n.ivSignIcon, ImageView.SCALE_X, 3F, 1F)
        val scaleY = ObjectAnimator.ofFloat(n.ivSignIcon, ImageView.SCALE_Y, 3F, 1F)
        scaleX.duration = 600
        scaleY.duration = 600
        scaleX.start()
        scaleY.start()

        //移动动画
        val moveX = ObjectAnimator.ofFloat(n.ivSignIcon, ImageView.TRANSLATION_X, -dis, 0F)
        val moveY = ObjectAnimator.ofFloat(n.ivSignIcon, ImageView.TRANSLATION_Y, -dis, 0F)
        moveX.duration = 600
        moveY.duration = 600
        moveX.start()
        moveY.start()
        // All icon animations last 600ms, and the end of moveY starts the value counting unless
        // the activity is finishing.
        moveY.addListener(object : AnimatorListenerAdapter() {
            @SuppressLint("Recycle")
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (checkActivityFinished(n)) return
                refreshValueAnimation(n)
            }
        })
    }

    //更新基本数值
    private fun updateValueAnim(n: SignFinishNewHolder, animation: ValueAnimator) {
        if (checkActivityFinished(n)) return
        // ofInt animators give Int values, and a missing or other value falls back to 0.
        val cur = (animation.animatedValue as? Int) ?: 0

        if (CardTypeUtils.isDietCard(n.signType!!)) {
            if (n.valueChange != 0) {
                //饮食卡，处理颜色
                n.tvSecondValue.setTextColor(
                    CardTypeUtils.getCalorieChangeColor(
                        cur,
                        n.baseValue
                    )
                )
                n.tvSecondValue.text = if(cur>0){
                    "+$cur"
                }else{
                    "$cur"
                }
            }
        } else {
            n.tvSecondValue.setText(cur.toString())
        }

    }

    /**
     * The weight path uses ofFloat, so each frame is a Float formatted like the static weight
     * text.
     */
    private fun updateWeightFloatAnim(n: SignFinishNewHolder, animation: ValueAnimator) {
        if (checkActivityFinished(n)) return
        n.tvWeightValue.setText(WeightFormatUtil.formatWeightForDisplay(animation.animatedValue as Float))
    }

    private fun updateValueChangeAnim(n: SignFinishNewHolder, animation: ValueAnimator) {
        if (checkActivityFinished(n)) return
        //第二个参数
        if (n.isToday) {
            n.tvSecondValue.text =
                n.formatWeightChange((animation.animatedValue as Float))
        }
    }

    //更新基本数值
    private fun updateWeightAnim(n: SignFinishNewHolder, animation: ValueAnimator) {
        if (checkActivityFinished(n)) return
        val cur = (animation.animatedValue as? Int) ?: 0
        //运动消耗达到目标
        if (CardTypeUtils.isSportCard(n.signType!!) && cur >= n.calorieTarget) {
            n.tvWeightValue.setTextColor(-15221909)
        }
        n.tvWeightValue.text = cur.toString()
    }

    private fun refreshValueAnimation(n: SignFinishNewHolder) {
        n.startValueAnimation()
    }

    private fun checkActivityFinished(n: SignFinishNewHolder): Boolean {
        return n.isActivityFinishing()
    }


    // 数值滚动动画
    private fun startValueAnimation() {
        var baseAnim: ValueAnimator? = null
        var valueAnim: ValueAnimator
        if (signType == 1000) {
            //体重打卡，不同的展示逻辑
            val weight =
                if (weightChart != null) {
                    weightChart!!.weight
                } else {
                    0F
                }

            baseAnim = ValueAnimator.ofFloat(displayWeight, weight)
            baseAnim.duration = 1000
            baseAnim.addUpdateListener { animation ->
                updateWeightFloatAnim(this, animation)
            }
            baseAnim.start()

            //第二个参数
            valueAnim = ValueAnimator.ofFloat(0f, weightChange)
            valueAnim.duration = 1000
            valueAnim.addUpdateListener { animation ->
                updateValueChangeAnim(this, animation)
            }
            valueAnim.start()

        } else {
            val baseFrom: Int
            val baseTo: Int
            val valueTo: Int
            if (CardTypeUtils.isDietCard(signType!!)) {
                baseFrom = this.baseValue
                baseTo = cardCalory
                valueTo = this.valueChange
            } else {
                baseFrom = 0
                baseTo = calory
                valueTo = durationTotal
            }

            baseAnim = ValueAnimator.ofInt(baseFrom, baseTo)
            baseAnim.duration = 1000
            baseAnim.addUpdateListener { animation ->
                updateWeightAnim(this@SignFinishNewHolder, animation)
            }
            baseAnim.start()

            //第二个参数
            valueAnim = ValueAnimator.ofInt(0, valueTo)
            valueAnim.duration = 1000
            valueAnim.addUpdateListener { animation ->
                updateValueAnim(this, animation)
            }
            valueAnim.start()
        }
        // The end of the second-slot animator starts the text animation, unless the activity is
        // finishing.
        valueAnim.addListener(object : AnimatorListenerAdapter() {
            @SuppressLint("Recycle")
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (checkActivityFinished(this@SignFinishNewHolder)) return
                startSuggestAnimation(this@SignFinishNewHolder)
            }
        })

    }


    private fun createClickSpan(clickCallback: (() -> Unit)? = null): ClickableSpan =
        ClickCallbackSpan(clickCallback, this)

    /**
     * clickKey must occur in content, which setSuggestText ensures by taking it from the text
     * between the markers. LinkMovementMethod is what delivers taps to the span, and the
     * transparent highlight hides the pressed background.
     */
    private fun setClickableSuggest(
        content: String,
        clickKey: String,
        clickCallback: (() -> Unit)? = null
    ) {
        val spanStringBuilder = SpannableStringBuilder(content)

        val startClickableIndex = spanStringBuilder.indexOf(clickKey)
        val endClickableIndex: Int = startClickableIndex + clickKey.length
        val clickableSpan: ClickableSpan =
            createClickSpan(clickCallback)
        spanStringBuilder.setSpan(
            clickableSpan,
            startClickableIndex,
            endClickableIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tvContentSuggest.movementMethod = LinkMovementMethod.getInstance()
        tvContentSuggest.highlightColor = Color.TRANSPARENT
        tvContentSuggest.text = spanStringBuilder
    }

    /**
     * Example: "去看看@start@参考食谱@end@吧" shows as "去看看参考食谱吧", with "参考食谱" clickable. Text that is
     * null, empty or missing either marker is shown as it is. The key is the text after the first
     * start marker up to the next end marker.
     */
    private fun setSuggestText(suggest: String?) {
        if (suggest.isNullOrEmpty() || !suggest.contains("@start@") || !suggest.contains("@end@")) {
            tvContentSuggest.text = suggest
            return
        }

        val split = suggest.substringAfter("@start@")
        val suggestInto = split.substringBefore("@end@")
        setClickableSuggest(suggest.replace("@start@", "").replace("@end@", ""), suggestInto) {
            //点击名称
            if (suggestInto.contains("参考食谱")) {
                NewCurrentDietPlanActivity.launch(context)
            } else {
                RecipesPlanActivity.start(context)
            }
        }
    }

    /**
     * The title rises 8dp over 600ms while the description enters from twice its height. After
     * that entry ends and a 1200ms pause, the description slides up one height and fades out as
     * the suggestion enters from one height below. The height is read now, so a view with height 0
     * only fades.
     */
    private fun openTextAnim() {
        val animatorMark =
            ObjectAnimator.ofFloat(tvSignTitle, "translationY", DensityUtil.dpToPx(8F).toFloat(), 0f)
        animatorMark.duration = 600
        animatorMark.start()

        val height = tvContentDes.height.toFloat()
        val duration = 600L

        animateTextIn(tvContentDes, height * 2) {
            tvContentDes.postDelayed({
                if (checkActivityFinished(this)) return@postDelayed
                val translateAnim = ObjectAnimator.ofFloat(tvContentDes, "translationY", 0f, -height)
                translateAnim.duration = duration
                val alphaAnim = ObjectAnimator.ofFloat(tvContentDes, "alpha", 1f, 0f)
                alphaAnim.duration = duration
                translateAnim.start()
                alphaAnim.start()
                animateTextIn(tvContentSuggest, height)
            }, 1200)
        }

    }

    /**
     * Translation and fade both last 500ms, and onEnd runs when the translation ends. If the
     * activity is already finishing, nothing runs and the view stays at alpha 0.
     */
    private fun animateTextIn(view: TextView, disY: Float, onEnd: (() -> Unit)? = null) {
        if (isActivityFinishing()) return
        val translateAnim = ObjectAnimator.ofFloat(view, "translationY", disY, 0f)
        translateAnim.duration = 500
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alphaAnim.duration = 500
        translateAnim.start()
        alphaAnim.start()
        translateAnim.addListener(object : AnimatorListenerAdapter() {
            @SuppressLint("Recycle")
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (checkActivityFinished(this@SignFinishNewHolder)) return
                onEnd?.invoke()
            }
        })
    }

    /**
     * Needs the FragmentActivity for its fragment manager. It passes type 59, a title and the HTML
     * text for the current card type to the tip dialog.
     */
    private fun showDataDescDialog() {
        if (activity == null) {
            return
        }
        val content: String = getNoteText()
        val warmTipDialog: WarmTipDialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", 59)
        bundle.putString("title", "数据说明")
        bundle.putString("text", content)
        warmTipDialog.setArguments(bundle)
        warmTipDialog.show(activity.supportFragmentManager, "WarmTipDialog")
        warmTipDialog.setOnDismissListener(DialogInterface.OnDismissListener { di ->

        })
    }

    /**
     * Uses the same three-way split as bindContent: weight, then sport, with any other type
     * getting the diet explanation. The strings are HTML fragments for the dialog.
     */
    private fun getNoteText(): String {
        if (signType == 1000) {
            return "<b><font color=\"#333333\">体重数据：</font></b><br>本次打卡记录的体重数值。<br><br><b><font color=\"#333333\">相比上次：</font></b><br>本次记录的体重数值与最近一次体重数据的差值。<br><br><b><font color=\"#333333\">本周总变化：</font></b><br>上周最后一天的最轻体重与本次记录体重的差值。<br><br><b><font color=\"#333333\">目标完成度：</font></b><br>指在当前瘦身阶段中，本次体重对比初始体重的差值，除以阶段减重目标算出的比值。<br>"
        }else if (CardTypeUtils.isSportCard(signType!!)) {
            return "<b><font color=\"#333333\">消耗(千卡)：</font></b><br>指本次运动打卡消耗的总热量。<br>每天进行中等强度有氧运动达到30分钟以上，有利于健康减肥。<br><br><b><font color=\"#333333\">时长(分钟)：</font></b><br>统计本次记录各项运动打卡的总计时长，单位是分钟。<br><br><b><font color=\"#333333\">本周总天数：</font></b><br>统计本周的运动打卡总天数，一天内多次打卡算一天。<br><br><b><font color=\"#333333\">本周总消耗：</font></b><br>统计本周内所有运动打卡消耗的热量之和。<br>每周累计达到150分钟~300分钟的中等强度有氧运动，可以起到更好的减肥效果。<br>"
        } else  {
            return "<b><font color=\"#333333\">热量摄入：</font></b><br>指本次打卡记录的食物的总热量，单位是千卡。<br><br><b><font color=\"#333333\">热量的判断标准：</font></b><br>是根据实际摄入热量和预算热量计算出差值的百分比。<br>热量合适[-15%,+15%]<br>热量略高(+15%, +40%]<br>热量过高(+40%, --)<br>热量略低[-40%，-15%)<br>热量过低(--, -40%)<br><br><b><font color=\"#333333\">营养搭配度：</font></b><br>是系统根据当餐的热量和三大营养素的占比，结合推荐的值，对食物营养搭配情况给出的一个百分比的判断。<br>营养搭配度越高，食物搭配的越合理。搭配度较低时，可在后续打卡过程中，点击“优化份量”按钮，进行调整。<br><br><b><font color=\"#333333\">全天总摄入：</font></b><br>当天打卡摄入的总热量，除以预算热量，计算出的比值。<br>"
        }
    }

    /**
     * Diet numbers. Example: intake 550 with baseline 500 gives a ratio of 0.1 and a valueChange
     * of 50, and conformity 80 is passed as 0.8. A week total of 1200 against a target of 1500
     * shows 80%.
     */
    @SuppressLint("SetTextI18n")
    fun bindCalorieData(
        userTotal: Int,
        surTotal: Int,
        targetCalorie: Int,
        baseData: Int,
        weekDataTotal: Int,
        conformity: Int
    ) {
        // The local value shadows the field, so it is copied into this.valueChange for the
        // animation to read.
        val valueChange = userTotal - baseData
        baseValue = baseData
        this.valueChange = valueChange

        val conformityType = FastingBodyManager.getFoodTip(
            (userTotal * 1.0F / baseData - 1), conformity / 100f
        )
        bindFoodTip(valueChange, surTotal, conformityType)

        // The first slot shows the baseline before the animation counts from baseValue to
        // cardCalory.
        tvWeightValue.setText("${baseValue}")

        // An equal intake shows the equal-text in a 20sp font, and updateValueAnim leaves it in
        // place; otherwise the slot starts at "0" for counting.
        tvSecondValue.text = if (this.valueChange == 0) {
            tvSecondValue.textSize = 20F
            "相等"
        } else {
            "0"
        }
        tvSecondValue.setTextColor(-15221909)
        tvSecondDesc.text = conformityType.label

        tvThirdValue.text = "${conformity}%"
        val totalPer = (weekDataTotal * 100F / targetCalorie).roundToInt()
        tvFourValue.text = "${totalPer}%"

        //饮食打卡的逻辑
        if (CardTypeUtils.isExtraMealCard(signType ?: 1001)) {
            //食物的小贴士
            tvContentSuggest.text = "加餐补充能量，记得要适量哦~"
        } else {
            setSuggestText(conformityType.suggest)
        }
        // Started last, because startValueAnimation reads baseValue, valueChange and cardCalory,
        // which are all set above.
        playEntranceAnimation()
    }

    /**
     * Sport numbers. The first and second slots start at "0" and count up to calory and
     * durationTotal. For today, the description lists this session's and the week's calories, and
     * a session at or above the target gets highlighted with a livelier suggestion.
     */
    @SuppressLint("SetTextI18n")
    fun bindSportData(card: SignCard?, weekCalory: Int, targetCalory: Int) {
        calory = card?.calory ?: 0
        calorieTarget = targetCalory
        tvWeightValue.text = "0"
        durationTotal = CardTypeUtils.parseDuration(card?.duration)
        tvSecondValue.text = "0"
        val weekDays = SignCardManager.getInstance().getWeekSportDays(signTime)
        tvThirdValue.text = weekDays.toString()
        tvFourValue.text = weekCalory.toString()
        val builder = SpannableStringBuilder()
        val suggest: String
        if (isToday) {
            val caloryStr = "${Math.abs(calory)}千卡"
            val weekCaloryStr = "${Math.abs(weekCalory)}千卡"
            builder.append("本次运动消耗 $caloryStr")
            builder.append("  ")
            builder.append("本周累计消耗 $weekCaloryStr")
            // Example: 320 kcal burned against a target of 300 highlights "320千卡". indexOf finds
            // the session figure first because it is appended before the weekly one, even when
            // both numbers are equal.
            if (calory >= calorieTarget) {
                //本次消耗达到目标，高亮显示
                val start = builder.indexOf(caloryStr)
                builder.setSpan(
                    ForegroundColorSpan(-15221909),
                    start,
                    start + caloryStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                suggest = "来一场酣畅淋漓的运动，减脂又塑形，就是这么棒！"
            } else {
                suggest = "很好！减肥就是要管住嘴+迈开腿！加油哦~"
            }
        } else {
            builder.append("以下为补记当天的统计数据")
            suggest = "很好！减肥就是要管住嘴+迈开腿！加油哦~"
        }
        tvContentDes.text = builder
        tvContentSuggest.text = suggest
        playEntranceAnimation()
    }

    private fun startSuggestAnimation(n: SignFinishNewHolder) {
        n.openTextAnim()
    }

    /**
     * Today only. A positive remainder reads as food still allowed, zero as target reached with no
     * number, and a negative remainder as over target, shown as an absolute value in a fixed
     * colour.
     */
    @SuppressLint("SetTextI18n")
    private fun bindFoodTip(
        valueChange: Int,
        surTotal: Int,
        conformityType: SignFoodTipBean
    ) {
        if (isToday) {
            val cstr = "千卡"
            val valueChangeStr = Math.abs(valueChange).toString()
            var surTotalStr = Math.abs(surTotal).toString() + cstr
            var startStr = ""
            val tipStr: String
            val endColor: Int
            if (surTotal > 0) {
                tipStr = "还可以吃 $surTotalStr"
                endColor = ColorUtil2.getColor(R.color.color_333333)
            } else if (surTotal == 0) {
                endColor = ColorUtil2.getColor(R.color.color_333333)
                tipStr = "热量已达标"
                surTotalStr = ""
            } else {
                tipStr = "热量超标 $surTotalStr"
                endColor = -434863
            }
            val desc = conformityType.desc ?: ""
            val content: String
            // The tip's desc is a format string. A desc containing "符合预算" takes only the tip text;
            // any other takes the difference and the tip, and the difference then gets coloured.
            if (desc.contains("符合预算")) {
                //热量合适
                content = String.format(desc, tipStr)
            } else {
                content = String.format(desc, valueChangeStr, tipStr)
                startStr = valueChangeStr
            }
            val builder = SpannableStringBuilder(content)
            // The coloured span covers the number plus the two characters after it, using the
            // tip's colour string.
            if (startStr.isNotEmpty()) {
                val start = builder.indexOf(startStr)
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor(conformityType.color)),
                    start,
                    start + startStr.length + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if (surTotalStr.isNotEmpty()) {
                // lastIndexOf picks the remainder near the end of the text rather than an earlier
                // occurrence of the same characters.
                val end = builder.lastIndexOf(surTotalStr)
                builder.setSpan(
                    ForegroundColorSpan(endColor),
                    end,
                    end + surTotalStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvContentDes.setText(builder)
        } else {
            tvContentDes.text = "以下为补记当天的统计数据"
        }
    }

}
