/*
 * Sets up a RecyclerView of sectioned items with a two-layout MultiLayoutAdapter and tracks which
 * section header should be shown as sticky while the list scrolls. setup must run before setItems
 * or finishLoading, since both use the adapter it creates. Each bound row is tagged with its
 * position, and the shared click listeners read that back to call the overridable onItemClick and
 * onItemLongClick hooks. onStickyHeaderChanged fires only when the header position changes.
 */
package com.calmedor.weightrecord.ui.recycler;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.common.bean.DataValue;
import com.calmedor.weightrecord.ui.adapter.MultiLayoutAdapter;
import com.calmedor.weightrecord.ui.adapter.holder.DataBindingViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionListHelper<T> {
    private MultiLayoutAdapter<T> adapter;
    private AppCompatActivity activity;
    /**
     * Items are cast to DataValue, where data type 0 marks a section header; any other type is a
     * row inside the section above it.
     */
    private List<T> items;
    private boolean finished = false;
    /**
     * Stays -1 until the first header is chosen, so the first qualifying scroll always reports
     * one.
     */
    private int stickyPosition = -1;

    public void setItems(List<T> items) {
        this.items = items;
        adapter.setData(items);
    }

    public SectionListHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public class StickyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        final public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (items == null || items.isEmpty()) {
                return;
            }
            final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // Assumes a LinearLayoutManager, which setup installs.
            int fp = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            if (fp < 0 || fp >= items.size()) {
                return;
            }
            View first;
            int newPosition;

            // A header counts only once its top has reached or passed the list's top edge; while
            // it is still lower, the earlier sticky header stays.
            if (((DataValue) items.get(fp)).getDataType() == 0) {
                first = lm.findViewByPosition(fp);
                if (first.getTop() > 0) {
                    return;
                }
                newPosition = fp;
            }
            else {
                //the first visible item isn't a header, so walk back to the header above it
                newPosition = fp - 1;
                // Example with types [0,1,1,0,1] and fp 2: position 1 has type 1, then position 0
                // is a header, so newPosition is 0. The walk needs a header at or before every
                // row.
                while (((DataValue) items.get(newPosition)).getDataType() != 0) {
                    newPosition--;
                }
            }
            if (newPosition == stickyPosition) {
                //early return, sticky position doesn't have to be updated
                return;
            }
            stickyPosition = newPosition;
            onStickyHeaderChanged(newPosition);
        }
    }

    public void setup(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, int home_item_type1, int home_item_type2, ArrayList<T> items) {

        // Reset so that a new setup reports its first header again.
        stickyPosition = -1;
        this.items = items;
        // The two layout ids select the row layouts; 6 is passed to MultiLayoutAdapter unchanged.
        adapter = new MultiLayoutAdapter<T>(home_item_type1, home_item_type2, 
                6, items) {
            @Override
            public void bindHolder(int position, DataBindingViewHolder holder, int observableId, T extraData) {
                holder.setBindingVariable(observableId, extraData);
                // The tag "itemView" + position is how the click listeners recover the position,
                // e.g. "itemView12" gives 12. It is set again on each bind, so a recycled view
                // carries its current position.
                holder.itemView.setTag("itemView"+position);
                holder.itemView.setOnClickListener(itemClickListener);
                holder.itemView.setOnLongClickListener(itemLongClickListener);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new StickyScrollListener());
    }

    //---------------------- override methods
    public void onItemClick(int itemPosition) {
        // override me
    }
    public void onItemLongClick(int itemPosition) {
        // override me
    }
    public void onStickyHeaderChanged(int newPosition) {
        // override me
    }
    public void onPageSelected(int position) {
        // override me
    }

    public void finishLoading() {
        finished = true;
        adapter.freeze();
    }

    //---------------------- click listeners

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports the click to the applog Tracker before handling it.
            Tracker.onClick(v);
            String vid = v.getTag().toString();
            vid = vid.replace("itemView", "");
            onItemClick(Integer.parseInt(vid));
        }
    };
    View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            String vid = v.getTag().toString();
            vid = vid.replace("itemView", "");
            onItemLongClick(Integer.parseInt(vid));
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        }
    };
}
