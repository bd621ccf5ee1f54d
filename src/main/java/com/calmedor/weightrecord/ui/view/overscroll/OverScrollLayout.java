package com.calmedor.weightrecord.ui.view.overscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Over-scroll of one scrolling view: when the finger keeps pulling after the view has reached an
 * end, the view itself is moved along (by translation) with the callback's resistance, and it
 * springs back when let go. A fling that hits an end bounces by the callback's max offset.
 * Listeners hear every offset change. The view hands its touch events here (see onTouchEvent).
 */
public class OverScrollLayout {

    /** The view's own touch handling, i.e. its super.onTouchEvent. */
    public interface TouchTarget {
        boolean onTouchEvent(MotionEvent event);
    }

    private final View target;
    private OverScrollCallback callback = new OverScrollCallback() {
    };
    private final List<OverScrollListener> listeners = new ArrayList<>();
    private int offset;
    // The offset before rounding, so that slow pulls add up.
    private float exactOffset;
    private int direction;
    private boolean pulling;
    private float lastPosition;
    private float pendingDelta;
    private boolean flinging;
    private ValueAnimator animator;

    public OverScrollLayout(View target) {
        this.target = target;
    }

    /** The child's current over-scroll offset in pixels. */
    public int getOffset(View child) {
        return offset;
    }

    public void setCallback(OverScrollCallback callback) {
        this.callback = callback == null ? new OverScrollCallback() {
        } : callback;
    }

    public void addListener(OverScrollListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private boolean isVertical() {
        if (target instanceof RecyclerView) {
            RecyclerView.LayoutManager manager = ((RecyclerView) target).getLayoutManager();
            return manager == null || !manager.canScrollHorizontally();
        }
        return true;
    }

    private boolean canScroll(int sign) {
        return isVertical() ? target.canScrollVertically(sign) : target.canScrollHorizontally(sign);
    }

    private void setOffset(int value) {
        if (value == offset) {
            return;
        }
        offset = value;
        if (isVertical()) {
            target.setTranslationY(value);
        } else {
            target.setTranslationX(value);
        }
        for (OverScrollListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(target, value);
        }
    }

    /** Call from the view's dispatchTouchEvent, before it is handled, to follow the finger. */
    public void onDispatchTouchEvent(MotionEvent event) {
        float position = isVertical() ? event.getRawY() : event.getRawX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            flinging = false;
            pendingDelta = 0;
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            // A touch on a view that is still out of place takes it over where it is.
            pulling = offset != 0;
            exactOffset = offset;
            if (pulling) {
                direction = directionOf(offset);
            }
        } else {
            pendingDelta = position - lastPosition;
        }
        lastPosition = position;
    }

    private int directionOf(int value) {
        if (isVertical()) {
            return value > 0 ? OverScrollDirection.DOWN : OverScrollDirection.UP;
        }
        return value > 0 ? OverScrollDirection.RIGHT : OverScrollDirection.LEFT;
    }

    /**
     * Call from the view's onTouchEvent with its super.onTouchEvent. Returns what onTouchEvent
     * should return.
     */
    public boolean onTouchEvent(MotionEvent event, TouchTarget superTouch) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    if (pendingDelta > 0 && !canScroll(-1)) {
                        direction = directionOf(1);
                    } else if (pendingDelta < 0 && !canScroll(1)) {
                        direction = directionOf(-1);
                    } else {
                        return superTouch.onTouchEvent(event);
                    }
                    if (!callback.canOverScroll(this, target, direction)) {
                        return superTouch.onTouchEvent(event);
                    }
                    pulling = true;
                    exactOffset = offset;
                }
                float damping = Math.max(1f, callback.getDampingFactor(this, target, direction));
                int sign = direction == OverScrollDirection.DOWN || direction == OverScrollDirection.RIGHT ? 1 : -1;
                exactOffset += pendingDelta / damping;
                if (exactOffset * sign <= 0) {
                    // Pulled back to rest: the view scrolls again from here.
                    boolean wasOut = offset != 0;
                    setOffset(0);
                    exactOffset = 0;
                    pulling = false;
                    if (!wasOut) {
                        return superTouch.onTouchEvent(event);
                    }
                    MotionEvent down = MotionEvent.obtain(event);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    superTouch.onTouchEvent(down);
                    down.recycle();
                    return true;
                }
                setOffset(Math.round(exactOffset));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling || offset != 0) {
                    pulling = false;
                    // The view's own drag ends without a fling.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    superTouch.onTouchEvent(cancel);
                    cancel.recycle();
                    if (!callback.onSpringBack(this, target)) {
                        animateTo(0, 300);
                    }
                    return true;
                }
                return superTouch.onTouchEvent(event);
            default:
                return superTouch.onTouchEvent(event);
        }
    }

    /** Call when the view starts a fling, so that hitting an end bounces. */
    public void onFling() {
        flinging = true;
    }

    /** Call after the view has scrolled; a fling that reached an end bounces there. */
    public void onScrolled(int delta) {
        if (!flinging || delta == 0 || canScroll(delta > 0 ? 1 : -1)) {
            return;
        }
        flinging = false;
        int dir = directionOf(delta > 0 ? -1 : 1);
        if (!callback.canOverScroll(this, target, dir)) {
            return;
        }
        int max = callback.getMaxOffset(this, target, dir);
        if (max == 0 || (max > 0) != (delta < 0)) {
            return;
        }
        animateTo(max, 150);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    animateTo(0, 250);
                }
            }
        });
    }

    /** Call when the view's scrolling stops. */
    public void onScrollIdle() {
        flinging = false;
    }

    /** Moves the view to offset, animated or at once, and leaves it there. */
    public void scrollToOffset(int value, boolean animate) {
        if (animate) {
            animateTo(value, 300);
        } else {
            if (animator != null) {
                animator.cancel();
            }
            setOffset(value);
            exactOffset = value;
        }
    }

    private void animateTo(int value, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, value);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        animator.start();
    }
}
