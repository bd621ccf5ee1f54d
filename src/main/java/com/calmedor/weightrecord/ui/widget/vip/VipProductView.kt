/*
 * Shows purchasable membership cards in a RecyclerView and tracks which one is selected.
 * selectedPosition holds the selection and is shared by convert, the click listener, setData and
 * getSelectedData. setData seeds it from the items' selected flags and taps move it. Each change
 * redraws the rows and reports the chosen product through clickTypeListener.
 */
package com.calmedor.weightrecord.ui.widget.vip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.VipProductInfo
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout

/**
 * 描述：会员卡列表
 */
class VipProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewCache = mutableMapOf<Int, View?>()

    private val normalColor: Int
    private val selectedColor: Int

    private val normalStroke: Int
    private val selectedStroke: Int

    /**
     * -1 means no card is selected; any other value is an index into the adapter's current list.
     */
    private var selectedPosition = -1

    private var adapter: BaseQuickAdapter<VipProductInfo, BaseViewHolder>? = null

    // vip费用点击
    var clickTypeListener: ((VipProductInfo?) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_vip_product, this, true)
        initAdapter()

        normalColor = ContextCompat.getColor(context, R.color.color_10_221947)
        selectedColor = ContextCompat.getColor(context, R.color.color_F52DF9)

        normalStroke = ViewUtil.dpToPxFloat(context, 1).toInt()
        selectedStroke = ViewUtil.dpToPxFloat(context, 2).toInt()
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<VipProductInfo, BaseViewHolder>(R.layout.item_vip_product) {
            override fun convert(helper: BaseViewHolder, item: VipProductInfo) {
                // A price is shown as the ¥ sign followed by the value's toInt result, or "__"
                // when the value is null. The guide banner is hidden when str1 is null or empty,
                // and a null str2 shows the text "null".
                helper.setText(R.id.tv_guide, item.str1 ?: "")
                    .setVisible(R.id.rl_guide, !item.str1.isNullOrEmpty())
                    .setText(R.id.tv_vip_name, item.title ?: "")
                    .setText(R.id.tv_vip_buy_price, "\u00a5${item.price?.toInt() ?: "__"}")
                    .setVisible(R.id.tv_oldest_info, item.originalPrice != null)
                    .setText(R.id.tv_oldest_info, "\u00a5${item.originalPrice?.toInt() ?: "__"}")
                    .setText(R.id.tv_sub_info, item.str2.toString())
                (helper.getView<View>(R.id.tv_oldest_info) as TextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                (helper.getView<View>(R.id.tv_oldest_info) as TextView).paint.isAntiAlias = true
                val rclVip = helper.getView<RoundConstraintLayout>(R.id.rcl_vip)
                // Compares against layoutPosition, so the highlighted border and the selected icon
                // follow the row's current position in the list.
                if (selectedPosition == helper.layoutPosition) {
                    rclVip.setStyle(Color.TRANSPARENT, selectedColor, selectedStroke, false)
                    helper.setImageResource(R.id.iv_select, R.drawable.ic_vip_product_selected)
                } else {
                    rclVip.setStyle(Color.TRANSPARENT, normalColor, normalStroke, false)
                    helper.setImageResource(R.id.iv_select, R.drawable.ic_vip_product_unselected)
                }
            }
        }

        // A tap on the card that is already selected does nothing. Otherwise the whole list is
        // redrawn so the old card loses its highlight. For example, with card 1 selected, tapping
        // card 3 sets selectedPosition to 3, rebinds every row and passes card 3 to
        // clickTypeListener.
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val vipProduct = adapter.getItem(position) as VipProductInfo
            if (selectedPosition != position) {
                selectedPosition = position
                adapter.notifyDataSetChanged()
                clickTypeListener?.invoke(vipProduct)
            }
        }
        (getViewById(R.id.rv_view) as RecyclerView).adapter = adapter
    }

    /**
     * Reads from the adapter's list, so it reflects the last list given to setData.
     */
    fun getSelectedData(): VipProductInfo? {
        return if (selectedPosition != -1) {
            adapter?.getItem(selectedPosition) as VipProductInfo
        } else null
    }

    @SuppressLint("SetTextI18n")
    fun setData(list: List<VipProductInfo>) {
        // The selection is reset first, so a list with no flagged item leaves nothing selected.
        selectedPosition = -1
        // An empty list hides this whole view and returns before the adapter is touched, so the
        // adapter keeps its previous items.
        if (list.isEmpty()) {
            this.visibility = View.GONE
            return
        }
        // Each item whose selected value is 1 overwrites the choice with the position found by
        // indexOf.
        list.forEach {
            if (it.selected == 1) {
                selectedPosition = list.indexOf(it)
            }
        }
        adapter?.setNewData(list)
        // The listener is told about a preselected card at once, just as it would be for a tap.
        if (-1 != selectedPosition) {
            clickTypeListener?.invoke(list[selectedPosition])
        }
    }


    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Uses the same caching rule as above: a found view is cached, and a missing id is searched
     * again each time.
     */
    fun getViewById(id: Int): View? {
        return if (viewCache.containsKey(id)) {
            viewCache[id]
        } else {
            val view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }
}
