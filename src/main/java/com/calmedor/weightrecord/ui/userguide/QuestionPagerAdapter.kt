/*
 * Runs a step-by-step onboarding questionnaire in a RecyclerView. Each position maps to a fixed
 * question type, each type maps to a layout and holder class, and every bound holder's next button
 * sends its answers to a listener set by the caller. The height, target-weight, wish,
 * onboard-complete and estimate holders are each cached as a single instance, so the same view is
 * reused for that type and the update methods can push data into it. The useNewTarget flag should
 * be set before any views are created. It decides which target-weight holder class is built and
 * cast, and what position 4 shows.
 */
package com.calmedor.weightrecord.ui.userguide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AIWeightChange
import com.calmedor.weightrecord.common.bean.UserPromotionalBean
import com.calmedor.weightrecord.common.bean.VipProductInfo
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.ui.userguide.viewholder.AgeQuestionHolder
import com.calmedor.weightrecord.ui.userguide.viewholder.BaseQuestionHolder
import com.calmedor.weightrecord.ui.userguide.viewholder.CurWeightQuestionHolder
import com.calmedor.weightrecord.ui.userguide.viewholder.EstimateQuestionHolder
import com.calmedor.weightrecord.ui.userguide.viewholder.HeightQuestionHolder
import com.calmedor.weightrecord.ui.userguide.viewholder.NormalQuestionHolder
import com.calmedor.weightrecord.ui.userguide.viewholder.OnboardCompleteHolder
import com.calmedor.weightrecord.ui.userguide.viewholder.SexQuestionHolder
import com.calmedor.weightrecord.ui.userguide.viewholder.TarWeightQuestionHolder
import com.calmedor.weightrecord.ui.userguide.viewholder.TarWeightQuestionHolderNew
import com.calmedor.weightrecord.ui.userguide.viewholder.WishQuestionHolder

/**
 * 用户指南问卷 RecyclerView 适配器。
 * 负责根据类型渲染各类问题 Holder、维护引用并处理点击。
 */
class QuestionPagerAdapter(data: ArrayList<Any>?) :
    BaseQuickAdapter<Any, BaseQuestionHolder>(data) {

    /**
     * Cached single instances, filled the first time onCreateViewHolder builds each type. The
     * update methods call through them with safe calls, so they do nothing while a holder is still
     * null.
     */
    private var heightHolder: HeightQuestionHolder? = null
    private var tarWeightHolder: TarWeightQuestionHolder? = null
    private var tarWeightHolderNew: TarWeightQuestionHolderNew? = null
    private var wishHolder: WishQuestionHolder? = null
    private var onboardCompleteHolder: OnboardCompleteHolder? = null
    private var estimateHolder: EstimateQuestionHolder? = null
    /**
     * Receives the view type, the layout position and the holder's answers, and is only invoked
     * when the answers are not empty.
     */
    private var itemClickListener: ((viewType: Int, position: Int, answers: ArrayList<Any>) -> Unit)? = null
    /**
     * Read both when holders are created and when they are bound. If it changes after a
     * target-weight holder exists, the cast in convert can fail with ClassCastException.
     */
    private var useNewTarget = false

    /**
     * The type depends only on the position, never on the item in the data list.
     */
    override fun getItemViewType(position: Int): Int = resolveItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseQuestionHolder {
        return when (viewType) {
            // These six types share one layout and get a fresh NormalQuestionHolder each time,
            // with no caching.
            TYPE_WHAT,
            TYPE_WAY,
            TYPE_DEGREE,
            TYPE_FOOD,
            TYPE_SPORT,
            TYPE_SPORT_FRE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_user_question, parent, false)
                NormalQuestionHolder(view)
            }
            TYPE_SEX -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_user_question, parent, false)
                SexQuestionHolder(view)
            }
            TYPE_AGE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_user_age_question, parent, false)
                AgeQuestionHolder(view)
            }
            TYPE_HEIGHT -> {
                // detachFromParent returns the cached view, unparented, when a holder already
                // exists. In that case the same holder object is returned again. Only when it
                // returns null is a new view inflated and cached.
                detachFromParent(heightHolder?.itemView) ?: run {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_user_height_question, parent, false)
                    heightHolder = HeightQuestionHolder(view)
                }
                // Not null here: either the cached view existed, or the run block just assigned
                // the field.
                heightHolder!!
            }
            TYPE_CUR_WEIGHT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_cur_weight_question, parent, false)
                CurWeightQuestionHolder(view)
            }
            // Each variant has its own cache field, so flipping the flag inflates the other layout
            // instead of reusing the first.
            TYPE_TAR_WEIGHT -> {
                if (useNewTarget){
                    detachFromParent(tarWeightHolderNew?.itemView) ?: run {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_tar_weight_question_new, parent, false)
                        tarWeightHolderNew = TarWeightQuestionHolderNew(view)
                    }
                    tarWeightHolderNew!!
                }else{
                    detachFromParent(tarWeightHolder?.itemView) ?: run {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_tar_weight_question, parent, false)
                        tarWeightHolder = TarWeightQuestionHolder(view)
                    }
                    tarWeightHolder!!
                }
            }
            TYPE_WISH -> {
                detachFromParent(wishHolder?.itemView) ?: run {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_user_question, parent, false)
                    wishHolder = WishQuestionHolder(view)
                }
                wishHolder!!
            }
            TYPE_ONBOARD_COMPLETE -> {
                detachFromParent(onboardCompleteHolder?.itemView) ?: run {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_user_estimate_new_question, parent, false)
                    onboardCompleteHolder = OnboardCompleteHolder(view)
                }
                onboardCompleteHolder!!
            }
            TYPE_ESTIMATE -> {
                detachFromParent(estimateHolder?.itemView) ?: run {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_user_estimate_question, parent, false)
                    estimateHolder = EstimateQuestionHolder(view)
                }
                estimateHolder!!
            }
            else -> {
                // Unknown view types reuse the same cached WishQuestionHolder as TYPE_WISH.
                detachFromParent(wishHolder?.itemView) ?: run {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_user_question, parent, false)
                    wishHolder = WishQuestionHolder(view)
                }
                wishHolder!!
            }
        }
    }

    /**
     * The title is set before the type check. Each branch below only checks the holder's class,
     * throwing ClassCastException on a mismatch, and its value is discarded.
     */
    override fun convert(helper: BaseQuestionHolder, item: Any?) {
        helper.setText(R.id.tv_question_title, getQuestionTitle(helper.itemViewType))
        when (helper.itemViewType) {
            TYPE_WHAT,
            TYPE_WAY -> (helper as NormalQuestionHolder)
            TYPE_DEGREE,
            TYPE_FOOD,
            TYPE_SPORT,
            TYPE_SPORT_FRE -> {
                (helper as NormalQuestionHolder)
            }
            TYPE_SEX -> (helper as SexQuestionHolder)
            TYPE_AGE -> (helper as AgeQuestionHolder)
            TYPE_HEIGHT -> (helper as HeightQuestionHolder)
            TYPE_CUR_WEIGHT -> (helper as CurWeightQuestionHolder)
            TYPE_TAR_WEIGHT -> {
                if (useNewTarget){
                    (helper as TarWeightQuestionHolderNew)

                }else{
                    (helper as TarWeightQuestionHolder)
                }
            }
            TYPE_ESTIMATE -> (helper as EstimateQuestionHolder)
            TYPE_ONBOARD_COMPLETE -> (helper as OnboardCompleteHolder)
            else -> (helper as WishQuestionHolder)
        }
        // bind receives the view type, not the position or the item.
        helper.bind(helper.itemViewType)
        // The listener is set again on every bind, so it refers to the holder currently being
        // bound.
        helper.getView<TextView>(R.id.tv_next).setOnClickListener { view ->
            handleItemClick(helper, view)
        }

    }
    /**
     * Fixed order for the pages. For example, position 4 gives 12 (estimate) when useNewTarget is
     * true and 13 (onboard complete) when it is false. Any position above 4, or a negative one,
     * falls to target weight.
     */
    fun resolveItemViewType(position: Int): Int {
       return when(position) {
            0 -> TYPE_AGE
            1 -> TYPE_HEIGHT
            2 -> TYPE_CUR_WEIGHT
            3 -> TYPE_TAR_WEIGHT
            4 -> {
                if(useNewTarget) TYPE_ESTIMATE else TYPE_ONBOARD_COMPLETE
            }
            else -> TYPE_TAR_WEIGHT
        }
    }

    /**
     * These getters return null until the matching type has been created, or after a setter has
     * cleared it.
     */
    fun getEstimateHolder(): EstimateQuestionHolder? = estimateHolder

    fun getHeightHolder(): HeightQuestionHolder? = heightHolder

    fun getItemClickListener(): ((Int, Int, ArrayList<Any>) -> Unit)? = itemClickListener

    fun getTarWeightHolder(): TarWeightQuestionHolder? = tarWeightHolder

    fun getTarWeightHolderNew(): TarWeightQuestionHolderNew? = tarWeightHolderNew

    fun getWishHolder(): WishQuestionHolder? = wishHolder

    fun getOnboardCompleteHolder(): OnboardCompleteHolder? = onboardCompleteHolder

    fun getUseNewTarget() = useNewTarget

    /**
     * Replacing or clearing a cached holder changes what the next onCreateViewHolder for that type
     * returns. With null, a new view is inflated.
     */
    fun setEstimateHolder(holder: EstimateQuestionHolder?) {
        estimateHolder = holder
    }

    fun setHeightHolder(holder: HeightQuestionHolder?) {
        heightHolder = holder
    }

    fun setItemClickListener(listener: ((Int, Int, ArrayList<Any>) -> Unit)?) {
        itemClickListener = listener
    }

    fun setTarWeightHolder(holder: TarWeightQuestionHolder?) {
        tarWeightHolder = holder
    }

    fun setTarWeightHolderNew(holder: TarWeightQuestionHolderNew?) {
        tarWeightHolderNew = holder
    }

    fun setWishHolder(holder: WishQuestionHolder?) {
        wishHolder = holder
    }

    fun setOnboardCompleteHolder(holder: OnboardCompleteHolder?) {
        onboardCompleteHolder = holder
    }

    fun setUseNewTarget(useNewTarget: Boolean){
        this.useNewTarget = useNewTarget
    }

    // 更新 AI 估算数据
    fun updateEstimate(intervalWeight: Int,changeZone: Int,firstWeekGoal: Float, monthLossKg: Float, data: List<AIWeightChange>) {
        // This is a no-op until the estimate page has been created.
        estimateHolder?.setWeightData(intervalWeight,changeZone, firstWeekGoal, monthLossKg, data)
    }

    fun updateOnboardComplete(dailyDeficitKcal: Int, bmi: Int,currentWeight: Float, targetWeight: Float, timelinePlanText: String, data: List<AIWeightChange>) {
        onboardCompleteHolder?.bindEstimateData(dailyDeficitKcal, bmi,currentWeight, targetWeight, timelinePlanText, data)
    }

    // 设置身高默认值
    fun toggleHeightUnit(unit: Int) {
        // A unit of 1 maps to 2, and every other unit maps to 1. The result is passed on as the
        // holder's default height value.
        val defaultHeight = if (unit == 1) 2 else 1
        heightHolder?.setDefaultHeight(defaultHeight)
    }

    /**
     * 展示VIP产品信息
     */
    fun showVipProduct(vipProduct: VipProductInfo){
        onboardCompleteHolder?.setVipProduct(vipProduct)
    }

    // 更新目标体重数据
    fun updateTarWeightData(
        targetMonths: Int,
        lossSpeed: Int,
        currentWeight: Float,
        goal: Int,
        sex: Int,
    ) {
        // A sex value of 1 becomes 2, and any other value becomes 1. Both target-weight holders
        // receive it, and whichever has not been created is skipped.
        val defaultSex = if (sex == 1) 2 else 1
        tarWeightHolder?.setupTarget(currentWeight, targetMonths, lossSpeed, goal, defaultSex)
        tarWeightHolderNew?.bindData(currentWeight, targetMonths, lossSpeed, goal, defaultSex)
    }

    /**
     * 更新优惠券
     */
    fun updatePromotions(promotionals: List<UserPromotionalBean>){
        // The same list goes to up to three holders, and each null holder is skipped.
        tarWeightHolder?.setPromotionalList(promotionals)
        tarWeightHolderNew?.showPromotion(promotionals)
        onboardCompleteHolder?.setPromotionList(promotionals)
    }

    // 更新愿望数据
    fun updateWish(wish: Int, tarWeight: Float, months: Int) {
        wishHolder?.setQuestionParams(wish, tarWeight, months)
    }

    private fun handleItemClick(helper: BaseQuestionHolder, view: View) {
        // Empty answers stop the click before ClickThrottle is consulted. After that, the listener
        // runs only if the throttle allows the click.
        val answers = helper.getResult()
        if (answers.isEmpty()) return
        if (!ClickThrottle.isClickAllowed()) return
        itemClickListener?.invoke(helper.itemViewType, helper.layoutPosition, answers)
    }

    // 将缓存的 itemView 从原父布局中移除；view 为空时返回 null，否则返回该 view
    private fun detachFromParent(view: View?): View? {
        // A null return tells onCreateViewHolder that no holder is cached yet, so it inflates one.
        if (view == null) return null
        // A view with no parent is already free to be added again and is returned unchanged.
        val parent = view.parent ?: return view
        // Removing the view from its previous parent lets RecyclerView attach it again without an
        // "already has a parent" error.
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
        return view
    }

    /**
     * TYPE_ONBOARD_COMPLETE and unknown types get an empty title.
     */
    private fun getQuestionTitle(type: Int): String {
        return when (type) {
            TYPE_WHAT -> "在减肥过程中最关心什么？"
            TYPE_WAY -> "尝试过哪些减肥方法？"
            TYPE_DEGREE -> "你倾向的减肥程度是？"
            TYPE_FOOD -> "平时常吃哪些食物？"
            TYPE_SPORT -> "你平时运动么？"
            TYPE_SPORT_FRE -> "你的运动频率是？"
            TYPE_SEX -> "性别"
            TYPE_AGE -> "年龄"
            TYPE_HEIGHT -> "身高"
            TYPE_CUR_WEIGHT -> "当前体重"
            TYPE_TAR_WEIGHT -> "目标体重"
            TYPE_WISH -> "你希望多久达成目标"
            TYPE_ESTIMATE -> "目标时间评估"
            else -> ""
        }
    }

    /**
     * The view-type codes that resolveItemViewType, onCreateViewHolder, convert and
     * getQuestionTitle switch on. They must stay distinct, because RecyclerView keys holder pools
     * by view type.
     */
    companion object {
        private const val TYPE_WHAT = 0
        private const val TYPE_WAY = 1
        private const val TYPE_DEGREE = 2
        private const val TYPE_FOOD = 3
        private const val TYPE_SPORT = 4
        private const val TYPE_SPORT_FRE = 5
        private const val TYPE_SEX = 6
        private const val TYPE_AGE = 7
        private const val TYPE_HEIGHT = 8
        private const val TYPE_CUR_WEIGHT = 9
        private const val TYPE_TAR_WEIGHT = 10
        private const val TYPE_WISH = 11
        private const val TYPE_ESTIMATE = 12
        private const val TYPE_ONBOARD_COMPLETE = 13
    }
}
