/*
 * Gives each item a random left inset, cached per adapter position so that re-layouts reuse it,
 * and notifies a listener when the item ten from the end gets its offsets. Positions 0 to 2 sit
 * near the right edge with a wide random spread. Later positions start at half the item width and
 * get a small squared jitter.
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

import java.util.Objects;
import java.util.Random;

/**
 * 瀑布流条目间距
 */
public class DividerStaggeredNewDecoration extends RecyclerView.ItemDecoration {
    int screenWidth;//屏幕宽度
    AddDataListener addDataListener;

    private SparseArray<Integer> widthCache = new SparseArray<>();

    public DividerStaggeredNewDecoration(Context context, AddDataListener addDataListener) {
        this.screenWidth = getScreenWidth(context);
        this.addDataListener = addDataListener;
    }

    public interface AddDataListener {
        void addData();
    }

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

        // requireNonNull throws NullPointerException here if no layout manager is set.
        if (currentPosition == Objects.requireNonNull(parent.getLayoutManager()).getItemCount() - 10) {
            if (addDataListener != null) {
                addDataListener.addData();
            }
        }

        int measuredWidth = view.getMeasuredWidth() == 0 ? 470 : view.getMeasuredWidth();

        // The base is the screen width minus the item width for positions 0 to 2, and half the
        // item width for later positions.
        int min = currentPosition < 3 ? screenWidth - measuredWidth : measuredWidth / 2;
        int dataMin;
        if (widthCache.get(currentPosition) != null) {
            dataMin = widthCache.get(currentPosition);
        } else {
            Random random = new Random();
            // This value is drawn for every uncached position but used only after position 2.
            // Squaring it gives 0..361; for example, a width of 400 and a draw of 7 give 200 + 49
            // = 249.
            int nextInt = random.nextInt(20);
            if (currentPosition < 3) {
                // With a screen width of 1080 and an item width of 470, this gives 610 plus
                // 0..459; the width must exceed 10 for nextInt.
                dataMin = min + random.nextInt(measuredWidth - 10);
            } else {
                dataMin = min + nextInt * nextInt;
            }
            widthCache.put(currentPosition, dataMin);
        }
        outRect.left = dataMin;
    }
}
