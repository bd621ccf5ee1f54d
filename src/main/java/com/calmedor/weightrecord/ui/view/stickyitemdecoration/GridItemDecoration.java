/*
 * Splits a horizontal gap across the columns of a grid so that every cell gives up the same total
 * width. It sets only the left and right insets, based on the item's column.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int around;
    private int space;
    private int column;

    /**
     * @param around 四周间距
     * @param space  中间间距
     */
    public GridItemDecoration(int around, int space, int column) {
        this.around = around;
        this.space = space;
        this.column = column;
    }

    public GridItemDecoration(int space, int column) {
        this.space = space;
        this.column = column;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // For example, with space 30 and 3 columns, column 0 gets 0 and 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0. Each cell loses 20 in total.
        int columnIndex = position % column;
        outRect.left = columnIndex * (space) / column;
        outRect.right = space - (columnIndex + 1) * space / column;

        String msg = "position:" + position + "    columnIndex: " + columnIndex + "    left,right ->" + outRect.left + "," + outRect.right;

    }
}
