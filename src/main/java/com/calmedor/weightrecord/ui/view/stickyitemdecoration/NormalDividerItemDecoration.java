/*
 * Puts a band of height pixels below rows. getItemOffsets reserves the band and onDraw fills it
 * across the list's padded width. Both ask hasDivider, so the reserved and painted rows always
 * match.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A band of one colour and height between the rows of a vertical list; after the last row too when
 * includeLast is set.
 */
public class NormalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final boolean includeLast;

    public NormalDividerItemDecoration(int color, int height, boolean includeLast) {
        paint.setColor(color);
        this.height = height;
        this.includeLast = includeLast;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // NO_POSITION rows get nothing. With five items, rows 0 to 3 get a band, and row 4 gets
        // one too when includeLast is set.
        return position != RecyclerView.NO_POSITION && (includeLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // The band starts at the row's drawn bottom, so it moves with the row during
                // animations.
                float top = child.getBottom() + child.getTranslationY();
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
            }
        }
    }
}
