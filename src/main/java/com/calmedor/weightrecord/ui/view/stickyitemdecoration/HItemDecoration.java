/*
 * Spaces the items of a horizontal list. Each item gets the regular gap on one side, and the two
 * end items get the outer margin; isLeft chooses whether the gaps go on the left or, when false,
 * on the right.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class HItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The single-space constructors leave this at 0, so the end items then get no margin.
     */
    private int around;
    private int space;
    private boolean isLeft = true;

    public HItemDecoration(int around, int space) {
        this.around = around;
        this.space = space;
    }

    public HItemDecoration(int space) {
        this.space = space;
    }

    public HItemDecoration(int space, boolean isLeft) {
        this.space = space;
        this.isLeft = isLeft;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLeft) {
            outRect.left = space;
            // The first item swaps its gap for the outer margin, and the last item adds the margin
            // on its far side. Layout position is compared with the adapter item count, and
            // requireNonNull throws if no adapter is set.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = around;
            }
            if (parent.getChildLayoutPosition(view) == Objects.requireNonNull(parent.getAdapter()).getItemCount() - 1) {
                outRect.right =around;
            }
        } else {
            // This mirrors the branch above: gaps go on the right, and the first and last items
            // take the margin on the opposite sides.
            outRect.right = space;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.right = around;
            }
            if (parent.getChildLayoutPosition(view) == Objects.requireNonNull(parent.getAdapter()).getItemCount() - 1) {
                outRect.left = around;
            }
        }
    }
}
