/*
 * Gives typed access to the views of the fragment_metabolize_layout layout and a bindable
 * BMIViewModel, with static factories to inflate the layout or bind an existing view. The
 * factories without a component argument forward DataBindingUtil's default component to the
 * overloads that call ViewDataBinding with the layout id. The implementing subclass decides which
 * views react when setViewModel is called.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.viewmodel.BMIViewModel;

public abstract class FragmentMetabolizeLayoutBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView bmiValueTv;

  @androidx.annotation.NonNull
  public final LinearLayout inputInfoLl;

  @androidx.annotation.NonNull
  public final ImageView ivExpert;

  @androidx.annotation.NonNull
  public final ImageView ivTip;

  @androidx.annotation.NonNull
  public final LinearLayout llValue;

  @androidx.annotation.NonNull
  public final TextView tvInfo;

  @androidx.annotation.NonNull
  public final TextView tvSuggest;

  /**
   * Written only by the subclass's setViewModel and null until then, which is why getViewModel is
   * marked Nullable.
   */
  @androidx.databinding.Bindable
  protected BMIViewModel viewModel;

  /**
   * The view arguments arrive already cast from the subclass's binding array; this class only
   * keeps them as public final fields.
   */
  protected FragmentMetabolizeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bmiValueTv, LinearLayout inputInfoLl, ImageView ivExpert, ImageView ivTip,
      LinearLayout llValue, TextView tvInfo, TextView tvSuggest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmiValueTv = bmiValueTv;
    this.inputInfoLl = inputInfoLl;
    this.ivExpert = ivExpert;
    this.ivTip = ivTip;
    this.llValue = llValue;
    this.tvInfo = tvInfo;
    this.tvSuggest = tvSuggest;
  }

  @androidx.annotation.Nullable
  public BMIViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implementations must store the model in viewModel so getViewModel sees it, and schedule a
   * rebind so the views that depend on it refresh.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable BMIViewModel viewModel);

  @androidx.annotation.NonNull
  public static FragmentMetabolizeLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FragmentMetabolizeLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object _bindingComponent) {
    // Inflates without a parent, so the caller has to attach binding.getRoot() where it is needed.
    return (FragmentMetabolizeLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_metabolize_layout, null, false, _bindingComponent);
  }

  @androidx.annotation.NonNull
  public static FragmentMetabolizeLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FragmentMetabolizeLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object _bindingComponent) {
    // Passing attachToRoot true adds the view to root immediately; otherwise root only shapes the
    // layout parameters.
    return (FragmentMetabolizeLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_metabolize_layout, root, attachToRoot, _bindingComponent);
  }

  public static FragmentMetabolizeLayoutBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMetabolizeLayoutBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object _bindingComponent) {
    // The view must come from fragment_metabolize_layout, because the result is cast to this type.
    return (FragmentMetabolizeLayoutBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_metabolize_layout);
  }
}
