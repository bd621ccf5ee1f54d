/*
 * Item decoration that reserves a strip of lineHeight below every item and paints a line in that
 * strip.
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

public class SeparatorItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private Context context;
    private int lineHeight;

    public SeparatorItemDecoration(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(0xffe2e4e8);
        lineHeight = ViewUtil.dpToPx(0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = lineHeight;
    }


    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int childCount = parent.getChildCount();
        // Lines run from the left padding to the width minus the right padding, so they stay out
        // of the padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        float top = 0;
        float bottom = 0;

        //画每个Item间隔
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            // Every attached child gets a line, including the last, starting right at the child's
            // bottom to fill the offset reserved in getItemOffsets.
            top = view.getBottom();
            bottom = view.getBottom() + lineHeight;
            canvas.drawRect(left, top, right, bottom, paint);
        }

    }


}
