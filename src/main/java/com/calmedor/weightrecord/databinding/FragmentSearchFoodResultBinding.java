/*
 * Declares the view handles and factory methods for the fragment_search_food_result layout bound
 * to a SearchFoodFragmentViewModel. Each inflate overload without a component fills in
 * DataBindingUtil's default component and delegates to an overload that calls
 * ViewDataBinding.inflateInternal with this layout id. bind does the same for an existing view.
 * The object returned is a subclass whose constructor assigns all seven final view fields here, so
 * they are set before any caller sees the binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel;
import com.calmedor.weightrecord.ui.view.FlowLayout;

public abstract class FragmentSearchFoodResultBinding extends ViewDataBinding {
  /**
   * Read by the subclass's executeBindings on each rebind; getViewModel returns it exactly as last
   * set, possibly null.
   */
  @Bindable
  protected SearchFoodFragmentViewModel mViewModel;

  @NonNull
  public final FlowLayout flSuggest;

  @NonNull
  public final ImageView ivCustomAdd;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvSearchFood;

  @NonNull
  public final TextView tvRecentlySearchLabel;

  @NonNull
  public final TextView tvSuggestLabel;

  /**
   * The seven view references arrive already cast from the subclass's bindings array, and
   * _localFieldCount sizes the table of observed fields kept by ViewDataBinding.
   */
  protected FragmentSearchFoodResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlowLayout flSuggest, ImageView ivCustomAdd,
      NestedScrollView nsView, RelativeLayout rlRoot, RecyclerView rvSearchFood,
      TextView tvRecentlySearchLabel, TextView tvSuggestLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSuggest = flSuggest;
    this.ivCustomAdd = ivCustomAdd;
    this.nsView = nsView;
    this.rlRoot = rlRoot;
    this.rvSearchFood = rvSearchFood;
    this.tvRecentlySearchLabel = tvRecentlySearchLabel;
    this.tvSuggestLabel = tvSuggestLabel;
  }

  /**
   * FragmentSearchFoodResultBindingImpl stores the model, sets dirty bit 0x4 and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable SearchFoodFragmentViewModel viewModel);

  @Nullable
  public SearchFoodFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchFoodResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; the four-argument overload accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchFoodResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchFoodResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends its layout params to the inflated view, and attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.<FragmentSearchFoodResultBinding>inflateInternal(inflater, R.layout.fragment_search_food_result, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchFoodResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the view comes back detached.
    return ViewDataBinding.<FragmentSearchFoodResultBinding>inflateInternal(inflater, R.layout.fragment_search_food_result, null, false, component);
  }

  /**
   * The view must be the root of a fragment_search_food_result layout.
   */
  public static FragmentSearchFoodResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSearchFoodResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this view under the fragment_search_food_result layout id.
    return (FragmentSearchFoodResultBinding)bind(component, view, R.layout.fragment_search_food_result);
  }
}
