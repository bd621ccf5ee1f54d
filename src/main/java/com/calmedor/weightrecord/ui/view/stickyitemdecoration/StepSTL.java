/*
 * Draws a vertical step timeline beside RecyclerView items. Each item of type 1000 gets a marker,
 * either an icon or a dot, at its vertical centre. Line segments join markers in the same group
 * and leave a gap around each dot. Per-position SectionItem data comes from the inherited items
 * list, which must line up with adapter positions, and the inherited paints are recoloured per
 * item. Both drawing passes skip adapter position 0, and items flagged for a custom offset get a
 * fixed left inset.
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

public class StepSTL extends TimeLine {

    public StepSTL(TimeLineConfig config) {
        super(config);
    }

    @Override
    protected void drawSectionMarkers(Canvas canvas, RecyclerView parent) {
        int viewCount = parent.getChildCount();
        for (int i = 0; i < viewCount; i++) {
            View view = parent.getChildAt(i);
            int top = view.getTop();
            int bottom = view.getBottom();
            int h = bottom - top;
            h = h / 2;
            // r is half of lineLeft + lineWidth, capped at half the item height. Neither
            // drawCircle nor drawIconAt uses it for size.
            int r = Math.min((lineLeft + lineWidth) / 2, h);

            int cx;
            // 未设置方向标志时，圆心需加上额外偏移
            if ((alignFlags & 1) == 0 && (alignFlags & 2) == 0) {
                // For example, with lineLeft 20, lineOffset 10, lineWidth 4 and neither flag bit 1
                // nor 2 set, cx = 20 + 10 + 2 = 32.
                cx = lineLeft + lineOffset + (lineWidth + 1) / 2;
            } else {
                cx = lineLeft + (lineWidth + 1) / 2;
            }
            int position = parent.getChildAdapterPosition(view);
            // Position 0 and views with no adapter position get no marker.
            if (position == 0 || position == RecyclerView.NO_POSITION) {
                continue;
            }
            SectionItem item = items.get(position);
            // Only type 1000 items get a marker. An icon resource of 0 means there is no icon, so
            // a dot in the item's colour is drawn instead.
            if (item.getItemType() == 1000) {
                int cy = (bottom + top) / 2;
                int iconRes = item.getIconRes();
                if (iconRes != 0) {
                    drawIconAt(canvas, cx, cy, r, ContextCompat.getDrawable(context, iconRes), position);
                } else {
                    drawCircle(canvas, cx, cy, r, item.getColor());
                }
            }
        }
    }

    @Override
    protected void drawSectionLines(Canvas canvas, RecyclerView parent) {
        int containerPaddingLeft = parent.getPaddingLeft();
        int viewCount = parent.getChildCount();

        // The line's x range is fixed for the whole pass. Unlike the marker centre, it includes
        // the RecyclerView's left padding and always adds lineOffset.
        int left = containerPaddingLeft + lineLeft + lineOffset;
        int right = left + lineWidth;

        // top holds the y where the next segment starts and carries over from one visible child to
        // the next. It begins at 0, so the first segment drawn runs from the top of the view.
        int prePosition = 0;

        int top = prePosition;

        for (int i = 0; i < viewCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == 0 || position == RecyclerView.NO_POSITION) {
                continue;
            }
            SectionItem item = items.get(position);
            // position - 1 is valid because position 0 was skipped above.
            SectionItem preItem = items.get(position - 1);

            int preGroup = preItem.getGroup();
            int group = item.getGroup();
            // A group change starts a new line just below this item's dot, plus 2dp when it has a
            // marker gap. Nothing is drawn above the dot, so no line crosses between groups.
            if (preGroup != group) {

                if (item.hasMarkerGap()) {
                    top = (view.getTop() + view.getBottom()) / 2 + dotRadius + ViewUtil.dpToPx(2.0F);
                } else {
                    top = (view.getTop() + view.getBottom()) / 2 + dotRadius;
                }

                // On the last visible child, if the next item is off screen and in the same group,
                // the line is drawn down to this child's bottom so it appears to continue.
                if (i == viewCount - 1 && position < items.size() - 1) {
                    int nextGroup = items.get(position + 1).getGroup();
                    if (group == nextGroup) {
                        int bottom = view.getBottom();
                        linePaint.setColor(items.get(position).getColor());
                        canvas.drawRect(left, top, right, bottom, linePaint);
                    }
                }
            } else {
                // In the same group, a type 1000 item closes a segment from top to just above its
                // dot, and the next segment starts just below the dot. Other item types leave top
                // unchanged, so the line later passes through them.
                int bottom = top;
                int ltop = top;
                if (item.getItemType() == 1000) {
                    int cy = (view.getTop() + view.getBottom()) / 2;
                    bottom = cy - dotRadius;
                    ltop = cy + dotRadius;

                    linePaint.setColor(items.get(position).getColor());
                    if (item.isDiscontinuous()) {//不上下都连续
                        // With a marker gap, 2dp is trimmed both above and below the dot.
                        if (item.hasMarkerGap()) {
                            canvas.drawRect(left, top, right, bottom - ViewUtil.dpToPx(2.0F), linePaint);
                            top = ltop + ViewUtil.dpToPx(2.0F);
                        } else {
                            canvas.drawRect(left, top, right, bottom, linePaint);
                            top = ltop;
                        }
                    } else {
                        canvas.drawRect(left, top, right, bottom, linePaint);
                        top = ltop;
                    }
                }
                // On the last visible child, when the off-screen next item shares the group, the
                // pending segment is closed here so the line reaches the screen edge.
                if (i == viewCount - 1 && position < items.size() - 1) {
                    int nextGroup = items.get(position + 1).getGroup();
                    if (group == nextGroup) {
                        if (item.getItemType() == 1000) {
                            linePaint.setColor(items.get(position).getColor());
                            int bottomA = (view.getBottom() + view.getTop()) / 2 - dotRadius;
                            // Discontinuous items stop above the dot. Continuous items also draw
                            // from below the dot to the view bottom, so the line runs off screen.
                            if (item.isDiscontinuous()) {//不上下都连续
                                if (item.hasMarkerGap()) {
                                    canvas.drawRect(left, top, right, bottomA - ViewUtil.dpToPx(2.0F), linePaint);
                                } else {
                                    canvas.drawRect(left, top, right, bottomA, linePaint);
                                }
                            } else {
                                canvas.drawRect(left, top, right, bottomA, linePaint);

                                int topB = (view.getTop() + view.getBottom()) / 2 + dotRadius;
                                canvas.drawRect(left, topB, right, view.getBottom(), linePaint);
                            }
                        } else if (item.getItemType() == 1001) {
                            if (!item.isDiscontinuous()) {
                                int bottom1 = view.getBottom();
                                linePaint.setColor(items.get(position).getColor());
                                canvas.drawRect(left, top, right, bottom1, linePaint);
                                top = view.getTop() + ViewUtil.dpToPx(17.0F);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Draws a dot of the inherited dotRadius in the given colour; the r argument does not set its
     * size.
     */
    protected void drawCircle(Canvas canvas, int cx, int cy, int r, int color) {
        dotPaint.setColor(color);
        canvas.drawCircle(cx, cy, dotRadius, dotPaint);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Items flagged for a custom offset get a left inset equal to the line area plus 18dp.
        // Other items, and views with no adapter position, use the base class offsets.
        int position = parent.getChildAdapterPosition(view);

        if (position != RecyclerView.NO_POSITION && items.get(position).isCustomOffset()) {
            outRect.set(lineLeft + lineWidth + ViewUtil.dpToPx(18.0F), 0, 0, 0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * Centres the icon on (cx, cy) at its intrinsic size, and a null drawable draws nothing. Odd
     * sizes lose a pixel: a 25px icon spans 24.
     */
    protected void drawIconAt(Canvas canvas, int cx, int cy, int r, Drawable icon, int position) {
        if (icon != null) {
            int h = icon.getIntrinsicHeight();
            int w = icon.getIntrinsicWidth();

            int halfW = w / 2;
            int halfH = h / 2;
            icon.setBounds(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
            icon.draw(canvas);
        }
    }
}
