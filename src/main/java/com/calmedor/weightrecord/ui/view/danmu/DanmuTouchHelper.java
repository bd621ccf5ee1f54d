/*
 * Routes a DanmuView's touch events through a GestureDetector and hit-tests single taps and long
 * presses against the view's currently visible danmu. A tap on a danmu calls the listener's
 * onClickDanmu with the hit list and its bounds. A tap on empty space calls onClickDanmuView, and
 * a long press on a danmu calls onLongClickDanmu. The listener is fetched from the view on each
 * event, so it may be absent at any time. mDanmakuBounds is one reused rectangle that each hit
 * test overwrites.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DanmuTouchHelper {
    private Context context;
    private final GestureDetector mTouchDelegate;
    private DanmuView danmuView;

    private RectF mDanmakuBounds;

    private List<BaseDanmuBean> clickDanmakus;

    private float mXOff;
    private float mYOff;

    public DanmuTouchHelper(DanmuView danmuView, Context context) {
        this.danmuView = danmuView;
        this.mDanmakuBounds = new RectF();
        this.context = context;
        // Field initializers run before the constructor body, so mOnGestureListener is already set
        // here. danmuView must be a View at runtime for this cast to succeed.
        this.mTouchDelegate = new GestureDetector(((View) danmuView).getContext(), mOnGestureListener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The owning view has to forward its touch events here, or no click or long-press callback
        // ever fires.
        return this.mTouchDelegate.onTouchEvent(event);
    }

    public void clearClick() {
        clickDanmakus = null;
    }

    /**
     * Also overwritten by each danmu click or long press, so the getter returns the last hit list.
     */
    public void setClickDanmakus(List<BaseDanmuBean> clickDanmakus) {
        this.clickDanmakus = clickDanmakus;
    }

    public List<BaseDanmuBean> getClickDanmakus() {
        return clickDanmakus;
    }

    private final GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {

            if (danmuView != null && danmuView.getOnDanmuClickListener() != null) {
                mXOff = e.getX();
                mYOff = e.getY();
            }
            // Returning true from onDown is what keeps the detector tracking the gesture. Without
            // it, single-tap and long-press callbacks would not arrive.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // This callback fires only once the double-tap timeout rules out a second tap.
            List<BaseDanmuBean> clickDanmakus = touchHitDanmu(e.getX(), e.getY());
            if (clickDanmakus != null && !clickDanmakus.isEmpty()) {

                performDanmakuClick(clickDanmakus, false);

            } else {
                performViewClick();
            }
            return true;
        }


        @Override
        public void onLongPress(MotionEvent e) {
            List<BaseDanmuBean> clickDanmakus = touchHitDanmu(e.getX(), e.getY());
            if (clickDanmakus != null && !clickDanmakus.isEmpty()) {
                // A long press on empty space triggers nothing, unlike a tap.
                performDanmakuClick(clickDanmakus, true);
            }

        }
    };

    private boolean performDanmakuClick(List<BaseDanmuBean> clickDanmakus, boolean isLongClick) {
        if (clickDanmakus != null) {
            this.clickDanmakus = clickDanmakus;
        }
        if (danmuView.getOnDanmuClickListener() != null) {
            if (isLongClick) {
                danmuView.getOnDanmuClickListener().onLongClickDanmu(clickDanmakus);
            } else {
                // The bounds passed here are the live shared rectangle, which the next hit test
                // resets and overwrites.
                danmuView.getOnDanmuClickListener().onClickDanmu(clickDanmakus, mDanmakuBounds);
            }
        }
        return false;
    }


    private boolean performViewClick() {
        boolean hasActionInvoked = false;
        if (danmuView.getOnDanmuClickListener() != null) {
            danmuView.getOnDanmuClickListener().onClickDanmuView();
        }
        return hasActionInvoked;
    }


    /**
     * return the first touchable danmaku under the point
     *
     * @param x
     * @param y
     * @return empty list if hit nothing
     */
    private List<BaseDanmuBean> touchHitDanmu(final float x, final float y) {
        // Emptied first so that a miss leaves no stale bounds from an earlier danmu.
        mDanmakuBounds.setEmpty();
        List<BaseDanmuBean> visibleDanmakus = this.danmuView.getCurrentVisibleDanmus();
        List<BaseDanmuBean> result = new ArrayList<>();
        final int w = danmuView.getWidth();

        if (visibleDanmakus == null || visibleDanmakus.isEmpty()) {
            return result;
        }
        for (BaseDanmuBean baseDanmuBean : visibleDanmakus) {
            if (baseDanmuBean == null || !baseDanmuBean.isInitialized() || !baseDanmuBean.isEnableTouch()) {
                continue;
            }
            float dLeft = baseDanmuBean.getX(context, w, danmuView.getOffsetTime());
            float dTop = baseDanmuBean.getY(context);
            // For example, left 100 and top 20 with horizontal paddings of 8 each and text width
            // 50 give right 166. Text height 30 with vertical paddings of 4 each gives bottom 58.
            mDanmakuBounds.set(dLeft, dTop, dLeft + baseDanmuBean.getPaddingLeft() + baseDanmuBean.getPaddingRight() + baseDanmuBean.getTextWidth(),
                    dTop + baseDanmuBean.getTextHeight() + baseDanmuBean.getPaddingTop() + baseDanmuBean.getPaddingBottom());
            if (this.mDanmakuBounds.contains(x, y)) {
                result.add(baseDanmuBean);
                // Stops at the first matching danmu in list order, so the result holds at most one
                // entry even when danmu overlap.
                return result;
            }
        }
        return result;
    }


}
