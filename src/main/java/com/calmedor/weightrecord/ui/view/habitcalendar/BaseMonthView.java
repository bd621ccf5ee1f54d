/*
 * Abstract base for month calendar cells that holds shared colours, dp-based sizes and three
 * preconfigured paints. It also loads a custom font onto the current-month text paint. Subclasses
 * draw with these and call updateTextColor before drawing a day number to pick its colour.
 */
package com.calmedor.weightrecord.ui.view.habitcalendar;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.haibin.calendarview.MonthView;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.util.FontUtils;

/**
 * 日历卡片
 */

public abstract class BaseMonthView extends MonthView {
    /**
     * color
     */
    protected final int textColor = 0xff333333;

    /**
     * Used by updateTextColor for event days, whatever the today or past flags say.
     */
    protected final int selectedTextColor = 0xffffffff;
    /**
     * 今天的字体颜色
     */
    protected final int todayColor = 0xff6197ff;

    /**
     * Alpha 0x33 is 51 of 255, about 20%, so past days show a faded version of the normal grey.
     */
    protected final int overDayColor = 0x33333333;
    protected final int normalTextColor = 0xff333333;

    protected final int lightColor = 0xfff2f2f7;
    /**
     * 填充颜色
     */
    protected final int fillColor = 0xff6197ff;
    /**
     * paint
     */
    protected final Paint strokePaint = new Paint();
    protected final Paint roundStrokePaint = new Paint();
    protected final Paint fillPaint = new Paint();

    /**
     * size
     */
    protected int strokeWidth;
    protected int radius;
    protected int textSize;
    protected int smallTextSize;
    protected float startAngle = -90f; // 扇形从顶部开始

    protected Context context;

    public BaseMonthView(Context context) {
        super(context);
        this.context = context;
        // Sizes are converted from dp once here; the stroke paints below read strokeWidth, so it
        // must be set before them.
        strokeWidth = ViewUtil.dpToPx(2);
        radius = ViewUtil.dpToPx(17);
        textSize = ViewUtil.dpToPx(16);
        smallTextSize = ViewUtil.dpToPx(15);
        Typeface typeface = FontUtils.loadHqFont(context);
        mCurMonthTextPaint.setTypeface(typeface);
        mCurMonthTextPaint.setFakeBoldText(false);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(normalTextColor);
        strokePaint.setStrokeWidth(strokeWidth);

        roundStrokePaint.setAntiAlias(true);
        roundStrokePaint.setStyle(Paint.Style.STROKE);
        roundStrokePaint.setColor(lightColor);
        roundStrokePaint.setStrokeWidth(strokeWidth);
        // Round caps make open arc strokes end in rounded tips.
        roundStrokePaint.setStrokeCap(Paint.Cap.ROUND);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
    }

    /**
     * Precedence is isEvent, then isCurDay, then isOverDay. For example, today with an event gets
     * selectedTextColor, not todayColor.
     */
    public void updateTextColor(boolean isCurDay, boolean isOverDay, boolean isEvent) {
        if (isEvent) {
            mCurMonthTextPaint.setColor(selectedTextColor);
        } else {
            if (isCurDay) {
                mCurMonthTextPaint.setColor(todayColor);
            } else if (isOverDay) {
                mCurMonthTextPaint.setColor(overDayColor);
            } else {
                mCurMonthTextPaint.setColor(normalTextColor);
            }
        }
    }
}
