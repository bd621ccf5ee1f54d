/*
 * Draws one month as a title strip above rows of seven cells, and turns a tap on a cell into a day
 * passed to RecyclerCalendarView.onDayClick. setMonth stores the month and works out its first
 * column and its day count. From these, onMeasure sizes the view, onSizeChanged sets the cell
 * width, and onDraw walks every cell. For each cell, dayAt builds a Calendar that carries the
 * scheme from the calendar view, and onDraw asks the calendar view whether that day is selected.
 * Subclasses draw the placeholders, selected backgrounds and day texts, and may adjust the paints
 * in initPaints before the first drawing.
 */
package com.calmedor.weightrecord.ui.view.recyclercalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * One month of a RecyclerCalendarView: its title, then a grid of seven columns, Sunday first, with
 * an empty placeholder cell before the first and after the last day. A subclass draws the selected
 * range's background and the day texts; taps on a day go to the calendar's range selection.
 */
public abstract class RangeMonthView extends View {

    /**
     * Shared with subclasses. This class only reads currentMonthTextPaint's metrics to set
     * textBaseLine and only draws with titlePaint, for the title.
     */
    protected Paint currentMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint otherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint currentDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint selectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint schemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * itemWidth is a seventh of the width inside the padding, set in onSizeChanged. It stays 0
     * until the first layout, and onDraw and onTouchEvent do nothing special while it is 0.
     */
    protected int itemWidth;
    protected int itemHeight;
    /** Baseline of the day text within a cell. */
    protected float textBaseLine;

    private RecyclerCalendarView calendarView;
    private int year;
    private int month;
    /**
     * firstColumn is the column of day 1 (0 for Sunday) and dayCount is the length of the month;
     * setMonth sets both.
     */
    private int firstColumn;
    private int dayCount;
    private int titleHeight;
    private boolean paintsReady;

    public RangeMonthView(Context context) {
        this(context, null);
    }

    public RangeMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = sp(15);
        for (Paint paint : new Paint[]{currentMonthTextPaint, otherMonthTextPaint, currentDayTextPaint, selectTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
        }
        currentMonthTextPaint.setColor(0xFF333333);
        otherMonthTextPaint.setColor(0xFFCCCCCC);
        currentDayTextPaint.setColor(0xFFFF5C7C);
        selectTextPaint.setColor(0xFF333333);
        selectTextPaint.setFakeBoldText(true);
        schemeTextPaint.setTextAlign(Paint.Align.CENTER);
        schemeTextPaint.setTextSize(sp(10));
        schemeTextPaint.setColor(0xFF999999);
        schemePaint.setColor(0xFFFF5C7C);
        selectedPaint.setColor(0xFFFFEEF2);
        titlePaint.setTextSize(sp(16));
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(0xFF333333);
        // Fixed heights for the title strip (44 dp) and each row (56 dp); onMeasure and the tap
        // mapping both depend on them.
        titleHeight = (int) dp(44);
        itemHeight = (int) dp(56);
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /** Called once before the first drawing, when the subclass is fully built, to adjust paints. */
    protected void initPaints() {
    }

    /**
     * Draws the background of a selected day. isSelectedPre and isSelectedNext tell whether the
     * days before and after are selected too.
     */
    protected abstract boolean drawSelectedBackground(Canvas canvas, Calendar calendar, int x, int y,
                                                      boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    /** Draws an empty cell before the first or after the last day of the month. */
    protected abstract void drawPlaceholder(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void drawDayText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Shows year/month (month 1 to 12) with the selection and schemes of calendarView. */
    public void setMonth(RecyclerCalendarView calendarView, int year, int month) {
        this.calendarView = calendarView;
        this.year = year;
        this.month = month;
        // A month that starts on a Wednesday gives 3 here, so three placeholder cells come before
        // day 1.
        firstColumn = CalendarHelper.dayOfWeek(year, month, 1);
        dayCount = CalendarHelper.daysInMonth(year, month);
        // The number of rows can differ from month to month, so a recycled view must be measured
        // again and not only redrawn.
        requestLayout();
        invalidate();
    }

    /** Whether the day lies within the calendar's date range. */
    protected boolean isInRange(Calendar calendar) {
        // Before setMonth no calendar view is attached, and every day then counts as out of range.
        return calendarView != null && calendarView.isInRange(calendar);
    }

    /** Whether the calendar's intercept listener bars the day. */
    protected boolean isDisabled(Calendar calendar) {
        return calendarView != null && calendarView.isIntercepted(calendar);
    }

    private int rowCount() {
        // Rounds up the number of cells needed to whole weeks. For example, firstColumn 5 and 31
        // days need 36 cells, and (5 + 31 + 6) / 7 gives 6 rows.
        return (firstColumn + dayCount + 6) / 7;
    }

    /**
     * day counts from the first of the month and may be 0, negative or above dayCount. Adding day
     * − 1 to the first lets java.util.Calendar roll into the month before or after, so day 0 of
     * March becomes the last day of February.
     */
    private Calendar dayAt(int day) {
        Calendar calendar = new Calendar();
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH, day - 1);
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        // Only days 1 to dayCount belong to this month; days rolled into another month are drawn
        // as placeholders.
        calendar.setCurrentMonth(day >= 1 && day <= dayCount);
        // Today is read from the device clock and time zone anew for every cell built.
        java.util.Calendar today = java.util.Calendar.getInstance();
        calendar.setCurrentDay(calendar.getYear() == today.get(java.util.Calendar.YEAR)
                && calendar.getMonth() == today.get(java.util.Calendar.MONTH) + 1
                && calendar.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH));
        if (calendarView != null) {
            // Only the scheme text is copied from the stored entry, which is found by its yyyyMMdd
            // key.
            Calendar scheme = calendarView.getScheme(calendar);
            if (scheme != null) {
                calendar.setScheme(scheme.getScheme());
            }
        }
        return calendar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height ignores heightMeasureSpec. Six rows, for example, give 44 + 6 × 56 = 380 dp
        // plus padding.
        int height = titleHeight + rowCount() * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemWidth = (w - getPaddingLeft() - getPaddingRight()) / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is deferred to the first drawing because a subclass's own fields are not yet
        // assigned while this constructor runs.
        if (!paintsReady) {
            paintsReady = true;
            initPaints();
        }
        if (calendarView == null || itemWidth == 0) {
            return;
        }
        Paint.FontMetrics metrics = currentMonthTextPaint.getFontMetrics();
        // ascent is negative, so moving the baseline from the cell's middle by half of (ascent +
        // descent) centres the glyphs vertically in the cell.
        textBaseLine = itemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        Paint.FontMetrics titleMetrics = titlePaint.getFontMetrics();
        canvas.drawText(year + "年" + month + "月", getPaddingLeft() + dp(16),
                getPaddingTop() + titleHeight / 2f - (titleMetrics.ascent + titleMetrics.descent) / 2, titlePaint);
        int cells = rowCount() * 7;
        for (int cell = 0; cell < cells; cell++) {
            // With firstColumn 3, cells 0 to 2 give days −2 to 0, which are placeholders from the
            // previous month, and cell 3 is day 1.
            int day = cell - firstColumn + 1;
            int x = getPaddingLeft() + (cell % 7) * itemWidth;
            int y = getPaddingTop() + titleHeight + (cell / 7) * itemHeight;
            Calendar calendar = dayAt(day);
            boolean hasScheme = calendar.getScheme() != null && !calendar.getScheme().isEmpty();
            if (!calendar.isCurrentMonth()) {
                drawPlaceholder(canvas, calendar, x, y, hasScheme);
                continue;
            }
            boolean selected = calendarView.isSelected(calendar);
            if (selected) {
                // The neighbour checks stay inside the month, so the first and last day report no
                // selected neighbour even when the range goes on past the month border.
                boolean pre = day > 1 && calendarView.isSelected(dayAt(day - 1));
                boolean next = day < dayCount && calendarView.isSelected(dayAt(day + 1));
                drawSelectedBackground(canvas, calendar, x, y, hasScheme, pre, next);
            }
            drawDayText(canvas, calendar, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (calendarView == null || itemWidth == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // DOWN must be claimed for this view to receive the matching UP.
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // The cast truncates toward zero, so a point up to one cell above or left of the grid
            // still maps to row or column 0.
            int column = (int) ((event.getX() - getPaddingLeft()) / itemWidth);
            int row = (int) ((event.getY() - getPaddingTop() - titleHeight) / itemHeight);
            // Truncation cannot rule out the title strip, because any y up to one itemHeight above
            // the grid gives row 0, so y is compared with the top of the grid directly.
            if (column >= 0 && column < 7 && row >= 0 && event.getY() >= getPaddingTop() + titleHeight) {
                // Row 1, column 2 with firstColumn 3 gives 7 + 2 − 3 + 1 = day 7.
                int day = row * 7 + column - firstColumn + 1;
                if (day >= 1 && day <= dayCount) {
                    calendarView.onDayClick(dayAt(day));
                    // The click runs after the day has been reported, so click listeners and
                    // accessibility see it after the selection has changed.
                    performClick();
                }
            }
            // An UP that lands on a placeholder or the title is still consumed.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
