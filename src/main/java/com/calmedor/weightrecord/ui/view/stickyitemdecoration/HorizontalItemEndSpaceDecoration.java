/*
 * A RecyclerView decoration that only reserves room: it draws nothing and gives every item the
 * same right inset, whatever its position.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space after each item of a horizontal row, the last one included.
 */
public class HorizontalItemEndSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HorizontalItemEndSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Left, top and bottom stay zero.
        outRect.set(0, 0, space, 0);
    }
}
