/*
 * Keeps a pinned header in a StickyHeadContainer in step with a RecyclerView's scrolling: a sticky
 * item is any whose view type equals stickyHeadType. Each onDraw pass first re-attaches a data
 * observer if the adapter changed, then searches back from the first visible item for the nearest
 * sticky position. It then either reports the header hidden or binds that position into the
 * container and reports how far the header must shift up when the next sticky item reaches it.
 * Adapter data changes are forwarded to the container through onDataChanged. The adapter, sticky
 * position and first visible position persist between frames.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * @Description: 悬浮头部装饰类<br/>
 */
public class StickyHeadDecoration extends RecyclerView.ItemDecoration {

    /**
     * Receives the bound sticky position on every visible frame and supplies the header height
     * used for the push-up offset.
     */
    private StickyHeadContainer stickyHeadContainer;
    private int stickyHeadType;

    private RecyclerView.Adapter adapter;
    private RecyclerView.AdapterDataObserver dataObserver;
    /**
     * -1 after an adapter change until a sticky item is found; when a search finds none, the
     * previous value is kept.
     */
    private int stickyPosition;
    private StickyChangeListener changeListener;
    private boolean stickyEnabled = true;
    /**
     * 第一个可见Item的位置
     */
    private int firstVisiblePosition;
    /**
     * 记录StaggeredGridLayoutManager的位置信息
     */
    private int[] staggeredPositions;

    /**
     * @param stickyHeadContainer 悬浮头容器
     * @param stickyHeadType      悬浮头类型
     */
    public StickyHeadDecoration(StickyHeadContainer stickyHeadContainer, int stickyHeadType) {
        this.stickyHeadContainer = stickyHeadContainer;
        this.stickyHeadType = stickyHeadType;
    }

    /**
     * 更新悬浮头的位置（指悬浮头对应的其他位置，不是悬浮头本身位置）
     *
     * @param recyclerView RecyclerView
     */
    private void updateStickyPosition(RecyclerView recyclerView) {
        // If no sticky item lies at or before the first visible one, stickyPosition keeps its old
        // value; onDraw then hides the header when that value is -1 or beyond the first visible
        // position.
        firstVisiblePosition = findFirstVisiblePosition(recyclerView.getLayoutManager());
        int position = findStickyPosition(firstVisiblePosition);
        if (position < 0) {
            return;
        }

        if (stickyPosition != position) {
            stickyPosition = position;
        }
    }

    /**
     * 更新Adapter。
     * 由于Adapter有可能会发生变化，因此在onDraw分发绘制时会调用此方法进行更新Adapter
     *
     * @param recyclerView RecyclerView
     */
    private void updateAdapter(final RecyclerView recyclerView) {
        // Called from onDraw, so a swapped adapter is picked up on the next frame.
        RecyclerView.Adapter newAdapter = recyclerView.getAdapter();
        if (adapter != newAdapter) {
            if (adapter != null && dataObserver != null) {
                // Detaches from the old adapter so its later changes no longer refresh this
                // header.
                adapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter = newAdapter;
            // Reset so the header stays hidden until a sticky item of the new adapter is found.
            stickyPosition = -1;
            if (newAdapter == null) {
                return;
            }
            // Adapter数据观察者
            dataObserver = new RecyclerView.AdapterDataObserver() {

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
                public void onItemRangeChanged(int positionStart, int itemCount,
                                               Object payload) {
                    refreshStickyHead();
                }
            };
            newAdapter.registerAdapterDataObserver(dataObserver);
        }
    }

    /**
     * 查找指定View下第一个可见的Item位置
     *
     * @param layoutManager RecyclerView当前的布局管理器
     * @return 第一个可见Item的位置
     */
    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int position = 0;
        // GridLayoutManager is tested first, though as a subclass of LinearLayoutManager it would
        // take the same path; any other layout manager yields 0.
        if (layoutManager instanceof GridLayoutManager) {
            position =
                    ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            position =
                    ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    (StaggeredGridLayoutManager) layoutManager;
            staggeredPositions =
                    new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(staggeredPositions);

            // Takes the smallest position across spans, e.g. spans reporting [5, 3] give 3; a -1
            // from any span makes the result -1.
            int minPosition = Integer.MAX_VALUE;
            for (int pos : staggeredPositions) {
                minPosition = Math.min(pos, minPosition);
            }
            position = minPosition;
        }
        return position;
    }

    /**
     * 查找指定View下第一个完全可见的Item位置
     *
     * @param layoutManager RecyclerView当前的布局管理器
     * @return 第一个完全可见Item的位置
     */
    private int findFirstCompletelyVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // Same lookup as findFirstVisiblePosition, but counting only items fully inside the
        // viewport.
        int position = 0;
        if (layoutManager instanceof GridLayoutManager) {
            position =
                    ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            position =
                    ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    (StaggeredGridLayoutManager) layoutManager;
            staggeredPositions =
                    new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(staggeredPositions);

            int minPosition = Integer.MAX_VALUE;
            for (int pos : staggeredPositions) {
                minPosition = Math.min(pos, minPosition);
            }
            position = minPosition;
        }
        return position;
    }

    /**
     * 获取某个位置对应的Sticky位置
     *
     * @param position      RecyclerView中指定Item的位置
     * @return 对应Sticky位置
     */
    private int findStickyPosition(int position) {
        // Linear walk back from position to 0; e.g. with the sticky type at 2 and position 5 it
        // checks 5, 4, 3, 2 and returns 2. A negative position returns -1 at once.
        for (int pos = position; pos >= 0; pos--) {
            if (isStickyType(adapter.getItemViewType(pos))) {
                return pos;
            }
        }
        return -1;
    }

    /**
     * 判断某个View是否是Sticky View
     *
     * @param recyclerView RecyclerView
     * @param child        待判断的View
     * @return StickyView返回true，否则返回false
     */
    private boolean isStickyView(RecyclerView recyclerView, View child) {
        int position = recyclerView.getChildAdapterPosition(child);
        // A view not bound to an adapter position is never treated as sticky.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }

        return isStickyType(adapter.getItemViewType(position));
    }

    /**
     * 判断类型是否是Sticky类型
     *
     * @param type 类型
     * @return 是，返回true，否则返回false
     */
    private boolean isStickyType(int type) {
        return stickyHeadType == type;
    }

    private void refreshStickyHead() {
        stickyHeadContainer.onDataChanged();
    }

    /**
     * 设置悬浮头是否可用
     *
     * @param enableStickyHead 是否可用
     */
    public void setStickyHeadEnabled(boolean enableStickyHead) {
        // Only disabling touches visibility; onDraw checks the flag and reports the header hidden
        // while it is off.
        stickyEnabled = enableStickyHead;
        // 如果禁用，则将sticky那个View设置为不可见
        if (!enableStickyHead) {
            stickyHeadContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置悬浮头变化监听，可以通过StickyChangeListener获取悬浮头状态、位移等信息
     *
     * @param onStickyChangeListener 悬浮头变化监听器
     */
    public void setOnStickyChangeListener(StickyChangeListener
                                                  onStickyChangeListener) {
        changeListener = onStickyChangeListener;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        // The adapter must be refreshed before the sticky search, which reads view types from it.
        updateAdapter(parent);

        if (adapter == null) {
            return;
        }

        updateStickyPosition(parent);
        // Hidden when disabled, when no sticky item was found, or when a kept stickyPosition lies
        // below the first visible item; the listener is told on every such frame.
        if (!stickyEnabled || firstVisiblePosition < stickyPosition || stickyPosition == -1) {

            // 通知StickyChangeListener已经隐藏悬浮头了
            if (changeListener != null) {
                changeListener.onStickyHidden();
            }
            return;
        }

        // Finds the item at the horizontal middle just below the header's bottom edge; the extra
        // 0.01 places the probe inside the row there.
        View itemView = parent.findChildViewUnder(canvas.getWidth() / 2, stickyHeadContainer.getChildHeight() + 0.01f);
        // Rebound on every visible frame, even when the position has not changed.
        stickyHeadContainer.bindStickyPosition(stickyPosition);


        // 获取需要偏移的悬浮头的top值
        int offset = 0;
        // When that item is itself sticky and still below the top, the pinned header is pushed up
        // by the overlap; e.g. header height 120 and next header top 80 give offset -40. Otherwise
        // the offset is 0.
        if ((isStickyView(parent, itemView)) && (itemView.getTop() > 0)) {
            offset = itemView.getTop() - stickyHeadContainer.getChildHeight();
        }

        // 将悬浮头的移动情况回调给Listener接口
        if (changeListener != null) {
            // Reported on every visible frame, including offset 0.
            changeListener.onStickyOffset(offset);
        }
    }
}
