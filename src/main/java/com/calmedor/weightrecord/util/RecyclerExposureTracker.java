/*
 * Collects one "expose" request, keyed by item id, for each RecyclerView item that is at least
 * half on screen. attach stores rn and traceInfo, clears the map and hooks layout and scroll
 * listeners. Each trigger calls reportVisibleItems, which turns the layout manager's visible range
 * into positions and hands each item view to reportExposure. That method applies the
 * half-visibility rule, reads the id from the view tag and puts a request in the map, which
 * callers read through getExposureRequests.
 */
package com.calmedor.weightrecord.util;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.common.DietCollectionRequest;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.ExerciseDetail;
import com.calmedor.weightrecord.common.bean.FoodDetail;
import com.calmedor.weightrecord.component.ViewUtil;

import java.util.concurrent.ConcurrentHashMap;

public class RecyclerExposureTracker {
    private String rn;
    private String traceInfo;
    /**
     * Lets only the first onScrolled callback report; it starts true once per tracker and attach
     * does not reset it.
     */
    private boolean initialScrollPending = true;

    /**
     * 合并各列的可见位置，取最小的起始位置和最大的结束位置
     *
     * @param startPos
     * @param endPos
     */
    private int[] mergeVisibleRange(int[] startPos, int[] endPos) {
        // Takes the smallest first position and the largest last position over all spans; starts
        // {3, 2} and ends {7, 9} give {2, 9}.
        int firstStart = startPos[0];
        int lastEnd = endPos[0];
        for (int i = 1; i < startPos.length; i++) {
            if (firstStart > startPos[i]) {
                firstStart = startPos[i];
            }
        }
        for (int i = 1; i < endPos.length; i++) {
            if (lastEnd < endPos[i]) {
                lastEnd = endPos[i];
            }
        }
        return new int[]{firstStart, lastEnd};
    }

    private int[] getGridVisiblePositions(GridLayoutManager gridLayoutManager) {
        int startPos = gridLayoutManager.findFirstVisibleItemPosition();
        int endPos = gridLayoutManager.findLastVisibleItemPosition();
        return new int[]{startPos, endPos};
    }

    private int[] getLinearVisiblePositions(LinearLayoutManager linearLayoutManager) {
        int startPos = linearLayoutManager.findFirstVisibleItemPosition();
        int endPos = linearLayoutManager.findLastVisibleItemPosition();
        return new int[]{startPos, endPos};
    }

    private int[] getStaggeredVisiblePositions(StaggeredGridLayoutManager staggeredGridLayoutManager) {
        // One slot per span, filled by the layout manager with that span's first or last visible
        // position.
        int[] firstItems = new int[staggeredGridLayoutManager.getSpanCount()];
        int[] lastItems = new int[staggeredGridLayoutManager.getSpanCount()];
        staggeredGridLayoutManager.findFirstVisibleItemPositions(firstItems);
        staggeredGridLayoutManager.findLastVisibleItemPositions(lastItems);
        return mergeVisibleRange(firstItems, lastItems);
    }
    /**
     * Keyed by item id, so an item seen again replaces its earlier request with a newer timestamp
     * instead of adding a second one.
     */
    private ConcurrentHashMap<String, DietCollectionRequest> exposureRequests = new ConcurrentHashMap<>();

    private void reportVisibleItems(RecyclerView recyclerView) {
        // Skips the whole pass when the list itself is hidden or has no area on screen.
        if (recyclerView == null || recyclerView.getVisibility() != View.VISIBLE || !recyclerView.isShown()) {
            return;
        }
        Rect rect1 = new Rect();
        if (!recyclerView.getGlobalVisibleRect(rect1)) {
            return;
        }
        try {
            int startPos, endPos;
            startPos = endPos = 0;
            int[] visiblePositions = new int[2];
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so grid layouts also match here and
            // use the same first/last visible lookup.
            if (layoutManager instanceof LinearLayoutManager) {
                visiblePositions = getLinearVisiblePositions((LinearLayoutManager) layoutManager);
                startPos = visiblePositions[0];
                endPos = visiblePositions[1];
            } else if (layoutManager instanceof GridLayoutManager) {
                visiblePositions = getGridVisiblePositions((GridLayoutManager) layoutManager);
                startPos = visiblePositions[0];
                endPos = visiblePositions[1];
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                visiblePositions = getStaggeredVisiblePositions((StaggeredGridLayoutManager) layoutManager);
                startPos = visiblePositions[0];
                endPos = visiblePositions[1];
            }
            if (visiblePositions == null || visiblePositions.length < 2) {
                return;
            }
            // Inclusive range. On an empty list both ends are RecyclerView.NO_POSITION (-1) and no
            // view is found, so nothing is reported.
            for (int i = startPos; i <= endPos; i++) {
                reportExposure(layoutManager.findViewByPosition(i));
            }
        } catch (Exception e) {
            // A tag of any other type makes the cast in reportExposure throw, which lands here and
            // ends the rest of this pass.
            String p = "ddd " + e;
            e.printStackTrace();
        }
    }

    private void reportExposure(View aimView) {
        if (aimView == null || aimView.getVisibility() != View.VISIBLE || !aimView.isShown()) {
            return;
        }
        Rect aimRect = new Rect();
        if (!aimView.getGlobalVisibleRect(aimRect)) {
            return;
        }
        int top = aimView.getTop();
        int[] location = new int[2];
        aimView.getLocationOnScreen(location);
        // Half the item height is the threshold, so an item counts only when more than half of it
        // is on screen.
        int height = aimView.getHeight() / 2;
        int screenHeight = ViewUtil.getScreenHeight();
        int navigationBarHeight = ViewUtil.getNavigationBarHeight(aimView.getContext());
        // getTop is relative to the list; with height 200 (half 100), top -150 is skipped and top
        // -80 is kept.
        if (top < 0 && Math.abs(top) > height) {
            return;
        } else if (location[1] > (screenHeight - height - navigationBarHeight)) {
            return;
        }
        SearchDietResponse.Item item;
        if (aimView.getTag() == null) {
            return;
        } else if (aimView.getTag() instanceof FoodDetail) {
            item = new SearchDietResponse.Item();
            item.setId(((FoodDetail)aimView.getTag()).getId()+"");
        }else if (aimView.getTag() instanceof ExerciseDetail) {
            item = new SearchDietResponse.Item();
            item.setId(((ExerciseDetail)aimView.getTag()).getId()+"");
        } else {
            item = (SearchDietResponse.Item) aimView.getTag();
        }
        if (item == null) {
            return;
        }
        String id = item.getId();
        // A request is built only when both the id and the trace info are non-empty, so attaching
        // with empty trace info records nothing.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(traceInfo)) {
            DietCollectionRequest request = new DietCollectionRequest();
            request.setItem_id(id);
            // Behavior time is whole seconds since the epoch, stored as a string.
            request.setBhv_time(System.currentTimeMillis() / 1000 + "");
            request.setRn(this.rn);
            request.setTrace_info(traceInfo);
            request.setBhv_type("expose");
            exposureRequests.put(id, request);
        }
    }

    public ConcurrentHashMap<String, DietCollectionRequest> getExposureRequests() {
        // Returns the live map rather than a copy, so later reports keep changing what the caller
        // holds.
        return exposureRequests;
    }

    public void attach(RecyclerView recyclerView, String rn, String traceInfo) {
        if (recyclerView == null) {
            return;
        }

        // Added before the visibility check, so a list hidden at attach time still reports once it
        // is laid out; bottom > 0 waits for a real lower edge. Each attach call adds another
        // listener.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom > 0) {
                    reportVisibleItems(recyclerView);
                }
            }
        });

        this.traceInfo = traceInfo;
        this.rn = rn;
        // Drops requests from any earlier attach; the new rn and trace info apply from here on.
        exposureRequests.clear();
        // A list that is hidden at attach time gets only the layout listener, never the scroll
        // one.
        if (recyclerView.getVisibility() != View.VISIBLE) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reports once a drag or fling has come to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 首次滚动时上报一次
                if (initialScrollPending) {
                    reportVisibleItems(recyclerView);
                    initialScrollPending = false;
                }
            }
        });
    }
}
