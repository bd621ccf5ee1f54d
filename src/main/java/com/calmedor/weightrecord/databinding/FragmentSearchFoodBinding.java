/*
 * Holds typed references to the views of the fragment_search_food layout and the
 * SearchFoodFragmentViewModel bound to it. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal with R.layout.fragment_search_food, while bind wraps a view that
 * already contains it. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The subclass provides setViewModel, which fills
 * mViewModel and schedules the rebind that applies view model state to the views.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel;
import com.calmedor.weightrecord.ui.view.FlowLayout;
import com.calmedor.weightrecord.ui.view.food.TopSearchView;

public abstract class FragmentSearchFoodBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flSuggest;

  @NonNull
  public final RelativeLayout relativeLayoutSearch;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvSearchFood;

  @NonNull
  public final TopSearchView topSearchView;

  @NonNull
  public final TextView tvRecentlySearchLabel;

  @NonNull
  public final TextView tvSuggestLabel;

  /**
   * Returned as is by getViewModel, so it stays null until a view model has been set.
   */
  @Bindable
  protected SearchFoodFragmentViewModel mViewModel;

  /**
   * The subclass passes 1 for _localFieldCount because it watches a single observable field.
   */
  protected FragmentSearchFoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flSuggest, RelativeLayout relativeLayoutSearch, RelativeLayout rlRoot,
      RecyclerView rvSearchFood, TopSearchView topSearchView, TextView tvRecentlySearchLabel,
      TextView tvSuggestLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSuggest = flSuggest;
    this.relativeLayoutSearch = relativeLayoutSearch;
    this.rlRoot = rlRoot;
    this.rvSearchFood = rvSearchFood;
    this.topSearchView = topSearchView;
    this.tvRecentlySearchLabel = tvRecentlySearchLabel;
    this.tvSuggestLabel = tvSuggestLabel;
  }

  /**
   * The implementation marks the view model dirty and requests a rebind rather than writing to
   * views at once.
   */
  public abstract void setViewModel(@Nullable SearchFoodFragmentViewModel viewModel);

  @Nullable
  public SearchFoodFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the new views are not added to root, though root can still supply
    // their layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchFoodBinding>inflateInternal(inflater, R.layout.fragment_search_food, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root takes no layout parameters from a container.
    return ViewDataBinding.<FragmentSearchFoodBinding>inflateInternal(inflater, R.layout.fragment_search_food, null, false, component);
  }

  public static FragmentSearchFoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchFoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_search_food.
    return (FragmentSearchFoodBinding)bind(component, view, R.layout.fragment_search_food);
  }
}
