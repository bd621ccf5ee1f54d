/*
 * Holds one cell of the calendar grid: a CustomDate, an integer state, its row and column in the
 * month grid, and a click flag. Drawing is handed off. draw passes the canvas and this cell to the
 * DrawListener given at construction, so the listener decides how each cell looks from its state
 * and position.
 */
package com.calmedor.weightrecord.ui.view.calendarview;

import android.graphics.Canvas;

public class CalendarDay {
    private int state;// 日期的状态
    private CustomDate date;
    private int row; // 第几行
    private int column; // 第几列
    private DrawListener listener;
    /**
     * Starts false and only setClicked changes it. draw does not read it, so a listener that wants
     * to show clicks must call isClicked itself.
     */
    private boolean clicked = false;
    public CalendarDay(CustomDate date, int state, int row, int column, DrawListener listener) {
        this.date = date;
        this.state = state;
        this.row = row;
        this.column = column;
        this.listener = listener;
    }


    /**
     * A cell built without a listener draws nothing.
     */
    public void draw(Canvas canvas) {
        if (listener != null)
            listener.onDrawDay(canvas, this);
    }


    public int getColumn() {
        return column;
    }

    public CustomDate getDate() {
        return date;
    }

    public int getRow() {
        return row;
    }

    public int getState() {
        return state;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setDate(CustomDate date) {
        this.date = date;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 内部回调接口
     */
    public interface DrawListener {
        void onDrawDay(Canvas canvas, CalendarDay data);
    }

}
