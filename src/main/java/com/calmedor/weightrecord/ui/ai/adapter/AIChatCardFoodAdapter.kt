/*
 * Renders a sign card's food entries as rows with a photo, a quantity text, the calories and an
 * optional arrow. When an item has light labels, the row also shows them as a wrapping list in a
 * nested RecyclerView. convert chooses the quantity wording from the unit, then calls bindLabels
 * only for labelled items. bindLabels installs a fresh flexbox layout manager and FoodLabelAdapter
 * on the row's inner list each time it runs. setFoodData sets showArrow before swapping the data,
 * so all rows in that batch share the same arrow setting.
 */
package com.calmedor.weightrecord.ui.ai.adapter

import com.calmedor.weightrecord.util.NumberFormatter
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.VItemDecoration
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ui.food.adapter.FoodLabelAdapter
import com.calmedor.weightrecord.util.ColorUtils

class AIChatCardFoodAdapter : BaseQuickAdapter<SignCard.UserSignCardFood, BaseViewHolder>(R.layout.item_ai_chat_card_food_exercise, mutableListOf()) {
    private var showArrow = true
    /**
     * Called from convert on every bind of a labelled row. The layout manager and the label
     * adapter are rebuilt each time; only the item decoration is reused.
     */
    private fun bindLabels(holder: BaseViewHolder, list: List<SingleFoodDetail.LightLabel>) {
        val flexboxLayoutManager = FlexboxLayoutManager(holder.itemView.context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW // 横向
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP // 换行
        flexboxLayoutManager.alignItems = AlignItems.STRETCH // 对齐方式
        val adapter: BaseQuickAdapter<SingleFoodDetail.LightLabel, BaseViewHolder> =
                FoodLabelAdapter(R.color.color_61C882, R.color.color_F95D51)
        adapter.setNewData(list)
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_food_label)
        recyclerView.layoutManager = flexboxLayoutManager
        recyclerView.adapter = adapter
        // The inner label list does not take part in nested scrolling with its parent list.
        recyclerView.isNestedScrollingEnabled = false //滑动属性
        // a recycled holder already carries the spacing decoration
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(VItemDecoration(ViewUtil.dpToPx(4f)))
        }
    }

    override fun convert(holder: BaseViewHolder, item: SignCard.UserSignCardFood) {
        val ivFood = holder.getView<ImageView>(R.id.iv_food)
        ivFood.loadImage(item.img)
        val kaldesc = if (item.calory != null) {
            "${item.calory}千卡"
        } else {
            mContext.getString(R.string.app_calorie_no)
        }
        // A missing unit is treated as grams.
        val unit: String = item.unit ?: "克"
        // Gram and millilitre amounts show only the weight. Other units show the count, the unit,
        // then the weight in grams: count 2, unit 碗 and weight 300 read as formatted 2, 碗, a
        // space, formatted 300, then 克.
        val desc = if (unit == "克" || unit == "毫升") {
            NumberFormatter.format(item.weight.toString()) + unit
        } else {
            NumberFormatter.format(item.count.toString()) + unit + " " + NumberFormatter.format(item.weight.toString()) + "克"
        }
        // Null and empty label lists both hide the label row and skip bindLabels, so the !! below
        // only runs on a non-empty list.
        val showLabels = !item.lightLabels.isNullOrEmpty()
        holder.setGone(R.id.view_divider, holder.bindingAdapterPosition > 0)
                .setGone(R.id.iv_food, true)
                .setText(R.id.tv_name, item.foodName)
                .setText(R.id.tv_desc, desc)
                .setText(R.id.tv_calorie, kaldesc)
                .setGone(R.id.iv_arrow, showArrow)
                .setGone(R.id.rv_food_label, showLabels)
        if (showLabels) {
            bindLabels(holder, item.lightLabels!!)
        }
    }

    fun setFoodData(list: List<SignCard.UserSignCardFood>, showArrow: Boolean) {
        this.showArrow = showArrow
        setNewData(list)
    }
}
