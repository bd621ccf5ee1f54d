/*
 * Renders food unit choices as count-plus-unit labels and highlights the row at selectedPosition
 * with the theme colour, bold text and a visible selection frame. selectedPosition and itemWidth
 * are plain adapter state, and neither their setters nor updateItemWidth refresh rows, so callers
 * must rebind after changing them.
 */
package com.calmedor.weightrecord.ui.food.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.NumberFormatter

/**
 * 食物单位列表适配器
 */
class FoodUnitAdapter : BaseQuickAdapter<FoodUnitDetail, BaseViewHolder>(R.layout.item_food_detail_unit) {

    private var selectedPosition = 0
    private var itemWidth = 0
    /**
     * The colour is looked up on first use inside convert, not when the adapter is constructed.
     */
    private val themeColor by lazy { ContextCompat.getColor(mContext, R.color.color_6197FF) }

    override fun convert(helper: BaseViewHolder, item: FoodUnitDetail) {
        helper.setGone(R.id.iv_arrow, helper.layoutPosition != 0)

        val selectedLayout = helper.getView<FrameLayout>(R.id.sl_food_unit)
        val textView = helper.getView<TextView>(R.id.tv_food_unit)
        when (selectedPosition) {
            helper.layoutPosition -> {
                textView.setTextColor(themeColor)
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                selectedLayout.visibility = View.VISIBLE
            }
            else -> {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                // INVISIBLE rather than GONE keeps the frame's space, so rows keep their size when
                // the selection moves.
                selectedLayout.visibility = View.INVISIBLE
            }
        }
        val countText = NumberFormatter.stripTrailingZeros("${item.count}") + item.unitText
        // A width of zero means none has been computed yet, so the layout's own minimum width
        // stays in place.
        if (itemWidth > 0) {
            selectedLayout.minimumWidth = itemWidth
        }
        helper.setText(R.id.tv_food_unit, countText)
                .setText(R.id.tv_food_unit1, countText)
    }

    /**
     * 获取选中位置
     */
    fun getSelectedPosition(): Int = selectedPosition

    /**
     * 设置选中位置
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * item宽度
     */
    fun getItemWidth(): Int = itemWidth

    /**
     * item宽度
     */
    fun setItemWidth(width: Int) {
        itemWidth = width
    }

    /**
     * 获取选中位置的食物详情单位
     */
    fun getSelectedUnit(): FoodUnitDetail? {
        // Returns null only for an empty list; otherwise selectedPosition is used unchanged as the
        // index.
        return if (data.isEmpty()) null else data[selectedPosition]
    }

    /**
     * 重新计算Item宽度
     * @param size 列表Item显示个数
     */
    fun updateItemWidth(size: Int) {
        val screenWidth = ViewUtil.getScreenWidth()
        // With a 1080 px screen at 3 px per dp, two items get (1080−186)/2 = 447 and the default
        // case gets (1080−246)/3.5 ≈ 238. Sizes other than 2 and 3, including 0 and 1, use the 3.5
        // divisor.
        itemWidth = when (size) {
            2 -> (screenWidth - ViewUtil.dpToPx(62f)) / 2
            3 -> (screenWidth - ViewUtil.dpToPx(72f)) / 3
            else -> ((screenWidth - ViewUtil.dpToPx(82f)) / 3.5f).toInt()
        }
    }

}
