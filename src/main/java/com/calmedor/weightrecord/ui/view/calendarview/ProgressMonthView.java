/*
 * Draws each day cell of a month grid with a ring showing a percentage read from the day's scheme
 * string, plus the day number. onPreviewHook sizes the ring from the current cell size.
 * onDrawScheme paints the completed and remaining arcs with that radius. onDrawText picks the text
 * paint from selection, scheme, today and month state.
 */
package com.calmedor.weightrecord.ui.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class ProgressMonthView extends MonthView {
    
    private Paint progressPaint = new Paint();
    private Paint remainPaint = new Paint();
    
    // 圆环半径
    private int arcRadius;
    
    public ProgressMonthView(Context context) {
        super(context);
        
        // 初始化画笔
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Both rings use a 2dp stroke, converted for the device density.
        progressPaint.setStrokeWidth(dpToPx(context, 2));
        progressPaint.setColor(0xFFFDADD2); // 已完成颜色
        
        remainPaint.setAntiAlias(true);
        remainPaint.setStyle(Paint.Style.STROKE);
        remainPaint.setStrokeWidth(dpToPx(context, 2));
        remainPaint.setColor(0xFFFCEEF5); // 未完成颜色
    }
    // dp 转 px
    private static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 2dp at density 2.75 gives 5.5
        // + 0.5 = 6.
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    protected void onPreviewHook() {
        // 计算布局参数
        int size = Math.min(mItemWidth, mItemHeight);
        // Integer division happens first: a 100px cell gives 100 / 11 = 9, then 36, not 36.36.
        arcRadius = size / 11 * 4; // 半径为格子较短边的 4/11
    }
    
    /***
     * 绘制进度圆环
     * @param canvas
     * @param calendar
     * @param x
     * @param y
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int centerX = x + mItemWidth / 2;
        int centerY = y + mItemHeight / 2;

        // The scheme must be an integer string, read as a percentage; anything else throws
        // NumberFormatException.
        int scheme = Integer.parseInt(calendar.getScheme());
        int progressAngle = progressToAngle(scheme);
        
        // 绘制已完成进度弧
        RectF progRect = new RectF(
            centerX - arcRadius,
            centerY - arcRadius,
            centerX + arcRadius,
            centerY + arcRadius);
        // Starts at -90 degrees, the top of the circle, and sweeps clockwise by the progress
        // angle.
        canvas.drawArc(progRect, -90, progressAngle, false, progressPaint);
        
        // 绘制未完成弧段
        RectF remainRect = new RectF(
            centerX - arcRadius,
            centerY - arcRadius,
            centerX + arcRadius,
            centerY + arcRadius);
        // The remaining arc starts where the progress arc ends; at 25 percent the first sweeps 90
        // degrees from the top and this one 270 degrees from 0.
        canvas.drawArc(remainRect, progressAngle - 90, 360 - progressAngle, false, remainPaint);
    }
    
    /***
     * 绘制日期数字
     * @param canvas
     * @param calendar
     * @param x
     * @param y
     * @param hasScheme
     * @param isSelect
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelect) {

        int cx = x + mItemWidth / 2;
        float cy = mTextBaseLine + y;

        // A selected day uses the selection paint whatever its scheme; otherwise the current day
        // takes precedence over month state.
        if (isSelect) {
            // 选中日期样式
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, mSelectTextPaint);
        } else {
            if (hasScheme) {
                // 有进度的日期
                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() ? mSchemeTextPaint :
                            mOtherMonthTextPaint);
            } else {
                // 无进度日期
                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() ? mCurMonthTextPaint :
                            mOtherMonthTextPaint);
            }
        }
    }
    
    private static int progressToAngle(int progress) {
        // Maps 0-100 to 0-360 degrees, truncating: 33 gives 118.8, stored as 118.
        return (int) (progress * 3.6);
    }
    
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar,
                                         int x, int y, boolean hasScheme) {
        // Returns true without drawing, so no selection background is painted.
        return true;
    }
}
