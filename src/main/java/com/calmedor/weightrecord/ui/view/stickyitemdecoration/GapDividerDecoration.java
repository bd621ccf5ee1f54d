/*
 * Item decoration that reserves space below list items and draws a thin inset line inside that
 * space, after a gap. getItemOffsets reserves gap plus line height below every item except the
 * last adapter item, which gets the line height only. onDraw then paints each line starting at the
 * child's bottom plus the gap, narrowed by sideInset at both ends.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.component.ViewUtil;

public class GapDividerDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private Context context;
    private int lineHeight;
    private int gap;
    private int sideInset;

    public GapDividerDecoration(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(0x17000000);
        lineHeight = ViewUtil.dpToPx(0.5f);
        gap = ViewUtil.dpToPx(14f);
        sideInset = ViewUtil.dpToPx(8f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //最后一项底部只留线高，其余项再加上间隔
        final int position = parent.getChildAdapterPosition(view);
        int total = parent.getLayoutManager().getItemCount();
        if (position == total - 1) {
            outRect.bottom = lineHeight;
        } else {
            outRect.bottom = gap + lineHeight;
        }
    }


    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        float top = 0;
        float bottom = 0;

        //画每个Item间隔，最后一个Item下面不画
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            // The line sits below the gap, so a child bottom at 300 with a 42 pixel gap puts the
            // line's top at 342, inside the reserved offset.
            top = view.getBottom() + gap;
            bottom = top + lineHeight;
            // This skips the last child in the parent's current child order, which is not
            // necessarily the last adapter item.
            if (i == childCount - 1) {
                continue;
            }
            canvas.drawRect(left + sideInset, top, right - sideInset, bottom, paint);
        }

    }

}
