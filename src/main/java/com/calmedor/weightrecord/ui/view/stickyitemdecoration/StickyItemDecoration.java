/*
 * Works out which sticky header should be pinned above a RecyclerView and how far it should be
 * pushed up. On each onDraw it attaches a data observer to the current adapter if needed and finds
 * the first visible position for linear, grid or staggered layout managers. It then searches
 * upward from that position for the nearest item whose view type equals stickyHeadType. That
 * position is bound to the StickyHeadContainer, and a vertical offset, or a hidden state, is
 * reported through the StickyChangeListener. Any adapter data change resets the container.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 粘性布局实现原理
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Scratch buffer for the per-span positions of a staggered layout, reallocated on each lookup
     * to match the span count.
     */
    private int[] firstVisiblePositions;
    /**
     * The first visible adapter position from the latest draw, compared with stickyPosition to
     * decide whether a header is pinned.
     */
    private int currentFirstPosition;
    /**
     * The adapter position of the pinned header, set to -1 whenever a different adapter is seen.
     */
    private int stickyPosition;
    /**
     * The adapter the observer is attached to, compared by identity with the RecyclerView's
     * adapter on each draw.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView.AdapterDataObserver dataObserver;
    private StickyHeadContainer stickyHeadContainer;

    //粘性布局是否有效
    private boolean stickyEnabled = true;

    private int stickyHeadType;

    private StickyChangeListener onStickyChangeListener;

    public StickyItemDecoration(StickyHeadContainer stickyHeadContainer, int stickyHeadType) {
        this.stickyHeadContainer = stickyHeadContainer;
        this.stickyHeadType = stickyHeadType;
    }

    private void updateStickyPosition(RecyclerView parent) {
        //当前第一个显示的position
        int firstVisiblePosition = findFirstVisiblePosition(parent.getLayoutManager());
        // Only a found header (>= 0) replaces the stored one, so when no sticky item lies at or
        // above the first visible item, the previous position is kept.
        currentFirstPosition = firstVisiblePosition;
        //查找第一个粘性布局的position，需要向上找
        int stickyPosition = findStickyPosition(firstVisiblePosition);
        if (stickyPosition >= 0 && this.stickyPosition != stickyPosition) {
            this.stickyPosition = stickyPosition;
        }
    }


    /**
     * Swapping adapters unregisters the old observer, clears stickyPosition and registers a new
     * observer. A null new adapter leaves nothing registered, and the same adapter returns at
     * once.
     */
    private void registerAdapterObserver(final RecyclerView parent) {
        final RecyclerView.Adapter newAdapter = parent.getAdapter();
        //adapter更换时重新注册监听
        if (adapter != newAdapter) {
            if (adapter != null && dataObserver != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter = newAdapter;
            stickyPosition = -1;
            if (newAdapter == null) {
                return;
            }
            // Every kind of change, including payload updates, only resets the container; the next
            // onDraw binds the position again.
            newAdapter.registerAdapterDataObserver(dataObserver = new RecyclerView.AdapterDataObserver() {
                //各种数据变化的刷新情况
                @Override
                public void onChanged() {
                    refreshStickyHead();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    refreshStickyHead();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    refreshStickyHead();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    refreshStickyHead();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    refreshStickyHead();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    refreshStickyHead();
                }
            });
        }
    }

    // 找到第一个完全显示的视图的位置
    private int findFirstCompletelyVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // Any other layout manager type, or none, yields 0. For staggered layouts, the smallest
        // position across the spans is returned.
        int firstVisibleItemPosition = 0;
        if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            firstVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
            //不同于RecyclerView，StaggeredGridLayoutManager本身没有提供找到第一个完全可见item位置的方法，只能通过StaggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions
            //求出的最小值就是第一个完全可见的Item位置
            staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(firstVisiblePositions);
            int min = Integer.MAX_VALUE;
            for (int position : firstVisiblePositions) {
                min = Math.min(position, min);
            }
            firstVisibleItemPosition = min;
        }
        return firstVisibleItemPosition;
    }


    // 找到第一个显示的视图的位置
    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // Any other layout manager type, or none, yields 0, which makes position 0 the start of
        // the header search.
        int firstVisibleItemPosition = 0;
        if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            firstVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisiblePositions);
            int min = Integer.MAX_VALUE;
            // For example, span first positions of {4, 3} give 3, the earliest position visible in
            // any column.
            for (int position : firstVisiblePositions) {
                min = Math.min(position, min);
            }
            firstVisibleItemPosition = min;
        }
        return firstVisibleItemPosition;
    }

    //寻找粘性view的position，并不是全部显示，也要向上找，找到直到最近的index
    private int findStickyPosition(int fromPosition) {
        // Asks the adapter for each view type while walking back, so the cost grows with the
        // distance to the previous header. A negative start, such as -1 from an empty linear list,
        // skips the loop and returns -1.
        for (int i = fromPosition; i >= 0; i--) {
            int viewType = adapter.getItemViewType(i);
            if (isStickyType(viewType)) {
                return i;
            }
        }
        return -1;
    }

    //判断view是否是粘性头部
    private boolean isStickyView(RecyclerView parent, View view) {
        // Children with no adapter position are never treated as headers.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }

        int viewType = adapter.getItemViewType(position);
        return isStickyType(viewType);
    }

    private boolean isStickyType(int viewType) {
        return stickyHeadType == viewType;
    }

    private void refreshStickyHead() {
        stickyHeadContainer.reset();
    }

    /**
     * 设置是否进行粘性布局
     *
     * @param enableStickyHead 是否采用粘性布局
     */
    public void setStickyEnabled(boolean enableStickyHead) {
        this.stickyEnabled = enableStickyHead;

        // Disabling hides the container; enabling again does not change its visibility here.
        if (!enableStickyHead) {
            stickyHeadContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnStickyChangeListener(StickyChangeListener listener) {
        this.onStickyChangeListener = listener;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Runs on every draw, so a new adapter set on the RecyclerView is picked up on the next
        // frame.
        registerAdapterObserver(parent);

        //adapter为空，跳过
        if (adapter == null) {
            return;
        }

        updateStickyPosition(parent);

        // A header is pinned only when sticky mode is enabled, a header was found, and the first
        // visible item is at or after it.
        if (stickyEnabled
                && currentFirstPosition >= stickyPosition
                && stickyPosition != -1) {
            //查找粘性头部下方的view，若它也是粘性头部则把当前头部向上推
            View view = parent.findChildViewUnder(c.getWidth() / 2, stickyHeadContainer.getChildHeight() + 0.01f);
            //更新数据
            stickyHeadContainer.bindPosition(stickyPosition);
            // For example, a header height of 100 and the next header's top at 60 give an offset
            // of -40, which slides the pinned header up. Once that header's top reaches 0, the
            // offset stays 0.
            int stickyInfoTop = 0;
            if (isStickyView(parent, view) && view.getTop() > 0) {
                stickyInfoTop = view.getTop() - stickyHeadContainer.getChildHeight();
            }
            if (onStickyChangeListener != null) {
                onStickyChangeListener.onStickyOffset(stickyInfoTop);
            }
        } else {
            // Here listeners are only told to hide the header; the container itself is not
            // changed.
            if (onStickyChangeListener != null) {
                onStickyChangeListener.onStickyHidden();
            }
        }
    }
}
