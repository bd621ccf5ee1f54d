package com.calmedor.weightrecord.ui.view.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;

/**
 * BottomSheetBehavior for a sheet that holds several scrolling lists (pages, tabs): the sheet
 * follows the nested scrolling of the list set with setNestedScrollChild, instead of the first
 * one it finds in its layout.
 */
public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /** State callback; the same as BottomSheetBehavior's. */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }

    private WeakReference<View> nestedScrollChild;

    public CustomBottomSheetBehavior() {
    }

    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The behavior of view, a child of a CoordinatorLayout. A view that has none gets one.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> CustomBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
        CoordinatorLayout.Behavior<?> behavior = coordinatorParams.getBehavior();
        if (behavior == null) {
            behavior = new CustomBottomSheetBehavior<V>();
            coordinatorParams.setBehavior(behavior);
        }
        if (!(behavior instanceof CustomBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with CustomBottomSheetBehavior");
        }
        return (CustomBottomSheetBehavior<V>) behavior;
    }

    /** The scrolling view whose nested scrolling moves the sheet from now on. */
    public void setNestedScrollChild(View child) {
        nestedScrollChild = new WeakReference<>(child);
    }

    @Override
    public boolean isNestedScrollingCheckEnabled() {
        // With a chosen child the check is done in onStartNestedScroll, against that child.
        return nestedScrollChild == null;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        if (nestedScrollChild != null && nestedScrollChild.get() != target) {
            return false;
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
