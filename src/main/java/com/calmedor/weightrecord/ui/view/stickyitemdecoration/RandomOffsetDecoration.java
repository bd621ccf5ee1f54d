/*
 * Item decoration that shifts each item right by a random left offset and remembers that offset
 * per adapter position, so an item keeps it when laid out again. It also asks a listener for more
 * data as the list nears its end.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Random;

public class RandomOffsetDecoration extends RecyclerView.ItemDecoration {

    private SparseArray<Integer> randomOffsets = new SparseArray<>();
    int screenWidth;
    AddDataListener listener;

    public RandomOffsetDecoration(Context context, AddDataListener addDataListener) {
        this.screenWidth = getScreenWidth(context);
        this.listener = addDataListener;
    }


    private int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        int total = parent.getLayoutManager().getItemCount();

        // Fires when the item ten before the end is measured, for example position 40 of 50, and
        // runs again every time that item's offsets are computed.
        if (position == total - 10) {
            if (listener != null) {
                listener.addData();
            }
        }

        if (view != null) {
            int itemWidth = view.getMeasuredWidth();
            // A view not yet measured reports width 0, so 470 pixels is used instead.
            if (itemWidth == 0) {
                itemWidth = 470;
            }
            int maxOffset = screenWidth - itemWidth;

            int left = 0;
            if (randomOffsets.get(position) != null) {
                left = randomOffsets.get(position);
            } else {
                Random random = new Random();
                // The offset ranges from maxOffset to maxOffset + itemWidth - 11. With a screen
                // 1080 wide and an item 470 wide, that is 610 to 1069.
                left = random.nextInt(itemWidth - 10) + maxOffset;
                randomOffsets.put(position, left);
            }
            outRect.left = left;
        }
    }

    public interface AddDataListener {
        void addData();

    }

}
