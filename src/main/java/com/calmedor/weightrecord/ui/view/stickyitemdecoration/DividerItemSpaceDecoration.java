/*
 * Gives a horizontal row of RecyclerView items their spacing: each item gets only a left inset,
 * and the last item also gets a right inset, so there are gaps between items and at both ends.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向滚动的条目间距
 */
public class DividerItemSpaceDecoration extends RecyclerView.ItemDecoration {
    int midSpace;//条目间距
    int outSideSpace;//首尾边距

    public DividerItemSpaceDecoration(int midSpace, int outSideSpace) {
        this.midSpace = midSpace;
        this.outSideSpace = outSideSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int currentPosition = parent.getChildAdapterPosition(view);
        int lastPosition = parent.getLayoutManager().getItemCount() - 1;
        // Position 0 takes the outer margin instead of the gap. A one-item list matches here
        // first, so its right end gets no margin.
        if (currentPosition == 0) {
            outRect.set(outSideSpace, 0, 0, 0);
        } else if (currentPosition == lastPosition) {
            outRect.set(midSpace, 0, outSideSpace, 0);
        } else {
            outRect.set(midSpace, 0, 0, 0);
        }
    }
}
