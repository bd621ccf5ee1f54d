package com.calmedor.weightrecord.ui.recipes.adapter

import android.graphics.Color
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DietPlanDetailBean
import com.calmedor.weightrecord.common.bean.DietPlanHeaderBean
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

/**
 * A section adapter: convert binds plan rows and convertHead binds header rows. With selectable, one
 * plan row is the chosen one (its rll_selected marker shows), as in the recipe's diet picker.
 */
class NewDietPlanAdapter(
        data: ArrayList<DietPlanHeaderBean>,
        layoutResId: Int = R.layout.item_diet_plan_new,
        private val selectable: Boolean = false
) : BaseSectionQuickAdapter<DietPlanHeaderBean, BaseViewHolder>(layoutResId, R.layout.item_plan_header_layout, data) {

    /** The plans the user follows: their rows show the in-use marker too. */
    private var dietPlans: List<DietPlanBean> = emptyList()
    private var selectedPosition = -1

    fun setDietPlans(plans: List<DietPlanBean>) {
        dietPlans = plans
        notifyDataSetChanged()
    }

    /** The plan row at position becomes the chosen one; -1 chooses none. */
    fun selectItem(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /** The chosen plan with its summary fields, null when none (or a header) is chosen. */
    fun getSelectedDetail(): DietPlanDetailBean? {
        val item = data.getOrNull(selectedPosition)?.takeUnless { it.isHeader }?.t ?: return null
        return item as? DietPlanDetailBean ?: JSON.parseObject(JSON.toJSONString(item), DietPlanDetailBean::class.java)
    }

    /**
     * Read at bind time, so only rows bound after it changes show the current-plan marker.
     */
    var planBean: DietPlanBean? = null

    override fun convert(helper: BaseViewHolder, bean: DietPlanHeaderBean?) {
        helper.addOnClickListener(R.id.cv_diet_other)
        val t = bean?.t
        // Rows whose t is null keep whatever the recycled holder last showed.
        if (t != null) {
            // A serviceCondition of 2 marks members-only plans. They also get the gold gradient
            // status background below, and other plans get translucent black.
            val priceStr = if(t.serviceCondition == 2) "会员专享" else  "免费使用"
            helper.setGone(R.id.iv_plan_food, t.pic.isNullOrEmpty().not())
                    .setText(R.id.tv_plan_name, "${t.displayTitle}")
                    .setText(R.id.tv_plan_des, "${t.promotion}")
                    .setText(R.id.tv_status, priceStr)
                    .setText(R.id.tv_plan_count, "${t.footer}")
                    .setGone(R.id.rll_open, (planBean?.strategyUUID ?: null) == t.strategyUUID && planBean?.isCurrentPlan == true
                            || dietPlans.any { it.strategyUUID == t.strategyUUID })
            if (selectable) {
                helper.setGone(R.id.rll_selected, helper.adapterPosition == selectedPosition)
            }
            val ivPlan = helper.getView<ImageView>(R.id.iv_plan_food)
            ImageLoader.loadPlanImage(ivPlan, t.pic)
            helper.getView<CardView>(R.id.cv_diet_other).setCardBackgroundColor(t.getBackGroundColor())
            val statusLayout = helper.getView<RoundLinearLayout>(R.id.rl_status)
            if(t.serviceCondition == 2){
                statusLayout.setGradient(Color.parseColor("#FFF0DFA7"),Color.parseColor("#FFD6B46C"), 5)
            }else{
                statusLayout.setSolidWithEffect(Color.parseColor("#80000000"), false)
            }
        }

    }

    override fun convertHead(holder: BaseViewHolder?, item: DietPlanHeaderBean?) {
        if (holder != null) {
            // A null header shows as empty text, not "null".
            val header = item?.header ?: ""
            holder.setText(R.id.tv_name, header)
        }
    }


}
