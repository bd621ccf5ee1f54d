/*
 * Extends RecyclerView so that an OverScrollLayout bound to this view sees every touch, each
 * started fling, each scroll step and each return to idle, and so that taps on items reach an
 * OnItemClickListener. dispatchTouchEvent shows each event to the OverScrollLayout first, and
 * onTouchEvent runs through it with RecyclerView's own handling passed in. Scroll steps and flings
 * are forwarded after RecyclerView has acted on them. Taps are found by a GestureDetector that is
 * fed from an item touch listener which never intercepts.
 */
package com.calmedor.weightrecord.ui.view.overscroll.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.ui.view.overscroll.CustomOverScrollBehavior;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollCallback;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollLayout;
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollListener;

/**
 * RecyclerView that can be pulled past its ends (see OverScrollLayout), along the orientation of
 * its layout manager, and reports taps on its items. Without a layout manager from the layout it
 * lays its items out in a horizontal row.
 */
public class OverScrollHorizontalRecyclerView extends RecyclerView implements CustomOverScrollBehavior.OverScrollHost {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Built with this view as its host; getOverScroll returns this same instance to
     * CustomOverScrollBehavior.
     */
    private final OverScrollLayout overScroll = new OverScrollLayout(this);
    private OnItemClickListener onItemClickListener;
    private final GestureDetector tapDetector;

    public OverScrollHorizontalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public OverScrollHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // RecyclerView's constructor already installs a layout manager named in the XML
        // attributes, so the default horizontal, non-reversed one is added only when none was
        // given.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, defaultOrientation(), false));
        }
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Maps the tap point to the item view beneath it, so a tap in a gap between items
                // finds nothing and reports nothing.
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && onItemClickListener != null) {
                    int position = getChildAdapterPosition(child);
                    // getChildAdapterPosition returns NO_POSITION when the view no longer maps to
                    // an adapter item, for example while it is being removed, and such taps are
                    // dropped.
                    if (position != NO_POSITION) {
                        onItemClickListener.onItemClick(child, position);
                    }
                }
                return false;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (onItemClickListener != null) {
                    // The detector is fed only while a listener is set, so with no listener no tap
                    // state is tracked at all.
                    tapDetector.onTouchEvent(e);
                }
                // Returning false never takes the gesture away from RecyclerView or the children,
                // so scrolling and child touches work as before.
                return false;
            }
        });
    }

    /** Orientation of the default layout manager. */
    protected int defaultOrientation() {
        return HORIZONTAL;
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The over-scroll logic sees each event before RecyclerView dispatches it, including
        // events that a child or the item touch listener then consumes.
        overScroll.onDispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return overScroll.onTouchEvent(e, super::onTouchEvent);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // super.fling returns false when no fling starts, for example when the velocity is below
        // the minimum, and onFling is told only about flings that did start.
        boolean started = super.fling(velocityX, velocityY);
        if (started) {
            overScroll.onFling();
        }
        return started;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A linear layout manager moves along only one axis, so the nonzero delta is the step
        // along it. If both deltas are nonzero, dx is used.
        overScroll.onScrolled(dx != 0 ? dx : dy);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the return to idle is forwarded; dragging and settling states are not.
        if (state == SCROLL_STATE_IDLE) {
            overScroll.onScrollIdle();
        }
    }
}
