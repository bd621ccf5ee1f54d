/*
 * Base RecyclerView adapter that shows a list of items with up to two item layouts, while a
 * subclass fills in each row through bindItem. The layout for each position comes from a parallel
 * list of view type codes. getItemCount reads data and getItemViewType reads viewTypes at the same
 * index, so viewTypes needs at least as many entries as data. setData swaps both lists together.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.ui.adapter.holder.DataBindingViewHolder;
import com.ly.garsadex.utils.LogUtils;

import java.util.List;

public abstract class MultiTypeAdapter<T> extends RecyclerView.Adapter<DataBindingViewHolder> {
    //通用布局的layoutId
    private int layoutId;
    //另一布局的layoutId
    private int secondaryLayoutId;
    //布局的状态的ID
    private int variableId;
    //布局的数据的集合
    private List<T> data;
    //item类型的集合
    private List<Integer> viewTypes;
    /**
     * Both lists are kept by reference. Changes a caller makes to them reach the screen only after
     * a notify call such as the one in setData.
     */
    protected  MultiTypeAdapter(int secondaryLayoutResId,int layoutId, int secondaryLayoutId,int variableId, List<T> data, List<Integer> viewTypes) {
        this.data = data;
        this.viewTypes = viewTypes;


        this.variableId = variableId;
        this.layoutId = layoutId;
        this.secondaryLayoutId = secondaryLayoutId;
    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder holder, final int position) {

        // The data binding variable id is passed through unchanged, and the subclass decides what
        // to set on the holder for the item at this position.
        bindItem(holder, variableId, data.get(position));


    }

    @Override
    public DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.e("viewType " + viewType);
        // View type 1 is inflated from secondaryLayoutId, every other type from layoutId.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 1 ? secondaryLayoutId : layoutId, parent, false);
        DataBindingViewHolder holder = new DataBindingViewHolder(view);

        return holder;
    }

    private DataBindingViewHolder holder;

    /**
     * 具体的实现类，进行item的数据的设置
     * @param holder         布局的holder
     * @param variableId     databinding的id
     * @param item           数据的项
     */
    public abstract void bindItem(DataBindingViewHolder holder, int variableId, T item);


    /**
     * Both lists are replaced in one step so that counts and view types stay aligned.
     * notifyDataSetChanged then makes RecyclerView rebind every visible row without item
     * animations.
     */
    public void setData(List<T> data, List<Integer> viewTypes) {
        this.data = data;
        this.viewTypes = viewTypes;
        notifyDataSetChanged();
    }

    private boolean detached = false;
    public void release() {
        detached = true;

    }


    @Override
    public int getItemCount() {

        LogUtils.e("item cnt "+data.size());
        // The count comes only from data, so an empty list shows no rows and a null list throws
        // here.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the code stored at the same index as the data item. That code picks the layout
        // in onCreateViewHolder.
        return viewTypes.get(position);
    }


}
