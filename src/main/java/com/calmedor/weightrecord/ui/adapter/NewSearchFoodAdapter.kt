/*
 * Lists FoodDetail search results with a name, an optional carbohydrate label, calories per 100
 * units and a colored dot. Each row also shows a calorie line, a strip of recently used units, or
 * a prompt for missing foods. dietType drives both the carbohydrate label and whether
 * ketogenicLight or healthLight picks the dot. fillUnitLayout sorts units newest first and fills
 * the TextView children. The third child is decided by a posted width check, which uses the item
 * stored in the layout's tag to skip rows rebound in the meantime. Unit taps pass through
 * onUnitClick and TapThrottle before the listener.
 */
package com.calmedor.weightrecord.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.component.TapThrottle
import com.calmedor.weightrecord.util.StringUtils
import java.util.Collections
import kotlin.math.roundToInt

class NewSearchFoodAdapter(list: MutableList<FoodDetail>) :
    BaseQuickAdapter<FoodDetail, BaseViewHolder>(
        R.layout.item_search_food_list,
        list
    ) {

    /**
     * Compared as an exact string against 生酮饮食. Any other value, including the default, uses
     * healthLight and hides the carbohydrate label.
     */
    private var dietType: String = "均衡饮食"//默认均衡饮食，也可传外面
    var customMode = false
    private var listener: NewSearchFoodUnitListener? = null

    override fun convert(helper: BaseViewHolder, item: FoodDetail?) {
        helper.itemView.tag = item
        // setGone shows the label only when this is true, so carbohydrate text appears only for
        // the ketogenic diet with a known carbohydrate value. Otherwise the view is gone, although
        // its text is still set.
        val isKetogenicDiet = dietType == "生酮饮食" && item!!.carbohydrate != null
        helper.setGone(R.id.tv_carbohydrate, isKetogenicDiet)
            .setText(
                R.id.tv_carbohydrate,
                StringUtils.trimZeroDecimal(item!!.carbohydrate) + "克碳水"
            )
            .setText(R.id.tv_food_name, item.name)
        // With calory 52.4 and unit 克, this shows 52千卡/100克.
        if (item.calory != null) {
            helper.setText(
                R.id.tv_calorie,
                "${item.calory!!.roundToInt()}千卡/100${item.unit}"
            )
        }
        val unitLayout = helper.getView<LinearLayout>(R.id.linearLayout_2)
        // The posted width check in fillUnitLayout compares against this tag, so it must be set
        // before fillUnitLayout runs.
        unitLayout.tag = item
        val tvFoodName = helper.getView<TextView>(R.id.tv_food_name)
        helper.setGone(R.id.rf_custom, customMode)
        if (customMode) {
            helper.setVisible(R.id.linearLayout_1, true)
                .setVisible(R.id.linearLayout_2, false)
                .setGone(R.id.linearLayout_3, false)
                .setVisible(R.id.iv_add_custom, false)
            if (item.calory == null) {
                helper.setText(R.id.tv_calorie, "暂无热量信息")
            }
        } else {
            val data = item.usedUnit
            if (data.isNullOrEmpty()) {
                // With no used units, a missing foodId or a missing calory switches to the prompt
                // layout. Only a missing foodId offers the red add prompt and icon.
                if (item.foodId == null || item.calory == null) {
                    //未收录
                    helper.setVisible(R.id.linearLayout_1, false)
                        .setVisible(R.id.linearLayout_2, false)
                        .setGone(R.id.linearLayout_3, true)
                    if (item.foodId == null) {
                        helper.setText(R.id.tv_des, "暂未收录，点击添加")
                            .setTextColor(R.id.tv_des, ContextCompat.getColor(mContext, R.color.color_ff0000))
                            .setVisible(R.id.iv_add_custom, true)
                    } else {
                        helper.setText(R.id.tv_des, "暂无热量信息")
                            .setTextColor(R.id.tv_des, ContextCompat.getColor(mContext, R.color.color_999999))
                            .setVisible(R.id.iv_add_custom, false)
                    }
                } else {
                    //已收集
                    helper.setVisible(R.id.linearLayout_1, true)
                        .setVisible(R.id.linearLayout_2, false)
                        .setGone(R.id.linearLayout_3, false)
                        .setVisible(R.id.iv_add_custom, false)
                }
            } else {
                helper.setVisible(R.id.linearLayout_1, false)
                    .setVisible(R.id.linearLayout_2, true)
                    .setGone(R.id.linearLayout_3, false)
                    .setVisible(R.id.iv_add_custom, false)
                fillUnitLayout(item, unitLayout, tvFoodName)
            }
        }

        // Known foods with calories get a colored dot, known foods without calories get a gray
        // dot, and foods without a foodId hide the dot.
        if (item.foodId != null && item.calory != null) {
            helper.setVisible(R.id.view_dot, true)
            val healthLight = if (dietType == "生酮饮食") {
                item.ketogenicLight ?: 0
            } else {
                item.healthLight ?: 0
            }
            // 1, 2 and 3 select green, yellow and red. 0, which a null light becomes, and any
            // other value fall back to green.
            when (healthLight) {
                1 -> {
                    helper.setImageResource(R.id.view_dot, R.drawable.food_left_green)
                }

                2 -> {
                    helper.setImageResource(
                        R.id.view_dot,
                        R.drawable.food_left_yellow
                    )
                }

                3 -> {
                    helper.setImageResource(
                        R.id.view_dot,
                        R.drawable.food_left_red
                    )
                }

                else -> {
                    helper.setImageResource(R.id.view_dot, R.drawable.food_left_green)
                }
            }
        } else {
            helper.setVisible(R.id.view_dot, item.foodId != null)
                .setImageResource(R.id.view_dot, R.drawable.food_left_gray)
        }
    }

    /**
     * 往layout中插入单位
     */
    private fun fillUnitLayout(item: FoodDetail, unitLayout: LinearLayout, tvFoodName: TextView) {
        // The sort is done in place, so later binds and the click callbacks all index the same
        // newest-first order.
        val usedUnit = item.usedUnit
        val itemCount = unitLayout.childCount
        var usedExerciseUnitsCount = usedUnit!!.size
        if (usedExerciseUnitsCount > 1) {
            Collections.sort(usedUnit, FoodUnitComparator())
        }
        if (itemCount > 0) {
            // The child count caps how many units are visible; extra children become INVISIBLE,
            // keep their space and lose their listener.
            for (i in 0..<itemCount) {
                val childView: TextView = unitLayout.getChildAt(i) as TextView
                if (i <= usedExerciseUnitsCount - 1) {
                    childView.text =
                        StringUtils.trimZeroDecimal(
                            usedUnit[i].count.toString()
                        ) + usedUnit[i].unitText
                    // Whether the third unit shows depends on measured widths, so it is decided in
                    // a runnable posted to run after layout.
                    if (i == 2) {
                        // the third unit only shows when the row fits beside the food name
                        unitLayout.post {
                            // Identity check: if the holder has been rebound to another item since
                            // the post, this runnable must not touch the reused child.
                            if (unitLayout.tag !== item) return@post
                            // If the unit strip is wider than the food name view, the third unit
                            // is hidden and not clickable.
                            if (unitLayout.width > tvFoodName.width) {
                                childView.visibility = View.INVISIBLE
                                childView.setOnClickListener(null)
                            } else {
                                childView.visibility = View.VISIBLE
                                childView.setOnClickListener {
                                    onUnitClick(this, item, usedUnit, i, it)
                                }
                            }
                        }
                    } else {
                        childView.visibility = View.VISIBLE
                        childView.setOnClickListener {
                            onUnitClick(this, item, usedUnit, i, it)
                        }
                    }

                } else {
                    childView.visibility = View.INVISIBLE
                    childView.setOnClickListener(null)
                }
            }
        }
        if (item.usedUnit!!.size <= 3) {
        }
    }

    private fun onUnitClick(
        adapter: NewSearchFoodAdapter,
        detail: FoodDetail,
        usedUnit: ArrayList<FoodDetail.RecentUnit>,
        i: Int,
        view: View
    ) {
        // A tap is forwarded only when TapThrottle.isTapAllowed() returns true. The listener is
        // read at tap time, so a tap with no listener set is dropped.
        if (TapThrottle.isTapAllowed()) {
            adapter.listener?.onUnitSelected(detail, usedUnit[i])
        }
    }


    interface NewSearchFoodUnitListener {
        fun onUnitSelected(foodDetail: FoodDetail, selectUnit: FoodDetail.RecentUnit)
    }

    fun setListener(listener: NewSearchFoodUnitListener) {
        this.listener = listener
    }

    /**
     * Only rows bound afterwards use the new diet for the carbohydrate label and the dot color.
     */
    fun setDietType(diet: String) {
        this.dietType = diet
    }

}
