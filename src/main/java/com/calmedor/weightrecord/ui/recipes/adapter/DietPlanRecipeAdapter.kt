/*
 * Binds one diet plan recipe card. The picture loads with 10dp rounded corners when pic is
 * non-null and is hidden when pic is null or empty. The name and three meal texts come from the
 * bean, using card types 1001, 1002 and 1003 for the breakfast, lunch and dinner views.
 */
package com.calmedor.weightrecord.ui.recipes.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DietPlanRecipeBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.helper.ImageLoader
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class DietPlanRecipeAdapter(layoutResId: Int) :
        BaseQuickAdapter<DietPlanRecipeBean, BaseViewHolder>(layoutResId) {
    private var cornerTransformation =
            RoundedCornersTransformation(ViewUtil.dpToPx(10f), 0, RoundedCornersTransformation.CornerType.RIGHT);
    override fun convert(helper: BaseViewHolder, item: DietPlanRecipeBean) {
        val ivRecipes = helper.getView<ImageView>(R.id.iv_recipes)
        val pic = item.pic
        if (pic != null) {
            ImageLoader.loadRoundImage(ivRecipes, pic, ViewUtil.dpToPx(10f))
        }
        // A non-null but empty pic is still passed to the loader above, yet the view is hidden
        // here.
        helper.setGone(R.id.iv_recipes, item.pic.isNullOrEmpty().not())
                .setText(R.id.tv_recipes_name, item.name)
                .setText(R.id.tv_recipes_breakfast, item.getCardTypeText(1001))
                .setText(R.id.tv_recipes_lunch, item.getCardTypeText(1002))
                .setText(R.id.tv_recipes_dinner, item.getCardTypeText(1003))
    }
}
