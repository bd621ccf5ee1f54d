/*
 * Draws a horizontal BMI scale of four colored segments split at 18.5, 24 and 28, with a title
 * above each segment, threshold numbers below, a solid white mark at the standard BMI and a dashed
 * white mark at the start BMI. Callers pass values through setBmi, which picks the highlighted
 * segment from the current BMI and requests a redraw. onDraw then maps each BMI to a fractional
 * segment position with bmiToPosition. The getters return the matching colors and the current
 * BMI's x offset for use outside the view.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import kotlin.jvm.JvmOverloads
import kotlin.math.ceil
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * bmi控件
 */
class CommonBmiView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // region 成员变量

    private val defaultColor = Color.parseColor("#4D333333")
    /**
     * barPaint is reused for every segment and for the selected title's background, so onDraw
     * resets its color and stroke cap before each use.
     */
    private val barPaint = Paint()
    private val textPaint = Paint()
    private val indicatorPaint = Paint()
    private val dashedPaint = Paint()

    // endregion
    // region 成员变量
    private val bmiColors = arrayOf(
        0xFF90DB61,
        0xFF4FCC80,
        0xFFF2D143,
        0xFFEF5021
    )
    /**
     * Indexed by the same segment index as bmiColors in onDraw, so it needs at least segmentCount
     * entries.
     */
    private val titles = arrayOf(
        resources.getString(R.string.bmi_thinnist), resources.getString(R.string.bmi_best),
        resources.getString(R.string.bmi_chubby), resources.getString(R.string.bmi_fat)
    )
    /**
     * Upper bounds of every segment but the last; having segmentCount - 1 of them makes rangeIndex
     * return 0..3 and gives each inner boundary one number label.
     */
    private val thresholds = arrayOf(18.5f, 24f, 28f)
    private val segmentCount = bmiColors.size
    /**
     * -1 means there is no current BMI: no segment is highlighted and getBmiColor falls back to
     * defaultColor.
     */
    private var selectedIndex = -1
    private val standardBmi = 22f//标准bmi
    private var startBmi = 0f//开始bmi
    private var curBmi = 0f//当前bmi
    private val maxBmi = 50f // bmi上限
    /**
     * Bar thickness in px, overridable by the first CommonBmiView attribute; it becomes barPaint's
     * stroke width, so readAttrs has to run before initPaints.
     */
    private var barWidth = dpToPx(12f).toFloat()
    /**
     * Vertical gap between the bar and both text rows.
     */
    private var labelGap = dpToPx(13f).toFloat()

    // endregion
    init {
        readAttrs(attrs)
        initPaints()
    }
    // region 工具类
    //dp转px
    private fun dpToPx(dp: Float): Int {
        return AutoSizeUtils.dp2px(context, dp)
    }

    // 根据 bmi 数值判断所属范围（返回 index）
    private fun rangeIndex(bmi: Float): Int {
        // Scans from the highest threshold down and returns one past the first threshold reached;
        // e.g. 25 fails 28, meets 24 at i = 1 and returns 2, while anything under 18.5 returns 0.
        for (i in thresholds.indices.reversed()) {
            if (bmi >= thresholds[i]) {
                return i + 1
            }
        }
        return 0
    }

    // bmi -> 各段中的连续位置（0..segmentCount）
    private fun bmiToPosition(bmi: Float = 0f): Float {
        if (bmi <= 0f) return 0f
        // The bounds 0, 18.5, 24, 28, 50 turn a BMI into a segment index plus a fraction; 22 lies
        // in [18.5, 24), so frac = 3.5 / 5.5 ≈ 0.64 and the position is ≈ 1.64.
        val bounds = ArrayList<Float>().apply {
            add(0f)
            addAll(thresholds.toList())
            add(maxBmi)
        }
        for (i in 0 until bounds.size - 1) {
            val a = bounds[i]
            val b = bounds[i + 1]
            if (bmi >= a && bmi < b) {
                val frac = (bmi - a) / (b - a)
                return i + frac * 1f
            }
        }
        // Reached for a BMI of maxBmi or above, which then maps to the same 0 as no value.
        return 0f
    }

    private fun textHeight(paint: Paint): Float {
        val metrics = paint.fontMetrics
        // ascent is negative, so descent minus ascent is the full glyph height, rounded up to
        // whole px.
        return ceil(metrics.descent.toDouble() - metrics.ascent).toFloat()
    }

    private fun textWidth(
        text: String,
        paint: Paint
    ): Float {
        return paint.measureText(text, 0, text.length)
    }
    // endregion

    // region 读取属性参数
    /**
     * 读取属性参数
     */
    @SuppressLint("CustomViewStyleable")
    private fun readAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.CommonBmiView).apply {
            // The current barWidth is kept when the attribute is absent.
            barWidth = getDimension(0, barWidth)
            recycle()
        }
    }

    /**
     * 初始化画笔
     */
    private fun initPaints() {
        barPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            // ROUND is only the starting cap; onDraw switches between ROUND and BUTT per segment.
            strokeCap = Paint.Cap.ROUND
            strokeWidth = barWidth
        }
        textPaint.apply {
            isAntiAlias = true
            textSize = ViewUtil.dpToPx(12f).toFloat()
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.color_70_333333)
        }
        indicatorPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = ViewUtil.dpToPx(2f).toFloat()
            color = ContextCompat.getColor(context, R.color.white)
        }
        dashedPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = ViewUtil.dpToPx(2f).toFloat()
            color = ContextCompat.getColor(context, R.color.white)
            // 5 px dashes with 5 px gaps set the start BMI line apart from the solid standard line
            // drawn with indicatorPaint.
            pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
        }
    }
    // endregion

    // region 事件回调
    fun setBmi(startBmi: Float = 0f, curBmi: Float = 0f) {
        this.startBmi = startBmi
        // A current BMI of 0 counts as unset and clears the highlight.
        if (curBmi == 0f) {
            this.curBmi = 0f
            selectedIndex = -1
        } else {
            this.curBmi = curBmi
            selectedIndex = rangeIndex(curBmi)
        }
        // Triggers onDraw so the new start mark and highlighted title show.
        invalidate()
    }

    /**
     * bmiColors holds ARGB values as Long literals; toInt keeps the 32-bit color.
     */
    fun getBmiColor(): Int = if (selectedIndex != -1) {
        bmiColors[selectedIndex].toInt()
    } else {
        defaultColor
    }

    fun getCurBmiTranslationX(): Float {
        val pt = bmiToPosition(curBmi)
        // width / segmentCount is integer division, so the remainder is dropped before scaling;
        // with width 400 and curBmi 22 this gives 100 × 1.64 ≈ 164 px.
        return if (pt > 0f) (width / segmentCount) * pt else 0f
    }

    fun getStandardBmiParams(): Pair<Float?, Int?> {
        return if (standardBmi > 0f) {
            // With standardBmi fixed at 22, rangeIndex gives 1, so this returns 22 paired with the
            // second color.
            standardBmi to bmiColors[rangeIndex(standardBmi)].toInt()
        } else standardBmi to defaultColor
    }

    fun getStartBmiParams(): Pair<Float?, Int?> {
        // A start BMI of 0 or below has no position, so it is paired with defaultColor rather than
        // a range color.
        return if (startBmi > 0f) {
            startBmi to bmiColors[rangeIndex(startBmi)].toInt()
        } else startBmi to defaultColor
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val radius = barWidth / 2f
        // Integer division: the segments together can fall a few px short of the view's width.
        val segmentWidth = width / segmentCount
        val barTop = (height - barWidth) / 2f   // 把条居中
        val barBottom = barTop + barWidth
        val centerY = height / 2f  // 条的中线

        // 先画末段（右端圆头），其余段在下方循环中画出
        if (segmentCount > 1) {
            barPaint.strokeCap = Paint.Cap.ROUND
            barPaint.color = bmiColors[segmentCount - 1].toInt()
            val startX = (segmentCount - 1) * segmentWidth + 0f
            // Ending radius short of the edge keeps the right round cap inside the bar; the left
            // cap spills into the previous segment, which the loop draws later and paints over.
            val endX = segmentCount * segmentWidth + 0f - radius
            canvas.drawLine(startX, centerY, endX, centerY, barPaint)
        }
        // 指示位置（float 0..segmentCount）
        val stdPos = bmiToPosition(standardBmi)
        val limitPos = bmiToPosition(startBmi)

        // 绘制 3 个有色段（每段用自己的颜色绘制线段，只有首段/尾段用 ROUND）
        for (i in 0 until segmentCount) {
            var sx = 0f + i * segmentWidth.toFloat()
            var ex = 0f + (i + 1) * segmentWidth.toFloat()

            // 选色给本段
            barPaint.color = bmiColors[i].toInt()

            // 首段左端要应用 ROUND，且为了视觉居中把起始 x 向内移动半径（避免 cap 超出）
            if (i == 0) {
                sx += radius
                barPaint.strokeCap = Paint.Cap.ROUND
            } else if (i != segmentCount - 1) {
                // 中间段使用 BUTT，避免每段自带半圆
                barPaint.strokeCap = Paint.Cap.BUTT
            }

            // 画该段线（末段已在循环前画好）
            if (i < segmentCount - 1) {
                // Each segment's right end is overdrawn by the next segment, so rounding shows
                // only at the bar's two outer ends.
                canvas.drawLine(sx, centerY, ex, centerY, barPaint)
            }

            // 标准bmi指示线
            if (stdPos > 0f) {
                val relStart = stdPos - i
                // relStart in (0, 1] places the mark in segment i, and a position of exactly 1.0
                // matches only i = 0, so a mark is never drawn twice; for stdPos ≈ 1.64 only i = 1
                // matches, at sx + 0.64 × segmentWidth.
                if (relStart > 0f && relStart <= 1f) {
                    val indPos = sx + segmentWidth * relStart
                    canvas.drawLine(indPos, barTop, indPos, barBottom, indicatorPaint)
                }
            }
            // 开始bmi虚线
            if (limitPos > 0f) {
                val relStart = limitPos - i
                if (relStart > 0f && relStart <= 1f) {
                    val indPos = sx + segmentWidth * relStart
                    // Same placement rule as the standard mark, using limitPos and the dashed
                    // paint.
                    canvas.drawLine(indPos, barTop, indPos, barBottom, dashedPaint)
                }
            }

            // 文字标签：阈值画在条下方，标题画在条上方；选中时画圆角背景并用白字
            textPaint.color = ContextCompat.getColor(context, R.color.color_70_333333)

            // Line height from font top to bottom, used as the highlight background's height.
            val textHeight = (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top)
            // 阈值数字画在本段右边界下方
            if (i < thresholds.size) {
                var leftText = thresholds[i].toString()
                // Float.toString yields "24.0" and "28.0", so the suffix is stripped to show 24
                // and 28, while "18.5" is left as is.
                if (leftText.contains(".0")) {
                    leftText = leftText.replace(".0", "")
                }
                val leftX = ex
                // ascent is negative, so subtracting it puts the top of the text labelGap below
                // the bar.
                val leftY = barBottom + labelGap - textPaint.ascent()
                canvas.drawText(leftText, leftX, leftY, textPaint)
            }

            // BMI健康程度指标
            val tx = sx + segmentWidth / 2f
            // The baseline of the title row sits labelGap above the bar.
            val ty = barTop - labelGap

            // Only the selected segment gets a background; the white text color is reset to grey
            // at the start of the next iteration.
            if (selectedIndex == i) {
                // 画圆角背景在条上方
                val rectW = dpToPx(20f).toFloat()
                val rectH = textHeight
                // The background spans tx ± 20 dp horizontally, and from half a line plus 4.5 dp
                // above the baseline to 4.5 dp below it; it is filled with barPaint, which still
                // holds this segment's color.
                val top = ty - rectH / 2f - dpToPx(4.5f).toFloat()
                val left = tx - rectW
                val right = tx + rectW
                val bottomr = ty + dpToPx(4.5f).toFloat()
                val rx = dpToPx(2f).toFloat()
                val ry = dpToPx(2f).toFloat()
                // The float-coordinate drawRoundRect needs API 21; on older devices only the white
                // title is drawn.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    canvas.drawRoundRect(left, top, right, bottomr, rx, ry, barPaint)
                }
                textPaint.color = ContextCompat.getColor(context, R.color.white)
            }
            // 画文本
            canvas.drawText(titles[i], tx, ty, textPaint)
        }
    }
    // endregion
}
