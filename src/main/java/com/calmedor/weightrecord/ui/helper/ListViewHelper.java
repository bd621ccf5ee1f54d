/*
 * Wires a list into a RecyclerView with a vertical layout and a CRecyclerViewAdapter, and offers
 * hooks that subclasses override for item clicks, long presses, load-more and group changes.
 * initRecyclerView must run first, because setData and setAllLoaded use the adapter it creates.
 * Each row stores its position in its view tag, and the click handlers parse it back. While the
 * list scrolls, the helper works out which group header owns the top of the list and reports it
 * through onGroupChanged whenever it changes.
 */
package com.calmedor.weightrecord.ui.helper;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calmedor.weightrecord.ui.adapter.CRecyclerViewAdapter;
import com.calmedor.weightrecord.ui.adapter.holder.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *  列表数据
 *
 * @param <T>
 */
public abstract class ListViewHelper<T> {
    private AppCompatActivity activity;
    private boolean allLoaded = false;
    private List<T> dataList;
    private CRecyclerViewAdapter<T> adapter;

    public ListViewHelper(AppCompatActivity parentContext) {
        this.activity = parentContext;
    }

    public void initRecyclerView(SwipeRefreshLayout pSwipeRefreshLayout,
                                 RecyclerView recyclerView,
                                 int headerId,
                                 int layoutId,
                                 ArrayList<T> dataList2) {
        // Reset to -1 so the first header seen after a new setup is always reported.
        this.currentGroupPosition = -1;
        this.dataList = dataList2;
        this.adapter = new CRecyclerViewAdapter<T>(headerId, layoutId, 6, dataList2) {
            @Override
            public void convertItem(int position, ItemViewHolder holder, int variable, T data) {
                holder.bindVariable(variable, data);
                // The tag is "itemView" followed by the bound position, so row 12 gets
                // "itemView12", and the click handlers strip the prefix to get 12 back.
                holder.itemView.setTag("itemView" + position);
                holder.itemView.setOnClickListener(itemClickListener);
                holder.itemView.setOnLongClickListener(itemLongClickListener);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerViewScrollListener());
    }

    /**
     * 设置数据
     */
    public void setData(List<T> dataList) {
        this.dataList = dataList;
        this.adapter.setData(dataList);
    }


    public void setAllLoaded() {
        this.allLoaded = true;
        adapter.markChanged();
    }


    /**
     * 加载更多
     */
    public void onLoadMore(int page) {

    }



    /**
     * The position of the header last passed to onGroupChanged, or -1 before any has been passed.
     */
    private int currentGroupPosition = -1;

    public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dataList == null || dataList.isEmpty()) {
                return;
            }
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            int firstVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            if (firstVisibleItem < 0 || firstVisibleItem >= dataList.size()) {
                return;
            }
            // Items must implement MultiItemEntity; type 0 marks a group header, and any other
            // type belongs to the nearest header above it.
            if (((MultiItemEntity) dataList.get(firstVisibleItem)).getItemType() == 0) {
                View view = manager.findViewByPosition(firstVisibleItem);
                // A header at the top counts only once its top edge reaches or passes the list's
                // top edge, so a header that is just sliding in does not fire early.
                if (view.getTop() <= 0) {
                    // Skipping repeats means onGroupChanged fires once per header, not on every
                    // scroll event.
                    if (firstVisibleItem == currentGroupPosition) {
                        return;
                    }
                    currentGroupPosition = firstVisibleItem;
                    onGroupChanged(currentGroupPosition);
                }
            } else {
                // walk back to the header of the group the first visible item belongs to
                int index = firstVisibleItem - 1;
                // With headers at 0 and 4 and row 6 first visible, the walk goes 5, then 4, and
                // stops at 4; it expects a header somewhere before every non-header row.
                while (((MultiItemEntity) dataList.get(index)).getItemType() != 0) {
                    index--;
                }
                if (index == currentGroupPosition) {
                    return;
                }
                currentGroupPosition = index;
                onGroupChanged(index);
            }
        }
    }

    public void onGroupChanged(int headerPosition) {

    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tag set in convertItem, so it reflects the position at
            // the time the row was bound.
            String tag = v.getTag().toString();
            tag = tag.replace("itemView", "");
            onItemClick(Integer.parseInt(tag));


        }
    };

    /**
     * 一条目点击
     */
    public void onItemClick(int position) {

    }


    View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            String tag = v.getTag().toString();
            tag = tag.replace("itemView", "");
            onItemLongClick(Integer.parseInt(tag));
            // Returning true consumes the long press, so the click listener does not also run
            // when the finger lifts.
            return true;
        }
    };

    /**
     * 条目长按
     */
    public void onItemLongClick(int position) {

    }
}
