package com.calmedor.weightrecord.ui.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.view.recyclercalendar.Calendar;
import com.calmedor.weightrecord.ui.view.recyclercalendar.CalendarHelper;
import com.calmedor.weightrecord.ui.view.recyclercalendar.RangeMonthView;
import com.calmedor.weightrecord.util.StringUtils;

/**
 * Customises the range-selection month view from the recyclercalendar package. Runs of selected
 * days get a band in selectedPaint that links neighbouring cells, and days where a run starts or
 * ends get a filled circle in this class's own paint. It works through the base class's hooks
 * (initPaints, drawSelectedBackground, drawPlaceholder, drawDayText) and uses the inherited paints
 * and the itemWidth by itemHeight cell size. Scheme text, with trailing zero decimals trimmed by
 * StringUtils, is drawn below the circle.
 */
public class CustomRangeMonthView extends RangeMonthView {

    private Paint paint = new Paint();
    private int radius;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected void initPaints() {
        // 11 dp converted to pixels. It is both the circle radius and half the band height.
        radius = ViewUtil.dpToPx(11.0F);

        schemePaint.setStyle(Paint.Style.STROKE);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setColor(0xffffd8e3);

    }

    @Override
    protected boolean drawSelectedBackground(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + itemWidth / 2;
        int cy = y + itemHeight / 2;
        // The shape depends on whether the days before and after are selected. Inside a run the
        // band spans the full width. At a row's first or last cell, or at month end, it is cut to
        // a half and capped with a circle so it stops at the row edge. Where a run starts or ends,
        // a half band toward the selected neighbour meets a circle in the fill paint.
        if (isSelectedPre) {
            if (isSelectedNext) {
                // 行首：右半矩形加圆
                if (calendar.getDay() == 1 || CalendarHelper.isWeekStart(calendar)) {
                    canvas.drawRect(cx, cy - radius, x + itemWidth, cy + radius, selectedPaint);
                    canvas.drawCircle(cx, cy, radius, selectedPaint);
                } else {
                    if (CalendarHelper.isWeekEnd(calendar) || CalendarHelper.isMonthEnd(calendar)) {
                        canvas.drawRect(x, cy - radius, cx, cy + radius, selectedPaint);
                        canvas.drawCircle(cx, cy, radius, selectedPaint);
                    } else {
                        canvas.drawRect(x, cy - radius, x + itemWidth, cy + radius, selectedPaint);
                    }
                }
            } else {
                // Day 1 and a week start have no cell to their left in the row, so no left half
                // band is drawn.
                if (calendar.getDay() != 1 && !CalendarHelper.isWeekStart(calendar)) {
                    canvas.drawRect(x, cy - radius, cx, cy + radius, selectedPaint);
                }
                canvas.drawCircle(cx, cy, radius, paint);
            }

        } else {
            if (isSelectedNext) {
                canvas.drawRect(cx, cy - radius, x + itemWidth, cy + radius, selectedPaint);
            }
            canvas.drawCircle(cx, cy, radius, paint);
        }
        return false;
    }

    /**
     * Overridden with an empty body, so no placeholder is drawn.
     */
    @Override
    protected void drawPlaceholder(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
    }


    @Override
    protected void drawDayText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = textBaseLine + y;
        int cx = x + itemWidth / 2;
        int cy = y + itemHeight / 2;
        // Range and enabled state decide whether a current-month day gets a highlight paint or
        // otherMonthTextPaint.
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !isDisabled(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, selectTextPaint);
        } else if (hasScheme) {
            // With a scheme, in-month days that are in range and enabled use currentDayTextPaint.
            // Without a scheme, the branch below gives them currentMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? currentDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ?
                                    currentDayTextPaint :
                                    this.otherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? currentDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? currentMonthTextPaint : this.otherMonthTextPaint);
        }

        if (hasScheme) {
            // Placed radius plus a fifth of the cell height below the cell centre, under the
            // circle.
            canvas.drawText(StringUtils.trimZeroDecimal(calendar.getScheme()), cx, cy + radius + itemHeight / 5, schemeTextPaint);
        }

    }

    public CustomRangeMonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
