// Stands in for EasySwipeMenuLayout 1.1: a row whose first child is the content and whose second
// child is a menu hidden on the right; dragging the row left reveals the menu. One row is open at
// a time.
package com.guanaj.easyswipemenulibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class EasySwipeMenuLayout extends ViewGroup {
    private static WeakReference<EasySwipeMenuLayout> openLayout = new WeakReference<>(null);

    private final int touchSlop;
    private boolean canLeftSwipe = true;
    private float downX, downY, lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether dragging left may reveal the right menu; turning it off closes the menu. */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe) scrollTo(0, 0);
    }

    /** Closes the menu, sliding the content back. */
    public void resetStatus() {
        smoothScrollTo(0);
    }

    public boolean isMenuOpen() {
        return getScrollX() > 0;
    }

    /** Slides the menu fully open, closing any other open row. */
    public void openMenu() {
        smoothScrollTo(menuWidth());
    }

    /**
     * Children are taken by position here, with only a right menu; the library finds content and
     * menus by the ids its contentView, leftMenuView and rightMenuView attributes give.
     */
    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View menu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menu();
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0, height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width),
                    exactHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View content = content();
        if (content != null) content.layout(0, 0, width, content.getMeasuredHeight());
        int x = width;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        if (getScrollX() > menuWidth()) scrollTo(menuWidth(), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (animator != null) animator.cancel();
                EasySwipeMenuLayout other = openLayout.get();
                if (other != null && other != this && other.isMenuOpen()) other.resetStatus();
                // A tap on the content of an open row closes it instead of clicking the content.
                return isMenuOpen() && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (canLeftSwipe && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canLeftSwipe && Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                if (dragging) {
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    smoothScrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                } else if (isMenuOpen()) {
                    resetStatus();
                }
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    private void smoothScrollTo(int x) {
        if (animator != null) animator.cancel();
        if (x > 0) {
            EasySwipeMenuLayout other = openLayout.get();
            if (other != null && other != this) other.resetStatus();
            openLayout = new WeakReference<>(this);
        }
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(a -> scrollTo((int) a.getAnimatedValue(), 0));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
