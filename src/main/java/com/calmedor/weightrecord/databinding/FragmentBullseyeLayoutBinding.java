/*
 * Declares typed view handles and inflate/bind entry points for the bullseye fragment layout,
 * leaving setViewModel and the binding logic to a subclass. The nine final view fields are set
 * once in the constructor from views the subclass has already located, and mViewModel holds the
 * BMIViewModel that the subclass stores. Every inflate and bind overload funnels into
 * ViewDataBinding with R.layout.fragment_bullseye_layout, using DataBindingUtil's default
 * component when none is passed.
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
import com.calmedor.weightrecord.ui.view.NewSlidingControl;
import com.calmedor.weightrecord.ui.widget.CommonSourceView;
import com.calmedor.weightrecord.viewmodel.BMIViewModel;

public abstract class FragmentBullseyeLayoutBinding extends ViewDataBinding {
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
    public final NewSlidingControl newSliding;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvSuggest;
    /**
     * Bindable marks the model as a property whose change can be announced to observers of this
     * binding. The subclass writes it in setViewModel.
     */
    @Bindable
    protected BMIViewModel mViewModel;

    protected FragmentBullseyeLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView bmiValueTv, CommonSourceView csView,
            LinearLayout inputInfoLl, ImageView ivExpert, ImageView ivTip, LinearLayout llValue,
            NewSlidingControl newSliding, TextView tvInfo, TextView tvSuggest) {
        // _localFieldCount sizes the base class's table of observed fields. The handles assigned
        // below are final and never change after this.
        super(_bindingComponent, _root, _localFieldCount);
        this.bmiValueTv = bmiValueTv;
        this.csView = csView;
        this.inputInfoLl = inputInfoLl;
        this.ivExpert = ivExpert;
        this.ivTip = ivTip;
        this.llValue = llValue;
        this.newSliding = newSliding;
        this.tvInfo = tvInfo;
        this.tvSuggest = tvSuggest;
    }

    @Nullable
    public BMIViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable BMIViewModel ViewModel);

    @NonNull
    public static FragmentBullseyeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one; attachToRoot decides
        // whether the inflated root is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBullseyeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container layout params apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBullseyeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // inflateInternal ties the inflation to this layout id, and the type parameter must agree
        // with the binding class that layout produces.
        return ViewDataBinding.<FragmentBullseyeLayoutBinding>inflateInternal(inflater, R.layout.fragment_bullseye_layout, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentBullseyeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Same as the four-argument form with a null parent and attachToRoot false. These
        // component-taking overloads accept the component as a plain Object.
        return ViewDataBinding.<FragmentBullseyeLayoutBinding>inflateInternal(inflater, R.layout.fragment_bullseye_layout, null, false, _bindingComponent);
    }

    public static FragmentBullseyeLayoutBinding bind(@NonNull View view) {
        // Expects a view already inflated from this layout. The cast below assumes the binding
        // found for it is of this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBullseyeLayoutBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        return (FragmentBullseyeLayoutBinding)bind(_bindingComponent, view, R.layout.fragment_bullseye_layout);
    }
}
