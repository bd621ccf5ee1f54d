/*
 * Renders a diet-plan card in a list and routes clicks to the matching plan screen. bindPlan
 * stores the plan and date, resets the recycled views, then picks one of three layouts: a
 * finished-plan summary, a prompt to set up a plan, or an active plan with weight-change and
 * daily-calorie figures from SignCardManager. The finished and active layouts also fetch plan
 * detail in a main-thread coroutine. That callback writes the title and picture only if the holder
 * still shows the same plan and date. Item clicks and centerClickListener both go through
 * openPlanPage.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DietPlanDetailBean
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.common.DietPlanUuids
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.logic.repository.DietPlanRepository
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.plan.NewCurrentDietPlanActivity
import com.calmedor.weightrecord.ui.recipes.plan.NewDietPlanListActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.util.DateUtils
import com.fenvatia.library.util.ToastUtil

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DietPlanHolder(view: View) : BaseViewHolder(view) {
    private val mContext: Context
    private val planLayout: RoundConstraintLayout
    /**
     * Public and replaceable, so a caller can trigger the same navigation as an item click or swap
     * it out; the default calls openPlanPage.
     */
    var centerClickListener: () -> Unit
    private val nameText: TextView
    private val picImage: ImageView
    private val addLayout: LinearLayout
    private val addImage: ImageView
    private val calorieText: TextView
    private val weightChangeText: TextView
    /**
     * Read once when the holder is built, so a later skin change does not reach this holder's
     * background color.
     */
    private val tabSelectColor = SkinThemeManager.getInstance().getSkinColor("NewMainActivity_tabSelectColor")
    private val descText: TextView
    /**
     * The async detail callbacks compare dateNum and dietPlan against the values captured at bind
     * time to detect that the holder was rebound.
     */
    private var dateNum: Int? = null
    private var dietPlan: DietPlanBean? = null
    private var signCards: ArrayList<SignCard>? = null

    init {
        mContext = itemView.context
        planLayout = itemView.findViewById(R.id.cl_plan)
        nameText = itemView.findViewById(R.id.tv_diet_name)
        picImage = itemView.findViewById(R.id.iv_diet_pic)
        addLayout = itemView.findViewById(R.id.ll_diet_add)
        addImage = itemView.findViewById(R.id.iv_diet_add)
        calorieText = itemView.findViewById(R.id.tv_calorie_average)
        weightChangeText = itemView.findViewById(R.id.tv_weight_change)
        descText = itemView.findViewById(R.id.tv_diet_desc)
        centerClickListener = { openPlanPage() }
        itemView.setOnClickListener {
            openPlanPage()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateWeightAndCalorie(weight: Float, start: Int, end: Int) {
        // The unit's name is appended after the formatted number, so the text follows the user's
        // weight-unit setting.
        val tag = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
        val weightChange = SignCardManager.getInstance().getWeightChange(weight, start, end)
        // -10000f is the sentinel for no weight data and shows "--". A negative change already
        // carries its minus sign from formatting, a positive one gets "+" added, and exactly zero
        // shows the no-change label.
        val weightStr = "体重变化 " + if (weightChange == -10000f) {
            "--"
        } else if (weightChange < 0) {
            DensityUtil.formatDecimal(weightChange) + tag
        } else if (weightChange > 0) {
            "+" + DensityUtil.formatDecimal(weightChange) + tag
        } else {
            "无变化"
        }
        weightChangeText.text = weightStr

        // -1 is the sentinel for no calorie data over the start..end range and shows "--" instead
        // of a kilocalorie figure.
        val calorieAverage = SignCardManager.getInstance().getAverageCalorie(start, end)
        val calorieStr = "日均摄入 " + if (calorieAverage == -1) "--" else "${calorieAverage}千卡"
        calorieText.text = calorieStr
    }

    /**
     * Uses the same sentinel and sign rules as updateWeightAndCalorie but returns one phrase for
     * the finished-plan sentence. Missing data reads as "not recorded" rather than "--".
     */
    private fun buildWeightChangeText(weight: Float, start: Int, end: Int): String {
        val weightUnit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
        val weightChange = SignCardManager.getInstance().getWeightChange(weight, start, end)
        return if (weightChange == -10000f) {
            "体重未记录"
        } else if (weightChange < 0) {
            "体重变化" + DensityUtil.formatDecimal(weightChange) + weightUnit
        } else if (weightChange > 0) {
            "体重变化+" + DensityUtil.formatDecimal(weightChange) + weightUnit
        } else {
            "体重无变化"
        }
    }

    private fun loadDietPlanDetail(uuid: String, resultListener: ((DietPlanDetailBean) -> Unit)?) {
        // GlobalScope is not tied to the holder or its activity, so the request outlives
        // recycling. Callers must therefore re-check state inside resultListener, which runs on
        // the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                var detail = DietPlanRepository.getDietPlanDetail(
                    UserManager.getInstance().getUserId(),
                    DietPlanUuids.getDietPlanDetailUuid(uuid)
                ).data
                resultListener?.invoke(detail)
            } catch (e: Exception) {
                // Error code 1001 falls back to a second request
                if (e is HttpResultError) {
                    // Code 1001 retries once through requestDietPlanDetail with -1. If the retry
                    // fails, its own error is toasted, and the return stops the outer toast from
                    // firing as well.
                    if (e.code == 1001) {
                        try {
                            var detail = DietPlanRepository.requestDietPlanDetail(
                                UserManager.getInstance().getUserId(),
                                DietPlanUuids.getDietPlanDetailUuid(uuid),
                                -1
                            ).data
                            resultListener?.invoke(detail)
                        } catch (e: Exception) {
                            ToastUtil.showToast(e.message, mContext)
                        }
                        return@launch
                    }
                }
                // Any other failure, including a non-HTTP exception, only shows the message as a
                // toast; resultListener is not called.
                ToastUtil.showToast(e.message, mContext)
            }
        }
    }

    // Plans whose createStatus is not 1 always count as current
    private fun isCurrentDietPlan(): Boolean {
        // A null plan counts as current, because null != 1. Otherwise the plan's planId must be
        // non-null and equal to the planId of DietPlanHelper's plan.
        return dietPlan?.createStatus != 1 || (dietPlan?.planId != null &&
                dietPlan?.planId == DietPlanHelper.getInstance().plan?.planId)
    }

    @SuppressLint("SetTextI18n")
    private fun setDayTitle(startDate: Int, curDate: Int, planName: String) {
        // The current date is passed first. The +1 makes the title count from day 1, so a
        // daysBetween result of 0 for the start day shows "第1天".
        val days = DateUtils.daysBetween(
            DateUtils.toDate(curDate),
            DateUtils.toDate(startDate)
        )
        nameText.text = "第${days + 1}天 $planName"
    }

    private fun showPlanWarmTip() {
        val name = "${dietPlan?.planName}" + "方案"
        // Throws if the plan has no start date, since it is needed to format the date in the tip
        // text.
        val start = dietPlan?.startDateNum!!
        val startDateStr = DateUtils.formatDate(
            DateUtils.toDate(start)
        )
        val tipString = mContext!!.getString(R.string.recipe_plan_detail_09, name, startDateStr)
        val dialog = WarmTipDialog()
        val bundle = Bundle()
        // The dialog reads its type and message from the arguments bundle under these keys.
        bundle.putInt("type", 57)
        bundle.putString("text", tipString)
        dialog.arguments = bundle
        dialog.show((mContext as AppCompatActivity).supportFragmentManager, "WarmTipDialog")
        // The listener is attached after show, and every dismissal is routed to onWarmTipCallback.
        dialog.setOnDismissListener { dialogInterface ->
            onWarmTipCallback(dialogInterface)
        }
    }

    private fun openPlanPage() {
        // A plan that is not current only gets an explanatory dialog; no screen is opened.
        if (!isCurrentDietPlan()) {
            showPlanWarmTip()
        } else {
            // Only a plan flagged isCurrentPlan opens the current-plan screen for the bound date.
            // Every other case goes to the plan list.
            if (dietPlan?.isCurrentPlan == true) {
                NewCurrentDietPlanActivity.launch(
                    mContext!!,
                    eventDate = DateUtils.toDate(dateNum!!)
                )
            } else {
                NewDietPlanListActivity.into(mContext!!)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindPlan(signCards: ArrayList<SignCard>, plan: DietPlanBean, dateNum: Int) {
        this.signCards = signCards
        this.dateNum = dateNum
        val date = DateUtils.toDateNum(Date())
        this.dietPlan = plan
        // A finished plan is looked up on the day before the new plan's start
        val finalPlan = if (plan.createStatus == 4) {
            DateUtils.toDateNum(DateUtils.toCalendar(plan.startDateNum ?: dateNum).apply {
                add(Calendar.DAY_OF_YEAR, -1)
            }.time).let {
                PlanDataManager.getInstance(mContext).getDietPlan(it)
            }
        } else {
            null
        }
        // Holders are recycled, so each bind first restores the default visibility, icon and
        // background. Each branch below then turns on only what it needs.
        ViewUtils.hide(calorieText)
        ViewUtils.hide(weightChangeText)
        ViewUtils.hide(descText)
        addImage.setImageResource(R.drawable.ic_recipe_more)
        planLayout.setSolidColor(tabSelectColor)
        // A plan was found on the day before, so the card summarizes it: end date, length in days,
        // and the weight change over its own start..end range.
        if (finalPlan != null) {
            ViewUtils.show(descText)
            picImage.setImageResource(R.drawable.ic_diet_plan_finish)
            descText.text = "本方案已于${
                DateUtils.formatDate(
                    DateUtils.toDate(finalPlan.endDateNum!!)
                )
            }结束（共${finalPlan.days}天），${
                buildWeightChangeText(
                    finalPlan.startWeight ?: UserManager.getInstance().getInitialWeight() ?: 0f,
                    finalPlan.startDateNum!!, finalPlan.endDateNum!!
                )
            }，请点击设置下个阶段的方案吧！"

            loadDietPlanDetail(finalPlan.strategyUUID!!) {
                // The detail arrives asynchronously, so skip view updates if the activity has been
                // destroyed or the holder rebound meanwhile.
                if (mContext is Activity && (mContext.isDestroyed) ||
                    dietPlan !== plan || this.dateNum != dateNum) {
                    return@loadDietPlanDetail
                }
                val state = "已完成"
                // The finished card's title is replaced by the detail's displayTitle followed by
                // the completed label.
                nameText.text = "${it.displayTitle} $state"
            }
        } else {
            // Status 4 with no plan on the previous day shows the setup prompt; no detail is
            // requested.
            if (plan.createStatus == 4) {
                ViewUtils.show(descText)
                picImage.setImageResource(R.drawable.ic_diet_plan_def)
                nameText.text = "设置饮食方案"
                descText.text = mContext!!.getString(R.string.recipe_plan_detail_10)
            } else {
                // An active plan shows weight change and average calorie intake from its start
                // date through the bound date.
                ViewUtils.show(calorieText)
                ViewUtils.show(weightChangeText)
                val startDate = plan.startDateNum!!
                val startWeight = plan.startWeight ?: UserManager.getInstance().getInitialWeight() ?: 0f
                updateWeightAndCalorie(startWeight, startDate, dateNum)
                // This swaps the icon for plans that openPlanPage answers with the warm-tip
                // dialog.
                if (!isCurrentDietPlan()) {
                    addImage.setImageResource(R.drawable.ic_sign_tips)
                }
                loadDietPlanDetail(plan.strategyUUID!!) {
                    // This is the same stale-holder guard as the finished-plan callback, checked
                    // before touching the picture and title.
                    if (mContext is Activity && (mContext.isDestroyed) ||
                        dietPlan !== plan || this.dateNum != dateNum) {
                        return@loadDietPlanDetail
                    }
                    ImageLoader.load(picImage, it.pic)
                    // A missing displayTitle falls back to planName; setDayTitle then prefixes it
                    // with the day count.
                    val displayTitle = it.displayTitle ?: it.planName!!
                    setDayTitle(startDate, dateNum, displayTitle)
                }
            }
        }
    }

    private fun onWarmTipCallback(bottomSheetDialog: DialogInterface) {

    }
}
