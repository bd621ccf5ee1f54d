/*
 * Binds SkinAttr items into skin background tiles. Each row first gets a 2dp border colored by
 * themeType. It then takes one of two paths by colorSecondary. The sentinel 99999999 shows an
 * exchange button and loads skinPath through a signed OSS address with Glide, or switches to the
 * select background and tip views when skinPath is empty. Any other value, including null, shows
 * the item's bundled drawable. Updates that carry a payload only toggle the border and leave the
 * image alone.
 */
package com.calmedor.weightrecord.ui.skin

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.ui.view.RoundImageView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.ViewUtils

class SkinBgSelectAdapter :
    BaseQuickAdapter<SkinAttr, BaseViewHolder>(R.layout.item_skin_bg_list) {

    /**
     * A value of 2 selects the blue border color and every other value selects red; changing it,
     * directly or through setThemeTypeValue, does not redraw rows already bound.
     */
    var themeType = 2

    /**
     * 将oss图片路径转换为可加载的地址
     */
    private fun resolveImageUrl(img: String): String {
        // signUrl's result is unwrapped when it is a SignedImageUrl; any other result falls back
        // to its toString, which Glide then loads as a plain string.
        val url = OssManager.getInstance().signUrl(img)
        return when (url) {
            is SignedImageUrl -> url.url
            else -> url.toString()
        }
    }

    override fun convert(helper: BaseViewHolder, item: SkinAttr?) {
        val layout = helper.getView<RoundLinearLayout>(R.id.img_stoke_bg)
        val colorStroke =
            if (themeType == 2) R.color.color_stroke_blue else R.color.color_stroke_red
        layout.setStyle(
            0,
            ContextCompat.getColor(mContext, colorStroke),
            ViewUtils.dpToPx(2f),
            false
        )
        /**
         * colorSecondary 为 99999999 时从 skinPath 加载图片
         */
        val colorSkin = item!!.colorSecondary
        // A null colorSecondary also takes this bundled-image path, where drawableRes is required
        // to be non-null.
        if (colorSkin == null || colorSkin != 99999999) {
            // BaseViewHolder.setGone(id, true) makes the view visible and false hides it, so here
            // the border follows enabled, the image shows, and the select and exchange views are
            // hidden.
            helper.setGone(R.id.img_stoke_bg, item.enabled)
                .setGone(R.id.img_theme, true)
                .setGone(R.id.iv_select_bg, false)
                .setGone(R.id.iv_select_tip, false)
                .setGone(R.id.tv_exchange, false)
            // Rows are recycled, so a Glide load started for an earlier OSS item could finish
            // later and replace the bundled drawable; clearing the view cancels it first.
            Glide.with(mContext).clear(helper.getView<RoundImageView>(R.id.img_theme))
            helper.setImageResource(R.id.img_theme, item.drawableRes!!)
        } else {
            // Registers tv_exchange with the adapter's item-child click handling for sentinel
            // rows.
            helper.addOnClickListener(R.id.tv_exchange)
            helper.setGone(R.id.img_stoke_bg, item.enabled)
                .setGone(R.id.img_theme, true)
                .setGone(R.id.iv_select_bg, false)
                .setGone(R.id.iv_select_tip, false)
                .setGone(R.id.tv_exchange, true)
                .setBackgroundRes(R.id.tv_exchange, R.drawable.ic_txt_bg_alpha)
            val imageView = helper.getView<RoundImageView>(R.id.img_theme)
            // With no skinPath the image is hidden, the select background, tip and exchange views
            // are shown, and the exchange text switches to the ic_txt_bg background; no Glide load
            // happens on this path.
            if (item.skinPath.isNullOrEmpty()) {
                helper.setGone(R.id.img_stoke_bg, item.enabled)
                    .setGone(R.id.img_theme, false)
                    .setGone(R.id.iv_select_bg, true)
                    .setGone(R.id.iv_select_tip, true)
                    .setGone(R.id.tv_exchange, true)
                    .setBackgroundRes(R.id.tv_exchange, R.drawable.ic_txt_bg)
            } else {
                item.skinPath?.let { url ->
                    Glide.with(mContext)
                        .load(resolveImageUrl(url))
                        .into(imageView)
                }

            }
        }
        helper.setText(R.id.tv_skin_name, item.skinName)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: SkinAttr?, payloads: List<Any>) {
        // Called instead of convert when notifyItemChanged carries a payload; it refreshes only
        // the border's visibility, so a selection change does not reload images.
        helper.setGone(R.id.img_stoke_bg, item!!.enabled)
    }

    fun setThemeTypeValue(themeType: Int) {
        this.themeType = themeType
    }

}
