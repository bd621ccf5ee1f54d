package com.calmedor.weightrecord.ui.view.overscroll;

import android.view.View;

/**
 * Decides how a view over-scrolls. Every method has a default, so a subclass overrides only what
 * it changes.
 */
public abstract class OverScrollCallback {

    /** Whether the child may be pulled past its end in direction. */
    public boolean canOverScroll(OverScrollLayout overScroll, View child,
                                 @OverScrollDirection.Direction int direction) {
        return true;
    }

    /**
     * How far a fling that hits the end carries the child past it before it springs back, signed
     * like the offset (positive for DOWN and RIGHT). 0 means no bounce.
     */
    public int getMaxOffset(OverScrollLayout overScroll, View child,
                            @OverScrollDirection.Direction int direction) {
        return 0;
    }

    /**
     * Resistance while pulling: a finger move of d pixels changes the offset by d / factor. The
     * default grows with the pull, from 1 at rest to 5 at the child's full size.
     */
    public float getDampingFactor(OverScrollLayout overScroll, View child,
                                  @OverScrollDirection.Direction int direction) {
        boolean vertical = direction == OverScrollDirection.UP || direction == OverScrollDirection.DOWN;
        int size = vertical ? child.getHeight() : child.getWidth();
        if (size <= 0) {
            return 1f;
        }
        return 1f + 4f * Math.abs(overScroll.getOffset(child)) / size;
    }

    /**
     * Called when the finger lets go of a pulled child. Returns true when the callback has dealt
     * with the offset itself; false lets the child spring back to rest.
     */
    public boolean onSpringBack(OverScrollLayout overScroll, View child) {
        return false;
    }
}
