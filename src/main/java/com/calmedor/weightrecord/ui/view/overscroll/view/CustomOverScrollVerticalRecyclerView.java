/*
 * A RecyclerView subclass that adds two things. It returns VERTICAL from its parent class's
 * defaultOrientation hook. It also names CustomOverScrollBehavior as the behavior a
 * CoordinatorLayout attaches to it when none is set.
 */
package com.calmedor.weightrecord.ui.view.overscroll.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calmedor.weightrecord.ui.view.overscroll.CustomOverScrollBehavior;

/**
 * Vertical over-scrolling list. In a CoordinatorLayout it gets a CustomOverScrollBehavior, through
 * which the screen moves the list to an over-scroll offset.
 */
@SuppressWarnings("deprecation")
@CoordinatorLayout.DefaultBehavior(CustomOverScrollBehavior.class)
public class CustomOverScrollVerticalRecyclerView extends OverScrollHorizontalRecyclerView {

    public CustomOverScrollVerticalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomOverScrollVerticalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomOverScrollVerticalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The constructors only pass their arguments through, so this override is where the list's
     * orientation is chosen.
     */
    @Override
    protected int defaultOrientation() {
        return VERTICAL;
    }

}
