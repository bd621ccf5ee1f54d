/*
 * Draws each month cell for sleep tracking with the calendar library's MonthView callbacks. A day
 * whose first type-4 UserHabitBean scheme has a count of 1 gets a filled circle. A day with any
 * type-4 scheme gets a white number. Other days are colored by whether they come after today. The
 * selected day gets an outline ring.
 */
package com.calmedor.weightrecord.ui.view.habitcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.Date;

public class SleepMonthView extends MonthView {

    private Context context;
    private Paint strokePaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint todayTextPaint = new Paint();
    private final int circleRadius;
    private int innerGap;

    private static final int WHITE_COLOR = 0xFFFFFFFF;
    private static final int textColor = 0xFFD0D0D0;
    /**
     * The value is read from SkinThemeManager once, when the class is initialized. A theme change
     * after that does not alter it.
     */
    private static final int todayColor = SkinThemeManager.Companion.getLazyInstance().getColor("Purple_textColor");
    private static final int fillColor = 0xFFD9E6FF;
    private static final int strokeColor = 0xFF7899FF;

    private int ringOffset;

    public SleepMonthView(Context context) {
        super(context);
        this.context = context;
        innerGap = dpToPx(getContext(), 2);
        ringOffset = dpToPx(getContext(), 4);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(dpToPx(context, 1f));
        // The ring in onDrawSelected is drawn ringOffset beyond this radius, so it surrounds the
        // filled circle.
        circleRadius = dpToPx(context, 11f);

        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(dpToPx(context, 4));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(fillColor);

        todayTextPaint.setAntiAlias(true);
        todayTextPaint.setTextAlign(Paint.Align.CENTER);
        todayTextPaint.setColor(textColor);
        todayTextPaint.setFakeBoldText(true);
        todayTextPaint.setTextSize(dpToPx(context, 16f));
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 11dp at density 2.75 gives 30.25 +
     * 0.5 = 30.75, so 30px.
     */
    private static int dpToPx(final Context context, final float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        if (calendar.getSchemes() != null && calendar.getSchemes().size() > 0) {
            for (Calendar.Scheme scheme : calendar.getSchemes()) {
                UserHabitBean record = (UserHabitBean) scheme.getObj();
                // The return after the first type-4 scheme means later schemes are ignored. A
                // first type-4 record with any count other than 1 draws nothing.
                if (record.getType() == 4) {
                    if (record.getCount() == 1) {
                        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, fillPaint);
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius + ringOffset, strokePaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int centerX = x + mItemWidth / 2;
        int top = y;
        int cy = top - dpToPx(context, 1f);

        boolean isWeekend = calendar.isWeekend();
        Paint textPaint = mSelectTextPaint;
        textPaint.setFakeBoldText(true);
        mSchemeTextPaint.setFakeBoldText(true);
        mOtherMonthTextPaint.setFakeBoldText(true);
        // The shared library paints are reconfigured on every call, so their size, color and bold
        // settings here override anything set elsewhere before the draw.
        mSelectTextPaint.setTextSize(dpToPx(context, 16f));
        mSchemeTextPaint.setTextSize(dpToPx(context, 16f));
        mOtherMonthTextPaint.setTextSize(dpToPx(context, 16f));
        mSelectTextPaint.setColor(WHITE_COLOR);
        mSchemeTextPaint.setColor(todayColor);
        mOtherMonthTextPaint.setColor(todayColor);

        // This compares strings, not numbers. It orders days correctly only while the calendar's
        // toString text has the same yyyyMMdd digit layout as today's number.
        boolean isGreaterThanToday = calendar.toString().compareTo(String.valueOf(DateUtil.dateToDateNum(new Date()))) > 0;
        if (hasScheme) {
            boolean isRecorded = false;
            for (Calendar.Scheme scheme : calendar.getSchemes()) {
                UserHabitBean record = (UserHabitBean) scheme.getObj();
                if (record.getType() == 4) {
                    isRecorded = true;
                    break;
                }
            }
            // A recorded day takes the white paint. Otherwise, future days use todayTextPaint and
            // today or past days use mOtherMonthTextPaint, which has just been set to the skin
            // color.
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), centerX, mTextBaseLine + cy, isRecorded ? mSelectTextPaint : (isGreaterThanToday ? todayTextPaint : mOtherMonthTextPaint));
        } else {
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), centerX, mTextBaseLine + cy,
                    isGreaterThanToday ? todayTextPaint : mOtherMonthTextPaint);
        }
    }
}
