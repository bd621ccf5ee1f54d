/*
 * Extends ScrollView so that an OverScrollLayout bound to this view sees every touch, fling and
 * vertical scroll step, and adds a listener that is told when scrolling has rested. Each touch
 * event is shown to the OverScrollLayout before dispatch, and onTouchEvent runs through it with
 * ScrollView's own handling passed in. Each scroll change forwards its vertical step and, while an
 * idle listener is set, restarts a 100 ms delayed check that reports the current scrollY.
 */
package com.calmedor.weightrecord.ui.view.overscroll.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.calmedor.weightrecord.ui.view.overscroll.CustomOverScrollBehavior;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollCallback;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollLayout;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollListener;

/**
 * ScrollView that can be pulled past its top and bottom (see OverScrollLayout).
 */
public class OverScrollScrollView extends ScrollView implements CustomOverScrollBehavior.OverScrollHost {

    private final OverScrollLayout overScroll = new OverScrollLayout(this);
    private OnScrollIdleListener scrollIdleListener;
    /**
     * getScrollY is read when the check runs, not when it is posted, so the listener gets the
     * position where scrolling stopped.
     */
    private final Runnable idleCheck = () -> {
        if (scrollIdleListener != null) {
            scrollIdleListener.onScrollIdle(this, getScrollY());
        }
    };

    public OverScrollScrollView(Context context) {
        super(context);
    }

    public OverScrollScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public OverScrollLayout getOverScroll() {
        return overScroll;
    }

    public void setOverScrollCallback(OverScrollCallback callback) {
        overScroll.setCallback(callback);
    }

    public void addOverScrollListener(OverScrollListener listener) {
        overScroll.addListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        overScroll.onDispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return overScroll.onTouchEvent(ev, super::onTouchEvent);
    }

    @Override
    public void fling(int velocityY) {
        // ScrollView.fling returns nothing, so, unlike in the RecyclerView version, onFling is
        // told before every fling request whether or not the content can move.
        overScroll.onFling();
        super.fling(velocityY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The step is the change in scrollY and is positive when scrolling down; for example,
        // going from 300 to 340 forwards 40.
        overScroll.onScrolled(t - oldt);
        if (scrollIdleListener != null) {
            // Each change pushes the check back, so it runs once the scroll has rested 100 ms.
            removeCallbacks(idleCheck);
            postDelayed(idleCheck, 100);
        }
    }

    /**
     * Passing null stops new checks from being posted, and a check that is already queued then
     * finds null and reports nothing.
     */
    public void setOnScrollIdleListener(OnScrollIdleListener listener) {
        this.scrollIdleListener = listener;
    }

    /**
     * Told when the scroll comes to rest, with the resting scrollY.
     */
    public interface OnScrollIdleListener {
        void onScrollIdle(View view, int scrollY);
    }
}
