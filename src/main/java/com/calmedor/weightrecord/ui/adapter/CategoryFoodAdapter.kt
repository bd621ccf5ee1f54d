/*
 * Binds food entries through data binding, colors each row's dot by a light code, and can show a
 * rank badge. updateDiet sets the diet name and the rank flag together. With the ketogenic diet
 * name, a row shows its ketogenic section and uses ketogenicLight; otherwise it uses healthLight.
 * updateDiet refreshes nothing, so rows change only when rebound.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.ItemCategoryFoodListBinding
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.ui.adapter.holder.DataBindingBaseViewHolder

class CategoryFoodAdapter(list: List<FoodDetail>) :
        BaseQuickAdapter<FoodDetail, DataBindingBaseViewHolder>(R.layout.item_category_food_list, list) {

    /**
     * 当前饮食类型
     */
    private var dietType: String = "均衡饮食"

    private var showRank: Boolean = false

    /**
     * Applying the binding first lets the helper calls below override the bound views for this
     * item.
     */
    override fun convert(helper: DataBindingBaseViewHolder, item: FoodDetail?) {
        val binding: ItemCategoryFoodListBinding = helper.binding as ItemCategoryFoodListBinding
        helper.itemView.tag = item
        binding.setItemData(item)
        binding.executePendingBindings()

        // setGone shows the view when the flag is true, so the ketogenic block appears only for
        // that diet.
        helper.setGone(R.id.cl_ketogenic, dietType == "生酮饮食")

        // The chosen light field must be non-null because of !!; a value such as 0 or 4 falls
        // through to the green default.
        when (if (dietType == "生酮饮食")item!!.ketogenicLight!! else item!!.healthLight!!) {
            1 //绿色
            -> helper.setImageResource(R.id.view_dot, R.drawable.food_left_green)
            2 //黄色
            -> helper.setImageResource(R.id.view_dot, R.drawable.food_left_yellow)
            3 //红色
            -> helper.setImageResource(R.id.view_dot, R.drawable.food_left_red)
            else//默认绿色
            -> helper.setImageResource(R.id.view_dot, R.drawable.food_left_green)
        }
        if (showRank) {
            helper.setGone(R.id.fl_rank, true)
            // The index is the data position after header rows. For example, with one header,
            // adapterPosition 1 becomes 0 and gets the first-place icon.
            when (helper.adapterPosition - headerLayoutCount) {
                0 -> helper.setGone(R.id.tv_rank, false).setGone(R.id.iv_rank, true)
                    .setImageResource(R.id.iv_rank, R.drawable.icon_no1)
                1 -> helper.setGone(R.id.tv_rank, false).setGone(R.id.iv_rank, true)
                    .setImageResource(R.id.iv_rank, R.drawable.icon_no2)
                2 -> helper.setGone(R.id.tv_rank, false).setGone(R.id.iv_rank, true)
                    .setImageResource(R.id.iv_rank, R.drawable.icon_no3)
                else -> helper.setGone(R.id.tv_rank, true).setGone(R.id.iv_rank, false)
                    .setText(R.id.tv_rank, (helper.adapterPosition).toString())
            }
        } else {
            helper.setGone(R.id.fl_rank, false)
        }
    }

    /**
     * Stores both values without notifying; call a notify method afterwards to redraw the rows.
     */
    fun updateDiet(name: String, showRank: Boolean) {
        this.dietType = name
        this.showRank = showRank
    }
}
