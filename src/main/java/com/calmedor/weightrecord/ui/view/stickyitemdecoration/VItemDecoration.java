/*
 * Sets vertical gaps between RecyclerView items. Each item gets itemSpace below it. The first item
 * also gets edgeSpace above it, and the last item gets edgeSpace below it in place of itemSpace.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class VItemDecoration extends RecyclerView.ItemDecoration {

    private int itemSpace;

    private int edgeSpace;

    /**
     * With this constructor edgeSpace stays 0, so the first item has no top gap and the last item
     * has no bottom gap.
     */
    public VItemDecoration(int spacing) {
        this.itemSpace = spacing;
    }

    public VItemDecoration(int edgeSpace, int itemSpace) {
        this.edgeSpace = edgeSpace;
        this.itemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = itemSpace;
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = edgeSpace;
        }

        // This throws if no adapter is attached. A single-item list takes both branches, so it
        // gets edgeSpace above and below.
        if (parent.getChildLayoutPosition(view) == Objects.requireNonNull(parent.getAdapter()).getItemCount() - 1) {
            outRect.bottom = edgeSpace;
        }
    }
}
