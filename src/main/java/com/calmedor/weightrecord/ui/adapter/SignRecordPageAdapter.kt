/*
 * Shows a fixed set of sign-record cards, with each position given its own view type. Position 0
 * is the nutrient weight card, 1 the nutrient percent card, and 2 the sign percent card; other
 * positions use the default holder. Each of the three holders is created once, and on later
 * requests the same instance is returned after its view is detached from any old parent. All three
 * bind from the shared signCards, dietPlan and weight, which must be set through setData before
 * any binding.
 */
package com.calmedor.weightrecord.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.adapter.holder.NutrientPercentHolder
import com.calmedor.weightrecord.ui.adapter.holder.NutrientWeightHolder
import com.calmedor.weightrecord.ui.adapter.holder.SignPercentHolder

/**
 * 打卡记录 Adapter
 * 每个 position 对应一种卡片 ViewHolder，ViewHolder 创建后复用
 */
class SignRecordPageAdapter(data: ArrayList<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(data) {

    /**
     * Cached holders, one per card position. Once created, they are returned again on every later
     * request for that view type.
     */
    var weightHolder: NutrientWeightHolder? = null
    var percentHolder: NutrientPercentHolder? = null
    var signPercentHolder: SignPercentHolder? = null

    var signCards: ArrayList<SignCard>? = null
    var dietPlan: DietPlanBean? = null
    var weight = 0f



    /**
     * 安全地从父容器中移除视图
     */
    private fun detachFromParent(itemView: View?) {
        // A null view, or a view with no parent, needs nothing done. The view is removed only when
        // its parent is a ViewGroup.
        if (itemView == null) {
            return
        }
        if (itemView.parent == null) {
            return
        }
        if (itemView.parent is ViewGroup) {
            (itemView.parent as ViewGroup).removeView(itemView)
        }
    }

    /**
     * RecyclerView may ask for a new holder of a type it has already been given. Returning the
     * cached instance keeps that card's view state. Detaching the view first lets it be attached
     * again without the error that comes from adding a view that already has a parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if( viewType == 0) {
            if (weightHolder == null) {
                // 首次创建
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_nutrient_weight_card, parent, false)
                weightHolder = NutrientWeightHolder(view)
            } else {
                // 已存在，安全地从父容器移除
                detachFromParent(weightHolder!!.itemView)
            }
            return weightHolder!!
        } else if( viewType == 1) {
            if (percentHolder == null) {
                // 首次创建
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_nutrient_percent_card, parent, false)
                percentHolder = NutrientPercentHolder(view)
            } else {
                // 已存在，安全地从父容器移除
                detachFromParent(percentHolder!!.itemView)
            }
            return percentHolder!!
        } else if( viewType == 2) {
            if (signPercentHolder == null) {
                // 首次创建
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sign_percent_card, parent, false)
                signPercentHolder = SignPercentHolder(view)
            } else {
                // 已存在，安全地从父容器移除
                detachFromParent(signPercentHolder!!.itemView)
            }
            return signPercentHolder!!
        } else {
            return super.onCreateViewHolder(parent, viewType)
        }

    }

    override fun convert(
        holder: BaseViewHolder,
        item: Any?
    ) {
        // signCards and dietPlan are force-unwrapped, so binding before setData throws. The item
        // itself is ignored.
        if( holder.getItemViewType() == 0) {
            (holder as NutrientWeightHolder).bind(signCards!!, dietPlan!!, weight)
        } else if( holder.getItemViewType() == 1) {
            (holder as NutrientPercentHolder).bind(signCards!!, dietPlan!!, weight)
        } else if( holder.getItemViewType() == 2) {
            (holder as SignPercentHolder).bindSignCards(signCards!!, dietPlan!!, weight)
        }
    }

    /**
     * Only stores the values and does not notify. The caller must refresh the adapter for the
     * cards to rebind.
     */
    fun setData(signCards: ArrayList<SignCard>, dietPlan: DietPlanBean, weight: Float) {
        this.signCards = signCards
        this.dietPlan = dietPlan
        this.weight = weight
    }

    /**
     * The view type equals the position, so no two positions share a type and each cached holder
     * serves exactly one position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
