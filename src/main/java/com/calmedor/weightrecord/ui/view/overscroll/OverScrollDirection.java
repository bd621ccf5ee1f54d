package com.calmedor.weightrecord.ui.view.overscroll;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The way a view is pulled past its end. DOWN and RIGHT pull the content away from its start and
 * give positive offsets; UP and LEFT pull it away from its end and give negative ones.
 */
public final class OverScrollDirection {
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    @IntDef({UP, DOWN, LEFT, RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
    }

    private OverScrollDirection() {
    }
}
