/*
 * Draws a thick rounded stroke that rests as a straight horizontal bar and can bend into a
 * downward V. onSizeChanged records the size, and buildPath sizes the stroke and draws the flat
 * bar. setPath, reached through setPathDown or the animator in startArrowAnimation, redraws the V
 * with its middle point lowered by a fraction of arrowHeight. Both callers of setPath need a size
 * change to have happened first, since path is read with !!.
 */
package com.calmedor.weightrecord.ui.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R

class ArrowDownAnimView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        private val TAG = ArrowDownAnimView::class.java.name
    }

    private var width = 0
    private var height = 0
    private var paint: Paint
    private var path: Path? = null
    private var cornerPathEffect: CornerPathEffect? = null
    private var strokeColor = 0
    private var strokeWidth = 0
    private var arrowHeight = 0
    // Radius for the CornerPathEffect that rounds the joint of the V.
    private val cornerRadius = 50

    init {
        paint = Paint()
        initAttrs(attrs, defStyleAttr)
    }

    private fun initAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        readAttrs(attrs, defStyleAttr)
        initPaint()
    }

    @SuppressLint("Recycle")
    private fun readAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ArrowDownAnimView, defStyleAttr, 0);
        // Reads the first attribute of the ArrowDownAnimView styleable as the stroke colour,
        // falling back to the switch_check_off colour resource.
        strokeColor = array.getColor(0, ContextCompat.getColor(context, R.color.switch_check_off))
        array.recycle()
    }

    private fun initPaint() {
        paint.isAntiAlias = true
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        cornerPathEffect = CornerPathEffect(cornerRadius.toFloat())
        paint.pathEffect = cornerPathEffect
    }

    // All sizes come from height: a height of 40 gives stroke 20, r 10 and arrowHeight 40 - 18 =
    // 22. The line is inset by r at both ends and at the top, so the round caps stay inside the
    // view.
    private fun buildPath() {
        strokeWidth = height / 2
        val r: Int = strokeWidth / 2
        arrowHeight = (height - (r * 1.8)).toInt()
        paint.strokeWidth = strokeWidth.toFloat()
        val localPath = Path()
        localPath.moveTo(r.toFloat(), r.toFloat())
        localPath.lineTo((width - r).toFloat(), r.toFloat())
        path = localPath
        invalidate()
    }

    private fun setPath(coefficient: Float) {
        val mHalfWidth = width / 2
        val r = strokeWidth / 2
        path!!.reset()
        path!!.moveTo(r.toFloat(), r.toFloat())
        // A coefficient of 0 gives a flat line and 1 gives the deepest V. With the numbers above,
        // the middle point drops from y 10 to y 32.
        path!!.lineTo(mHalfWidth.toFloat(), r.toFloat() + arrowHeight * coefficient)
        path!!.lineTo((width - r).toFloat(), r.toFloat())
        invalidate()
    }

    fun startArrowAnimation() {
        // Values run from 0 to 1 and back to 0 over 700 ms, so the bar dips once and flattens
        // again.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f, 0f)
        valueAnimator.duration = 700
        valueAnimator.interpolator = AccelerateInterpolator()
        valueAnimator.start()
        valueAnimator.addUpdateListener { animation ->
            run {
                setPath(animation.animatedValue as Float)
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path!!, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.width = w
        this.height = h
        buildPath()
    }

    fun setPathDown(coefficient: Float) {
        setPath(coefficient)
    }
}
