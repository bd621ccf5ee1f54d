/*
 * Generic RecyclerView adapter with two row layouts, where each item's data type picks the layout.
 * Subclasses fill rows in bindHolder, which also receives the binding variable id given at
 * construction. setData swaps the item list and refreshes every row.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.common.bean.DataValue;
import com.calmedor.weightrecord.ui.adapter.holder.DataBindingViewHolder;

import java.util.List;

public abstract class MultiLayoutAdapter<T> extends RecyclerView.Adapter<DataBindingViewHolder> {


    private List<T> data;
    private List<Integer> viewTypes;
    private int observableId;
    private int firstLayoutId;
    private int secondLayoutId;
    private boolean frozen = false;
    private DataBindingViewHolder cachedHolder;

    protected MultiLayoutAdapter(int firstLayoutId, int secondLayoutId, int modelId, List<T> mData) {
        this.data = mData;
        this.observableId = modelId;
        this.firstLayoutId = firstLayoutId;
        this.secondLayoutId = secondLayoutId;
    }

    /**
     * Called on each bind with the row position, the holder, the stored binding variable id and
     * the item at that position.
     */
    public abstract void bindHolder(int position, DataBindingViewHolder holder, int itemId, T object);

    @Override
    public void onBindViewHolder(DataBindingViewHolder holder, final int position) {
        bindHolder(position, holder, observableId, data.get(position));
    }

    @Override
    public DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // View type 0 inflates the first layout and 1 inflates the second, matching the values
        // getItemViewType returns.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(firstLayoutId, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(secondLayoutId, parent, false);
        }

        DataBindingViewHolder holder = new DataBindingViewHolder(view);

        return holder;
    }

    /**
     * Replaces the list reference outright, then redraws all rows.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void freeze() {
        this.frozen = true;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be a DataValue or this cast throws. Its data type becomes the view type.
        return ((DataValue) data.get(position)).getDataType();
    }
}
