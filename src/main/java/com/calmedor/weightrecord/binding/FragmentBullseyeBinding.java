/*
 * Holds the views and the BMIViewModel variable for the fragment_bullseye_layout layout, and
 * leaves the view lookup and the setter to a concrete subclass. A subclass constructor passes up
 * eight views it has already found, and they are kept in final public fields so callers can reach
 * them directly. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one.
 */
package com.calmedor.weightrecord.binding;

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
import com.calmedor.weightrecord.viewmodel.BMIViewModel;

public abstract class FragmentBullseyeBinding extends ViewDataBinding {
  @NonNull
  public final TextView bmiValueTv;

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
   * Marked bindable so it has a property-change id. It stays null until setViewModel runs, and
   * getViewModel returns whatever was last stored.
   */
  @Bindable
  protected BMIViewModel viewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * The subclass must pass its cast views in exactly this parameter order.
   */
  protected FragmentBullseyeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bmiValueTv, LinearLayout inputInfoLl, ImageView ivExpert, ImageView ivTip,
      LinearLayout llValue, NewSlidingControl newSliding, TextView tvInfo, TextView tvSuggest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmiValueTv = bmiValueTv;
    this.inputInfoLl = inputInfoLl;
    this.ivExpert = ivExpert;
    this.ivTip = ivTip;
    this.llValue = llValue;
    this.newSliding = newSliding;
    this.tvInfo = tvInfo;
    this.tvSuggest = tvSuggest;
  }

  /**
   * Left abstract so the subclass decides whether storing the model also marks the binding dirty
   * and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable BMIViewModel viewModel);

  @Nullable
  public BMIViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentBullseyeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout params and the
    // inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBullseyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bullseye_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBullseyeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBullseyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the inflated view has no parent and gets no layout params from
    // one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bullseye_layout, null, false, component);
  }

  public static FragmentBullseyeBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBullseyeBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_bullseye_layout, because
    // ViewDataBinding.bind builds the binding for that layout id.
    return (FragmentBullseyeBinding)ViewDataBinding.bind(component, view, R.layout.fragment_bullseye_layout);
  }
}
