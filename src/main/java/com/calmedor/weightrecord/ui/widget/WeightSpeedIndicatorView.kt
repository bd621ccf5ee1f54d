/*
 * Paints five equal coloured bars along the bottom of the view and a triangle pointer above the
 * bar of the current speed type. onDraw reads two pieces of state, speedType and progress.
 * setSpeedType checks the type against the colours, and startAnimation runs progress from 0 to 1
 * so the pointer slides from the left edge to its bar's centre.
 */
package com.calmedor.weightrecord.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.jvm.JvmOverloads

/**
 * Gauge of the weight-loss speed: five coloured segments from too slow to too fast, and a pointer
 * over the segment of the speed type (0 to 4). Type -1, no speed yet, shows no pointer.
 * startAnimation() moves the pointer in from the left.
 */
class WeightSpeedIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val colors = intArrayOf(
        0xFF8FD3FE.toInt(), 0xFF6FCF97.toInt(), 0xFF27AE60.toInt(), 0xFFFFB84D.toInt(), 0xFFFF6B6B.toInt()
    )
    private var speedType = -1
    // 0 to 1: how far the pointer has come towards its segment.
    private var progress = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    fun setSpeedType(type: Int) {
        speedType = if (type in colors.indices) type else -1
        invalidate()
    }

    fun startAnimation() {
        // With no pointer there is nothing to move, so no animator is started.
        if (speedType < 0) return
        ValueAnimator.ofFloat(0f, 1f).apply {
            // Runs for 600 ms; each frame stores the value and redraws.
            duration = 600
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is 20dp unless the layout sets one.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(dp(20f).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        // Each bar gets a fifth of the content width; the 1dp inset on both sides leaves 2dp gaps
        // between bars, which are 6dp tall at the bottom.
        val segment = (width - paddingLeft - paddingRight) / colors.size.toFloat()
        val barTop = height - paddingBottom - dp(6f)
        for (i in colors.indices) {
            paint.color = colors[i]
            rect.set(left + segment * i + dp(1f), barTop, left + segment * (i + 1) - dp(1f), barTop + dp(6f))
            canvas.drawRoundRect(rect, dp(3f), dp(3f), paint)
        }
        if (speedType < 0) return
        // The pointer sits at the bar's centre scaled by progress: with 500px of content and type
        // 2, each bar is 100px wide, so cx is 250 at progress 1 and 125 halfway through the
        // animation.
        val cx = left + segment * (speedType + 0.5f) * progress
        paint.color = colors[speedType]
        val top = paddingTop.toFloat()
        val path = android.graphics.Path()
        // The triangle is 10dp wide at the top padding, with its tip 2dp above the bars.
        path.moveTo(cx - dp(5f), top)
        path.lineTo(cx + dp(5f), top)
        path.lineTo(cx, barTop - dp(2f))
        path.close()
        canvas.drawPath(path, paint)
    }
}
