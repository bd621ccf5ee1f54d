/*
 * A RecyclerView adapter base for data-binding rows. Every row inflates one layout into a
 * DataBindingViewHolder, and convert receives the position, the holder, a binding variable id
 * fixed at construction, and the item.
 */
package com.calmedor.weightrecord.ui.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.ui.adapter.holder.DataBindingViewHolder;

import java.util.List;

public abstract class ObservableListAdapter<T> extends RecyclerView.Adapter<DataBindingViewHolder> {
    /**
     * A non-null reference to the caller's list; getItemCount reads its size.
     */
    private List<T> items;
    private boolean hasMore = false;
    private int observableId;
    private int layoutId;

    protected ObservableListAdapter(int layoutId, int observableId, List<T> items) {
        this.items = items;
        this.observableId = observableId;
        this.layoutId = layoutId;
    }

    /**
     * Replaces the whole list but refreshes only the given row, so the new list must match the old
     * one everywhere else, length included.
     */
    public void updateItemAt(int position, List<T> newItems) {
        items = newItems;
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder holder, int position) {
        // Passes the id given to the constructor unchanged with every bind.
        convert(position, holder, observableId, items.get(position));
    }

    @Override
    public DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        DataBindingViewHolder holder = new DataBindingViewHolder(view);


        return holder;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract void convert(int position, DataBindingViewHolder holder, int observableId, T extraData);
}
