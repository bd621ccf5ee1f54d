/*
 * A minimal RecyclerView adapter that inflates one layout for every row and hands each row's
 * position, holder and data item to the subclass's convert2.
 */
package com.calmedor.weightrecord.ui.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class InnerSimpleRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private int headerCount;

    private List<T> dataList;
    private int layoutId;

    protected InnerSimpleRecyclerViewAdapter(int layoutId, List<T> dataList) {
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    private boolean isEmptyHidden = false;

    /**
     * Replaces the list reference and redraws every row; the list must not be null, because
     * getItemCount reads its size.
     */
    public void setData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so every holder is built from the same layoutId.
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        convert2(position, holder, dataList.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseViewHolder(v);
    }

    public abstract void convert2(int position, BaseViewHolder holder, T data);
}
