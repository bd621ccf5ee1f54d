/*
 * Declares the view fields and the BMIViewModel variable for the fragment_bmi_layout screen, plus
 * static helpers that create or attach a binding for that layout. The overloads without a binding
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the
 * work through ViewDataBinding.inflateInternal or ViewDataBinding.bind. setViewModel is abstract,
 * so a subclass must store the model and turn its changes into view updates.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.viewmodel.BMIViewModel;

/**
 * Each public view field is final and set once in the constructor, so callers can keep references
 * to them for the life of the binding.
 */
public abstract class FragmentBmiBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView bmiValueTv;
    @NonNull
    public final NewSlidingControl bodyNumSc;
    @NonNull
    public final ImageView imgEmojiView;
    @NonNull
    public final LinearLayout inputInfoLl;
    @NonNull
    public final ImageView ivExpert;
    @NonNull
    public final ImageView ivTip;
    @NonNull
    public final FrameLayout llSlidDot;
    @NonNull
    public final LinearLayout llValue;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvSuggest;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final RoundFrameLayout typeFl;
    /**
     * Holds the current view model; read by getViewModel and by the subclass's binding pass.
     */
    @Bindable
    protected BMIViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve. The view
     * arguments arrive in this fixed order from the subclass's bindings array, so the order must
     * stay in step with it.
     */
    protected FragmentBmiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView bmiValueTv
            , NewSlidingControl bodyNumSc
            , ImageView imgEmojiView
            , LinearLayout inputInfoLl
            , ImageView ivExpert
            , ImageView ivTip
            , FrameLayout llSlidDot
            , LinearLayout llValue
            , TextView tvInfo
            , TextView tvSuggest
            , TextView tvType
            , RoundFrameLayout typeFl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bmiValueTv = bmiValueTv;
        this.bodyNumSc = bodyNumSc;
        this.imgEmojiView = imgEmojiView;
        this.inputInfoLl = inputInfoLl;
        this.ivExpert = ivExpert;
        this.ivTip = ivTip;
        this.llSlidDot = llSlidDot;
        this.llValue = llValue;
        this.tvInfo = tvInfo;
        this.tvSuggest = tvSuggest;
        this.tvType = tvType;
        this.typeFl = typeFl;
    }

    @Nullable
    public BMIViewModel getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }

    @NonNull
    public static FragmentBmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Follows the usual LayoutInflater contract: root supplies layout parameters, and with
        // attachToRoot true the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBmiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no parent layout parameters and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable BMIViewModel viewModel);

    @NonNull
    @Deprecated
    public static FragmentBmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both deprecated overloads and bind name R.layout.fragment_bmi_layout, so the three must
        // stay in step.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bmi_layout, root, attachToRoot, bindingComponent);
    }

    public static FragmentBmiBinding bind(@NonNull View view) {
        // view is expected to be the root of an inflated fragment_bmi_layout for the cast in the
        // overload below to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bmi_layout, null, false, bindingComponent);
    }

    @Deprecated
    public static FragmentBmiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentBmiBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_bmi_layout);
    }
}
