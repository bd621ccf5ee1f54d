/*
 * Shows recommended recipes, each with its own nested two-column food grid, a total-calorie line
 * and a selection border. A single selected position is tracked: setSelectedPosition rebinds the
 * range between the old and new selection, while setSelectedPositionSilently only changes the
 * field. A tap on a food, or on empty grid space, reports the owning recipe's position through
 * onFoodClick. For VIP users, binding row 0 fires onLayoutClick after 300 ms. The host supplies
 * recordedFoodIds, and foods whose id is in that list read 已记录.
 */
package com.calmedor.weightrecord.ui.recipes.adapter

import com.calmedor.weightrecord.util.NumberFormatter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.MotionEvent
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AddRecipePlanBean
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.VipUtils

class RecipesRecommendAdapter :
    BaseQuickAdapter<AddRecipePlanBean, BaseViewHolder>(R.layout.item_recipes_recommend) {

    /**
     * -1 means no recipe is selected.
     */
    private var selectedPosition = -1

    /**
     * The theme colour is read once at construction, so a later theme change is not picked up by
     * this adapter.
     */
    private val selectedColor = SkinThemeManager.getInstance().getThemeColor("BASIC_THEME_COLOR_THIRD_TAB")

    /**
     * Each food's foodId is checked against this list on bind; replacing it does not rebind rows
     * already on screen.
     */
    private var recordedFoodIds: ArrayList<Int> = arrayListOf()

    private var onFoodClick: ((Int) -> Unit)? = null

    private var onLayoutClick: ((RoundLinearLayout) -> Unit)? = null

    /**
     * Builds a fresh inner adapter on every outer bind and captures the recipe position at that
     * moment, so every callback reports the recipe row, never the food index.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createFoodAdapter(view: RecyclerView, list: List<FoodLibBean>, position: Int) {
        //item颜色
        val foodNameTextColor = ContextCompat.getColor(view.context, R.color.color_333333)
        val descTextColor = ContextCompat.getColor(view.context, R.color.color_45_333333)
        //置灰颜色
        val disableTextColor = ContextCompat.getColor(view.context, R.color.color_25_333333)

        val foodAdapter =
            object : BaseQuickAdapter<FoodLibBean, BaseViewHolder>(R.layout.item_recipes_recommend_food) {
                override fun convert(helper: BaseViewHolder, item: FoodLibBean) {
                    //找到对应item，读取它的食物对象
                    val food: SignCard.UserSignCardFood = item.signCardFood!!
                    //加载食物图片
                    val img = helper.getView<ImageView>(R.id.iv_food)
                    ImageLoader.loadImage(img, item.img)

                    //食物名使用默认字体
                    helper.setText(R.id.tv_food_name, item.name)
                        .setTypeface(R.id.tv_food_name, Typeface.DEFAULT)

                    // Text precedence: 已记录 when the foodId is recorded, otherwise 营养超标 when count
                    // is not positive, otherwise the count, unit and calorie text (for example
                    // count 100, unit "g", calory 120 gives the formatted count + "g/120千卡").
                    // Colours depend only on count, so a recorded food with a positive count keeps
                    // its normal colours.
                    var tips: String
                    //正常食物营养，设置描述文案(营养值/卡路里值)
                    if (food.count > 0f) {
                        helper.setTextColor(R.id.tv_food_name, foodNameTextColor)
                            .setTextColor(R.id.tv_food_desc, descTextColor)

                        val calorie =
                            if (food.calory != null) "${food.calory}千卡" else mContext.getString(R.string.app_calorie_no)
                        tips = NumberFormatter.format(food.count.toString()) + food.unit + "/" + calorie

                    } else {//营养值为空，设置置灰显示
                        helper.setTextColor(R.id.tv_food_name, disableTextColor)
                            .setTextColor(R.id.tv_food_desc, disableTextColor)

                        tips = "--"
                    }

                    //判断当前美食已经存在已经记录的食物记录中
                    if (recordedFoodIds.contains(item.foodId))
                        tips = "已记录"
                    else if (food.count <= 0)
                        tips = "营养超标"

                    //设置描述文案
                    helper.setText(R.id.tv_food_desc, tips)
                }
            }

        foodAdapter.setOnItemClickListener { _, _, _ ->
            onFoodClick?.invoke(position)
        }

        foodAdapter.setNewData(list)

        // Two columns; nested scrolling is off so that the outer list does the scrolling.
        view.layoutManager = GridLayoutManager(mContext, 2)

        view.adapter = foodAdapter

        view.isNestedScrollingEnabled = false

        // Fires once per tap on the grid outside its items; item taps go through the item click.
        // Returning false lets the inner items still get their clicks.
        view.setOnTouchListener { view, event ->
                if (view.id != 0 && event.action == MotionEvent.ACTION_UP &&
                    (view as RecyclerView).findChildViewUnder(event.x, event.y) == null)
                    onFoodClick?.invoke(position)
            return@setOnTouchListener false
        }
    }

    /**
     * The selected row gets a themed 2dp border and other rows a light 1dp border, decided by the
     * position at bind time.
     */
    private fun updateSelectionBackground(holder: BaseViewHolder) {
        val layout: RoundLinearLayout = holder.getView(R.id.rll_food_detail)
        if (selectedPosition == holder.layoutPosition) {
            layout.setStyle(Color.WHITE, selectedColor, ViewUtil.dpToPx(2f), false)
        } else {
            layout.setStyle(Color.WHITE, ContextCompat.getColor(holder.itemView.getContext(), R.color.color_10_333333),ViewUtil.dpToPx(1f), false)
        }
    }

    /**
     * Only the previously selected row is rebound.
     */
    fun clearSelection() = setSelectedPosition(-1)

    override fun convert(helper: BaseViewHolder, item: AddRecipePlanBean) {
        helper.addOnClickListener(R.id.rll_not)


        // setGone shows the grid only when foods is non-empty; the description string depends on
        // whether occupyCalories is null.
        helper.setGone(R.id.rv_view, !item.foods.isNullOrEmpty())
            //食谱名
            .setText(R.id.tv_recipe_name, item.recipeName)
            //食谱热量显示
            .setText(
                R.id.tv_diff_desc,
                if (item.occupyCalories == null) R.string.add_recipe_plan_10 else R.string.add_recipe_plan_11
            )

        //正常颜色
        val normalTextColor = ContextCompat.getColor(helper.itemView.context, R.color.color_45_333333)
        //置灰颜色
        val disableTextColor = ContextCompat.getColor(helper.itemView.context, R.color.color_25_333333)
        val totalCalories = item.getTotalCalories()
        // When the total is not positive, the row reads 已超预算, shows rll_not and greys both texts;
        // a positive total hides rll_not.
        if(totalCalories > 0) {
            helper.setText(R.id.tv_total_calorie, "${totalCalories}千卡")
                .setGone(R.id.rll_not, false)
                .setTextColor(R.id.tv_diff_desc, normalTextColor)
                .setTextColor(R.id.tv_total_calorie, normalTextColor)
        }else{
            helper.setText(R.id.tv_total_calorie, "已超预算")
                .setGone(R.id.rll_not, true)
                .setTextColor(R.id.tv_diff_desc, disableTextColor)
                .setTextColor(R.id.tv_total_calorie, disableTextColor)
        }

        //食谱体
        item.foods?.let {
            val foodList: RecyclerView = helper.getView(R.id.rv_view)
            createFoodAdapter(foodList, it, helper.layoutPosition)
        }

        updateSelectionBackground(helper)

        // Fires on every bind of row 0 for VIP users, including rebinds caused by selection
        // changes, each time after a 300 ms delay.
        if (VipUtils.isVip() && helper.layoutPosition == 0) {
            val detail: RoundLinearLayout = helper.getView(R.id.rll_food_detail)
            detail.postDelayed({ onLayoutClick?.invoke(detail) }, 300)
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun getRecordedFoodIds(): ArrayList<Int> {
        return recordedFoodIds
    }

    fun getOnFoodClick(): ((Int) -> Unit)? {
        return onFoodClick
    }

    fun getOnLayoutClick(): ((RoundLinearLayout) -> Unit)? {
        return onLayoutClick
    }

    /**
     * Rebinds every row between the old and new positions inclusive, for example old 2 and new 5
     * gives notifyItemRangeChanged(2, 4), covering rows 2 to 5. When either position is -1, only
     * the other row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(selectedPosition: Int) {
        val oldSelectedPosition = this.selectedPosition
        this.selectedPosition = selectedPosition

        when {
            oldSelectedPosition == -1 -> {
                notifyItemRangeChanged(selectedPosition, 1)
            }
            selectedPosition == -1 -> {
                notifyItemRangeChanged(oldSelectedPosition, 1)
            }
            oldSelectedPosition > selectedPosition -> {
                notifyItemRangeChanged(selectedPosition, oldSelectedPosition - selectedPosition + 1)
            }
            else -> {
                notifyItemRangeChanged(oldSelectedPosition, selectedPosition - oldSelectedPosition + 1)
            }
        }
    }

    /**
     * Changes the field without notifying, so borders only update on the next bind.
     */
    fun setSelectedPositionSilently(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    /**
     * Replaces the list reference without notifying.
     */
    fun setRecordedFoodIds(recordedFoodIds: ArrayList<Int>) {
        this.recordedFoodIds = recordedFoodIds
    }

    fun setOnFoodClick(onFoodClick: ((Int) -> Unit)?) {
        this.onFoodClick = onFoodClick
    }

    fun setOnLayoutClick(onLayoutClick: ((RoundLinearLayout) -> Unit)?) {
        this.onLayoutClick = onLayoutClick
    }
}
