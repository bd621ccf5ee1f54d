/*
 * Shows one tappable banner image that leads to the banner's jump target. setBanner stores the
 * entry and, when it has an image URL, first sizes the image to the screen width minus 32dp at a
 * default ratio, then loads it with Glide. When the image arrives, the height is recomputed from
 * the image's own aspect ratio. Clicks are filtered for fast repeats before being passed to
 * JumpHelper.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.util.JumpHelper

class SuggestVipLandingHolder(view: View) : BaseViewHolder(view), View.OnClickListener {

    private val bannerImage: AppCompatImageView = itemView.findViewById(R.id.iv_banner_vip)

    private var bannerEntry: BannerEntryResponse? = null

    companion object {
        /**
         * Height-to-width ratio used before the real image size is known.
         */
        private const val BANNER_IMAGE_RATIO = 0.5139665f
    }

    init {
        bannerImage.setOnClickListener(this)
    }

    private fun setBannerHeight(ratio: Float) {
        val layoutParams = bannerImage.layoutParams
        // For example, on a 1080px screen at density 3, 32dp is 96px, so the width is 984px and
        // the default height is (984 * 0.5139665).toInt() = 505px.
        val width = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(32f)
        layoutParams.height = (width * ratio).toInt()
        layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(32f)
        bannerImage.layoutParams = layoutParams
    }

    private fun loadBannerImage(url: String) {
        setBannerHeight(BANNER_IMAGE_RATIO)
        Glide.with(itemView.context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : ViewTarget<AppCompatImageView, Drawable>(bannerImage) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    bannerImage.setImageDrawable(resource)
                    // Drawables without an intrinsic size report -1, so this check keeps the ratio
                    // from dividing by zero or a negative width.
                    if (resource.intrinsicWidth > 0) {
                        val imageRatio = resource.intrinsicHeight.toFloat() / resource.intrinsicWidth
                        // This is an exact float comparison; any image whose ratio differs at all
                        // causes a resize.
                        if (BANNER_IMAGE_RATIO != imageRatio) {
                            setBannerHeight(imageRatio)
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    super.onLoadCleared(placeholder)
                    // Puts Glide's placeholder in the view when the request is cleared, so the
                    // released bitmap is no longer drawn.
                    bannerImage.setImageDrawable(placeholder)
                }
            })
    }

    fun setBanner(bannerEntry: BannerEntryResponse?){
        this.bannerEntry = bannerEntry
        // A null entry or null URL is still stored for click handling, but nothing is loaded.
        val imageUrl = bannerEntry?.imageUrl ?: return
        loadBannerImage(imageUrl)
    }

    override fun onClick(v: View?) {
        // Returns early when ClickUtils reports a rapid repeat on this view id.
        if (ClickUtils.isFastDoubleClick(v!!.id)) {
            return
        }
        // Uses the entry from the last setBanner call, which may be null.
        JumpHelper.jump(bannerEntry, 20, 10)
    }

}
