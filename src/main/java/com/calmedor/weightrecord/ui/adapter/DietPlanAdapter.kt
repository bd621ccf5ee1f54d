/*
 * Sectioned list adapter for diet plans. It draws three kinds of card: banners, the user's current
 * plan with its calorie target and macro split, and cards for the other plans on offer. In
 * convert, an item with a header string becomes a banner. Otherwise a non-null createTime on the
 * plan marks the current plan, and a null one marks another plan. Each branch sets all three card
 * views (cv_banner, cv_cur_plan, cv_diet_other), so a recycled row shows only one. setWeights
 * supplies the weights used by the calorie calculation and does not refresh rows by itself.
 */
package com.calmedor.weightrecord.ui.adapter

import com.calmedor.weightrecord.login.UserAccountManager
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.logic.model.SectionDietPlan
import com.calmedor.weightrecord.ui.view.PieChartView
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DateUtils

import java.util.Date

/**
 *desc   :饮食化方案
 */
class DietPlanAdapter(
    data: ArrayList<SectionDietPlan>
) : BaseSectionQuickAdapter<SectionDietPlan, BaseViewHolder>(
    R.layout.item_diet_plan_layout,
    R.layout.item_plan_header_layout,
    data
) {

    /**
     * Both weights are 0 until setWeights is called, and a 0 weight goes straight into the calorie
     * calculation.
     */
    private var weight = 0f
    private var targetWeight = 0f

    /**
     * 横幅显示
     */
    private fun convertBanner(helper: BaseViewHolder, item: String) {
        // Clicks on iv_banner are reported through the adapter's child click listener.
        helper.setGone(R.id.cv_diet_other, false)
            .setGone(R.id.cv_cur_plan, false)
            .setGone(R.id.cv_banner, true)
            .setText(R.id.tv_banner, item)
            .addOnClickListener(R.id.iv_banner)
    }

    /**
     * 当前方案显示
     */
    private fun convertPlan(helper: BaseViewHolder, item: DietPlanBean?) {
        helper.setGone(R.id.cv_diet_other, false)
            .setGone(R.id.cv_cur_plan, true)
            .setGone(R.id.cv_banner, false)
        item?.run {
            val carbohydrateRatio = carbohydrateRatio
            val fatRatio = fatRatio
            val proteinRatio = proteinRatio

            // A missing ratioType or caloryType is treated as 1.
            val ratioTypeInt = ratioType ?: 1

            val caloryTypeInt = caloryType ?: 1

            val customCalory1 = customCalory
            // For the calorie calculation the plan type only matters when no calorie gap is given,
            // and a gap is always passed below. It also picks the preset ratios.
            val planTypeInt = if (planName == "生酮饮食") 5 else 1
            // A missing gap defaults to 1 for the ketogenic plan and 3 for every other plan.
            val caloryGap =
                caloryGap ?: if (planName == "生酮饮食") 1 else 3
            val baseInfo = UserAccountManager.getInstance().getCurrentUser()
            // caloryType 2 shows the custom calorie value, or 0 if it is missing. caloryType 1
            // uses the current weight and the plan's gap, and any other type uses the target
            // weight with a gap of 1. With no logged-in user the value is 0. For example, a
            // balanced plan with null caloryType and null gap calls getDailyCalorie(age, sex,
            // height, current weight, activity, 1, 3).
            val calory = when {
                caloryTypeInt == 2 -> customCalory1
                    ?: 0
                baseInfo != null -> {
                    // Missing profile fields fall back to birth year 1990, sex 2, height 165 and
                    // activity model 1.
                    val age = CalorieCalculator.getAgeByBirthYear(baseInfo.year ?: 1990)
                    val weight = if (caloryTypeInt == 1) {
                        this@DietPlanAdapter.weight
                    } else {
                        this@DietPlanAdapter.targetWeight
                    }
                    CalorieCalculator.getDailyCalorie(
                        age,
                        baseInfo.sex ?: 2,
                        baseInfo.height ?: 165,
                        weight,
                        baseInfo.activityModel ?: 1,
                        planTypeInt,
                        if (caloryTypeInt != 1) 1 else caloryGap
                    )
                }
                else -> 0
            }
            // With ratioType 1 the preset split depends on plan type: ketogenic uses 20/70/10 and
            // all others use 20/25/55. Any other ratioType uses the plan's stored ratios, with
            // null read as 0, so that split need not add up to 100.
            var pRatio = 20
            var fRatio = 25
            var cRatio = 55
            when (ratioTypeInt) {
                1 -> {
                    when (planTypeInt) {
                        5 -> { //生酮
                            pRatio = 20
                            fRatio = 70
                            cRatio = 10
                        }
                        else -> { //普通饮食
                            pRatio = 20
                            fRatio = 25
                            cRatio = 55
                        }
                    }
                }
                else -> { //自定义
                    pRatio = proteinRatio ?: 0
                    fRatio = fatRatio ?: 0
                    cRatio = carbohydrateRatio ?: 0
                }
            }

            // Only the ketogenic plan shows a day count, and startDateNum is force-unwrapped, so
            // that plan must carry a start date. The +1 makes the start date itself day 1 when
            // daysBetween returns 0.
            val showPlanName = if (planName == "生酮饮食") {
                val startDate =
                    DateUtils.parseDateNum(startDateNum!!)
                val dayGap =
                    DateUtils.daysBetween(startDate, Date()) + 1
                "$planName" + "方案第${dayGap}天"
            } else {
                "${planName}方案"
            }
            val protein = "$pRatio%"
            val fat = "$fRatio%"
            val carbohydrate = "$cRatio%"
            // The pie values are in the order protein, fat, carbohydrate, which matches the labels
            // 蛋, 脂, 碳.
            helper.setText(R.id.tv_calories, "$calory")
                .setText(R.id.tv_cur_plan_name, showPlanName)
                .setText(R.id.tv_protein, protein)
                .setText(R.id.tv_fat, fat)
                .setText(R.id.tv_carbohydrate, carbohydrate)
                .getView<PieChartView>(R.id.pcv)
                .setData(
                    arrayOf(
                        pRatio.toFloat(),
                        fRatio.toFloat(),
                        cRatio.toFloat()
                    ), arrayOf("蛋", "脂", "碳")
                )
        }
    }

    /**
     * 其他方案
     */
    private fun convertOther(helper: BaseViewHolder, item: String?) {
        helper.setGone(R.id.cv_diet_other, true)
            .setGone(R.id.cv_cur_plan, false)
            .setGone(R.id.cv_banner, false)
        item?.run {
            var decImg: Int? = null
            var titleIcon: Int? = null
            var des: String? = null
            var color: Int? = null
            // A name that is not listed leaves the description null and falls back to the
            // balanced-diet images, and the card background colour is left unchanged.
            when (item) {
                "均衡饮食" -> {
                    decImg = R.drawable.ic_jh_des
                    titleIcon = R.drawable.ic_jh_pic
                    des = "控制热量、均衡营养、长期保持"
                    color = ContextCompat.getColor(
                        mContext,
                        R.color.color_jh
                    )
                }
                "生酮饮食" -> {
                    decImg = R.drawable.ic_st_des
                    titleIcon = R.drawable.ic_st_pic
                    des = "低碳水、高脂肪、短期冲剂"
                    color = ContextCompat.getColor(
                        mContext,
                        R.color.color_st
                    )
                }
                "地中海饮食" -> {
                    decImg = R.drawable.ic_dzh_des
                    titleIcon = R.drawable.ic_dzh_pic
                    des = "均衡营养、健康减重、预防疾病"
                    color = ContextCompat.getColor(
                        mContext,
                        R.color.color_dzh
                    )
                }
                "得舒饮食" -> {
                    decImg = R.drawable.ic_ds_des
                    titleIcon = R.drawable.ic_ds_pic
                    des = "均衡营养、低钠饮食、预防高血压"
                    color = ContextCompat.getColor(
                        mContext,
                        R.color.color_dash
                    )
                }
            }
            helper.setText(R.id.tv_plan_title, "$item" + "方案")
                .setText(R.id.tv_plan_des, des)
                .setImageResource(R.id.iv_plan_dec, decImg ?: R.drawable.ic_jh_des)
                .setImageResource(R.id.iv_plan_title, titleIcon ?: R.drawable.ic_jh_pic)
            if (color != null) {
                helper.getView<CardView>(R.id.cv_diet_other)
                    .setCardBackgroundColor(color)
            }
        }
    }

    /**
     * Header items are also passed to convertHead, which fills in the section title.
     */
    override fun convert(helper: BaseViewHolder, item: SectionDietPlan?) {
        item?.run {
            val header = header
            if (header != null) {
                convertBanner(helper, header)
            } else {
                val plan = t
                // createTime is what tells the user's current plan apart from a plan that is only
                // offered; its value is not used.
                plan.createTime?.run {
                    convertPlan(helper, plan)
                } ?: let {
                    convertOther(helper, plan.planName)
                }
            }
        }
    }

    override fun convertHead(helper: BaseViewHolder?, item: SectionDietPlan?) {
        // A null header gives an empty title.
        helper?.setText(R.id.tv_header_plan, item?.header ?: "")
    }

    /**
     * A null target weight is stored as 0.
     */
    fun setWeights(currentWeight: Float, targetWeight: Float?) {
        this.weight = currentWeight
        this.targetWeight = targetWeight ?: 0f
    }
}
