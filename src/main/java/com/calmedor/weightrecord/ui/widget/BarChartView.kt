/*
 * Draws a horizontal bar chart of at most five rows, each with a label and three bars for the own,
 * average and top values of a HealthItemCompare item. setData builds BarChartBean rows, finds the
 * largest value and lets setMax pick the grid's column count and step, then requests layout.
 * onMeasure sizes the height from the row count, and onDraw draws the dashed grid with axis labels
 * before each row. A tap is matched to a 58dp row band, toggles that row's highlight and reports
 * the row to onBarChartClickListener.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.calmedor.weightrecord.common.bean.BarChartBean
import com.calmedor.weightrecord.common.bean.HealthItemCompare
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.ColorUtils
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class BarChartView : View {
    companion object {
        private const val TAG = "BarChartView"
    }
    private lateinit var context: Context
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Filled by findCachedView and emptied by clearViewCache; keyed by view id.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()



    //设置最左的默认间距
    private var defalutOffsetX: Float = 30F
    private var defalutOffsetY: Float = 30F
    //按下时的坐标，用于判断是否为点击
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f
    /**
     * Receives the tapped bean, the tap x, the y of that row's first bar, and true when the row
     * became selected or false when it was deselected.
     */
    var onBarChartClickListener: ((BarChartBean, x:Int, y:Int, b: Boolean) -> Unit)? = null

    private val beanList: MutableList<BarChartBean> = mutableListOf()
    /**
     * -1 means no row is highlighted.
     */
    private var selectedIndex = -1

    /**
     * These defaults match what setMax(27) produces: 7 columns of 4 units each.
     */
    private var maxValue = 27
    private var gridCount = 7
    private var gradeCounnt = 4
    private var textPaint: Paint = Paint()
    private var aixsTextPaint: Paint = Paint()
    private val barPaint: Paint = Paint()
    private val linePaint: Paint = Paint()
    private val colorRectPaint: Paint = Paint()
    private var themeColor = SkinThemeManager.getInstance().getSkinColor("BASIC_THEME_COLOR_THIRD_TAB")
    /**
     * Set by updateThemeColor as the theme color at 10% alpha; used for the selected row's
     * background.
     */
    private var lightColor = 0
    private val avgColor = Color.parseColor("#CDCCF6")
    private val excellentColor = Color.parseColor("#97D8D0")

    constructor(context: Context)  : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)  : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)  : super(context, attrs, defStyleAttr) {
        initContext(context)
    }

    /**
     * dp → px
     * @param context 上下文
     * @param dpValue dp值
     * @return        px值
     */
    private fun dp2px(context: Context, dpValue: Float): Int {
        return ViewUtil.dpToPx(dpValue)
    }

    private fun initContext(context: Context) {
        this.context = context
        // Replaces the field defaults with density-scaled values, so the offsets scale with screen
        // density.
        defalutOffsetX = dp2px(context, 16f).toFloat()
        defalutOffsetY = dp2px(context, 5f).toFloat()
        updateThemeColor()
        initPaints()
    }

    private fun initPaints() {
        textPaint.apply {
            color = Color.parseColor("#333333")
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            textSize = DensityUtils.sp2px(context, 12f).toFloat()
        }

        aixsTextPaint.apply {
            color = Color.parseColor("#99333333")
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = DensityUtils.sp2px(context, 10f).toFloat()
        }

        linePaint.apply {
            color = Color.parseColor("#F2F2F2")
            isAntiAlias = true
            strokeWidth = dp2px(context, 1f).toFloat()
            // Dashes of 20px followed by gaps of 20px, starting 10px into the pattern.
            pathEffect = DashPathEffect(floatArrayOf(20f, 20f), 10f)

        }

        // Takes lightColor here, which only works because updateThemeColor runs before initPaints
        // in initContext.
        colorRectPaint.apply {
            color = lightColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        barPaint.apply {
            color = themeColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * Here maxValue is the usable width in pixels, not a data value. Dividing it by gradeCounnt *
     * gridCount, the axis's top label, gives pixels per unit: 300px over 7 * 4 = 28 units is about
     * 10.7px, so a value of 14 draws about 150px wide. Bars sit 18, 28 and 38dp below the row top
     * and are 8dp tall.
     */
    private fun drawBar(canvas: Canvas, barChartBean: BarChartBean, maxValue: Float, dy: Float) {
        val fm = textPaint.fontMetrics
        // Subtracting fm.top, which is negative, puts the top of the label text at dy.
        canvas.drawText(barChartBean.name.toString() ,defalutOffsetX, dy - fm.top, textPaint)
        val round = dp2px(context, 2f)
        val minBarHeight = dp2px(context, 4f)
        val barHeight = dp2px(context, 8f)
        val baseUnitWidth = 1f * maxValue / (gradeCounnt * gridCount)

        var w = ViewUtil.roundWeight(barChartBean.value?:0f, 1)
        // A zero value still draws a 4dp stub, faded to half alpha so it reads as empty.
        barPaint.color = if (w > 0) themeColor else ColorUtils.withAlpha(0.5f, themeColor)
        canvas.drawRoundRect(
            RectF(defalutOffsetX, dy + dp2px(context,18f), defalutOffsetX + max(minBarHeight.toFloat(), (w * baseUnitWidth)), dy + dp2px(context,18f) + barHeight),
            round.toFloat(),
            round.toFloat(),
            barPaint
        )
        w = ViewUtil.roundWeight(barChartBean.averageValue?:0f, 1)
        barPaint.color = if (w > 0) avgColor else ColorUtils.withAlpha(0.5f, avgColor)
        canvas.drawRoundRect(
            RectF(defalutOffsetX, dy + dp2px(context,28f), defalutOffsetX + max(minBarHeight.toFloat(), (w * baseUnitWidth)), dy + dp2px(context,28f) + barHeight),
            round.toFloat(),
            round.toFloat(),
            barPaint
        )
        w = ViewUtil.roundWeight(barChartBean.excellentValue?:0f, 1)
        barPaint.color = if (w > 0) excellentColor else ColorUtils.withAlpha(0.5f, excellentColor)
        canvas.drawRoundRect(
            RectF(defalutOffsetX, dy + dp2px(context,38f), defalutOffsetX + max(minBarHeight.toFloat(), (w * baseUnitWidth)), dy + dp2px(context,38f) + barHeight),
            round.toFloat(),
            round.toFloat(),
            barPaint
        )
    }

    private fun setSelectedIndex(index: Int) {
        selectedIndex = index
        invalidate()
    }

    fun clearSelection() {
        setSelectedIndex(-1)
    }

    fun refreshTheme() {
        updateThemeColor()
        colorRectPaint.color = lightColor
        invalidate()
    }

    fun updateThemeColor() {
        themeColor = SkinThemeManager.getInstance().getSkinColor("BASIC_THEME_COLOR_THIRD_TAB")
        lightColor = ColorUtils.withAlpha(0.1f, themeColor)
    }

    /**
     * A null list gives no rows and a maximum of 0. The maximum also counts items past the fifth,
     * though only the first five are kept.
     */
    fun setData(healthCompareList: List<HealthItemCompare>? = null, isTraceList: Boolean = true) {
        beanList.clear()

        val tempList: MutableList<BarChartBean> = mutableListOf()
        var max = 0f
        healthCompareList?.forEach {
            val bean = BarChartBean()
            bean.name = it.itemName
            bean.value = (if (isTraceList) it.signCountMap?.self else it.signDaysMap?.self) ?: 0f
            val avg = if (isTraceList) it.signCountMap?.avg else it.signDaysMap?.avg
            bean.averageValue = avg ?: 0f
            val top = if (isTraceList) it.signCountMap?.top else it.signDaysMap?.top
            bean.excellentValue = top ?: 0f
            tempList.add(bean)

            max = max(max, bean.value?:0f)
            max = max(max, bean.averageValue?:0f)
            max = max(max, bean.excellentValue?:0f)
        }

        // Rounds up so the axis covers fractional values, e.g. 26.3 becomes 27.
        maxValue = ceil(max).toInt()
        setMax(maxValue);

        val list = tempList.subList(0, min(5, tempList.count()))
        beanList.addAll(list);
        // The measured height depends on the row count, so a new layout pass is needed.
        requestLayout()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Leaves defalutOffsetX free on both sides.
        val maxBarWidth = viewWidth - defalutOffsetX * 2;

        //绘制网格导航
        val fm = aixsTextPaint.fontMetrics
        // Places the axis label baseline near the bottom edge, using half the font's line height
        // less its descent.
        val bottomLineY = (fm.bottom - fm.top) / 2 - fm.bottom
        val textY = viewHeight - bottomLineY
        val gridWidth = maxBarWidth * 1f / gridCount
        val pt = dp2px(context, 19f)
        // Runs gridCount + 1 times, labelling 0 to gridCount * gradeCounnt, for example 0, 4, …,
        // 28. The line at the origin is skipped.
        for (i in 0..gridCount) {
            val gx = defalutOffsetX + gridWidth * i
            val gy = viewHeight - pt
            if(i != 0) {
                canvas.drawLine(gx, 0f, gx, gy.toFloat(), linePaint)
            }
            canvas.drawText((i * gradeCounnt).toString(), gx, textY, aixsTextPaint)
        }

        //开始绘制每行内容
        beanList.forEachIndexed { index, barChartBean ->
            if (selectedIndex == index) {
                // The highlight covers the full 58dp band from y = index * 58dp. Unlike the bars,
                // it is not shifted by defalutOffsetY.
                canvas.drawRect(RectF(0f,  dp2px(context, 58f * index).toFloat(), viewWidth.toFloat(), dp2px(context, 58f * (index + 1)).toFloat()), colorRectPaint)
            }
            drawBar(canvas, barChartBean, maxBarWidth,  defalutOffsetY + dp2px(context, 58f * index))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the spec size whatever its mode.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = if (beanList.isNotEmpty()) {
            // 14dp + 58dp per row + 5dp, e.g. 251dp for four rows. Taking the max with the
            // previous height means the view never shrinks while it has rows.
            max(viewHeight, dp2px(context, 14f + 58f * beanList.size + 5f))
        } else {
            dp2px(context, 135f)
        }
        setMeasuredDimension(viewWidth, viewHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val bw = dp2px(context, 5f)
        val player = dp2px(context, 10f)
        val bh = dp2px(context, 18f)
        // 18dp + defalutOffsetY is where a row's first bar starts. The listener gets this value
        // added to the row top.
        val top = bh + defalutOffsetY
        val pt = dp2px(context, 58f)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y

            }
            MotionEvent.ACTION_UP -> {
                val x = event.x
                val y = event.y
                // Counts as a tap only when the finger moved less than 10dp on each axis since
                // ACTION_DOWN.
                if (abs(x - touchDownX) < player && abs(y - touchDownY) < player) {
                    //遍历判断是在哪个区域触发的事件
                    for (index in 0 until beanList.size) {
                        val area = pt * index
                        // Each 58dp band is inset 5dp at top and bottom. Taps in those strips, or
                        // below the last row, select nothing.
                        if (y >= area + bw && y <= pt * (index + 1) - bw) {
                            // Tapping the selected row again clears the selection.
                            val b = selectedIndex != index
                            if (b) {
                                setSelectedIndex(index)
                            } else {
                                clearSelection()
                            }
                            onBarChartClickListener?.invoke(beanList[index], x.toInt(), (top + area).toInt(), b)
                            break
                        }

                    }
                }
                touchDownX = 0f
                touchDownY = 0f
            }
        }
        // Consumes every event, so the view keeps receiving ACTION_UP after ACTION_DOWN.
        return true
    }

    fun setMax(maxValue: Int) {
        this.maxValue = maxValue
        // Uses at most 7 columns and at least 1. gradeCounnt is then the units per column, rounded
        // up: 27 gives 7 columns of 4 (axis 28), 5 gives 5 columns of 1, and 0 gives 1 column of
        // 1.
        this.gridCount = if (maxValue > 7) 7 else max(1, maxValue)
        this.gradeCounnt = max(1, ceil(maxValue * 1f / this.gridCount).toInt())
    }

    /**
     * 清空 View 缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // Lookups that return null are not cached, so a missing id is searched again on each call.
        var cachedId = viewCache[id]
        if (cachedId == null) {
            cachedId = findViewById(id)
            if (cachedId != null) {
                viewCache[id] = cachedId
            }
        }
        return cachedId
    }
}
