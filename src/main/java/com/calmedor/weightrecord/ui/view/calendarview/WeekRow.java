/*
 * One row of a month grid, holding seven cell slots indexed by column plus the row number, drawn
 * in column order.
 */
package com.calmedor.weightrecord.ui.view.calendarview;

import android.graphics.Canvas;

public class WeekRow {
    public CalendarDay[] items = new CalendarDay[7];
    private int row = 0;

    /**
     * 构造函数
     */
    public WeekRow(int row) {
        this.row = row;
    }


    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    /**
     * 画出在当前行的元素
     */
    public void draw(Canvas canvas) {
        for (int i = 0, length = items.length; i < length; i++) {
            // Null slots, left by MonthDayBuilder when neighbouring-month days are hidden, are
            // skipped.
            if (items[i] != null) {
                items[i].draw(canvas);
            }
        }
    }
}
