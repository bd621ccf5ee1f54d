/*
 * Runs the scan animation only while this view is both attached and visible: attaching and showing
 * start it, and detaching and hiding stop it. The scan moves the scan image down through the
 * recognition window and back again, repeating until stopped.
 */
package com.calmedor.weightrecord.ui.food.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.calmedor.weightrecord.databinding.LayoutRecognitionLoadingBinding

/**
 * The recognising state over the photo: the dimmed mask and a scan line running up and down the
 * recognition window while the view is shown.
 */
class RecognitionLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutRecognitionLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    private var scan: ObjectAnimator? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) startScan()
    }

    override fun onDetachedFromWindow() {
        stopScan()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Changes to an ancestor's visibility are ignored. Before the view is attached,
        // onAttachedToWindow starts the scan instead.
        if (changedView !== this || !isAttachedToWindow) return
        if (visibility == View.VISIBLE) startScan() else stopScan()
    }

    private fun startScan() {
        if (scan != null) return
        // Posted so the window and the image have been laid out and their heights are known.
        binding.flRecognitionRect.post {
            // Rechecked because the view may have been hidden, detached or already started between
            // posting and running.
            if (scan != null || !isAttachedToWindow || visibility != View.VISIBLE) return@post
            // The travel is the height difference, floored at 0 when the image is taller than the
            // window.
            val distance = (binding.flRecognitionRect.height - binding.ivRecognitionAnim.height).toFloat().coerceAtLeast(0f)
            scan = ObjectAnimator.ofFloat(binding.ivRecognitionAnim, View.TRANSLATION_Y, 0f, distance).apply {
                duration = 1500
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    private fun stopScan() {
        scan?.cancel()
        scan = null
    }
}
