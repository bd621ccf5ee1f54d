/*
 * Item decoration that adds horizontal spacing: outSideSpace before the first item and after the
 * last, and midSpace before every other item.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int midSpace;//item间隔
    int outSideSpace;//左侧和右侧间隔

    public SpaceItemDecoration(int midSpace, int outSideSpace) {
        this.midSpace = midSpace;
        this.outSideSpace = outSideSpace;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);

        int total = parent.getLayoutManager().getItemCount();
        // Position 0 is checked first, so a list with one item gets only the left outer space and
        // no right one.
        if (position == 0) {
            outRect.set(outSideSpace, 0, 0, 0);
        } else if (position == total - 1) {
            outRect.set(midSpace, 0, outSideSpace, 0);
        } else {
            outRect.set(midSpace, 0, 0, 0);
        }
    }
}
