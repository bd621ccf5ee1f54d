/*
 * Turns touch gestures on the view into item selections. Events from onTouchEvent go through a
 * GestureDetector. A confirmed single tap or a long press hit-tests the view's visible items at
 * the view's offset time and sends the first hit to the click listener; a tap that hits nothing
 * sends onReset. The reported list is kept as the click selection until it is replaced or cleared.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DanmuTouchHandler {

  private final GestureDetector gestureDetector;

  /**
   * Reused for every hit test; after a hit it holds that item's bounds, which single taps pass to
   * onDanmusLayout.
   */
  private RectF hitRect;

  private DanmuView danmuView;

  private Context context;

  private float downX;
  private float downY;

  private List<DanmuBean> clickDanmus;

  public DanmuTouchHandler(DanmuView danmuView, Context context){
    this.danmuView = danmuView;
    this.hitRect = new RectF();
    this.context = context;
    this.gestureDetector = new GestureDetector(((View)danmuView).getContext(), gestureListener);
  }

  private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

    @Override
    public boolean onDown(MotionEvent e) {
      if(danmuView != null && danmuView.getOnDanmuClickListener() != null) {
        downX = e.getX();
        downY = e.getY();
      }
      // Returning true claims the gesture, so the detector goes on to report taps and long
      // presses.
      return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
      // A long press on an item reports it through onDanmusChanged; a long press on empty space
      // does nothing.
      List<DanmuBean> danmakus = findDanmuAt(e.getX(), e.getY());
      if (danmakus!= null && !danmakus.isEmpty()) {
          notifyClick(danmakus, true);
      }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      List<DanmuBean> danmakus = findDanmuAt(e.getX(), e.getY());
      if (danmakus!= null && !danmakus.isEmpty()) {
          notifyClick(danmakus, false);
      } else {
          notifyEmptyClick();
      }
      return true;
    }
  };

  private boolean notifyEmptyClick() {
      if (danmuView.getOnDanmuClickListener() != null) {
          danmuView.getOnDanmuClickListener().onReset();
      }
    return false;
  }

    private boolean notifyClick(List<DanmuBean> danmakus, boolean isLongTap) {
        if (danmakus != null) {
            this.clickDanmus = danmakus;
        }
        if (danmuView.getOnDanmuClickListener() != null) {
        if (isLongTap) {
            danmuView.getOnDanmuClickListener().onDanmusChanged(danmakus);
        } else {
            danmuView.getOnDanmuClickListener().onDanmusLayout(danmakus, hitRect);
        }
    }
    return false;
  }

    private List<DanmuBean> findDanmuAt(float x, float y) {
    // Emptied first so that a test on an empty list leaves no bounds from an earlier test.
    hitRect.setEmpty();
        List<DanmuBean> danmakuList = danmuView.getCurrentVisibleDanmus();
        List<DanmuBean> danmakus = new ArrayList<>();
        int viewWidth = danmuView.getWidth();
        if (danmakuList == null || danmakuList.isEmpty()) {
            return danmakus;
        }
        for (DanmuBean item : danmakuList) {
            // Items with no layout, or with touch disabled, cannot be hit.
            if (item == null || !item.isInitialized() || !item.isTouchEnabled()) continue;

            float ix = item.computeX(context, viewWidth, danmuView.getOffsetTime());
            float iy = item.computeY(context);
            // The box starts at the item's current position and spans its text size plus padding;
            // for example, x 100, width 80 and paddings of 10 give left 100 and right 200.
            hitRect.set(ix, iy, ix + item.getPaddingLeft() + item.getPaddingRight() + item.getTextWidth(),
                    iy + item.getTextHeight() + item.getPaddingTop() + item.getPaddingBottom());

        if (hitRect.contains(x, y)) {
            danmakus.add(item);
                // Only the first hit in list order is returned.
                break;
            }
        }

        return danmakus;
  }

  public void clearClickDanmus() {
    clickDanmus = null;
  }

  public List<DanmuBean> getClickDanmus() {
    return clickDanmus;
  }

  public boolean onTouchEvent(MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }

  public void setClickDanmus(List<DanmuBean> clickDanmus) {
    this.clickDanmus = clickDanmus;
  }

}
