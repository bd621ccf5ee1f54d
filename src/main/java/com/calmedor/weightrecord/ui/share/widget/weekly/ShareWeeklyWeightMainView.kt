/*
 * Hosts a HomeWeightShareView inside the inflated container, shrinks it to fit a preview area once
 * its top image is ready, and passes captured bitmaps out through two callbacks. setupShareView
 * must run first: it creates a new share view, clears the container, attaches the view, registers
 * the listener and only then calls load. When the top image is ready, a capture of the view goes
 * to weightShowResult. When the background is ready, the background bitmap and a capture go to
 * weightBgResult.
 */
package com.calmedor.weightrecord.ui.share.widget.weekly

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calmedor.weightrecord.databinding.LayoutShareWeeklyWeightMainBinding
import com.calmedor.weightrecord.ui.skin.HomeWeightShareView
import com.calmedor.weightrecord.util.BitmapUtil
import com.calmedor.weightrecord.util.DensityUtils
import java.util.Date
import kotlin.jvm.JvmOverloads

/**
 * 周报体重分享视图
 */
class ShareWeeklyWeightMainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutShareWeeklyWeightMainBinding.inflate(LayoutInflater.from(context), this, true)
    private var shareView: HomeWeightShareView? = null


    /**
     * Gets the background bitmap, which may be null, together with a capture of the share view
     * taken when the background is ready.
     */
    var weightBgResult:((Bitmap?, Bitmap)->Unit)? = null
    var weightShowResult:((Bitmap)->Unit)? = null

    /**截取分享视图的图片*/
    private fun captureShareBitmap():Bitmap {
        return BitmapUtil.captureView(shareView)
    }

    fun showDate(dateNum: Long) {
        try {
            if (shareView?.parent == null) binding.container.addView(shareView)
            // dateNum is in seconds and Date takes milliseconds, so it is multiplied by 1000. The
            // view is only added when it does not already have a parent.
            shareView?.setDate(Date(dateNum * 1000))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes every child, the share view included. showDate puts the view back later because it
     * checks the view's parent.
     */
    fun removeShareViews() {
        if (binding.container.childCount > 0) {
            binding.container.removeAllViews()
        }
    }

    fun setupShareView() {
        shareView = HomeWeightShareView(getContext())
        // Clears any earlier share view before the new one is added, so the container holds only
        // the current view.
        removeShareViews()
        binding.container.addView(shareView)
        shareView?.setOnCustomTopImageListener(object : HomeWeightShareView.OnCustomTopImageListener {
            override fun onTopImageReady() {
                // With 3 px per dp and a 1080 px screen: width = 1080 - 120 = 960, scaleX = (960 -
                // 276) / 960 ≈ 0.71.
                val screenWidth = DensityUtils.screenWidth().toFloat() - DensityUtils.dp(40f)
                val scaleX = (screenWidth - DensityUtils.dp(92f)) / screenWidth
                val showHeight = DensityUtils.dp(387f)
                // Falls back to the target height when the view is null. A laid-out height of 0
                // would make scaleY infinite; the clamp below limits it to 1.
                val height = shareView?.height?.toFloat() ?: showHeight.toFloat()
                val scaleY = showHeight / height
                "initData: scaleX=$scaleX scaleY=$scaleY "
                "initData: height=$height showHeight=$showHeight"
                // The pivot is the top centre, so the view shrinks toward the middle and keeps its
                // top edge in place.
                shareView?.pivotX = screenWidth / 2
                shareView?.pivotY = 0f
                shareView?.scaleX = scaleX
                // Clamps to 0.1..1. For example, a height of 2000 px with showHeight 1161 px gives
                // 0.58.
                shareView?.scaleY = scaleY.coerceAtLeast(0.1f).coerceAtMost(1f)

                // The capture is posted, so it runs after this callback returns rather than inside
                // it.
                shareView?.post {
                    weightShowResult?.invoke(this@ShareWeeklyWeightMainView.captureShareBitmap())
                }
            }

            override fun onBgBitmapReady(bitmap: Bitmap?) {
                weightBgResult?.invoke(bitmap, captureShareBitmap())
            }

        })
        shareView?.load()
    }
}
