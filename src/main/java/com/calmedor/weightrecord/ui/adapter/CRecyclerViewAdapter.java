/*
 * Generic RecyclerView adapter whose rows take one of two layouts, chosen from each item's
 * ListItem type. getItemViewType reads the type and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then passes the position, holder, observableId and item to the
 * subclass's convertItem.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.common.bean.ListItem;
import com.calmedor.weightrecord.ui.adapter.holder.ItemViewHolder;

import java.util.List;

public abstract class CRecyclerViewAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    private List<T> data;
    private List<Integer> itemTypes;
    private boolean dirty = false;
    private int layoutId;
    private int secondLayoutId;
    private int observableId;

    private ItemViewHolder lastHolder;

    protected CRecyclerViewAdapter(int layoutId, int secondLayoutId,
                                   int observableId, List<T> dataList) {
        this.data = dataList;
        this.observableId = observableId;
        this.layoutId = layoutId;
        this.secondLayoutId = secondLayoutId;
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        convertItem(position, holder, observableId, data.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Type 0 selects layoutId and type 1 selects secondLayoutId; only these two values choose
        // a layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, parent, false);
        } else if (viewType == 1){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(secondLayoutId, parent, false);
        }
        return new ItemViewHolder(view);
    }

    public abstract void convertItem(int position, ItemViewHolder holder, int observableId, T item);

    /**
     * Replaces the list reference and redraws every row. The list must not be null, since
     * getItemCount calls size() on it.
     */
    public void setData(List<T> dataList) {
        this.data = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each element must be a ListItem or this cast throws ClassCastException. Its getType()
        // value is the viewType that onCreateViewHolder receives.
        return ((ListItem)data.get(position)).getType();
    }

    public void markChanged() {
        dirty = true;
    }
}
