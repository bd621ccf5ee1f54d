/*
 * Binds a diet-plan detail list in which each DietPlanDetailItem's detailEnum type picks one of
 * the layouts registered in init, and convert fills that layout from the item plus global user,
 * weight-unit setting and VIP state. Binding the VIP row stores its status layout in a field, so
 * refreshVipStatus can later show or hide it without rebinding; before any VIP row is bound the
 * refresh does nothing. Taps on the update, more and open-VIP views are registered as child clicks
 * for the host to handle through the base adapter.
 */
package com.calmedor.weightrecord.ui.recipes.adapter

import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DietPlanDetailEnum
import com.calmedor.weightrecord.common.bean.DietPlanDetailItem
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.ui.recipes.adapter.holder.DietPlanRecipeHolder
import com.calmedor.weightrecord.ui.recipes.adapter.holder.DietPlanSourceHolder
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.ui.widget.CommonNutritionBudgetView
import com.calmedor.weightrecord.ui.widget.CommonTextImageView
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.VipUtils

class NewDietPlanDetailAdapter(data: ArrayList<DietPlanDetailItem>) :
    BaseMultiItemQuickAdapter<DietPlanDetailItem, BaseViewHolder>(data) {

    /**
     * Status layout from the most recent bind of a TYPE_VIP row; null until then, which makes
     * updateVipStatus a no-op.
     */
    private var vipStatusLayout: LinearLayout? = null

    init {
        // Intro and text-image items share one layout and convert binds both the same way.
        addItemType(
            DietPlanDetailEnum.TYPE_INTRO.type,
            R.layout.item_diet_plan_detail_text
        )
        addItemType(
            DietPlanDetailEnum.TYPE_TEXT_IMAGE.type,
            R.layout.item_diet_plan_detail_text
        )
        addItemType(
            DietPlanDetailEnum.TYPE_EXPECT.type,
            R.layout.item_diet_plan_detail_expect
        )
        addItemType(
            DietPlanDetailEnum.TYPE_BUDGET.type,
            R.layout.item_diet_plan_detail_budget
        )
        addItemType(
            DietPlanDetailEnum.TYPE_RECIPE.type,
            R.layout.item_diet_plan_detail_recipes
        )
        addItemType(
            DietPlanDetailEnum.TYPE_VIP.type,
            R.layout.item_diet_plan_detail_vip
        )
        addItemType(
            DietPlanDetailEnum.TYPE_SOURCE.type,
            R.layout.item_diet_plan_detail_source
        )
    }

    /**
     * Reads VipUtils on every call, so the layout follows the current VIP state rather than the
     * state at bind time.
     */
    private fun updateVipStatus() {
        if (VipUtils.isVip()) {
            vipStatusLayout?.let { ViewUtils.show(it) }
        } else {
            vipStatusLayout?.let { ViewUtils.hide(it) }
        }
    }

    override fun convert(helper: BaseViewHolder, item: DietPlanDetailItem?) {
        // A null item leaves the row unbound.
        item?.also {
            when (it.detailEnum.type) {
                DietPlanDetailEnum.TYPE_INTRO.type,
                DietPlanDetailEnum.TYPE_TEXT_IMAGE.type -> {
                    val view = helper.getView<CommonTextImageView>(R.id.cti_view)
                    it.textImageData?.let { t -> view.setData(t) }
                }
                DietPlanDetailEnum.TYPE_EXPECT.type -> {
                    helper.addOnClickListener(R.id.tv_update)
                    helper.setText(R.id.tv_title, it.title.toString())

                    val model = UserAccountManager.getInstance().getCurrentUser()

                    // The horizon is fixed at 7 days; the same value is both displayed and passed
                    // to predictWeight, so the label and the prediction always agree.
                    val days = 7
                    helper.setText(R.id.tv_days, days.toString())

                    val startWeight = UserAccountManager.getInstance().getLatestWeight()
                    helper.setText(R.id.tv_current_weight, ViewUtil.formatWeightForDisplay(startWeight))
                    val endWeight = TargetDaysCalculator().predictWeight(startWeight, days)
                    helper.setText(R.id.tv_loss_weight, ViewUtil.formatWeightForDisplay(endWeight))

                    // Both the current and the predicted weight use the unit from the user's
                    // weight-unit setting.
                    val unit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
                    helper.setText(R.id.tv_current_weight_unit, unit)
                    helper.setText(R.id.tv_loss_weight_unit, unit)

                    // Appends only the non-null fields, each followed by " | " except the activity
                    // label; for example sex 1, height 170.5, year and activity null give "计算基准：男
                    // | 170cm | ", since toInt truncates. With no current user the text is empty.
                    val sb = StringBuilder()
                    model?.let {
                        sb.append("计算基准：")
                        val sex = model.sex
                        if (sex != null) {
                            // Sex 1 is shown as 男, and any other value as 女.
                            sb.append(if (sex.toInt() == 1) "男" else "女")
                            sb.append(" | ")
                        }

                        val height = model.height
                        if (height != null) {
                            sb.append("${height.toInt()}cm | ")
                        }

                        val age = model.year
                        if (age != null) {
                            // The stored value is a birth year, so it is converted to an age
                            // before display.
                            sb.append("${CalorieCalculator.getAgeByBirthYear(age.toInt())}岁 | ")
                        }

                        val activityModel = model.activityModel
                        if (activityModel != null) {
                            val am = activityModel.toInt()
                            sb.append(RecipesCommonUtils.getActivityLabel(am))
                        }
                    }
                    helper.setText(
                        R.id.tv_calc_info,
                        sb
                    )
                }
                DietPlanDetailEnum.TYPE_BUDGET.type -> {
                    helper.setText(R.id.tv_title, it.title.toString())
                    val view = helper.getView<CommonNutritionBudgetView>(R.id.cnbv_view)
                    val bean = it.detailBean
                    if (bean != null) {
                        // When a ratio is missing, the defaults are 20 protein, 55 carbohydrate
                        // and 25 fat, which sum to 100; note that setNutritionRatio takes them in
                        // carbohydrate, protein, fat order.
                        val protein = bean.proteinRatio?.toInt() ?: 20
                        val carbohydrate = bean.carbohydrateRatio?.toInt() ?: 55
                        val fat = bean.fatRatio?.toInt() ?: 25
                        // The calorie-gap ratio defaults to 20, and with a null detailBean the
                        // budget view is not touched.
                        view.setBudget(
                            null,
                            bean.caloryGapRatio?.toInt() ?: 20
                        )
                            .setNutritionRatio(carbohydrate, protein, fat)
                    }
                }

                DietPlanDetailEnum.TYPE_RECIPE.type -> {
                    helper.addOnClickListener(R.id.iv_more)
                    helper.setText(R.id.tv_title, it.title.toString())

                    // A new holder wrapping this view holder is created on every bind; a null
                    // recipe list leaves the recycled content as it was.
                    val recipeHolder = DietPlanRecipeHolder(helper)
                    val list = it.recipes
                    if (list != null) {
                        recipeHolder.bindRecipes(list)
                    }
                }
                DietPlanDetailEnum.TYPE_VIP.type -> {
                    helper.addOnClickListener(R.id.tv_open_vip)
                    // Overwritten on every VIP row bind, so a refresh targets the last bound VIP
                    // row.
                    vipStatusLayout = helper.getView(R.id.ll_vip_status)
                    updateVipStatus()
                }
                DietPlanDetailEnum.TYPE_SOURCE.type -> {
                    val sourceHolder = DietPlanSourceHolder(helper)
                    val list = it.docs
                    if (list != null) {
                        sourceHolder.setRefDocs(list)
                    }
                }
            }
        }
    }

    /**
     * Entry point for the host after the VIP state changes, so the stored row updates without a
     * full rebind.
     */
    fun refreshVipStatus() {
        updateVipStatus()
    }
}
