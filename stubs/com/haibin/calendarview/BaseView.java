// Stands in for CalendarView 3.7's BaseView: the common part of a month or week page. It keeps the
// page's days, sizes the cells, merges each day's marks, asks the subclass to draw each day
// (selection, marks, text), and turns a tap on a day into a selection.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView host;
    final List<Calendar> items = new ArrayList<>();
    /** The column (0-6) of the first item. */
    int firstColumn;
    private float downX;
    private float downY;

    public BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        initPaint(mCurMonthTextPaint, 0xFF333333, textSize);
        initPaint(mOtherMonthTextPaint, 0xFFCCCCCC, textSize);
        initPaint(mSchemeTextPaint, 0xFF333333, textSize);
        initPaint(mSelectTextPaint, 0xFFFFFFFF, textSize);
        initPaint(mCurDayTextPaint, 0xFF3F8CFF, textSize);
    }

    private static void initPaint(Paint paint, int color, float textSize) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    /** Called before the days are drawn, once the cell size is known. */
    protected void onPreviewHook() {
    }

    /** Draws one day at the cell whose left edge is x and top edge is y. */
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        if (host == null || items.isEmpty()) {
            return;
        }
        sizeCells();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            Calendar calendar = items.get(i);
            host.mergeScheme(calendar);
            int cell = firstColumn + i;
            drawDay(canvas, calendar, (cell % 7) * mItemWidth, (cell / 7) * mItemHeight,
                    calendar.hasScheme(), calendar.equals(host.getSelectedCalendar()));
        }
    }

    private void sizeCells() {
        mItemWidth = getWidth() / 7;
        mItemHeight = host.itemHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (host != null) sizeCells(); // a tap may come before the page is drawn
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0
                && Math.abs(event.getX() - downX) < mItemWidth / 2f && Math.abs(event.getY() - downY) < mItemHeight / 2f) {
            int column = (int) (event.getX() / mItemWidth);
            int row = (int) (event.getY() / mItemHeight);
            int index = row * 7 + Math.min(column, 6) - firstColumn;
            if (index >= 0 && index < items.size() && host != null) {
                host.onDayClick(items.get(index));
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
