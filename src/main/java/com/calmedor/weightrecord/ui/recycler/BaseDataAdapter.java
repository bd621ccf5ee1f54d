/*
 * A RecyclerView adapter base that shows a caller-supplied list with a single row type. Subclasses
 * supply the binding, and setItems swaps the list and redraws every row.
 */
package com.calmedor.weightrecord.ui.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Base adapter that inflates a single layout and binds each item through {@link #convert2}.
 */
public abstract class BaseDataAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Held by reference, not copied, and must be non-null because getItemCount reads its size.
     */
    private List<T> items;
    private boolean hasMore = false;
    private int reservedCount;
    private int layoutId;

    protected BaseDataAdapter(int layoutId, List<T> items) {
        this.items = items;
        this.layoutId = layoutId;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert2(position, holder, items.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; passing parent
        // still lets the layout's params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    public abstract void convert2(int position, BaseViewHolder holder, T item);
}
