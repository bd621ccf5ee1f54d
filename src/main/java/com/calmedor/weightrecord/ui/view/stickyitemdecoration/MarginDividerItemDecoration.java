/*
 * getItemOffsets reserves lineHeight pixels below each row except the last, and onDraw paints the
 * hairline into that same band. Both apply the same position test, so no line is drawn where no
 * room was left.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hairline between the rows of a vertical list, inset by margin from both sides.
 */
public class MarginDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int margin;
    private final int lineHeight;

    public MarginDividerItemDecoration(Context context, int margin) {
        this.margin = margin;
        // Half a dp, rounded, but never less than 1 pixel: density 3 gives 2, density 1 gives 1,
        // and density 0.75 rounds to 0 and so becomes 1.
        this.lineHeight = Math.max(1, Math.round(0.5f * context.getResources().getDisplayMetrics().density));
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Rows without an adapter position, such as removed ones, get no gap, and neither does the
        // last row; with no adapter, count - 1 is -1 and no row qualifies.
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? lineHeight : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < count - 1) {
                // Translation is added so that the line follows its row while item animations move
                // it.
                float top = child.getBottom() + child.getTranslationY();
                canvas.drawRect(parent.getPaddingLeft() + margin, top,
                        parent.getWidth() - parent.getPaddingRight() - margin, top + lineHeight, paint);
            }
        }
    }
}
