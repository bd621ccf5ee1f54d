/*
 * RecyclerView adapter with two row layouts, where each row's view type comes from a separate
 * integer list that runs parallel to the data list. getItemViewType reads that list and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder hands the holder, observableId
 * and item to the subclass's convertItem, without the position.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.ui.adapter.holder.ItemViewHolder;
import com.ly.garsadex.utils.LogUtils;

import java.util.List;

public abstract class RecyclerViewAdapterTwoItems<T> extends RecyclerView.Adapter<ItemViewHolder> {
    private List<T> data;
    /**
     * Needs an entry for every position in data, because getItemViewType indexes it with the same
     * position; a shorter list throws IndexOutOfBoundsException.
     */
    private List<Integer> dataTypes;

    private boolean dirty = false;
    private int layoutId;
    private int secondLayoutId;
    private int observableId;

    private ItemViewHolder lastHolder;

    protected RecyclerViewAdapterTwoItems(int layout1, int layoutId, int layoutId2,
                                   int observableId, List<T> dataList, List<Integer> dataTypeList) {
        this.data = dataList;
        this.dataTypes = dataTypeList;
        this.observableId = observableId;
        this.layoutId = layoutId;
        this.secondLayoutId = layoutId2;
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        convertItem(holder, observableId, data.get(position));
    }

    /**
     * View type 1 inflates secondLayoutId, every other type layoutId.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.e("viewType "+viewType);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 1 ? secondLayoutId : layoutId, parent, false);
        return new ItemViewHolder(view);
    }

    public abstract void convertItem(ItemViewHolder holder, int observableId, T item);

    /**
     * Both lists are swapped together before the full refresh, so their lengths stay aligned for
     * getItemViewType.
     */
    public void setData(List<T> dataList, List<Integer> dataTypeList) {
        this.data = dataList;
        this.dataTypes = dataTypeList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Logs the count at error level on every call, and RecyclerView calls this often during
        // layout.
        LogUtils.e("item cnt "+data.size());
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: dataTypes [0, 1, 0] gives rows 0 and 2 the layoutId layout and row 1 the
        // secondLayoutId layout.
        return dataTypes.get(position);
    }

    public void markChanged() {
        dirty = true;
    }
}
