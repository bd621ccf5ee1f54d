/*
 * Declares typed view handles and inflate/bind entry points for the metabolize fragment layout,
 * leaving setViewModel and the binding logic to a subclass. Eight final view fields are set once
 * by the constructor from views the subclass has already located, and mViewModel holds the
 * BMIViewModel that the subclass stores. All inflate and bind overloads route to ViewDataBinding
 * with R.layout.fragment_metabolize_layout, using DataBindingUtil's default component when none is
 * given.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.CommonSourceView;
import com.calmedor.weightrecord.viewmodel.BMIViewModel;

public abstract class FragmentMetabolizeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView bmiValueTv;
    @NonNull
    public final CommonSourceView csView;
    @NonNull
    public final LinearLayout inputInfoLl;
    @NonNull
    public final ImageView ivExpert;
    @NonNull
    public final ImageView ivTip;
    @NonNull
    public final LinearLayout llValue;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvSuggest;
    /**
     * Bindable lets a change of the model be announced to observers of this binding; the subclass
     * assigns it in setViewModel.
     */
    @Bindable
    protected BMIViewModel mViewModel;

    protected FragmentMetabolizeLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView bmiValueTv, CommonSourceView csView,
            LinearLayout inputInfoLl, ImageView ivExpert, ImageView ivTip, LinearLayout llValue,
            TextView tvInfo, TextView tvSuggest) {
        // _localFieldCount sizes the base class's table of observed fields, and each handle is
        // final from here on.
        super(_bindingComponent, _root, _localFieldCount);
        this.bmiValueTv = bmiValueTv;
        this.csView = csView;
        this.inputInfoLl = inputInfoLl;
        this.ivExpert = ivExpert;
        this.ivTip = ivTip;
        this.llValue = llValue;
        this.tvInfo = tvInfo;
        this.tvSuggest = tvSuggest;
    }

    @Nullable
    public BMIViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable BMIViewModel ViewModel);

    @NonNull
    public static FragmentMetabolizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; attachToRoot decides whether the inflated root is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMetabolizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no container layout params apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMetabolizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // Inflation is tied to this layout id, and the type parameter must match the binding class
        // produced for it.
        return ViewDataBinding.<FragmentMetabolizeLayoutBinding>inflateInternal(inflater, R.layout.fragment_metabolize_layout, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentMetabolizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Equivalent to the four-argument form with a null parent and no attaching.
        return ViewDataBinding.<FragmentMetabolizeLayoutBinding>inflateInternal(inflater, R.layout.fragment_metabolize_layout, null, false, _bindingComponent);
    }

    public static FragmentMetabolizeLayoutBinding bind(@NonNull View view) {
        // The view must already have been inflated from this layout, because the cast below relies
        // on it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMetabolizeLayoutBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        return (FragmentMetabolizeLayoutBinding)bind(_bindingComponent, view, R.layout.fragment_metabolize_layout);
    }
}
