/*
 * Fills the whole view with the dim paint except a centred rounded square. The path is rebuilt on
 * every draw so it follows the current size.
 */
package com.calmedor.weightrecord.ui.food.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.calmedor.weightrecord.component.ViewUtil

/**
 * The dimmed cover of the photo while it is being recognised, with a clear rounded window in the
 * middle where the scan runs.
 */
class RecognitionMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#99000000") }
    private val path = Path()
    private val hole = RectF()
    private val radius = ViewUtil.dpToPx(16f).toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The window's side is 80% of the shorter edge: a 1000×1500 view gets an 800 px square
        // from (100, 350) to (900, 1150).
        val side = minOf(width, height) * 0.8f
        hole.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
        path.reset()
        // With even-odd filling, the area inside both shapes is left unpainted, which makes the
        // window clear.
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        path.addRoundRect(hole, radius, radius, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }
}
