package com.calmedor.weightrecord.ui.view.layoutmanager;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid for a list shown at its full height inside another scrolling list: it does not
 * scroll along its own orientation, so the outer list takes the drag.
 */
public class ExpandStaggeredManager extends StaggeredGridLayoutManager {

    public ExpandStaggeredManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return getOrientation() != VERTICAL && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return getOrientation() != HORIZONTAL && super.canScrollHorizontally();
    }
}
