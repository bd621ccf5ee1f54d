package com.calmedor.weightrecord.ui.view.overscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Behavior that an over-scrolling view brings into a CoordinatorLayout, so that the screen can
 * reach the view's over-scroll through the layout params and move it to an offset.
 */
public class CustomOverScrollBehavior extends CoordinatorLayout.Behavior<View> {

    public CustomOverScrollBehavior() {
    }

    public CustomOverScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves child to offset (pulled down when positive) and leaves it there until the next touch
     * lets it spring back. child is the view this behavior belongs to.
     */
    public void scrollToOffset(View child, int offset, boolean animate) {
        if (child instanceof OverScrollHost) {
            ((OverScrollHost) child).getOverScroll().scrollToOffset(offset, animate);
        }
    }

    /** A view that over-scrolls through an OverScrollLayout. */
    public interface OverScrollHost {
        OverScrollLayout getOverScroll();
    }
}
