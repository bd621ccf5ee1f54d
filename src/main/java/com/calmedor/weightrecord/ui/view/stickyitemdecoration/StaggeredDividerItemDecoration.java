package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps in a staggered grid of spanCount columns: space between the columns and below every
 * item, none at the outer edges.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    public StaggeredDividerItemDecoration(int spanCount, int space) {
        this.spanCount = Math.max(1, spanCount);
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int column = 0;
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams staggered = (StaggeredGridLayoutManager.LayoutParams) params;
            if (staggered.isFullSpan()) {
                outRect.set(0, 0, 0, space);
                return;
            }
            column = staggered.getSpanIndex();
        } else {
            int position = parent.getChildAdapterPosition(view);
            column = position < 0 ? 0 : position % spanCount;
        }
        // Each column gives up the same width, so the cells stay equal.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
