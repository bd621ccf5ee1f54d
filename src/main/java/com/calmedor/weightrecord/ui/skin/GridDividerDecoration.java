/*
 * Gives grid items a gap on the right and at the bottom sized by a divider drawable, and paints
 * that drawable into those gaps under each visible child. getItemOffsets uses the layout manager's
 * span count and the adapter's item count to drop the bottom gap for items in the last row, or the
 * right gap for items in the last column. isLastRow is tested first, so an item in both the last
 * row and the last column keeps its right gap. onDraw then paints a strip below and a strip to the
 * right of every attached child, whatever its position.
 */
package com.calmedor.weightrecord.ui.skin;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Its intrinsic width sets the right gap and the width of the side strips. Its intrinsic
     * height sets the bottom gap and the height of the bottom strips.
     */
    private Drawable divider;

    public GridDividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Any other layout manager leaves -1, but both isLastRow and isLastColumn only do
        // arithmetic inside the GridLayoutManager and StaggeredGridLayoutManager branches. With
        // any other manager they return false, so every item gets both gaps.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * 判断是否是最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        // Works on adapter positions and the adapter's total count, not on the children currently
        // attached. A vertical grid takes the column from the position modulo the span count: with
        // 3 spans, positions 2, 5 and 8 end a row.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // Horizontal staggered grids fill their spans down the screen, so the last column
            // there is found by cutting off the final group of positions instead of by the modulo
            // test.
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                // Takes off the last column, full or not: 10 items in 3 spans gives 9 and 9
                // items give 6, so positions from there up count as the last column.
                int remainder = childCount % spanCount;
                childCount = childCount - (remainder == 0 ? spanCount : remainder);
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是最后一行
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        // Mirrors isLastColumn with the roles swapped. Vertical grids find the last row by cutting
        // off the final group of positions, while horizontal staggered grids use the modulo test,
        // because a span is a row there.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Takes off the last row, full or not: 10 items in 3 spans gives 9 and 9 items give 6,
            // so positions from there up are in the last row.
            int remainder = childCount % spanCount;
            childCount = childCount - (remainder == 0 ? spanCount : remainder);
            if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Same cut as the GridLayoutManager case: 7 items in 3 spans leaves 7 - 1 = 6, so
                // positions 6 and up form the bottom row.
                int remainder = childCount % spanCount;
                childCount = childCount - (remainder == 0 ? spanCount : remainder);
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else {// StaggeredGridLayoutManager 且横向滚动
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    // With 3 spans, positions 2, 5 and 8 sit in the bottom span of a horizontal
                    // staggered grid.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Despite the name, this paints a horizontal strip under each child. It reaches past the
     * child's right edge by the divider width so the strip also covers the corner beside the
     * right-hand strip. For example, a child spanning 0..100 across and ending at 50, with no
     * margins and a 2x2 divider, gets bounds (0, 50, 102, 52).
     */
    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * Paints a vertical strip just right of each child, as tall as the child plus its top and
     * bottom margins. A child spanning 0..100 across and 0..50 down, with a 2-pixel-wide divider,
     * gets bounds (100, 0, 102, 50).
     */
    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * RecyclerView's four-argument getItemOffsets calls this overload with the item's position.
     * The gaps go only on the right and bottom, so the left and top stay 0 for every item.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        // The adapter's full item count is used, not the attached children, so the last row and
        // last column are judged against the whole data set.
        int childCount = parent.getAdapter().getItemCount();
        if (isLastRow(parent, itemPosition, spanCount, childCount))// 如果是最后一行，则不需要绘制底部
        {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount))// 如果是最后一列，则不需要绘制右边
        {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(),
                    divider.getIntrinsicHeight());
        }

    }

    /**
     * Runs before the item views are drawn, so the strips sit underneath the children and only
     * show in the gaps.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 绘制顺序不同 效果不同
        drawVerticalDividers(c, parent);
        drawHorizontalDividers(c, parent);
    }
}
