/*
 * Lets a CoordinatorLayout also act as a nested-scrolling child, so scrolls of views inside it are
 * passed on to a scrolling parent further out. init adds a full-size dummy child whose Behavior
 * receives the CoordinatorLayout's nested-scroll callbacks. The Behavior hands them to this view's
 * NestedScrollingChildHelper, which forwards them to the outer parent found when the scroll
 * starts. The pass mode decides whether the outer parent or the inner content gets the first share
 * of each pre-scroll and pre-fling. The static pull mode lets RecyclerView pre-scrolls reach the
 * outer parent in content-first mode without taking any distance from the content.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NestedScrollCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild {
    private static final String TAG = NestedScrollCoordinatorLayout.class.getSimpleName();
    /**
     * Holds the link to the outer nested-scrolling parent; the NestedScrollingChild methods here
     * all delegate to it.
     */
    private NestedScrollingChildHelper nestedScrollHelper;
    /**
     * Kept so that setPassMode can reach the behavior attached to the dummy child.
     */
    private NestedScrollBehavior passModeBehavior;

    /**
     * Source-only marker for int parameters meant to hold PASS_MODE_CHILD_FIRST or
     * PASS_MODE_PARENT_FIRST.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PassMode {
    }

    public static final int PASS_MODE_CHILD_FIRST = 0; //内容优先滑动
    public static final int PASS_MODE_PARENT_FIRST = 1; //外部优先滑动

    /**
     * Static, so setPullMode changes the mode for every instance at once.
     */
    private static boolean pullMode = false;//下拉模式

    public NestedScrollCoordinatorLayout(Context context) {
        super(context);
        init();
    }

    public NestedScrollCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedScrollCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The helper has to exist before setNestedScrollingEnabled is called, because that
        // override delegates to it.
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        // The match-parent dummy child only carries the behavior: CoordinatorLayout hands
        // nested-scroll events from its descendants to its children's behaviors, and this behavior
        // passes them outward.
        View view = new View(getContext());
        passModeBehavior = new NestedScrollBehavior<>();
        ViewCompat.setElevation(view, ViewCompat.getElevation(this));
        view.setFitsSystemWindows(false);

        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        lp.setBehavior(passModeBehavior);

        addView(view, lp);
    }

    /**
     * These dispatch calls reach only the parent the helper recorded in startNestedScroll; with no
     * such parent they return false.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable @Size(2) int[] consumed, @Nullable @Size(2) int[]
            offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable
    @Size(2) int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    /**
     * 设置滚动优先级
     *
     * @param mode 滚动优先级
     */
    public void setPassMode(@PassMode int mode) {
        // Changes the mode of this instance's behavior only, unlike setPullMode.
        if (passModeBehavior != null) {
            passModeBehavior.setPassMode(mode);
        }
    }

    /**
     * 设置下拉模式
     */
    public void setPullMode(boolean pullMode){
        // Read only by onNestedPreScroll, in content-first mode, for RecyclerView targets.
        this.pullMode = pullMode;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    private static class NestedScrollBehavior<DummyView extends View> extends CoordinatorLayout.Behavior<DummyView> {
        /**
         * Content-first until setPassMode changes it.
         */
        private int passMode = PASS_MODE_CHILD_FIRST;
        /**
         * Scratch array for content-first pre-scrolls, so the amounts the outer parent takes are
         * never written into the consumed array that CoordinatorLayout reads.
         */
        private final int[] consumedBuffer = new int[2];

        NestedScrollBehavior() {
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DummyView child,
                                           @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
            // Accepts only when an outer parent accepted the same axes, so the later callbacks
            // reach this behavior only when they can be passed on.
            return ((NestedScrollCoordinatorLayout) coordinatorLayout).startNestedScroll(axes);
        }

        @Override
        public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DummyView child, @NonNull View target,
                                       int type) {
            ((NestedScrollCoordinatorLayout) coordinatorLayout).stopNestedScroll();
        }

        /**
         * 设置滚动优先级
         *
         * @param mode 滚动优先级
         */
        void setPassMode(@PassMode int mode) {
            this.passMode = mode;
        }

        @Override
        public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DummyView child, @NonNull View target,
                                   int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            ((NestedScrollCoordinatorLayout) coordinatorLayout).dispatchNestedScroll(dxConsumed, dyConsumed,
                    dxUnconsumed, dyUnconsumed, null);
        }

        @Override
        public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DummyView child,
                                        @NonNull View target, float velocityX, float velocityY) {
            // The outer parent always sees the pre-fling, but its answer counts only in
            // parent-first mode; in content-first mode false lets the inner view fling by itself.
            boolean result = ((NestedScrollCoordinatorLayout) coordinatorLayout).dispatchNestedPreFling(velocityX,
                    velocityY);
            if (passMode == PASS_MODE_PARENT_FIRST) {
                return result;
            }
            return false;
        }

        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull DummyView child, @NonNull View target,
                                      int dx, int dy, @NonNull int[] consumed, int type) {
            NestedScrollCoordinatorLayout parent = (NestedScrollCoordinatorLayout) coordinatorLayout;
            // In parent-first mode the outer parent writes what it takes into consumed, and
            // CoordinatorLayout subtracts that before the target scrolls: with dy 30 and 10 taken,
            // the list scrolls 20.
            if (passMode == PASS_MODE_PARENT_FIRST) {
                parent.dispatchNestedPreScroll(dx, dy, consumed, null);
            } else if (passMode == PASS_MODE_CHILD_FIRST) {
                // In content-first mode only a RecyclerView target in pull mode forwards the
                // pre-scroll, and the private buffer hides what the parent took: with dy 30 the
                // outer parent may move while the list still receives all 30. Other targets
                // forward nothing.
                if(target instanceof RecyclerView) {
                    ((RecyclerView)target).getChildAt(0);
                    if (pullMode){
                        parent.dispatchNestedPreScroll(dx, dy, consumedBuffer, null);
                    }
                }
            }
        }
    }
}
