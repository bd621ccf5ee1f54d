/*
 * Adds a fixed gap of space pixels below every item of a RecyclerView.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private int space = 10;
    private int spanCount = 2;

    public SpaceItemDecoration2(int spanCount, int spaceDistance) {
        this.space = spaceDistance;
        this.spanCount = spanCount;
    }

    /**
     * Only the bottom offset is set; the other sides keep what RecyclerView passed in. The cast
     * requires items laid out by a StaggeredGridLayoutManager, or it throws ClassCastException.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

        outRect.bottom = space;
    }
}
