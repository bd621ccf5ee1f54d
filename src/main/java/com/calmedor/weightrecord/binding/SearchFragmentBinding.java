/*
 * Declares the views of the fragment layout (a loading ProgressBar, the root RelativeLayout, a
 * RecyclerView and a SmartRefreshLayout) along with a bindable SearchFragmentViewModel. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that one layout. The shorter overloads pass DataBindingUtil's default component. Subclasses
 * implement setViewModel to push the view model's state into the views.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  /**
   * Only setViewModel refreshes the views; writing this field directly leaves them showing the old
   * state.
   */
  @Bindable
  protected SearchFragmentViewModel viewModel;

  /**
   * The views come already located by the subclass; _localFieldCount sets how many observable
   * fields the base class can hold listeners for.
   */
  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loading, RelativeLayout rlRoot, RecyclerView rvFood,
      SmartRefreshLayout srlLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.rlRoot = rlRoot;
    this.rvFood = rvFood;
    this.srlLayout = srlLayout;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category_food_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and detached, so the caller must add the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category_food_list, null, false, component);
  }

  public static SearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the returned binding to match this type.
    return (SearchFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_category_food_list);
  }

  @Nullable
  public SearchFragmentViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable SearchFragmentViewModel viewModel);
}
