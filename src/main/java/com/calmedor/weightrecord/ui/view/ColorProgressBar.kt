/*
 * Draws a rounded horizontal progress bar whose filled part runs from 0 to progress on a scale of
 * finishValue, colored with a two-color gradient, plus an optional translucent preview span.
 * setProgressRange animates progress from the last finished target to the new one. When that
 * target passes the scale, it is wrapped modulo finishValue, and the track is painted with a
 * gradient instead of trackColor. setProgressDirect and setPreviewProgress cancel any running
 * animation and set progress at once. Each setter calls updateGradientColors before drawing,
 * because onDraw only reads the color arrays and segmentCount that it leaves behind.
 */
package com.calmedor.weightrecord.ui.view

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.calmedor.weightrecord.R
import net.lucode.hackware.magicindicator.buildins.UIUtil
import kotlin.math.max
import kotlin.math.min

class ColorProgressBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * 进度条起始颜色
     */
    private var startColor = 0

    /**
     * 进度条中间颜色
     */
    private var midColor = 0

    /**
     * 进度条结束颜色
     */
    private var endColor = 0

    /**
     * 轨道的颜色
     */
    private var trackColor = 0

    /**
     * 动画的目标值
     */
    private var loadingValue = 0

    /**
     * 动画刻度值
     */
    private var finishValue = 0

    /**
     * Shader colors for the full-width track, drawn only when segmentCount is above 0; paired with
     * gradientPositions [0, 1], so both arrays must keep length 2.
     */
    private var gradientColors: IntArray? = null
    /**
     * Shader colors for the filled part; onDraw reads it with !! only when progress and
     * finishValue are nonzero, which every setter reaches after updateGradientColors has filled
     * it.
     */
    private var segmentColors: IntArray? = null
    private var gradientPositions: FloatArray? = null

    /**
     * Start value for the next animation: set to the target when an animation ends normally and by
     * both direct setters; after a cancel it stays at the last finished target, not at the value
     * on screen.
     */
    private var animStartValue = 0
    /**
     * Value currently drawn, in units of finishValue; it can be fractional, coming from the
     * animator or from setPreviewProgress.
     */
    private var progress = 0f
    private var animator: ValueAnimator? = null

    private var firstSegmentStart = 0
    private var secondSegmentStart = 0
    private var firstSegmentEnd = 0
    private var secondSegmentEnd = 0
    /**
     * Whole number of times loadingValue holds finishValue; 0 selects the plain track. When
     * finishValue is 0 it keeps its previous value.
     */
    private var segmentCount = 0


    private val progressPaint = Paint()
    /** The preview part (setPreviewProgress): from progress to progress + previewChange, in previewColor. */
    private val previewPaint = Paint()
    /**
     * Signed size of the preview span in units of finishValue; 0 hides it.
     */
    private var previewChange = 0f
    private var previewColor = 0
    private val trackPaint = Paint()
    private val startEvaluator = ArgbEvaluator()
    private val endEvaluator = ArgbEvaluator()

    /**
     * 构建
     *
     * @param context
     * @param attrs
     */
    init {
        initAttributes(context, attrs)
    }

    /**
     * 初始化属性
     *
     * @param context
     * @param attrs
     */
    private fun initAttributes(context: Context?, attrs: AttributeSet?) {
        //有属性
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.ColorProgressBar) //此为xml定义的名字

        // Colors are read by index from the ColorProgressBar styleable array, and each falls back
        // to transparent when its attribute is absent.
        startColor = typedArray.getColor(3,
                Color.TRANSPARENT)
        midColor = typedArray.getColor(2,
                Color.TRANSPARENT)
        endColor = typedArray.getColor(1,
                Color.TRANSPARENT)
        trackColor = typedArray.getColor(0,
                Color.TRANSPARENT)
        typedArray.recycle()
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.isDither = true
        gradientColors = intArrayOf(startColor, endColor)
        gradientPositions = floatArrayOf(0f, 1f)
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeCap = Paint.Cap.ROUND
        // This is only a starting width, because onDraw sets both strokes to the view height on
        // every draw.
        trackPaint.strokeWidth = UIUtil.dip2px(context, 20.0).toFloat()
        trackPaint.color = trackColor
        trackPaint.isDither = true
        trackPaint.isAntiAlias = true
    }

    /**
     * 计算渐变区域的颜色值，方便后面设置渐变
     */
    private fun updateGradientColors() {
        // With no scale, both gradients fall back to start-to-end, and segmentCount is left
        // untouched.
        if (finishValue == 0) {
            gradientColors = intArrayOf(startColor, endColor)
            segmentColors = intArrayOf(startColor, endColor)
        } else {
            //两个渐变段落
            segmentCount = loadingValue / finishValue
            // Example: loadingValue 250 and finishValue 100 give segmentCount 2, so the track runs
            // from startColor to the color at 100/250 = 0.4, and the fill runs from the color at
            // 200/250 = 0.8 to endColor. With a count of 1, such as 150 of 100, the fill starts
            // where the track gradient ends, at 0.667.
            if (segmentCount > 0) {
                firstSegmentStart = startColor
                firstSegmentEnd = evaluateSegmentColor(1)
                secondSegmentStart = if (segmentCount != 1) evaluateSegmentColor(
                    segmentCount) else firstSegmentEnd
                secondSegmentEnd = endColor

                //渐变色数组
                gradientColors = intArrayOf(firstSegmentStart, firstSegmentEnd)
                segmentColors = intArrayOf(secondSegmentStart, secondSegmentEnd)
            } else {
                gradientColors = intArrayOf(startColor, endColor)
                segmentColors = intArrayOf(startColor, endColor)
            }
        }
    }

    /**
     * 计算第【index】段的颜色
     */
    private fun evaluateSegmentColor(index: Int): Int {
        // Mixes startColor toward endColor by the fraction finishValue * index / loadingValue.
        // Callers pass an index from 1 to segmentCount, so for positive values the fraction stays
        // within 0 to 1.
        return endEvaluator.evaluate(
            finishValue * index * 1.0f / loadingValue,
            startColor,
            endColor
        ) as Int
    }

    /**
     * 属性动画开始
     */
    private fun startLoadingAnimation() {
        // Wraps a target that is past the scale, e.g. 250 of 100 becomes 50, and an exact multiple
        // such as 200 of 100 becomes 0. This runs after updateGradientColors, so the gradients
        // were computed from the unwrapped value.
        if (finishValue != 0 && loadingValue > finishValue) {
            loadingValue %= finishValue
        }
        // Stops any earlier animator so only the new one drives progress.
        cancelAnimation()
        var anim = ValueAnimator.ofFloat(animStartValue.toFloat(), loadingValue.toFloat())
        anim.duration = 600
        anim.interpolator = LinearInterpolator()
        // The 400 ms delay plus the 600 ms linear run mean the bar reaches its target one second
        // after the call.
        anim.startDelay = 400
        anim.addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            // postInvalidate lets each animation frame request a redraw without calling invalidate
            // directly.
            postInvalidate() }

        anim.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // The next animation starts from this target, so successive calls continue from
                // where the bar stopped.
                animStartValue = loadingValue
                anim = null

            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        anim.start()
        animator = anim
    }

    fun reset() {
    }

    private fun cancelAnimation() {
        // Listeners are removed before cancel because cancel still fires onAnimationEnd. That
        // callback would set animStartValue to the new loadingValue the caller has already stored,
        // and the next animation would then start at its own target.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }


    private fun evaluateProgressColor(currentProgress: Float): Int {
        return startEvaluator.evaluate(progress / finishValue, startColor, endColor) as Int
    }

    /**
     * 运动进度更新
     *
     * @param loadingValue 进度的目标值
     * @param finishValue  进度的刻度值
     */
    fun setProgressRange(loadingValue: Int, finishValue: Int) {
        // The raw target is stored and used for the gradients before startLoadingAnimation wraps
        // it modulo finishValue.
        this.loadingValue = loadingValue
        this.finishValue = finishValue
        updateGradientColors()
        startLoadingAnimation()
    }

    /**
     * Shows value of target at once, without the animation, and clears any preview.
     */
    fun setProgressDirect(value: Int, target: Int) {
        loadingValue = value
        finishValue = target
        cancelAnimation()
        // Later animated calls start from this value.
        animStartValue = value
        previewChange = 0f
        updateGradientColors()
        progress = value.toFloat()
        invalidate()
    }

    /**
     * Shows value of target at once and, beside it, the part change that an edited food adds (or
     * takes away), drawn in color over the bar.
     */
    fun setPreviewProgress(value: Float, target: Int, change: Float, color: Int) {
        // loadingValue is truncated, e.g. 12.7 becomes 12, while progress below keeps 12.7 for
        // drawing.
        loadingValue = value.toInt()
        finishValue = target
        cancelAnimation()
        animStartValue = loadingValue
        previewChange = change
        previewColor = color
        updateGradientColors()
        progress = value
        invalidate()
    }

    /**
     * 开始绘制进度条
     *
     * @param canvas 画布
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        //设置最大宽度
        trackPaint.strokeWidth = height.toFloat()
        // Strokes are as thick as the view and have round caps; the lines run from x = height / 2
        // to width - height / 2, so the caps reach both edges.
        progressPaint.strokeWidth = height.toFloat()

        //绘制渐变轨道
        if (segmentCount == 0) {
            canvas!!.drawLine(
                height / 2.0f,
                height / 2.0f,
                width - height / 2.0f,
                height / 2.0f,
                trackPaint
            )
        } else {
            // Once the target has wrapped at least once, the whole track uses gradientColors
            // instead of trackColor; the shader runs diagonally from the top-left to the
            // bottom-right corner.
            progressPaint.shader = LinearGradient(
                0f,
                0f,
                width * 1f,
                height.toFloat(),
                gradientColors!!,
                gradientPositions,
                Shader.TileMode.CLAMP
            )
            canvas!!.drawLine(
                height / 2.0f,
                height / 2.0f,
                width - height / 2.0f,
                height / 2.0f,
                progressPaint
            )
        }

        //绘制进度
        if (progress != 0f && finishValue != 0) {
            // The fill gradient is stretched from x 0 to the progress end, so the fill shows its
            // whole color range at any progress.
            progressPaint.shader = LinearGradient(
                0f,
                0f,
                width * progress / finishValue,
                height.toFloat(),
                segmentColors!!,
                gradientPositions,
                Shader.TileMode.CLAMP
            )
            if (progress >= finishValue) {  //绘制全进度
                canvas.drawLine(
                    height / 2.0f,
                    height / 2.0f,
                    width - height / 2.0f,
                    height / 2.0f,
                    progressPaint
                )
            } else {
                // Example: width 300, height 20, finishValue 100 and progress 40 give an end x of
                // 120 - 10 = 110, and the round cap reaches 120. Progress 2 gives -4, which is
                // raised to 10.5 so a round dot still shows.
                canvas.drawLine(
                    height / 2.0f,
                    height / 2.0f,
                    max(width * progress / finishValue - height / 2.0f, height / 2.0f + 0.5f),
                    height / 2.0f,
                    progressPaint
                )
            }
        }

        if (previewChange != 0f && finishValue > 0) {
            // min and max let a negative change draw the span below progress. Both ends are
            // clamped to 0..1, so a span lying wholly past the scale collapses and is skipped by
            // the check below.
            val from = (min(progress, progress + previewChange) / finishValue).coerceIn(0f, 1f)
            val to = (max(progress, progress + previewChange) / finishValue).coerceIn(0f, 1f)
            if (to > from) {
                previewPaint.isAntiAlias = true
                previewPaint.strokeCap = Paint.Cap.ROUND
                previewPaint.strokeWidth = height.toFloat()
                previewPaint.color = previewColor
                // This is set after color, so the preview is drawn at this fixed alpha whatever
                // alpha previewColor had.
                previewPaint.alpha = 0x99
                val left = height / 2.0f
                // Fractions are mapped over the stroke-centre range. Example: width 300, height
                // 20, progress 40, change -10 and finishValue 100 give from 0.3 and to 0.4, a span
                // from x 94 to 122.
                val usable = width - height.toFloat()
                canvas.drawLine(left + usable * from, left, left + usable * to, left, previewPaint)
            }
        }
    }
}
