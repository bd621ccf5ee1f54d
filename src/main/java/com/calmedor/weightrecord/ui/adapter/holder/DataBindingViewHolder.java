/*
 * Binds an existing item view through DataBindingUtil and lets callers set one binding variable at
 * a time, chaining calls on the returned holder.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DataBindingViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public DataBindingViewHolder(View v) {
        super(v);
        binding = DataBindingUtil.bind(v);
    }

    public DataBindingViewHolder setBindingVariable(int vId, Object o) {
        binding.setVariable(vId, o);
        // Applies the new value to the views immediately instead of waiting for the next frame.
        binding.executePendingBindings();
        return this;
    }
}
