/*
 * Places a circular bitmap in the card container, sized to the given rectangle and hidden at
 * first, then starts playCircularImageAnim on it after layout. With no bitmap it only signals
 * completion.
 */
package com.calmedor.weightrecord.ui.food

import android.graphics.Bitmap
import android.graphics.RectF
import android.widget.FrameLayout
import android.widget.ImageView
import com.calmedor.weightrecord.R

/**
 * 添加圆形图像到视图中并执行动画
 */
internal fun addCircularImage(
    circularBitmap: Bitmap?,
    completeListener: (() -> Unit)?,
    realRect: RectF,
    fragment: FoodRecognitionMaskFragment,
    centerX: Float,
    centerY: Float
) {
    // A null bitmap skips the animation, but completeListener is still invoked at once.
    if (circularBitmap == null) {
        completeListener?.invoke()
        return
    }

    // Float sizes are truncated to whole pixels, e.g. a 120.7-wide rectangle gives width 120.
    val params = FrameLayout.LayoutParams(
        realRect.width().toInt(), realRect.height().toInt()
    )

    val contextView = fragment.requireView().findViewById<FrameLayout>(R.id.fl_card_container)
    val iconImageView = ImageView(contextView.context).apply {
        layoutParams = params
        setImageBitmap(circularBitmap)
        alpha = 0f
    }

    // 初始透明，在动画开始时显示
    fragment.requireView().findViewById<FrameLayout>(R.id.fl_card_container).addView(iconImageView)

    // 等待视图测量完成后执行动画
    iconImageView.post {
        // The animation centres the view using its width and height, so it must run after the view
        // is laid out.
        playCircularImageAnim(iconImageView, centerX, centerY, fragment, completeListener)
    }
}
