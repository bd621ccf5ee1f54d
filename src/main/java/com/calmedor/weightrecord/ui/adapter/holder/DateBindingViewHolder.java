/*
 * Quick-adapter view holder that attaches a data binding to its item view when constructed.
 * bindVariable sets one variable, runs pending bindings at once and returns the holder for
 * chaining.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

public class DateBindingViewHolder extends BaseViewHolder {

    private ViewDataBinding binding;
    public DateBindingViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    public DateBindingViewHolder bindVariable(int variableId, Object object){
        binding.setVariable(variableId, object);
        binding.executePendingBindings();
        return this;
    }


}
