/*
 * Shows recipe beans as cards in a BaseQuickAdapter list and opens the recipe detail screen when a
 * card is tapped. Each bind loads the picture with Glide and fills the title, tag line, day count
 * and weight text, using the font from FontUtils for the numbers. It then tints the tag and the
 * card background from the bean's first background color. When the bean has an update time, the
 * title gains the edition name, and the hidden count text holds the formatted time instead of the
 * footer.
 */
package com.calmedor.weightrecord.ui.eating.adapter

import android.graphics.Color
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.ui.eating.EatingRecipeDetailActivity
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.DateUtils

/**
 * 膳食食谱 新 首页卡片
 */
class EatingRecipeCardNewAdapter(
    var layoutRes: Int = R.layout.item_eating_recipe_court_new
) : BaseQuickAdapter<EatingRecipeBean, BaseViewHolder>(layoutRes) {

    init {
        /**
         * 打开食谱详情
         */
        setOnItemClickListener { adapter2, view, i ->
            if (ClickUtils.isFastClick(view.id)) {
                // Clicks that ClickUtils.isFastClick flags for this view id are dropped before any
                // item lookup.
                return@setOnItemClickListener
            }
            (adapter2.getItem(i) as? EatingRecipeBean)?.let { item ->
                item.id?.let {
                    // Only items with a non-null id open the detail screen, and the id is passed
                    // on as an Int.
                    EatingRecipeDetailActivity.into(
                        mContext,
                        it.toInt()
                    )
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: EatingRecipeBean) {
        // 食谱首页图片
        val iv_recipe = helper.getView<ImageView>(R.id.iv_recipe)
        Glide.with(iv_recipe).load(item.pic).into(iv_recipe)

        //重新加载 rll_recipe_bg 背景颜色
        val rll_recipe_bg = helper.getView<RoundLinearLayout>(R.id.rll_recipe_bg)
        //食谱tag
        val tagString = (item.tags?.joinToString("  ") { "#$it" }) ?: ""
        //统一处理特殊字体
        val typeface = FontUtils.loadHqFont(mContext)

        // 学习记录
        val hasUpdate = item.myRecipeUpdateTime != null
        // The update time is multiplied by 1000, so it is treated as seconds and passed on as
        // milliseconds, e.g. 1700000000 becomes 1700000000000.
        val description =
            if (hasUpdate) DateUtils.formatTime(item.myRecipeUpdateTime!! * 1000) else item.footer
        //更新版本
        val edition = if (hasUpdate) item.recipeEdition else null

        // The title becomes "name「edition」" only when there is both an update time and an edition,
        // otherwise it is just the name; the count text is filled but then hidden.
        helper.setText(
            R.id.tv_recipe_title,
            item.name + if (hasUpdate && edition != null) "「${edition.name}」" else ""
        )
            .setText(R.id.tv_recipe_tag, tagString)
            .setText(R.id.tv_recipe_day, item.periodDays.toString())
            .setTypeface(R.id.tv_recipe_day, typeface)
            .setText(R.id.tv_recipe_weight, item.weightLossText)
            .setTypeface(R.id.tv_recipe_weight, typeface)
            .setText(R.id.tv_recipe_count, description)
            .setVisible(R.id.tv_recipe_count, false)
        //设置颜色
        val colors = item.colors
        // Only the first background color is used, as the tag text color and as the start of a
        // gradient from 15% alpha of it to 15% alpha white; with no colors, nothing here is set.
        colors?.getBackgroundColor()?.let {
            helper.setTextColor(R.id.tv_recipe_tag, it[0])
            rll_recipe_bg.setGradient(
                ColorUtils.withAlpha(0.15f, it[0]),
                ColorUtils.withAlpha(0.15f, Color.WHITE), 0
            )
        }
    }
}
