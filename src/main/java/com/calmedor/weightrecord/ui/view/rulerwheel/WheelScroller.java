/*
 * Turns finger drags and flings into integer horizontal pixel deltas for a ScrollListener. Drags
 * are reported directly from ACTION_MOVE. Flings and smoothScrollBy run an Android Scroller that a
 * Handler advances by posting one message after another, each reporting the movement since the
 * last. A run under MESSAGE_SCROLL ends in settle, which lets the listener start a correcting
 * scroll that runs under MESSAGE_SETTLE; when that finishes, finishScroll sends onScrollEnd,
 * paired with onScrollBegin through isScrolling.
 */
package com.calmedor.weightrecord.ui.view.rulerwheel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {

    public static final int DEFAULT_DURATION = 400;

    public static final int MESSAGE_FINISH = 1;

    private final int MESSAGE_SCROLL = 0;
    private final int MESSAGE_SETTLE = 1;

    private GestureDetector gestureDetector;

    private ScrollListener listener;
    private Scroller scroller;
    private Context context;
    private boolean isScrolling;

    private float lastTouchX;
    private int lastScrollX;

    private Handler handler;

    /**
     * Construct a <code>Scroller</code>.
     *
     * @param context  Reference to the <code>Context</code> this
     *                 <code>Scroller</code> will be running in.
     * @param listener Reference to the <code>ScrollListener</code> which will
     *                 receive updates about this scroller's current scrolling state.
     */
    public WheelScroller(Context context, ScrollListener listener) {

        // The handler is bound to the looper of the thread running this constructor. Each message
        // reports lastScrollX - currentX, so the listener gets the negative of the scroller's
        // movement: a scroll from 0 to 16 produces deltas summing to -16.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                scroller.computeScrollOffset();
                int currentX = scroller.getCurrX();
                int delta = lastScrollX - currentX;
                lastScrollX = currentX;
                if (delta != 0) {
                    WheelScroller.this.listener.onScroll(delta);
                }

                // scrolling is not finished when it comes to final X
                // but infinite flinging is happening and coming to middle
                // values here
                if (Math.abs(currentX - scroller.getFinalX()) < 1) {
                    // Integer positions differ by less than 1 only when equal, so reaching the
                    // final x ends the run here.
                    lastScrollX = scroller.getFinalX();
                    scroller.forceFinished(true);
                }
                // An unfinished run reposts the same message type. A finished scroll run moves on
                // to settle, and a finished settle run ends the scroll.
                if (!scroller.isFinished()) {
                    handler.sendEmptyMessage(msg.what);
                } else if (msg.what == MESSAGE_SCROLL) {
                    settle();
                } else {
                    WheelScroller.this.finishScroll();
                }
                return true;
            }
        });

        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        // This friction sets how quickly flings slow down; setInterpolator reapplies it to its new
        // Scroller.
        scroller.setFriction(.05f);

        this.listener = listener;
        this.context = context;
    }

    private void cancelMessages() {
        // 0 and 1 are MESSAGE_SCROLL and MESSAGE_SETTLE, so afterwards no run continues.
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    /**
     * Notifies the listener that scrolling settles and schedules the settle message.
     */
    private void settle() {
        // The listener may call smoothScrollBy here, which posts MESSAGE_SCROLL.
        // scheduleMessage(MESSAGE_SETTLE) then cancels that and posts MESSAGE_SETTLE, so the
        // correcting scroll runs as the settle phase and ends with finishScroll instead of
        // settling again.
        listener.onScrollSettled();
        scheduleMessage(MESSAGE_SETTLE);
    }

    private void scheduleMessage(int message) {
        cancelMessages();
        handler.sendEmptyMessage(message);
    }

    private void notifyScrollStart() {
        if (!isScrolling) {
            isScrolling = true;
            listener.onScrollBegin();
        }
    }

    void finishScroll() {
        // onScrollEnd is sent once per started scroll. isScrolling is cleared after the call, so a
        // smoothScrollBy made inside onScrollEnd sends no extra onScrollBegin.
        if (isScrolling) {
            listener.onScrollEnd();
            isScrolling = false;
        }
    }

    /**
     * The scroll starts from 0 with lastScrollX reset, so the first delta is measured from the
     * start. A duration of 0 means DEFAULT_DURATION milliseconds.
     */
    public void smoothScrollBy(int delta, int duration) {
        scroller.forceFinished(true);
        lastScrollX = 0;
        scroller.startScroll(0, 0, delta, 0, duration != 0 ? duration : DEFAULT_DURATION);
        scheduleMessage(MESSAGE_SCROLL);
        notifyScrollStart();
    }

    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                // A new touch stops any fling or settle and drops pending messages. isScrolling
                // stays set, so the drag that follows sends no second onScrollBegin.
                scroller.forceFinished(true);
                cancelMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                // The cast truncates, and lastTouchX moves only when at least a whole pixel was
                // reported, so slow movements under a pixel are kept until they add up to one.
                int delta = (int) (event.getX() - lastTouchX);
                if (delta != 0) {
                    notifyScrollStart();
                    listener.onScroll(delta);
                    lastTouchX = event.getX();
                }
                break;
        }
        // Action 1 is ACTION_UP. An up or cancel the detector doesn't consume as a fling settles
        // at once, while a fling settles when its MESSAGE_SCROLL run ends.
        if (!gestureDetector.onTouchEvent(event)
                && (event.getAction() == 1 || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            settle();
        }
        return true;
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        /*
         * (non-Javadoc)
         *
         * @see
         * android.view.GestureDetector.SimpleOnGestureListener#onFling(android
         * .view.MotionEvent, android.view.MotionEvent, float, float)
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            lastScrollX = 0;
            // The fling starts at 0 with the velocity negated and practically no bounds, so the
            // reported deltas share the finger's direction; the caller stops an overlong fling
            // with abortScroll.
            scroller.fling(0, lastScrollX, (int) -velocityX, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE,
                    0, 0);
            scheduleMessage(MESSAGE_SCROLL);
            return true;
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.view.GestureDetector.SimpleOnGestureListener#onScroll(android
         * .view.MotionEvent, android.view.MotionEvent, float, float)
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            return true;
        }

    };

    public interface ScrollListener {

        void onScrollBegin();

        void onScroll(int offset);

        void onScrollSettled();

        void onScrollEnd();

    }

    /**
     * Replaces the Scroller after stopping the current one, so a run in progress ends at its next
     * message.
     */
    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
        scroller.setFriction(.05f);
        lastScrollX = 0;
    }

    public void abortScroll() {
        // The handler's next message sees the scroller finished and moves on to settling or
        // ending.
        scroller.forceFinished(true);
    }
}
