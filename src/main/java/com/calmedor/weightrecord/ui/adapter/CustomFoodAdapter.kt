/*
 * Binds each FoodDetail to a row of the food picker list: name, rounded calories, unit, protein,
 * fat and carbohydrate in grams, and an author credit, and then loads the first food image into
 * the row. The image URL is resolved through a callback before loadImage draws it, so the picture
 * may appear after the text.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.oss.OssManager as ImageUrlProvider
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.helper.ImageLoader
import kotlin.math.roundToInt

/**
 * 选择食用了哪一种食物适配器
 */
class CustomFoodAdapter :
    BaseQuickAdapter<FoodDetail, BaseViewHolder>(R.layout.item_custom_choose_food) {

    protected override fun convert(helper: BaseViewHolder, item: FoodDetail?) {
        val showSource = item!!.nutritionImage != null
        val images = item.foodImages
        val showImage = !images.isNullOrEmpty()
        // The source label follows whether nutritionImage is set, and the image and no-image views
        // switch on whether foodImages has any entry.
        helper.setGone(R.id.tv_source, showSource)
            .setGone(R.id.iv_no_image, !showImage)
            .setGone(R.id.iv_food_image, showImage)
            .setText(R.id.tv_food_name, item.name)
            .setText(R.id.tv_calorie, "${item.calory?.roundToInt() ?: 0f}千卡")
            .setText(R.id.tv_add_value, item.unit?:"")
            .setText(R.id.tv_protein_value, "${item.protein ?: 0}克")
            .setText(R.id.tv_fat_value, "${item.fat ?: 0}克")
            .setText(R.id.tv_carbohydrate_value, "${item.carbohydrate ?: 0}克")


        val authors = item.authors
        if (!authors.isNullOrEmpty()) {
            // Two or more authors are credited as the first nickname plus the total, so two
            // authors read "@first 等2人".
            val authorDes =
                if (authors.size > 1) "@${authors[0].nickName} 等${authors.size}人" else "@${authors[0].nickName}"
            helper.setText(R.id.tv_from_des, "*数据来自 $authorDes，被使用${item.useUser ?: 0}次")
        } else {
            helper.setText(R.id.tv_from_des, "")
        }

        item.foodImages?.apply {
            if (size > 0) {
                ImageUrlProvider.getInstance().resolveResizedUrl(get(0) as String) {
                    loadImage(helper, it.toString())
                }
            }
        }
    }

    /**
     * Draws the resolved URL with 5 dp rounded corners and uses ic_default_empty_food as the
     * placeholder.
     */
    private fun loadImage(helper: BaseViewHolder, it: String) {
        ImageLoader.loadRoundedImage(
            helper.getView(R.id.iv_food_image),
            it, DensityUtil.dpToPx(5f), R.drawable.ic_default_empty_food
        )
    }
}
