/*
 * Draws a five-step slider and turns touches into step indices. stepX maps a step to its centre on
 * the track, and stepAt maps a touch x back to the nearest step. Both use the same span, inset by
 * the thumb radius, so what is drawn and what is touched line up. index is the one shared state:
 * setIndex and dragging change it, onDraw paints from it, and only touch changes reach the
 * listeners.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

/**
 * Slider over the five steps of a habit's status: a track with a dot per step and a thumb on the
 * chosen one. Dragging moves the thumb from step to step; each step it reaches is reported to the
 * selected listener (for a tick of feedback), and the step it is let go on to the index listener.
 */
class HabitSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val stepCount = 5
    private var index = 0
    private var onIndexChange: ((Int) -> Unit)? = null
    private var onSelected: ((Int) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var themeColor = 0xFFFF6E8C.toInt()

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    /** Puts the thumb on step index (0 to 4) without telling the listeners. */
    fun setIndex(index: Int) {
        this.index = index.coerceIn(0, stepCount - 1)
        invalidate()
    }

    fun setOnIndexChangeListener(listener: (Int) -> Unit) {
        onIndexChange = listener
    }

    fun setOnSelectedListener(listener: (Int) -> Unit) {
        onSelected = listener
    }

    /**
     * The thumb radius is 12dp, but it shrinks to half the content height in a short view, so the
     * thumb is not clipped at the top or bottom.
     */
    private fun thumbRadius() = minOf(dp(12f), (height - paddingTop - paddingBottom) / 2f)

    private fun stepX(step: Int): Float {
        val left = paddingLeft + thumbRadius()
        val right = width - paddingRight - thumbRadius()
        // Steps are spaced evenly: with width 400px, no padding and a 12px thumb radius, the span
        // runs from 12 to 388, and step 2 lands at 12 + 376 * 2 / 4 = 200.
        return left + (right - left) * step / (stepCount - 1)
    }

    private fun stepAt(x: Float): Int {
        val left = paddingLeft + thumbRadius()
        val right = width - paddingRight - thumbRadius()
        // A view too narrow to have a span has no steps to hit, so the thumb stays where it is.
        if (right <= left) return index
        // Rounds to the nearest step and clamps drags past either end: on the 12 to 388 span, x =
        // 110 gives 98 / 376 * 4 ≈ 1.04, which is step 1.
        return ((x - left) / (right - left) * (stepCount - 1)).roundToInt().coerceIn(0, stepCount - 1)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height falls back to 32dp when the layout leaves it open; width follows the spec.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(dp(32f).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        paint.color = 0xFFEEEEEE.toInt()
        paint.strokeWidth = dp(4f)
        paint.strokeCap = Paint.Cap.ROUND
        // The full grey track is drawn first, then the theme-coloured part up to the thumb over
        // it; dots up to and including the chosen step take the theme colour.
        canvas.drawLine(stepX(0), cy, stepX(stepCount - 1), cy, paint)
        paint.color = themeColor
        canvas.drawLine(stepX(0), cy, stepX(index), cy, paint)
        for (step in 0 until stepCount) {
            paint.color = if (step <= index) themeColor else 0xFFDDDDDD.toInt()
            canvas.drawCircle(stepX(step), cy, dp(4f), paint)
        }
        paint.color = 0xFFFFFFFF.toInt()
        // White thumb, with a theme-coloured dot at 55% of its radius drawn on top.
        canvas.drawCircle(stepX(index), cy, thumbRadius(), paint)
        paint.color = themeColor
        canvas.drawCircle(stepX(index), cy, thumbRadius() * 0.55f, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking over a horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                val step = stepAt(event.x)
                // The selected listener fires once per step crossed, not once per move event.
                if (step != index) {
                    index = step
                    onSelected?.invoke(step)
                    invalidate()
                }
            }
            // Release reports the step held, even if it did not change during this gesture.
            MotionEvent.ACTION_UP -> onIndexChange?.invoke(index)
            else -> Unit
        }
        // Consumes every event while enabled, so the rest of the gesture keeps arriving here.
        return true
    }
}
