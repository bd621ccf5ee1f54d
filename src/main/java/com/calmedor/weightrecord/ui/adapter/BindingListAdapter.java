/*
 * Base RecyclerView adapter for data-binding rows. Subclasses supply one layout id and fill each
 * row's binding. This class inflates a binding for every new holder and, on each bind, passes the
 * holder's binding and position to bindItem.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.ui.adapter.holder.BindingViewHolder;

public abstract class BindingListAdapter<T extends ViewDataBinding>
        extends RecyclerView.Adapter<BindingViewHolder<T>> {

    public abstract void bindItem(T viewDataBinding, int position);

    public abstract int getLayoutId();

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<T> holder, int position) {
        bindItem(holder.getBinding(), position);
    }

    @NonNull
    @Override
    public BindingViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself. Every view type
        // gets the same layout from getLayoutId.
        return new BindingViewHolder<>(DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false));
    }
}
