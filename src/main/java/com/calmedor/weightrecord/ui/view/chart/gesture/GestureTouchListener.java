/*
 * Receives a view's touch events, passes each one to a GestureDetector and feeds it to a
 * VelocityTracker. On ACTION_UP it computes the horizontal velocity of the first pointer, prints
 * it, and recycles the tracker. On ACTION_CANCEL it recycles the tracker early. The detector's
 * gesture and double-tap handlers consume every callback without acting, and onTouch always
 * reports the event as handled.
 */
package com.calmedor.weightrecord.ui.view.chart.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.annotation.RequiresApi;

public class GestureTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;

    private Context context;

    /**
     * Null between gestures: it is obtained lazily on the first event and recycled on cancel or
     * up, so each gesture starts with an empty history.
     */
    private VelocityTracker velocityTracker;

    public GestureTouchListener(Context context) {
        this.gestureDetector = new GestureDetector(context, new GestureHandler());
        // GestureHandler does not implement OnDoubleTapListener, so the double-tap handler has to
        // be attached separately to receive tap and double-tap callbacks.
        this.gestureDetector.setOnDoubleTapListener(new DoubleTapHandler());
        this.context = context;
    }

    /**
     * The movement is recorded before the cancel check and before dispatch, so the up event's
     * position counts toward the velocity. Returning true claims the whole gesture, so the moves
     * and the up that follow keep arriving here.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 开启滑动检测器
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motionEvent);
        switch (motionEvent.getActionMasked()) {
            // After a cancel, the next event obtains a fresh tracker through the null check above.
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    // Return a VelocityTracker object back to be re-used by others.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        //分发手势事件
        gestureDetector.onTouchEvent(motionEvent);
        // Get velocity after touch up
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            int pointerId = motionEvent.getPointerId(0);
            //获取velocityX，velocityY，像素/秒

            final VelocityTracker velocityTracker = this.velocityTracker;
            // Units of 1000 give pixels per second, and each component is capped at 8000 in
            // magnitude.
            velocityTracker.computeCurrentVelocity(1000, 8000);

            velocityTracker.getYVelocity(pointerId);
            float velocityX = velocityTracker.getXVelocity(pointerId);

            System.out.println("OnGestureListener:velocityX " + velocityX + " ");

            // Recycling after the velocity has been read means the next down starts a new tracker
            // instead of mixing in this gesture.
            if (this.velocityTracker != null) {
                // Return a VelocityTracker object back to be re-used by others.
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }

        }
        return true;
    }

    @RequiresApi(api = 23)
    class ContextClickHandler implements GestureDetector.OnContextClickListener {
        @Override
        public boolean onContextClick(MotionEvent e) {
            System.out.println("OnContextClickListener:onContextClick");
            return true;
        }
    }

    /**
     * Every callback returns true or does nothing; onTouch ignores the detector's return value in
     * any case.
     */
    class GestureHandler implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityY,
                                float velocityX) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1,
                               float velocityX, float velocityY) {
            return true;
        }
    }


    /**
     * onDoubleTapEvent fires for the down, moves and up inside the second tap, so its message can
     * print several times for one double tap.
     */
    class DoubleTapHandler implements GestureDetector.OnDoubleTapListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            //双击
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent motionEvent) {
            // event when double tap occurs
            System.out.println("OnDoubleTapListener:onDoubleTapEvent");
            return true;
        }

    }
}
