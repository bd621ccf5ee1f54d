/*
 * A LinearLayout row that slides left by up to maxScroll pixels to reveal content past its right
 * edge, follows the finger and snaps open or closed. dispatchTouchEvent keeps each event's
 * position in lastX and lastY, scrolls on mostly horizontal MOVEs and starts the snap animation on
 * UP. onInterceptTouchEvent takes the gesture away from children once the horizontal travel passes
 * the touch slop. computeScroll applies the Scroller's animated position frame by frame.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;

public class ScrollLinearLayout extends LinearLayout {
    Scroller scroller;

    int downX = 0;

    private int interceptDownX = -1;


    private final int touchSlop;

    private final int maxScroll;

    private final int minDistance;

    private boolean interceptStarted = false;
    boolean dragging;
    public ScrollLinearLayout(Context context) {
        this(context, null);
    }
    /**
     * Starts from 0 whatever the current offset is, so a row that is already open restarts its
     * slide from closed.
     */
    public void scrollToMaxDistance() {
        scroller.startScroll(0,
                0,
                maxScroll,
                0);
    }


    /**
     * startScroll takes deltas; destY is passed as the Y delta from 0, so the scroll also ends at
     * destY.
     */
    public void smoothScrollTo(int destX, int destY) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;



        scroller.startScroll(scrollX,
                             0,
                             delta,
                             destY);
    }

    /**
     * While the scroller runs, this moves to its current point. invalidate keeps draw passes
     * coming, so this method is called again on the next frame.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
        }
        invalidate();
    }

    private int lastX;
    private int lastY;

    //重写dispatchTouchEvent
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                // The row is already open, so the parent, such as a list, is kept from taking the
                // gesture and the drag can close the row.
                if (getScrollX() > 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                int scrollX = getScrollX();
                // Applies the last per-event finger movement to the current offset. For example,
                // lastX 200, x 180 and scrollX 50 give 70.
                int curX = lastX + scrollX -x;
                String moveXLog = "before:" + curX+"/"+scrollX;
                // The finger ended more than touchSlop to the right of where it went down, so the
                // row closes.
                if (x - downX > touchSlop) {
                    // 有向右移动的意图

                    curX = 0;
                } else {

                    // With maxScroll at 340 the threshold is 85: an offset of 84 closes the row
                    // and 85 opens it.
                    if (curX < maxScroll / 4) {
                        curX = 0;
                    } else {
                        curX = maxScroll;
                    }
                }
                String moveXLog1 = "after:" + curX+"/"+scrollX;
                // Animates from the current offset by the distance to the snap target.
                scroller.startScroll(scrollX, 0, curX - scrollX, 0);
                break;
            case MotionEvent.ACTION_MOVE:

                int scrollX1 = getScrollX();
                // 0 -> max
                int curX1 = lastX + scrollX1 -x;
                if (curX1 < 0) {
                    curX1 = 0;
                } else if (curX1 > maxScroll) {
                    curX1 = maxScroll;
                }
                String moveXLog2 = "ScrollX:" + scrollX1+";"+curX1;

                // Only mostly horizontal movement scrolls the row; vertical drags are left to the
                // parent.
                if (Math.abs(lastY - y) < Math.abs(lastX - x)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    scrollTo( curX1, 0);
                }
                break;
            default:
                break;
        }
        // Saved after every action, so the next event's delta is measured from this one.
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float currX = ev.getX();
                // Intercepts on UP or CANCEL when the finger traveled more than twice the touch
                // slop from downX, for example 32 px for a slop of 16, so children don't treat a
                // swipe as a tap.
                return Math.abs(downX - currX) > touchSlop * 2;
            case MotionEvent.ACTION_MOVE:
                //第一次触发的时候需要记录下位置
                if (!interceptStarted) {
                    // The first MOVE after DOWN sets the origin in raw screen X.
                    interceptDownX = (int) ev.getRawX();
                }
                interceptStarted = true;
                float dy = ev.getRawY();
                float dx = ev.getRawX();
                String moveYLog = "moveY --- " + dy;
                String moveXLog = "moveX --- " + dx;

                // Once the raw horizontal travel exceeds touchSlop, the gesture is taken: children
                // receive CANCEL, and later events go to this view.
                if (Math.abs(dx-  interceptDownX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Reset at every DOWN so the next gesture records a new origin.
                interceptStarted = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public ScrollLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // LinearInterpolator makes the snap move at constant speed.
        scroller = new Scroller(context, new LinearInterpolator(context, null));
        // 170 dp rounded to pixels; at density 2.0 this is 340.5, which becomes 340.
        maxScroll = (int) (getResources().getDisplayMetrics().density * 170 + 0.5f);

        minDistance = (int)(getResources().getDisplayMetrics().density * 2 + 0.5f);
    }
}
