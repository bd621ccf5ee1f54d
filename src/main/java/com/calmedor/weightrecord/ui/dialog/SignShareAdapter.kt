/*
 * Builds a three-page share preview: page 0 is a picture card with the user's avatar, sign cards
 * and a calorie summary, page 1 is a plain day-record text, and page 2 is a weight card. Callers
 * first pass the day's data through setShareData, which stores it and builds the dietPlan that
 * binding later needs. getItemViewType returns the position, so each page gets its own view type
 * and one cached holder, reused across re-creations. After page 0 is bound, refreshShareList
 * filters the card list shown inside it, through the SignCardShareAdapter created during that
 * bind.
 */
package com.calmedor.weightrecord.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.ClientException
import com.bumptech.glide.Glide
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.oss.OssManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.adapter.SignCardShareAdapter
import com.calmedor.weightrecord.ui.adapter.SignRecordPageAdapter
import com.calmedor.weightrecord.ui.skin.HomeWeightShareView
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DietCircleView
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.DateUtils2
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt
import com.fenvatia.library.util.DateHelper

/**
 * getItemCount is fixed at 3, and the positions double as view types, so position 0, 1 and 2
 * always map to picViewType, txtViewType and weightViewType.
 */
class SignShareAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var sex = 1
    var year = 0
    var height = 160

    /**
     * Held as nullable but coerced to 1 in setShareData, so the workType!! in bindDietData does
     * not see null once data has been set.
     */
    private var workType: Int? = 1
    var weight: Float = 0f
    var caloryGap: Int? = null
    var calorieType: Int? = null

    var carbohydrateRatio: Int? = null
    var fatRatio: Int? = null
    var proteinRatio: Int? = null
    var ratioType: Int? = null


    var customCalories: Int? = null
    /**
     * Seconds, not milliseconds: bindUserInfo multiplies it by 1000L before building a Date.
     */
    var eventTime = 0
    var signCards = ArrayList<SignCard>()
    var shareSignList = ArrayList<SignCardGroup>()
    val picViewType = 0
    val txtViewType = 1
    val weightViewType = 2
    /**
     * Page that the diet ViewPager2 opens on, applied without animation in bindDietData.
     */
    var curIndex = 0

    /**
     * Stays null until page 0 is bound, so refreshShareList calls made before then change nothing.
     */
    var shareAdapter: SignCardShareAdapter? = null

    private var dietPlanName: String = "均衡饮食"
    var planStartDate = 0
    var dietPlan: DietPlanBean? = null
    /**
     * One holder per page type is cached here and handed back on every onCreateViewHolder call for
     * that type.
     */
    var picHolder: PicShareHolder? = null
    var textHolder: TextShareHolder? = null
    var weightHolder: WeightShareHolder? = null

    /**
     * Rebuilds the inner list in a fixed order: weight groups (type 1) first, then food cards,
     * then exercise cards, the last two both taken from type 2 and split by
     * SignCardFormatter.isExerciseType. Groups of any other type are never shown. Each type 2
     * group must carry a non-null signCard, or the !! throws.
     */
    fun refreshShareList(
        showPic: Boolean,
        showPostText: Boolean,
        showWeightType: Boolean,
        showFoodType: Boolean,
        showExerciseType: Boolean
    ) {
        val tempShareList = ArrayList<SignCardGroup>()
        if (showWeightType) {
            tempShareList.addAll(shareSignList.filter { it.type == 1 })
        }
        if (showFoodType) {
            tempShareList.addAll(shareSignList.filter { it.type == 2 && !SignCardFormatter.isExerciseType(it.signCard!!.cardType) })
        }
        if (showExerciseType) {
            tempShareList.addAll(shareSignList.filter { it.type == 2 && SignCardFormatter.isExerciseType(it.signCard!!.cardType) })
        }
        shareAdapter?.setShowPicAndText(showPic, showPostText)
        shareAdapter?.setNewData(tempShareList)
    }

    /**
     * Only stores values and rebuilds dietPlan; it does not notify the adapter, so the caller must
     * refresh the views itself. planStartDateNum defaults to 0, but an explicit null throws at the
     * !!.
     */
    fun setShareData(
        shareSignList: ArrayList<SignCardGroup>,
        signCards: ArrayList<SignCard>,
        dietPlanName: String,
        eventTime: Int,
        year: Int,
        sex: Int,
        height: Int,
        workType: Int?,
        caloryGap: Int?,
        weight: Float,
        planStartDateNum: Int? = 0,
        calorieType: Int?,
        customCalories: Int?,
        carbohydrateRatio: Int? = null,
        fatRatio: Int? = null,
        proteinRatio: Int? = null,
        ratioType: Int? = null,
        curIndex: Int = 0
    ) {
        this.shareSignList = shareSignList
        this.signCards = signCards
        this.dietPlanName = dietPlanName
        this.eventTime = eventTime
        this.year = year
        this.sex = sex
        this.height = height
        this.workType = workType ?: 1
        this.caloryGap = caloryGap
        this.weight = weight
        this.planStartDate = planStartDateNum!!
        this.calorieType = calorieType
        this.customCalories = customCalories

        this.carbohydrateRatio = carbohydrateRatio
        this.fatRatio = fatRatio
        this.proteinRatio = proteinRatio
        this.ratioType = ratioType
        this.curIndex = curIndex

        // bindDietData reads dietPlan with !!, so this method must run before page 0 is bound.
        dietPlan = DietPlanBean().apply {
            planName = dietPlanName
            this.year = year
            this.sex = sex
            this.height = height
            this.activityModel = this@SignShareAdapter.workType
            this.carbohydrateRatio = carbohydrateRatio
            this.fatRatio = fatRatio
            this.proteinRatio = proteinRatio
            this.caloryGap = caloryGap
            this.caloryType = calorieType
            this.customCalory = customCalories
            this.ratioType = ratioType
        }
    }

    /**
     * Creates each holder at most once. On later calls, the cached itemView is detached from its
     * old parent first, because Android refuses to add a view that already has a parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == picViewType) {
            if (picHolder == null) {
                picHolder = PicShareHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_share_pic_data, parent, false)
                )
            } else {
                detachFromParent(picHolder?.itemView)
            }
            return picHolder!!
        } else if (viewType == txtViewType) {
            if (textHolder == null) {
                textHolder = TextShareHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_share_txt_data, parent, false)
                )
            } else {
                detachFromParent(textHolder?.itemView)
            }
            return textHolder!!
        } else {
            if (weightHolder == null) {
                weightHolder = WeightShareHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_share_weight_data, parent, false)
                )
            } else {
                detachFromParent(weightHolder?.itemView)
            }
            return weightHolder!!
        }
    }

    /**
     * Does nothing when the view is null, has no parent, or its parent is not a ViewGroup.
     */
    private fun detachFromParent(itemView: View?) {
        itemView ?: return
        itemView.parent ?: return
        if (itemView.parent is ViewGroup) {
            val viewParent = itemView.parent as ViewGroup
            viewParent.removeView(itemView)
        }

    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int = 3

    /**
     * The casts rely on the position-to-view-type mapping, so position 0 always gets a
     * PicShareHolder and position 1 a TextShareHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            0 -> bindPicViewHolder(holder as PicShareHolder)
            1 -> {
                holder as TextShareHolder
                holder.shareText.text =
                    SignCardFormatter.buildDayRecordText(eventTime.toLong(), true, null, null)
            }
            else -> bindWeightViewHolder(holder as WeightShareHolder)
        }
    }

    private fun bindPicViewHolder(holder: PicShareHolder) {
        bindUserInfo(holder.headImage, holder.nameText, holder.timeText, true)
        // Each bind creates a new inner adapter over the whole shareSignList with pictures and
        // text on, and this replaces any filtering that refreshShareList applied earlier.
        shareAdapter = SignCardShareAdapter(shareSignList)
        shareAdapter?.setShowPicAndText(true, true)
        holder.recyclerView.layoutManager = LinearLayoutManager(this.context)
        holder.recyclerView.isNestedScrollingEnabled = false
        holder.recyclerView.adapter = shareAdapter
        holder.cardLayout.setGradient(
            SkinThemeManager.getInstance().getColor("SignCardRecordActivity_topGradientStartColor"),
            SkinThemeManager.getInstance().getColor("SignCardRecordActivity_topGradientEndColor"),
            0
        )
        holder.circleView.updateColors(
            true,
            SkinThemeManager.getInstance().getColor("SignCardRecordActivity_circleGradientStartColor"),
            SkinThemeManager.getInstance().getColor("SignCardRecordActivity_circleGradientEndColor")
        )
        bindDietData(holder)

    }

    /**
     * Shows today's date rather than eventTime (false flag), then lets the custom share view
     * reload its own data.
     */
    private fun bindWeightViewHolder(holder: WeightShareHolder) {
        bindUserInfo(holder.headImage, holder.nameText, holder.dateText, false)
        holder.weightShareView.reload()
    }

    /**
     * Fills the picture card's calorie summary. Intake comes from the foods of the food cards,
     * burn comes from the exercises of the other cards, and the budget is either computed or taken
     * from the custom value.
     */
    private fun bindDietData(holder: PicShareHolder) {
        // Three placeholder items, so SignRecordPageAdapter gets three pages; the values
        // themselves are not read here.
        val viewPagerData: ArrayList<Any> = arrayListOf("1", "2", "3")
        val recentWeightAdapter = SignRecordPageAdapter(viewPagerData)
        recentWeightAdapter.setData(signCards, dietPlan!!, weight)
        holder.viewPager.adapter = recentWeightAdapter
        holder.viewPager.offscreenPageLimit = 1
        holder.viewPager.setCurrentItem(curIndex, false)

        //预设总卡路里
        var totalCalorie = 0
        //摄入的卡路里
        var totalTakeCalorie = 0
        //运动消耗的卡路里
        var totalExerciseConsumeCalorie = 0
        //运动的减的分钟数
        var totalMinute = 0

        //碳水
        var carbohydrate = 0f
        //蛋白质
        var protein = 0f
        //脂肪
        var fat = 0f

        // Target weight comes from the first entry of the stored target list, falling back to 0
        // when the list is missing or empty.
        val list = JSON.parseArray(UserAccountManager.getInstance().settings.userTargetList, UserTargetPlanBean::class.java)
        val targetWeight: Float = list?.firstOrNull()?.targetWeight ?: 0f
        signCards.forEach {
            when (it.cardType) {
                // These card types count as food; every other type, including unknown ones, goes
                // to the exercise branch.
                1001, 1002, 1003, 1005, 1006, 1007 -> {
                    //饮食
                    val list=JSON.parseArray(it.foods, SignCard.UserSignCardFood::class.java)
                    list?.let {
                        if (it.isNotEmpty()) {
                            list.forEach { food ->
                                carbohydrate += food.carbohydrate ?: 0f
                                protein += food.protein ?: 0f
                                fat += food.fat ?: 0f
                                totalTakeCalorie += food.calory ?: 0
                            }
                        }

                    }

                }
                else -> {
                    //运动
                    val exerciseCardList=JSON.parseArray(it.exercises, SignCard.UserSignCardExercise::class.java)
                    // Duration minutes are summed for every exercise card, even when its exercise
                    // list is empty or unparsable.
                    val minute = SignCardFormatter.parseDurationMinutes(it.duration)
                    totalMinute += minute
                    exerciseCardList?.let {
                        if (it.isNotEmpty()) {
                            exerciseCardList.forEach { exercise ->
                                totalExerciseConsumeCalorie += exercise.calory ?: 0
                            }
                        }
                    }

                }
            }
        }
        // Any calorieType other than 2, null included, computes the budget. Type 1 uses the
        // current weight, and other types use the target weight. Type 2 uses customCalories and
        // leaves the budget at 0 if that is null.
        if (calorieType == null || calorieType != 2) {
            totalCalorie = CalorieCalculator.getDailyCalorie(
                CalorieCalculator.getAgeByBirthYear(year),
                sex,
                height,
                if (calorieType == 1) weight else targetWeight,
                workType!!,
                if (dietPlanName == "均衡饮食") 4 else 5,
                caloryGap
            )
        } else {
            customCalories?.let {
                totalCalorie = it
            }
        }
        // Subtracts weight × minutes / 60 from the recorded exercise burn. Example: 200 kcal
        // burned over 30 minutes at 60 → 200 − round(60×30/60) = 170.
        val calExerciseDiff = totalExerciseConsumeCalorie - (weight * totalMinute / 60).roundToInt()



        holder.intakeCalorie.text = totalTakeCalorie.toString()
        holder.expendCalorie.text =totalExerciseConsumeCalorie.toString()
        // Example: budget 1500, intake 1200, exercise difference 170 → 470 left, so the second
        // label is shown. With intake 1800 the result is −130, so the first label is shown and the
        // number shown is 130, because of the abs below.
        val leftCalorie = totalCalorie - totalTakeCalorie +calExerciseDiff
        if (leftCalorie < 0) {
            holder.foodToast.text = "超过"
        } else {
            holder.foodToast.text = "还可以吃"
        }
        holder.foodToast.setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
        holder.leftCalorie.setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
        holder.unitText.setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
        holder.intakeCalorie.setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
        holder.calorieIcon.setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
        holder.expendCalorie.setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
        holder.exerciseIcon.setTextColor(SkinThemeManager.getInstance().getColor("Purple_textColor"))
        holder.leftCalorie.text=abs(leftCalorie).toString()
        holder.forecastCalorie.text  ="预算"+totalCalorie+"千卡"
        holder.forecastCalorie.background = SkinThemeManager.getInstance().getDrawable("SignCardRecordActivity_forecastBg")
        // Ring angle is intake over the adjusted budget. Example: 1200 / (1500 + 170) × 360 ≈
        // 258.7 degrees.
        holder.circleView.mAngle = totalTakeCalorie.toFloat()/(totalCalorie+calExerciseDiff) *360
    }

    /**
     * The avatar is loaded in a callback, but name and date are set at once. changeEventTime picks
     * the event date (page 0) or the current date (page 2).
     */
    private fun bindUserInfo(imgHead: ImageView, tvName: TextView, tvTime: TextView, changeEventTime: Boolean) {
        val accountModel = UserAccountManager.getInstance().currentUser
        try {
            OssManager.getInstance().resolveAvatarUrl(accountModel.socialAvatar
            ) { resolvedUrl ->
                val context =context
                // Glide.with throws for a destroyed Activity, so the callback gives up when the
                // Activity is finishing or gone.
                if(context is Activity){
                    if (context.isFinishing ||context.isDestroyed) {
                        return@resolveAvatarUrl
                    }
                }
                // An empty resolved URL falls back to the bundled default avatar, and both
                // branches crop the image to a circle.
                if (StringUtils.isNotNullOrEmpty(resolvedUrl)) {
                    Glide.with(context)
                        .load(SignedImageUrl(resolvedUrl))
                        .transform(CircleCrop()).into(imgHead)
                } else {
                    Glide.with(context)
                        .load(R.drawable.ic_user_def_avatar)
                        .transform(CircleCrop()).into(imgHead)
                }
            }
        } catch (e: ClientException) {
            e.printStackTrace()
        }
        tvName.text = accountModel.socialName
        tvTime.text = DateHelper.formatDate(
            if (changeEventTime) Date(eventTime * 1000L) else Date(),
            "yyyy/MM/dd"
        )
    }


    /**
     * Resolves every view of the picture page once, at construction, and keeps them as fields for
     * the bind methods.
     */
    class PicShareHolder(view: View) : RecyclerView.ViewHolder(view) {
        val viewPager: ViewPager2 = view.findViewById(R.id.vp_card)
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_sign_data)
        val headImage: ImageView = view.findViewById(R.id.img_head)
        val nameText: TextView = view.findViewById(R.id.tv_name)
        val timeText: TextView = view.findViewById(R.id.tv_time)
        val cardLayout: RoundConstraintLayout=view.findViewById(R.id.cl_top)

        val circleView: DietCircleView=view.findViewById(R.id.dietCircleView)
        val intakeCalorie: TextView = view.findViewById(R.id.tv_get_calorie)
        val expendCalorie: TextView = view.findViewById(R.id.tv_expend_calorie)
        val foodToast: TextView = view.findViewById(R.id.tv_diet_food_toast)
        val leftCalorie: TextView = view.findViewById(R.id.tv_left_calorie)
        val unitText:TextView = view.findViewById(R.id.tv_unit)
        val exerciseIcon: TextView = view.findViewById(R.id.tv_exercise_icon)
        val forecastCalorie:TextView = view.findViewById(R.id.tv_forecast_calorie)
        val calorieIcon: TextView = view.findViewById(R.id.tv_calorie_icon)

        val scrollView: NestedScrollView = view.findViewById(R.id.rl_share_view)
        val scanImage: ImageView = view.findViewById(R.id.iv_scan)
    }

    class TextShareHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shareText: TextView = view.findViewById(R.id.tv_share)
    }


    /**
     * timeText and dateText both resolve R.id.tv_time, so they refer to the same view;
     * bindWeightViewHolder writes the date through dateText.
     */
    class WeightShareHolder(view: View) : RecyclerView.ViewHolder(view) {
        val timeText: TextView = view.findViewById(R.id.tv_time)
        val headImage: ImageView = view.findViewById(R.id.img_head)
        val nameText: TextView = view.findViewById(R.id.tv_name)
        val dateText: TextView = view.findViewById(R.id.tv_time)
        val titleLayout: ConstraintLayout = view.findViewById(R.id.cl_title)
        val scrollView: NestedScrollView = view.findViewById(R.id.rl_share_view)
        val weightShareView: HomeWeightShareView = view.findViewById(R.id.weight_share_view)
        val scanImage: ImageView = view.findViewById(R.id.iv_scan)

    }


}
