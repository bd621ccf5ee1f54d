/*
 * Wraps a RecyclerView item view in its data-binding object so callers can set one layout variable
 * at a time, applied at once, and chain calls on the returned holder.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public ItemViewHolder(View itemView) {
        super(itemView);

        binding = DataBindingUtil.bind(itemView);
    }

    public ItemViewHolder bindVariable(int variableId, Object value) {
        binding.setVariable(variableId, value);
        binding.executePendingBindings();

        return this;
    }
}
