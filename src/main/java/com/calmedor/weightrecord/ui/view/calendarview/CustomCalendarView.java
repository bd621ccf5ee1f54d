/*
 * Draws a month grid with a weekday header, day cells, an optional start/end range band, a today
 * marker and per-day data dots, and turns taps into cell clicks. Rows come from
 * MonthDayBuilder.buildMonthRows for displayDate, with this view as the DrawListener, so each
 * row's draw calls back into onDrawDay. onMeasure sizes the view from the row count and sets
 * cellWidth, which onDraw, onDrawDay, drawRangeHighlight and onTouchEvent all use to turn a column
 * into an x position. Rows must be built, through setShowingDateAndFill or showToday, before the
 * view is measured.
 */
package com.calmedor.weightrecord.ui.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.ColorInt;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.AbstractBaseCustomView;
import com.calmedor.weightrecord.util.DensityUtils;

/**
 * 自定义日历
 */

public class CustomCalendarView extends AbstractBaseCustomView implements CalendarDay.DrawListener {

    private boolean highlightToday = true;    // 突出显示今天
    private boolean fadePastDay = false;

    private int overlayColor = 0x66000000;// 覆盖层颜色
    private int accentColor = 0xFF4A90E2;// 主题颜色
    private int weekdayColor = 0xFFC1C1C1;// 星期文字颜色
    private int disabledColor = 0xFFC1C1C1;// 无效日期颜色
    private int dayColor = 0xCC000000;// 日期文字颜色
    private int selectedTextColor = 0xFFFFFFFF;// 选中日期颜色

    /**
     * This field initializer runs after the super constructor, so getResources already works. The
     * seven labels are drawn in column order 0 to 6 in onDraw.
     */
    private String[] weekdayLabels = {getResources().getString(R.string.day_of_month), getResources().getString(R.string.one), getResources().getString(R.string.two), getResources().getString(R.string.three), getResources().getString(R.string.four), getResources().getString(R.string.five), getResources().getString(R.string.six)};// 星期文字
    @ColorInt
    private int dataDotColor = accentColor;

    /**
     * Keyed by day of month. Any nonzero value draws a dot under that day.
     */
    private SparseIntArray dataDots;// 有数据的日期，用作底部小圆点

    private float touchDownX;
    private float touchDownY;

    private float offsetX = 0;    // X轴平移偏移
    private float offsetY = 0;    // Y轴平移偏移

    private int smallMargin;    // 左右两边短边距离
    private int todayRadius;
    private int selectedRadius;
    private int rowHeight;
    private int gap;
    private int dotRadius;    // 数据圆点半径
    private int headerHeight;    // 日期区域距顶部的高度（星期行所占高度）
    private int weekdayOffset;    // 星期行的高度
    private int cellSize;    // 天的有效范围直径/宽度
    private int weekdayTextSize;    // 周
    private int dayTextSize;    // 天
    private int sidePadding;    // 整体左右两边距离

    /**
     * Horizontal step between the left edges of neighbouring columns, set in onMeasure.
     */
    private float cellWidth;    // 天之间的距离

    /**
     * A tap whose movement stays under this distance on both axes counts as a click.
     */
    private float touchSlop;

    private CustomDate displayDate;    // 显示日期
    private CustomDate todayDate;    // 今天日期
    private CustomDate startDate;
    private CustomDate endDate;

    private Paint textPaint;    // 文字画笔
    private Paint selectedPaint;    // 选择画笔
    private Paint dotPaint;
    private Paint todayPaint;    // 今天画笔
    private Paint borderPaint;
    private Paint rangePaint;
    private RectF highlightRect;

    private WeekRow[] rows;    // 天日期row

    private CalendarDay calendarDay;

    private OnCellClickListener cellClickListener;

    public CustomCalendarView(Context context) {
        this(context, null);
    }

    private CalendarDay getTodayCell() {
        for (WeekRow row : rows) {
            for (CalendarDay cell : row.items) {
                if (cell.getState() == 4) {    // 今天
                    return cell;
                }
            }
        }
        return null;
    }

    /**
     * Scans the row from the left for the first cell on or after startDate, and from the right for
     * the last cell on or before endDate. It then fills one rounded band between them, so each row
     * draws only its own part of the range.
     */
    private void drawRangeHighlight(Canvas canvas, WeekRow row) {
        if (startDate == null || endDate == null) {
            return;
        }
        CalendarDay[] rowCells = row.items;
        int rowLen = rowCells.length;
        int startDay = rowLen;
        int endDay = -1;
        for (int i = 0; i < rowLen; i++) {
            CalendarDay iCell = rowCells[i];
            if (iCell != null) {
                CustomDate iDate = iCell.getDate();
                if (iDate.compareTo(startDate) >= 0) {
                    startDay = i;
                    break;
                }
            }
        }
        for (int j = rowLen - 1; j >= 0; j--) {
            CalendarDay jCell = rowCells[j];
            if (jCell != null) {
                CustomDate jDate = jCell.getDate();
                if (jDate.compareTo(endDate) <= 0) {
                    endDay = j;
                    break;
                }
            }
        }
        // A row that lies wholly before startDate leaves startDay at rowLen; one wholly after
        // endDate leaves endDay at -1.
        if (startDay == rowLen || endDay == -1) {
            // 无交集
            return;
        }
        CalendarDay startCell = rowCells[startDay];
        CalendarDay endCell = rowCells[endDay];
        // The band runs from the start cell's centre minus selectedRadius to the end cell's centre
        // plus selectedRadius. Its rounded ends line up with the selection circles that onDrawDay
        // draws on top.
        float startLeft = sidePadding + cellWidth * startCell.getColumn() + cellSize / 2.0f;
        float startCenterY = headerHeight + rowHeight * row.getRow() + cellSize / 2.0f;
        float endLeft = sidePadding + cellWidth * endCell.getColumn() + cellSize / 2.0f;
        highlightRect.setEmpty();
        highlightRect.left = startLeft - selectedRadius;
        highlightRect.top = startCenterY - selectedRadius;
        highlightRect.right = endLeft + selectedRadius;
        highlightRect.bottom = startCenterY + selectedRadius;
        canvas.drawRoundRect(highlightRect, selectedRadius, selectedRadius, rangePaint);
    }

    /**
     * Rows depend on displayDate and must be rebuilt after it changes. The height follows the row
     * count, so the view is laid out again.
     */
    private void rebuildCells() {
        rows = MonthDayBuilder.buildMonthRows(displayDate, false, false, this);
        requestLayout();
        postInvalidate();
    }

    private void onCellClicked(int row, int column) {
        // Out-of-grid taps are dropped. A row index can exceed the row count, for example a tap
        // below the last row.
        if (rows == null || row >= rows.length || column >= 7 || rows[row] == null) {
            return;
        }
        CalendarDay currentCell = rows[row].items[column];
        // States 3 and 2 cannot be selected here and are drawn in disabledColor by onDrawDay.
        if (currentCell == null || currentCell.getState() == 3 || currentCell.getState() == 2) {
            return;
        }
        // Dates after today never reach the listener.
        if (isAfterToday(currentCell.getDate())) {
            return;
        }
        if (cellClickListener != null) {
            cellClickListener.onCellClick(CustomCalendarView.this, currentCell);
        }
    }

    private void resetToToday() {
        showToday();
    }

    // 判断一个日期是否在今天之后
    private boolean isAfterToday(CustomDate date) {
        // Compares year, then month, then day. With today at month 5 day 10, a date in month 5 day
        // 11 fails the first two checks and passes the third.
        CustomDate today = this.getCurrentDate();
        if (today.getYear() < date.getYear()) {
            return true;
        }
        if (today.getYear() == date.getYear() && today.getMonth() < date.getMonth()) {
            return true;
        }
        if (today.getYear() == date.getYear() && today.getMonth() == date.getMonth() && today.getDay() < date.getDay()) {
            return true;
        }
        return false;
    }

    // 判断一个日期是否在今天之前
    private boolean isBeforeToday(CustomDate date) {
        CustomDate today = this.getCurrentDate();
        if (today.getYear() > date.getYear()) {
            return true;
        }
        if (today.getYear() == date.getYear() && today.getMonth() > date.getMonth()) {
            return true;
        }
        if (today.getYear() == date.getYear() && today.getMonth() == date.getMonth() && today.getDay() > date.getDay()) {
            return true;
        }
        return false;
    }

    @Override
    public void onDrawDay(Canvas canvas, CalendarDay calendarDay) {
        int calendarDayDate = calendarDay.getDate().getDay();
        String dayDate = String.valueOf(calendarDayDate);
        float dayWidth = measureTextWidth(dayDate, textPaint);
        float dayHeight = measureTextHeight(textPaint, dayDate);
        // leftX centres the measured text inside the cellSize box. The baseline sits half the text
        // height below the cell centre, so the digits sit vertically centred.
        float leftX = sidePadding + cellWidth * calendarDay.getColumn() + (cellSize - dayWidth) / 2.0f;
        float centerX = sidePadding + cellWidth * calendarDay.getColumn() + cellSize / 2.0f;
        float originY = headerHeight + rowHeight * calendarDay.getRow() + cellSize / 2.0f + dayHeight / 2.0f;
        float centerY = headerHeight + rowHeight * calendarDay.getRow() + cellSize / 2.0f;
        CustomDate mStartDate = startDate;
        // Colour priority: start or end date gets a filled accent circle with white text; states 3
        // and 2 are grey; today gets an outline circle; future dates are grey; other dates use
        // dayColor.
        if (mStartDate != null && mStartDate.compareTo(calendarDay.getDate()) == 0) {
            textPaint.setColor(selectedTextColor);
            canvas.drawCircle(centerX, centerY, selectedRadius, selectedPaint);    // 选中的日期背景设为主题色
        } else {
            if (endDate != null && endDate.compareTo(calendarDay.getDate()) == 0) {
                textPaint.setColor(selectedTextColor);
                canvas.drawCircle(centerX, centerY, selectedRadius, selectedPaint);    // 选中的日期背景设为主题色
            } else {
                if (calendarDay.getState() == 3 || calendarDay.getState() == 2) {// 不可选的日期设为不活动字体颜色
                    textPaint.setColor(disabledColor);
                } else {
                    if (calendarDay.getState() == 4) {    // 今天
                        textPaint.setColor(0xFF4A90E2);
                        canvas.drawCircle(centerX, centerY, todayRadius, todayPaint);    // 今天的日期画一个圆框
                    } else if (isAfterToday(calendarDay.getDate())) {// 未来的日期
                        textPaint.setColor(disabledColor);
                    } else {
                        textPaint.setColor(dayColor);// 今天之前的日期
                    }
                }
            }
        }
        canvas.drawText(dayDate, leftX, originY, textPaint);// 画文字
        // The dot sits dotRadius below the cell's bottom edge, at centerY + cellSize/2 +
        // dotRadius. At 30dp cells and a 2dp radius, that is 17dp below the centre.
        if (dataDots != null && dataDots.get(calendarDay.getDate().getDay()) != 0) {// 有数据的日期，需要加圆点
            dotPaint.setColor(dataDotColor);
            canvas.drawCircle(centerX, centerY + cellSize / 2.0f + dotRadius, dotRadius, dotPaint);    // 加圆点
        }
    }

    public CustomDate getCurrentDate() {
        // Created on first call and then reused, so the same "today" object serves the
        // isAfterToday checks and selectDefaultCell.
        if (todayDate == null) {
            todayDate = new CustomDate();// 获取今天时间是多少
        }
        return todayDate;
    }

    public CustomDate getDate() {
        return displayDate;
    }

    public String getDateString() {
        return CalendarUtils.formatDate(getContext(), CalendarUtils.calendarOf(displayDate.getYear(), displayDate.getMonth(), displayDate.getDay()), true, true, false);
    }

    @Override
    public void initData() {
        textPaint = createPaint();
        selectedPaint = createPaint();
        selectedPaint.setColor(accentColor);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setStrokeWidth(0);

        // Copies selectedPaint's fill settings; its colour is set to dataDotColor each time a dot
        // is drawn.
        dotPaint = new Paint(selectedPaint);
        todayPaint = createPaint();
        todayPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        todayPaint.setStyle(Paint.Style.STROKE);
        todayPaint.setColor(0xFF4A90E2);
        borderPaint = createPaint();
        borderPaint.setColor(0x19000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        rangePaint = createPaint();
        rangePaint.setColor(0x4C4A90E2);
        rangePaint.setStyle(Paint.Style.FILL);
        rangePaint.setStrokeWidth(0);
        highlightRect = new RectF();
    }

    public boolean isHighlightToday() {
        return highlightToday;
    }

    public void setShowDate(CustomDate showingDate) {
        this.displayDate = showingDate;
    }

    public int[] getCellCenter(CalendarDay cell) {
        int[] res = new int[2];
        // x is the column times cellWidth plus half a cellWidth. y is the row times rowHeight plus
        // cellWidth minus 20dp. Neither adds sidePadding or headerHeight.
        res[0] = (int) (cell.getColumn() * cellWidth + cellWidth / 2);
        res[1] = (int) (cell.getRow() * rowHeight + cellWidth - DensityUtils.dp2px(getContext(), 20));
        return res;
    }

    public boolean isFadePastDay() {
        return fadePastDay;
    }

    @Override
    public void initViews() {

    }

    public void setEndDate(CustomDate endDate) {
        this.endDate = endDate;
    }

    public void setFadePastDay(boolean fadePastDay) {
        this.fadePastDay = fadePastDay;
    }

    public void setHasDataDots(SparseIntArray dataDots) {
        this.dataDots = dataDots;
    }

    public void setHasDataDotsColor(@ColorInt int c) {
        this.dataDotColor = c;
    }

    public void setHighlightToday(boolean highlightToday) {
        this.highlightToday = highlightToday;
    }

    public void setOnCellClickListener(OnCellClickListener onCellClickListener) {
        this.cellClickListener = onCellClickListener;
    }

    /**
     * Stores the date and rebuilds the rows, which also relayouts and redraws the view.
     * setShowDate alone changes nothing on screen.
     */
    public void setShowingDateAndFill(CustomDate showingDate) {
        setShowDate(showingDate);
        rebuildCells();
    }

    public void setStartDate(CustomDate startDate) {
        this.startDate = startDate;
    }

    public Paint createPaint() {
        Paint object = new Paint();
        object.setAntiAlias(true);
        object.setDither(true);
        return object;
    }

    public void showNextMonth() {
        // Changes displayDate in place, so a CustomDate passed to setShowDate is changed too. The
        // rows are then rebuilt for the new month.
        displayDate.setMonth(displayDate.getMonth() + 1);
        rebuildCells();
    }

    public void showPreviousMonth() {
        displayDate.setMonth(displayDate.getMonth() - 1);
        rebuildCells();
    }

    public void showToday() {
        // Swaps in a fresh CustomDate, so the caller's earlier date object is no longer touched by
        // later month changes.
        displayDate = new CustomDate();
        rebuildCells();
    }

    public void selectDefaultCell() {
        // In today's month today is selected. Blank cells before the 1st and after the last day
        // are skipped.
        if (displayDate.getYear() == getCurrentDate().getYear() && displayDate.getMonth() == getCurrentDate().getMonth()) {
            for (WeekRow row : rows) {
                for (CalendarDay cell : row.items) {
                    if (cell != null && cell.getState() == 4) {    // 今天
                        // Goes through onCellClicked, so the listener fires under the same filters
                        // as a real tap.
                        onCellClicked(cell.getRow(), cell.getColumn());
                        return;
                    }
                }
            }
        } else {
            for (WeekRow row : rows) {
                for (CalendarDay cell : row.items) {
                    // Outside today's month, the first cell in row order whose state is 1 is
                    // chosen.
                    if (cell != null && cell.getState() == 1) {
                        onCellClicked(cell.getRow(), cell.getColumn());
                        return;
                    }
                }
            }
        }
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All pixel sizes are converted once here, from dp or sp, for the current screen density.
        smallMargin = DensityUtils.dp2px(getContext(), 16.5f);
        selectedRadius = DensityUtils.dp2px(getContext(), 14f);
        todayRadius = DensityUtils.dp2px(getContext(), 13f);
        rowHeight = DensityUtils.dp2px(getContext(), 42f);
        gap = DensityUtils.dp2px(getContext(), 3);
        dotRadius = DensityUtils.dp2px(getContext(), 2);
        headerHeight = DensityUtils.dp2px(getContext(), 30f);
        weekdayOffset = DensityUtils.dp2px(getContext(), 15f);
        cellSize = DensityUtils.dp2px(getContext(), 30f);
        weekdayTextSize = DensityUtils.sp2px(getContext(), 12);
        dayTextSize = DensityUtils.sp2px(getContext(), 16);
        sidePadding = DensityUtils.dp2px(getContext(), 21);
        initData();//初始化数据
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rows == null) {
            return;
        }
        // 绘制一周每天
        textPaint.setTextSize(weekdayTextSize);
        textPaint.setColor(weekdayColor);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // The baseline is half of weekdayOffset plus half the font's top-to-bottom height, which
        // centres the labels in the header band.
        int baseline = (int) (weekdayOffset / 2.0f + (fontMetricsInt.bottom - fontMetricsInt.top) / 2);
        for (int i = 0; i < 7; i++) {
            String dayString = weekdayLabels[i];

            float labelWidth = measureTextWidth(dayString, textPaint);
            // Each label is centred in its column's cellSize box, on the same x grid as the day
            // cells.
            canvas.drawText(dayString, sidePadding + cellWidth * i + (cellSize - labelWidth) / 2.0f, baseline, textPaint);
        }
        textPaint.setTextSize(dayTextSize);
        // 绘制日期行
        for (WeekRow row : rows) {
            // The range band is drawn before the row, so the circles and text land on top of it.
            drawRangeHighlight(canvas, row);
            if (row != null) {
                row.draw(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();// 右边是padding  左边也是padding
        // Seven cells of cellSize fill the width between the side paddings, with six equal steps.
        // For example, 1080px wide, 63px padding and 90px cells give (1080-126-90)/6 = 144, so the
        // last cell ends at 63+864+90 = 1017.
        cellWidth = (viewWidth - sidePadding * 2 - cellSize) / 6;
        // 根据行数计算高度
        int viewHeight = rows.length * rowHeight + headerHeight - DensityUtils.dp2px(getContext(), 5f);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下位置坐标
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                float motionX = motionEvent.getX() - touchDownX;
                float motionY = motionEvent.getY() - touchDownY;
                // Only a press and release within touchSlop counts as a click; a drag falls
                // through without any action.
                if (Math.abs(motionX) < touchSlop && Math.abs(motionY) < touchSlop) {
                    if (touchDownY > headerHeight) {
                        // Maps the press point to a grid slot. With 63px padding, 144px steps and
                        // 90px cells, x = 200 gives column 0; that column spans 63 to 153, so the
                        // tap falls in the gap and the next check drops it.
                        int column = (int) ((touchDownX - sidePadding) / cellWidth);
                        int row = (int) ((touchDownY - headerHeight) / rowHeight);
                        // Taps in the gap between a row's cells and the next row, or between
                        // columns, select nothing.
                        if (touchDownY < row * rowHeight + headerHeight || touchDownY > row * rowHeight + headerHeight + cellSize) {
                            return true;
                        }
                        if (touchDownX < column * cellWidth + sidePadding || touchDownX > column * cellWidth + sidePadding + cellSize) {
                            return true;
                        }
                        onCellClicked(row, column);// 已经拿到了点击的行列，根据点击的行列去拿到那一天
                    }
                }
                break;
            default:
                break;
        }

        // Returning true keeps this view receiving the ACTION_UP that follows an ACTION_DOWN.
        return true;
    }

    public interface OnCellClickListener {

        void onCellClick(View view, CalendarDay cell);
    }
}
