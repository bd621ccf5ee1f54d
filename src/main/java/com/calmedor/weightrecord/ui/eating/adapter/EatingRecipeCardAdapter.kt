/*
 * Shows recipe cards with a cover image, title, subtitle, an optional recommend badge and an
 * optional footer count. Text colors and backgrounds come from the item's colors object. The
 * layout can be swapped through the constructor, but the same view ids are bound whichever layout
 * is used. Clicking an item opens the recipe detail screen, and repeat taps that
 * ClickUtils.isFastClick flags on the same view id are dropped.
 */
package com.calmedor.weightrecord.ui.eating.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.eating.EatingRecipeDetailActivity
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class EatingRecipeCardAdapter(var layoutRes: Int = R.layout.item_eating_recipe_card) : BaseQuickAdapter<EatingRecipeBean, BaseViewHolder>(layoutRes) {

    init {
        // Items without an id ignore the click. The id is converted with toInt before it is passed
        // to the detail screen.
        setOnItemClickListener { adapter, view, position ->
            if (ClickUtils.isFastClick(view.id)) {
                return@setOnItemClickListener
            }
            val item = adapter.getItem(position) as? EatingRecipeBean
            item?.let { bean->
                bean.id?.let { EatingRecipeDetailActivity.into(mContext, it.toInt()) }
            }
        }
    }

    private lateinit var cornerTransform: RoundedCornersTransformation

    init {
        cornerTransform = RoundedCornersTransformation(ViewUtil.dpToPx(10f), 0, RoundedCornersTransformation.CornerType.BOTTOM)
    }

    override fun convert(helper: BaseViewHolder, item: EatingRecipeBean) {
        val ivCover = helper.getView<ImageView>(R.id.iv_recipe)
        // Without a pic, no load is started for the cover.
        item.pic?.let {
            Glide.with(ivCover).load(it).into(ivCover)
        }

        // When colors or a field inside it is missing, the color falls back to 0. As an ARGB color
        // int, 0 is fully transparent, so that text cannot be seen.
        helper.setText(R.id.tv_recipe_title, item.name)
                .setTextColor(R.id.tv_recipe_title, item.colors?.title ?: 0)
                .setText(R.id.tv_recipe_subtitle, item.promotion)
                .setTextColor(R.id.tv_recipe_subtitle, item.colors?.subTitle ?: 0)
                .setGone(R.id.rll_recipe_recommend, !item.recommendText.isNullOrEmpty())
                .setText(R.id.tv_recipe_recommend, item.recommendText)
                .setTextColor(R.id.tv_recipe_recommend, item.colors?.recommend ?: 0)
                .setGone(R.id.rll_recipe_count, !item.footer.isNullOrEmpty())
                .setText(R.id.tv_recipe_count, item.footer)
        val recommendLayout = helper.getView<RoundLinearLayout>(R.id.rll_recipe_recommend)
        item.colors?.recommendBackground?.let {
            // recommendBackground is narrowed with toInt to a color int. When it is absent, the
            // badge keeps its current fill.
            recommendLayout.setSolidColor(it.toInt())
        }
        val btnStart = helper.getView<RoundConstraintLayout>(R.id.item_root)
        item.colors?.getBackgroundColor()?.let {
            // Only the first two colors from getBackgroundColor are used for the gradient, so the
            // list needs at least two entries.
            btnStart.setGradient(it[0], it[1], 0)
        }
    }
}
