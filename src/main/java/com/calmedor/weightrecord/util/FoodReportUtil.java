/*
 * Records which list items have been shown on screen so their ids can be reported as "expose"
 * events. setupExposeTracking stores rn and traceInfo, clears earlier requests, and hooks layout
 * and scroll listeners onto a RecyclerView. Each of these triggers calls exposeVisibleItems, which
 * gets the visible adapter position range from the layout manager and hands each item view to
 * exposeItem. exposeItem keeps a view only when enough of it is on screen, takes an id from its
 * tag, and stores a DietCollectionRequest under that id in collectionRequests, which callers read
 * through getCollectionRequests.
 */
package com.calmedor.weightrecord.util;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calmedor.weightrecord.common.DietCollectionRequest;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.ExerciseDetail;
import com.calmedor.weightrecord.common.bean.FoodDetail;
import com.calmedor.weightrecord.component.ViewUtil;

import java.util.concurrent.ConcurrentHashMap;

public class FoodReportUtil {

    private String traceInfo;
    private String rn;
    /**
     * Keyed by item id, so when the same item is seen again its request and timestamp are replaced
     * rather than added, and each item appears at most once.
     */
    private ConcurrentHashMap<String, DietCollectionRequest> collectionRequests = new ConcurrentHashMap<>();

    /**
     * Starts true so that only the first onScrolled callback runs an exposure pass; later passes
     * come from idle scroll states and layout changes.
     */
    private boolean initialExposePending = true;

    /**
     * Reduces per-span positions to one range: the smallest first-visible and the largest
     * last-visible position. Example: starts {4, 3} and ends {9, 11} give {3, 11}. Index 0 is read
     * without a check, so both arrays must be non-empty.
     */
    private int[] mergeVisibleRange(int[] startPos, int[] endPos) {
        int min = startPos[0];
        int max = endPos[0];
        for (int i = 1; i < startPos.length; i++) {
            if (min > startPos[i]) {
                min = startPos[i];
            }
        }
        for (int i = 1; i < endPos.length; i++) {
            if (max < endPos[i]) {
                max = endPos[i];
            }
        }
        return new int[]{min, max};
    }

    private int[] getGridVisibleRange(GridLayoutManager layoutManager) {
        return new int[]{
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition()
        };
    }

    private int[] getLinearVisibleRange(LinearLayoutManager layoutManager) {
        return new int[]{
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition()
        };
    }

    /**
     * One slot per span is needed because a staggered layout reports its first and last visible
     * positions column by column.
     */
    private int[] getStaggeredVisibleRange(StaggeredGridLayoutManager layoutManager) {
        int[] start = new int[layoutManager.getSpanCount()];
        int[] end = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(start);
        layoutManager.findLastVisibleItemPositions(end);
        return mergeVisibleRange(start, end);
    }

    // 曝光所有可见条目
    private void exposeVisibleItems(RecyclerView recyclerView) {
        // With no list, or a list not VISIBLE, there is nothing to expose.
        if(recyclerView == null || recyclerView.getVisibility() != View.VISIBLE){
            return;
        }
        // isShown also needs every ancestor to be visible, and getGlobalVisibleRect is false when
        // no part of the list is on screen.
        if (recyclerView != null && recyclerView.isShown() && recyclerView.getGlobalVisibleRect(new Rect())) {
            try {
                // For a layout manager of any other type the range stays {0, 0}, so only position
                // 0 is examined.
                int[] visibleRange = new int[2];
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    visibleRange = getLinearVisibleRange((LinearLayoutManager) layoutManager);
                } else if (layoutManager instanceof GridLayoutManager) {
                    visibleRange = getGridVisibleRange((GridLayoutManager) layoutManager);
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    visibleRange = getStaggeredVisibleRange((StaggeredGridLayoutManager) layoutManager);
                }

                if(visibleRange == null || visibleRange.length < 2){
                    return;
                }
                // 逐个曝光可见范围内的条目
                for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
                    // Both ends of the range are inclusive. Positions without a laid-out view give
                    // null, which exposeItem ignores.
                    View itemView = layoutManager.findViewByPosition(i);
                    exposeItem(itemView);
                }
            } catch (Exception e) {
                String message = "ddd " + e;
                e.printStackTrace();
            }
        }
    }

    private void exposeItem(View itemView) {
        if (itemView == null || itemView.getVisibility() != View.VISIBLE) return;
        if (itemView.isShown() && itemView.getGlobalVisibleRect(new Rect())) {
            // getTop is relative to the list, so a negative value means the item is partly
            // scrolled above the list's top edge.
            int top = itemView.getTop();
            int[] location = new int[2];
            itemView.getLocationOnScreen(location);
            // Half the item height is the threshold at both the top edge and the bottom edge.
            int miniH = itemView.getHeight() / 2;
            int screenH = ViewUtil.getScreenHeight();
            int navHeight = ViewUtil.getNavigationBarHeight(itemView.getContext());
            // 条目超过一半不可见时不曝光
            if (top < 0 && Math.abs(top) > miniH) {
                return;
            } else {
                // Example: screenH 2000, navHeight 100, miniH 100: the item counts only while its
                // top on screen is at most 1800.
                if (location[1] <= screenH - miniH - navHeight) {
                    // The tag decides the id. FoodDetail and ExerciseDetail ids are turned into
                    // strings, and any other non-null tag is cast to SearchDietResponse.Item.
                    if (itemView.getTag() == null) {
                        return;
                    }
                    SearchDietResponse.Item item;
                    if (itemView.getTag() instanceof FoodDetail) {
                        item = new SearchDietResponse.Item();
                        item.setId(((FoodDetail) itemView.getTag()).getId() + "");
                    } else if (itemView.getTag() instanceof ExerciseDetail) {
                        item = new SearchDietResponse.Item();
                        item.setId(((ExerciseDetail) itemView.getTag()).getId() + "");
                    } else {
                        item = (SearchDietResponse.Item) itemView.getTag();
                    }
                    if (item == null) {
                        return;
                    }
                    String id = item.getId();
                    // An item with no id, or a pass made before a trace info is set, records
                    // nothing.
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(traceInfo)) {
                        DietCollectionRequest collectionRequest = new DietCollectionRequest();
                        collectionRequest.setItem_id(id);
                        // Whole seconds since the epoch, as a string.
                        collectionRequest.setBhv_time(System.currentTimeMillis() / 1000 + "");
                        collectionRequest.setRn(rn);
                        collectionRequest.setTrace_info(traceInfo);
                        collectionRequest.setBhv_type("expose");
                        collectionRequests.put(id, collectionRequest);
                    }
                }
            }

        }
    }

    /**
     * Returns the live map itself, so the caller sees later additions, and any removals the caller
     * makes change this tracker's state.
     */
    public ConcurrentHashMap<String, DietCollectionRequest> getCollectionRequests() {
        return collectionRequests;
    }

    /**
     * 启用曝光追踪
     */
    public void setupExposeTracking(RecyclerView recyclerView, String rn, String traceInfo) {
        // Without a list, this call does nothing: the earlier rn, traceInfo and collected requests
        // are kept.
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layout passes, such as the first one after data is bound, expose whatever is
                // visible then. Layouts whose bottom edge is at or above the parent's top are
                // skipped.
                if(bottom > 0){
                    exposeVisibleItems(recyclerView);
                }

            }
        });
        this.traceInfo = traceInfo;
        this.rn = rn;
        // Clearing drops requests collected under an earlier trace info, so they are not reported
        // with the new one.
        collectionRequests.clear();
        // Added whatever the list's visibility is now; exposeVisibleItems checks it on each call.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Items are checked once scrolling stops, so items shown only while the list is
                // moving are not recorded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeVisibleItems(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (initialExposePending) {
                    exposeVisibleItems(recyclerView);
                    initialExposePending = false;
                }
            }
        });

    }
}
