/*
 * Draws the seven weekday labels of NAMES, each centred in an equal column across the width inside
 * the padding, with 36 dp as the height it asks for.
 */
package com.calmedor.weightrecord.ui.view.recyclercalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Row of weekday names, Sunday first, over the seven columns of a month grid.
 */
public class WeekBar extends View {

    /**
     * The array order is the column order, Sunday first, which matches the 0 that
     * CalendarHelper.dayOfWeek returns for Sunday.
     */
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekBar(Context context) {
        this(context, null);
    }

    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setColor(0xFF999999);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        // resolveSize keeps 36 dp unless the parent sets an exact height or allows only a smaller
        // maximum.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Moves the baseline from the middle by half of ascent plus descent, so the labels are
        // centred vertically.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < NAMES.length; i++) {
            // A width of 700 px with no padding gives 100 px columns, so the third label is
            // centred at x = 250.
            canvas.drawText(NAMES[i], getPaddingLeft() + cell * i + cell / 2, baseline, paint);
        }
    }
}
