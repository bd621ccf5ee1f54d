/*
 * Draws one week row of a diet calendar: each day has its weekday label above the day number, a
 * filled circle behind the number when it has a scheme, and an underline along the bottom when
 * selected. All drawing happens in onDrawText. onDrawScheme draws nothing and onDrawSelected only
 * returns true. Sizes and font metrics are fixed in init, but mPaint14's bold flag and the colours
 * of both plain paints change on every call. Each branch therefore sets the values it draws with,
 * because a paint keeps whatever the previous day left on it.
 */
package com.calmedor.weightrecord.ui.view.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.DateUtils
import java.util.Date

/**
 * 饮食日历视图
 */
class RecipesWeekNewView(context: Context) : WeekView(context) {

    /**
     * Weekday label paint, whose colour and bold flag are reset for every day.
     */
    private val mPaint14 = Paint()
    /**
     * Day number paint for unselected days, with its colour set for every day.
     */
    private val mPaint16 = Paint()
    private val mBoldTextPaint = Paint() // 加粗文字画笔

    private val mSelectedCirclePaint = Paint() // 圆形背景画笔
    private val mUnderlinePaint = Paint()      // 下划线画笔

    // 配置参数
    private var mCircleRadius = 0f
    private var mTextSize14 = 0f
    private var mTextSize16 = 0f

    private var schemeBaseLine = 0f
    /**
     * Half the underline length, so the line is 12dp plus its round caps.
     */
    private val mLineHalfWidth: Float // 下划线半宽
    private val mLineStrokeWidth: Float // 下划线粗细
    private var mMetrics14: Paint.FontMetrics
    private var mMetrics16: Paint.FontMetrics

    init {
        // 初始化尺寸参数
        mCircleRadius = DensityUtils.dp2px(context!!, 12f).toFloat()
        mTextSize14 = ViewUtil.spToPx(14f).toFloat()
        mTextSize16 = ViewUtil.spToPx(16f).toFloat()

        mLineHalfWidth = DensityUtils.dp2px(context, 6f).toFloat()
        mLineStrokeWidth = DensityUtils.dp2px(context, 2f).toFloat()

        // 初始化画笔
        mPaint14.apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = mTextSize14
        }
        // Read once, after the text size is set, and reused for every baseline in onDrawText.
        mMetrics14 = mPaint14.fontMetrics

        mPaint16.apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = mTextSize16
        }
        mMetrics16 = mPaint16.fontMetrics

        mBoldTextPaint.apply {
            isFakeBoldText = true
            textAlign = Paint.Align.CENTER
            color = Color.parseColor("#ff333333")
            textSize = mTextSize16
        }

        mSelectedCirclePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#FFD87C")
        }

        mUnderlinePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            strokeWidth = mLineStrokeWidth
            color = Color.parseColor("#99333333")

        }
    }

    /**
     * Intentionally empty. Schemes are shown as a filled circle in onDrawText instead.
     */
    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, i: Int) {

    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
        return true
    }

    /**
     * The weekday label is centred around 29.5% of mItemHeight, through schemeBaseLine.
     */
    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // The day number is centred around 66.2% of mItemHeight, the same height as the scheme circle, so it
        // sits inside the circle.
        schemeBaseLine = mItemHeight * 0.295f - mMetrics14.descent + (mMetrics14.bottom - mMetrics14.top) / 2
        mTextBaseLine = mItemHeight * 0.662f - mMetrics16.descent + (mMetrics16.bottom - mMetrics16.top) / 2

        val str = ProgressWeekView.getWeekLabel(calendar, 2)
        val cx = x + mItemWidth / 2

        // 有标记时绘制圆形背景
        if (hasScheme) {
            // Drawn before the text so that the number lands on top. It sits at 66.2% of the
            // height, like the number.
            canvas.drawCircle(
                cx.toFloat(), mItemHeight * 0.662f,
                mCircleRadius, mSelectedCirclePaint
            )
        }

        // The selected day is always bold and dark, with no past-day fading. Its underline sits at
        // mItemHeight minus half the stroke, so the whole stroke stays inside the cell.
        if (isSelected) {
            canvas.drawText(
                calendar.getDay().toString(),
                cx.toFloat(),
                mTextBaseLine,
                mBoldTextPaint
            )
            // 星期文本加粗
            mPaint14.apply {
                isFakeBoldText = true
                color = Color.parseColor("#ff333333")
            }
            canvas.drawText(str, cx.toFloat(), schemeBaseLine, mPaint14)
            // 绘制下划线
            canvas.drawLine(
                cx - mLineHalfWidth,
                mItemHeight - mLineStrokeWidth / 2,
                cx + mLineHalfWidth,
                mItemHeight - mLineStrokeWidth / 2,
                mUnderlinePaint
            )
        } else {
            mPaint14.apply {
                isFakeBoldText = false
            }
            // Compares integer day keys. A key smaller than today's is treated as past and drawn
            // in the lighter colour, while today and later days use the darker one.
            if (calendar.toString().toInt() - DateUtils.toDayInt(Date()) < 0) {
                mPaint16.color = Color.parseColor("#33333333")
                canvas.drawText(
                    calendar.getDay().toString(),
                    cx.toFloat(),
                    mTextBaseLine,
                    mPaint16
                )
                mPaint14.color = Color.parseColor("#33333333")
                canvas.drawText(str, cx.toFloat(), schemeBaseLine, mPaint14)
            } else {
                mPaint16.color = Color.parseColor("#99333333")
                canvas.drawText(
                    calendar.getDay().toString(),
                    cx.toFloat(),
                    mTextBaseLine,
                    mPaint16
                )
                mPaint14.color = Color.parseColor("#99333333")
                canvas.drawText(str, cx.toFloat(), schemeBaseLine, mPaint14)
            }
        }
    }
}
