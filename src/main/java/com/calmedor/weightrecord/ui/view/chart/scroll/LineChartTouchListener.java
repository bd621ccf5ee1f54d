/*
 * Receives a view's touch events and forwards each one to a GestureDetector that uses the nested
 * gesture and double-tap listeners. Alongside that, it measures the release velocity. A
 * VelocityTracker is obtained on the first event of a gesture and fed every event. It is recycled
 * on cancel, or after the velocity is read on the final up, so the next gesture starts with a
 * fresh tracker. The nested listeners consume their callbacks and, apart from logging, act on none
 * of them.
 */
package com.calmedor.weightrecord.ui.view.chart.scroll;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

public class LineChartTouchListener extends GestureDetector.SimpleOnGestureListener
    implements View.OnTouchListener {

  private GestureDetector gestureDetector;
  private Context context;
  private VelocityTracker mVelocityTracker;

  public LineChartTouchListener(Context context) {
    // The detector reports to a separate MyGestureListener instance, not to this class's own
    // SimpleOnGestureListener overrides; the double-tap listener is attached on top of it.
    gestureDetector = new GestureDetector(context, new MyGestureListener());
    gestureDetector.setOnDoubleTapListener(new MyDoubleTapListener());
    this.context = context;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    // Obtained lazily, so a tracker exists for the first event after construction or after the
    // previous gesture released it.
    if (mVelocityTracker == null) {
      mVelocityTracker = VelocityTracker.obtain();
    }
    mVelocityTracker.addMovement(event);
    switch (event.getActionMasked()) {

      case MotionEvent.ACTION_CANCEL:
        // Cancel ends the gesture without a velocity read, so the tracker goes back to the pool
        // straight away.
        if (mVelocityTracker != null) {
          mVelocityTracker.recycle();
          mVelocityTracker = null;
        }
        break;
    }
    gestureDetector.onTouchEvent(event);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      VelocityTracker velocityTracker = mVelocityTracker;
      final int pointerId = event.getPointerId(0);
      // Units of 1000 give pixels per second and 8000 caps the magnitude; for example, a 40 px
      // drag over 10 ms reads as 4000 px/s.
      velocityTracker.computeCurrentVelocity(1000, 8000);
      final float yVelocity = velocityTracker.getYVelocity(pointerId);
      final float xVelocity = velocityTracker.getXVelocity(pointerId);
      System.out.println("OnGestureListener:velocityX " + xVelocity + " ");
      // Released after the read, so the next event obtains a new tracker.
      if (mVelocityTracker != null) {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
      }
    }
    // Returning true for every event keeps this view as the target for the rest of the gesture.
    return true;
  }

  class MyContextClickListener implements GestureDetector.OnContextClickListener {

    @Override public boolean onContextClick(MotionEvent e) {
      System.out.println("OnContextClickListener:onContextClick");
      return true;
    }
  }

  class MyDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    @Override public boolean onSingleTapConfirmed(MotionEvent e) {
      return true;
    }

    @Override public boolean onDoubleTap(MotionEvent e) {
      return true;
    }

    @Override public boolean onDoubleTapEvent(MotionEvent e) {
      System.out.println("OnDoubleTapListener:onDoubleTapEvent");
      return true;
    }
  }

  class MyGestureListener implements GestureDetector.OnGestureListener {

    @Override public boolean onDown(MotionEvent e) {
      return true;
    }

    @Override public void onShowPress(MotionEvent e) {
    }

    @Override public boolean onSingleTapUp(MotionEvent e) {
      return true;
    }

    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      return true;
    }

    @Override public void onLongPress(MotionEvent e) {
    }

    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      return true;
    }
  }
}
