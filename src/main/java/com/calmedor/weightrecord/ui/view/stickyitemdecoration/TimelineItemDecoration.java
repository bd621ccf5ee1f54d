package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Timeline drawn down the left of a list: line segments joining the items of a group and a marker
 * on the items that carry one. The items list runs parallel to the adapter (one entry per
 * position). A subclass draws the markers and lines; the Builder makes a GroupItemDecoration.
 */
public abstract class TimelineItemDecoration extends RecyclerView.ItemDecoration {

    protected final Context context;
    protected List<? extends StickyItemInfo> items;
    /** Extra left offset of the line, unless flags bit 1 or 2 is set. */
    protected int paddingStart;
    /** Left offset of the line. */
    protected int leftOffset;
    protected int lineWidth;
    protected int flags;
    protected int markerRadius;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineItemDecoration(Builder builder) {
        this.context = builder.context;
        this.items = builder.items;
        this.paddingStart = builder.paddingStart;
        this.leftOffset = builder.leftOffset;
        this.lineWidth = builder.lineWidth;
        this.markerRadius = builder.pointRadius;
        paint.setColor(builder.lineColor);
        paint.setStyle(Paint.Style.FILL);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    /** Replaces the items; one per adapter position. */
    public void setItems(List<? extends StickyItemInfo> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    protected abstract void drawMarkers(Canvas canvas, RecyclerView parent);

    protected abstract void drawSectionLines(Canvas canvas, RecyclerView parent);

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        if (items == null || items.size() < parent.getAdapter().getItemCount()) {
            return;
        }
        drawSectionLines(canvas, parent);
        drawMarkers(canvas, parent);
    }

    /** Sizes are given in dp. */
    public static class Builder {
        private final Context context;
        private final List<? extends StickyItemInfo> items;
        private int pointRadius;
        private int leftOffset;
        private int paddingStart;
        private int lineColor = 0xFFE5E5E5;
        private int lineWidth;

        public Builder(Context context, List<? extends StickyItemInfo> items) {
            this.context = context;
            this.items = items == null ? new ArrayList<>() : items;
            pointRadius = dp(5);
            lineWidth = dp(2);
        }

        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }

        public Builder setPointRadius(int radius) {
            pointRadius = dp(radius);
            return this;
        }

        /**
         * The line's left offset and extra start padding, its colour (items with a colour paint
         * over it) and its width.
         */
        public Builder setLine(int leftOffset, int paddingStart, int color, int width) {
            this.leftOffset = dp(leftOffset);
            this.paddingStart = dp(paddingStart);
            this.lineColor = color;
            this.lineWidth = dp(width);
            return this;
        }

        public GroupItemDecoration build() {
            return new GroupItemDecoration(this);
        }
    }
}
