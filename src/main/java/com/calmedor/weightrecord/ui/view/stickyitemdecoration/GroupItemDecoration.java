/*
 * Draws a vertical timeline in the left margin of a RecyclerView, using the StickyItemInfo stored
 * in the inherited items list at each child's adapter position. drawMarkers puts an icon or a
 * filled circle on the vertical center of every visible item of type 1000. drawSectionLines joins
 * markers whose items share a group id with line segments that stop short of each marker.
 * getItemOffsets gives header items a left inset so the content clears the line. Both drawing
 * passes skip adapter position 0, and each compares an item with its neighbour positions.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.component.ViewUtil;

/**
 * @Description: 分组Item分隔线，用paddingStart属性的值来确定Marker位置和分隔线偏移<br/>
 */
public class GroupItemDecoration extends TimelineItemDecoration {
    /**
     * Takes all drawing settings from the Builder through the parent constructor; this class
     * declares no fields of its own.
     */
    public GroupItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void drawMarkers(Canvas canvas, RecyclerView parent) {
        int left = 0;
        int itemCount = parent.getChildCount();
        int paddingStart = this.paddingStart;

        for (int i = 0; i < itemCount; i++) {
            View itemView = parent.getChildAt(i);
            int top = itemView.getTop();
            int bottom = itemView.getBottom();

            // Half the item height, capped below at half of leftOffset + lineWidth; e.g.
            // leftOffset 20, lineWidth 3 and an item 100 px tall give min(11, 50) = 11.
            int markerRadius = (bottom - top) / 2;
            markerRadius = Math.min((leftOffset + lineWidth) / 2, markerRadius);
            // 标志位1或2时不计入paddingStart
            if ((flags & 1) != 0 || (flags & 2) != 0) {
                // (lineWidth + 1) / 2 puts the marker on the line's center, rounding up for odd
                // widths; e.g. leftOffset 20 and lineWidth 3 give x = 22.
                left = leftOffset + (lineWidth + 1) / 2;
            } else {
                left = paddingStart + leftOffset + (lineWidth + 1) / 2;
            }

            // Position 0 gets no marker, and NO_POSITION (-1) for a view not bound to the adapter
            // is skipped by the same test, so items.get never sees a negative index.
            final int position = parent.getChildAdapterPosition(itemView);
            if (position <= 0) {
                continue;
            }

            StickyItemInfo info = items.get(position);
            // Only type 1000 items get a marker; a non-zero icon resource is drawn instead of the
            // colored circle.
            if (info.getItemType() == 1000) {
                int radius = markerRadius;
                int cy = (top + bottom) / 2;
                if (info.getIconRes() != 0) {
                    drawIcon(canvas, left, cy, radius, ContextCompat.getDrawable(context, info.getIconRes()), position);
                } else {
                    drawCircle(canvas, left, cy, radius, info.getColor());
                }
            }
        }
    }

    /**
     * Walks the visible children top to bottom; draw_top carries the lower edge of the gap around
     * the previous marker, so each segment runs from there to the upper edge of the next marker in
     * the same group. It starts at 0, so the first segment begins at the RecyclerView's top.
     */
    @Override
    protected void drawSectionLines(Canvas canvas, RecyclerView parent) {
        int paddingLeft = parent.getPaddingLeft();
        int itemCount = parent.getChildCount();
        // The line's x range includes the RecyclerView's left padding and paddingStart, and is
        // lineWidth wide.
        int left = paddingLeft + leftOffset + paddingStart;
        int right = left + lineWidth;
        int draw_top = 0;
        for (int i = 0; i < itemCount; i++) {
            View itemView = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(itemView);
            // 布局第一行的头部不需要绘制分隔线，之后的头部需要绘制
            if (itemPosition <= 0) {
                continue;
            }
            StickyItemInfo info = items.get(itemPosition);

            // Compares with the previous adapter position, which is why position 0 was skipped
            // above: there itemPosition - 1 would be -1.
            if (info.getGroupId() == items.get(itemPosition - 1).getGroupId()) {
                //是同一组
                if (info.getItemType() == 1000) {
                    int cy = (itemView.getTop() + itemView.getBottom()) / 2;
                    // The gap is sized by the inherited markerRadius field, not by the local
                    // radius computed in drawMarkers.
                    int top = cy - markerRadius;
                    int bottom = top + 2 * markerRadius;

                    paint.setColor(items.get(itemPosition).getColor());
                    if (!info.isLastItem()) {
                        canvas.drawRect(left, draw_top, right, top, paint);
                        draw_top = bottom;

                    } else {
                        // For a last-day item with isShowDifferent, the segment stops 2 dp above
                        // the marker and the next one starts 2 dp below it, widening the gap on
                        // both sides.
                        if (info.isShowDifferent()) {
                            canvas.drawRect(left, draw_top, right, top - ViewUtil.dpToPx(2.0f), paint);
                            draw_top = bottom + ViewUtil.dpToPx(2.0f);
                        } else {
                            canvas.drawRect(left, draw_top, right, top, paint);
                            draw_top = bottom;

                        }

                    }
                }
                //最后一个的时候绘制
                if (i == itemCount - 1 && itemPosition < items.size() - 1
                        && info.getGroupId() == items.get(itemPosition + 1).getGroupId()) {
                    // For the last visible child whose next adapter item shares its group, the
                    // line is carried further down so it runs on into the item that is not yet on
                    // screen.
                    if (info.getItemType() == 1000) {
                        paint.setColor(items.get(itemPosition).getColor());
                        int top = (itemView.getTop() + itemView.getBottom()) / 2 - markerRadius;

                        if (!info.isLastItem()) {
                            canvas.drawRect(left, draw_top, right, top, paint);
                            // Draws from the marker's lower edge to the bottom of this view.
                            draw_top = (itemView.getTop() + itemView.getBottom()) / 2 + markerRadius;
                            canvas.drawRect(left, draw_top, right, itemView.getBottom(), paint);
                        } else {
                            if (info.isShowDifferent()) {
                                canvas.drawRect(left, draw_top, right, top - ViewUtil.dpToPx(2.0f), paint);
                            } else {
                                canvas.drawRect(left, draw_top, right, top, paint);
                            }
                        }
                    } else if (info.getItemType() == 1001 && !info.isLastItem()) {
                        // A type 1001 item that is not the last day gets the line drawn down to
                        // its bottom edge; draw_top then moves to 17 dp below its top.
                        int bottom = itemView.getBottom();
                        paint.setColor(items.get(itemPosition).getColor());
                        canvas.drawRect(left, draw_top, right, bottom, paint);
                        draw_top = itemView.getTop() + ViewUtil.dpToPx(17.0f);
                    }
                }


            } else {
                // A group change starts a new group: no segment is drawn above this marker, and
                // draw_top is set just below it (2 dp lower with isShowDifferent) so the next
                // same-group item draws from there.
                int cy = (itemView.getTop() + itemView.getBottom()) / 2;
                int top = cy + markerRadius;
                if (info.isShowDifferent()) {
                    top += ViewUtil.dpToPx(2.0f);
                }

                draw_top = top;

                // If this first item of a group is the last visible child and the next item shares
                // its group, the line runs from below the marker to the view's bottom.
                if (i == itemCount - 1 && itemPosition < items.size() - 1
                        && info.getGroupId() == items.get(itemPosition + 1).getGroupId()) {
                    int bottom = itemView.getBottom();
                    paint.setColor(items.get(itemPosition).getColor());
                    canvas.drawRect(left, draw_top, right, bottom, paint);
                }
            }

        }
    }

    /**
     * Fills a circle at (cx, cy) with circlePaint in the given color, sized by the inherited
     * markerRadius field.
     */
    protected void drawCircle(Canvas canvas, int cx, int cy, int inRadius, int color) {
        circlePaint.setColor(color);

        canvas.drawCircle(cx, cy, markerRadius, circlePaint);
    }

    /**
     * Header items get only a left inset of leftOffset + lineWidth + 18 dp, e.g. 20 + 3 + 36 = 59
     * px at density 2, leaving room for the timeline; other items use the parent's offsets.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Checking NO_POSITION first keeps items.get from being called with -1.
        if (position == RecyclerView.NO_POSITION || !items.get(position).isHeader()) {
            super.getItemOffsets(outRect, view, parent, state);
        } else {
            outRect.set(leftOffset + lineWidth + ViewUtil.dpToPx(18.0f), 0, 0, 0);
        }
    }

    /**
     * Centers the drawable on (cx, cy) at its intrinsic size, so the icon's size comes from the
     * drawable itself; e.g. 24 x 24 at (22, 50) gets bounds (10, 38, 34, 62). A null drawable
     * draws nothing.
     */
    protected void drawIcon(Canvas canvas, int cx, int cy, int inRadius, Drawable d, int position) {
        if (d != null) {
            int height = d.getIntrinsicHeight();
            int widthRange = d.getIntrinsicWidth() / 2;
            int heightRange = height / 2;
            d.setBounds(cx - widthRange, cy - heightRange, cx + widthRange, cy + heightRange);
            d.draw(canvas);
        }
    }
}
