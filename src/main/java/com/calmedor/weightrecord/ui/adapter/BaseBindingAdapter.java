/*
 * Base RecyclerView adapter for data-binding rows. Subclasses supply one layout id and fill each
 * row in bindItem, while this class inflates the binding and hands it back on every bind.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.ui.adapter.holder.BindingViewHolder;

public abstract class BaseBindingAdapter<T extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<T>> {

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<T> holder, int position) {
        bindItem(holder.getBinding(), position);
    }

    @NonNull
    @Override
    public BindingViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same getLayoutId() layout. attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new BindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutId(), parent, false));
    }

    public abstract int getLayoutId();

    public abstract void bindItem(T binding, int position);
}
