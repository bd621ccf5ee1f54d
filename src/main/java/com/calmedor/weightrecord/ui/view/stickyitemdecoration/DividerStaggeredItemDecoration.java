/*
 * Pushes each item to the right by a random left inset and asks a listener for more data as the
 * list nears its end. Each inset is cached per adapter position, so a view keeps the same offset
 * when it is laid out again. The screen width is read once at construction and sets the base of
 * every inset.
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

/**
 * 瀑布流条目间距
 */
public class DividerStaggeredItemDecoration extends RecyclerView.ItemDecoration {
    int screenWidth;//屏幕宽度
    AddDataListener addDataListener;

    /**
     * Maps each adapter position to the left inset chosen for it. This code never removes entries.
     */
    private SparseArray<Integer> widthCache = new SparseArray<>();

    public DividerStaggeredItemDecoration(Context context, AddDataListener addDataListener) {
        this.screenWidth = getScreenWidth(context);
        this.addDataListener = addDataListener;
    }

    public interface AddDataListener {
        void addData();
    }

    /**
     * A null context gives a width of 0, so the base inset becomes minus the item width.
     */
    private int getScreenWidth(Context context) {
        int w = 0;
        if (context == null) {
            return w;
        }
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        w = dm.widthPixels;
        return w;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int currentPosition = parent.getChildAdapterPosition(view);

        // Fires when the item ten from the end gets its offsets; with 25 items, that is position
        // 15. It fires again each time offsets for that position are computed.
        if (currentPosition == parent.getLayoutManager().getItemCount() - 10) {
            if (addDataListener != null) {
                addDataListener.addData();
            }
        }

        if (view != null) {
            // An unmeasured view counts as 470 pixels wide.
            int measuredWidth = view.getMeasuredWidth() == 0 ? 470 : view.getMeasuredWidth();
            int min = screenWidth - measuredWidth;
            if (widthCache.get(currentPosition) != null) {
                min = widthCache.get(currentPosition);
            } else {
                Random random = new Random();
                // The width must exceed 10, or nextInt throws IllegalArgumentException. For
                // example, a screen width of 1080 and an item width of 470 give a base of 610 plus
                // 0..459, so the inset is 610..1069.
                min += random.nextInt(measuredWidth - 10);
                widthCache.put(currentPosition, min);
            }
            outRect.left = min;
        }
    }
}
