/*
 * Shows a recipe share cover: it binds a recipe into a recipe view and two title views, shows up
 * to seven day images, and snapshots the cover container into a bitmap. setData binds the recipe.
 * setDayPreBitmapMap and showCoverPreview each switch between the preview block and the max title,
 * then ask for a capture. The cached coverBitmap controls capturing: a snapshot is taken only
 * while it is null, and resetViews or detaching clears it. The capture runs in a posted runnable
 * and is handed to generateBitmapListener.
 */
package com.calmedor.weightrecord.ui.eating.share

import com.calmedor.weightrecord.util.ScreenshotUtil
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.calmedor.weightrecord.common.bean.EatingRecipeShareBean
import com.calmedor.weightrecord.databinding.LayoutShareEatingCoverBinding
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.util.BitmapUtil

class ShareEatingCoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var shareBean: EatingRecipeShareBean? = null
    private val binding =
        LayoutShareEatingCoverBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Day views in order, so index 0 is the first day; setDayPreBitmapMap uses its map keys as
     * these indexes.
     */
    private val dayImageViews = mutableListOf<ImageView>()
    /**
     * Cached snapshot; while it is non-null, requestCoverBitmap takes no new capture.
     */
    var coverBitmap: Bitmap? = null
    /**
     * Called only for a non-null capture; a failed capture leaves coverBitmap null, so a later
     * request tries again.
     */
    var generateBitmapListener: ((Bitmap) -> Unit)? = null

    init {
        dayImageViews.addAll(
            listOf(
                binding.ivDay1, binding.ivDay2, binding.ivDay3, binding.ivDay4,
                binding.ivDay5, binding.ivDay6, binding.ivDay7
            )
        )
        initLayout()
    }

    private fun requestCoverBitmap() {
        if (coverBitmap == null) {
            // Capture after the pending layout pass so the snapshot reflects the bound data
            binding.coverRecipeView.post {
                // The view may detach before the posted runnable runs; then nothing is captured
                // and coverBitmap stays null.
                if (!isAttachedToWindow) return@post

                val capture = ScreenshotUtil.captureView(binding.coverContainer)
                coverBitmap = capture
                if (capture != null) {
                    generateBitmapListener?.invoke(capture)
                }
            }
        }
    }

    private fun initLayout() {
        resetViews()

        // Top-left pivot keeps the scaled title anchored at its top-left corner.
        binding.titleScaleView.pivotX = 0F
        binding.titleScaleView.pivotY = 0F
    }

    private fun bindRecipe() {
        val recipe = shareBean?.bean
        binding.coverRecipeView.setData(recipe)
        binding.titleMaxView.bindData(recipe)
        binding.titleScaleView.bindData(recipe, 31.4F, 42.8F)
    }

    /**
     * Clearing the cache lets the next show call capture again; the container background changes
     * only when the theme supplies a colour.
     */
    fun resetViews() {
        coverBitmap = null

        ShareThemes.instance.theme().containerBGColor?.let {
            binding.coverContainer.setBackgroundColor(it)
        }

        binding.titleMaxView.applyTheme()
        binding.titleScaleView.applyTheme()
        binding.coverRecipeView.applyTheme()
    }

    fun showCoverPreview() {
        binding.titleMaxView.gone()
        binding.clCoverPreview.visible()
        requestCoverBitmap()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // A view that is attached again captures a fresh snapshot instead of reusing the old one.
        coverBitmap = null
    }

    // region 外部方法
    fun setData(shareBean: EatingRecipeShareBean?) {
        this.shareBean = shareBean

        bindRecipe()
    }

    /**
     * For example, {0: a, 3: null} sets day 1 to a, leaves day 4 with no image and keeps the other
     * days unchanged; keys outside 0..6 match no view.
     */
    fun setDayPreBitmapMap(dayBitmapMap: Map<Int, Bitmap?>) {
        binding.clCoverPreview.gone()
        binding.titleMaxView.visible()

        dayImageViews.forEachIndexed { index, imageView ->
            if (dayBitmapMap.containsKey(index)) imageView.setImageBitmap(dayBitmapMap[index])
        }

        // If a capture was already cached and resetViews has not run since, this call does not
        // capture again.
        requestCoverBitmap()
    }
    // endregion
}
