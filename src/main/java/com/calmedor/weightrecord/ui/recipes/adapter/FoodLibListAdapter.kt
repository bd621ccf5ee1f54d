/*
 * Lists food library entries with an image, a name, calories per 100 units and a colored rating
 * dot. dietPlanType switches two things. With 低碳饮食类 the carbohydrate text shows and the dot
 * follows ketogenicLight; otherwise the carbohydrate text is hidden and the dot follows
 * healthLight. convert reads dietPlanType on each bind, so a change shows only on rows bound
 * afterwards.
 */
package com.calmedor.weightrecord.ui.recipes.adapter

import com.calmedor.weightrecord.util.NumberFormatter
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.StringUtils
import kotlin.math.roundToInt

class FoodLibListAdapter(list: List<FoodLibBean>) :
    BaseQuickAdapter<FoodLibBean, BaseViewHolder>(R.layout.item_food_lib_list, list) {
    private val themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")
    /**
     * Compared by exact string; any value other than 低碳饮食类 behaves like this default.
     */
    var dietPlanType: String = "均衡饮食类"
    override fun convert(helper: BaseViewHolder, item: FoodLibBean) {
        // The bound bean is kept as the row view's tag, so code holding only the view can read it.
        helper.itemView.tag = item
        ImageLoader.loadFoodImage(helper.getView<ImageView>(R.id.iv_food), item.img)
        helper.setGone(R.id.tv_carb, dietPlanType == "低碳饮食类")
            .setText(R.id.tv_name, item.name)
            .setText(R.id.tv_carb, "${NumberFormatter.format(item.carbohydrate)}克碳水")
        // Calories are rounded to a whole number, e.g. calory 123.6 with unit 克 gives 124千卡/100克.
        val calorie = if (item.calory != null)
            "${item.calory!!.roundToInt()}千卡/100${item.unit}"
        else mContext.getString(R.string.app_calorie_no)
        helper.setText(R.id.tv_calorie, calorie)
        val dot = if (dietPlanType == "低碳饮食类") item.ketogenicLight!! else item.healthLight!!
        // 1, 2 and 3 map to green, yellow and red. Any other value gets gray, or resource 0 under
        // the low-carb type, which leaves the dot without an image.
        when (dot) {
            1 -> helper.setImageResource(R.id.view_dot, R.drawable.food_left_green)
            2 -> helper.setImageResource(R.id.view_dot, R.drawable.food_left_yellow)
            3 -> helper.setImageResource(R.id.view_dot, R.drawable.food_left_red)
            else -> helper.setImageResource(
                R.id.view_dot,
                if (dietPlanType == "低碳饮食类") 0 else R.drawable.food_left_gray
            )
        }
    }
}
