/*
 * Holds typed references to the views of the fragment_search layout and the
 * SearchFragmentViewModel bound to it. It also offers static factories that either inflate that
 * layout or attach to a view that already holds it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_search. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The subclass supplies
 * setViewModel, which stores into mViewModel and schedules the rebind that pushes view model state
 * into the views.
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
import com.calmedor.weightrecord.ui.view.FlowLayout;
import com.calmedor.weightrecord.ui.view.food.TopSearchView;
import com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final FlowLayout hotSearchView;

  @NonNull
  public final FlowLayout recentlySearchView;

  @NonNull
  public final RecyclerView recyclerViewSearchFood;

  @NonNull
  public final RelativeLayout relativeLayoutSearch;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewHotSearchLabel;

  @NonNull
  public final TextView textViewRecentlySearchLabel;

  @NonNull
  public final TopSearchView topSearchView;

  /**
   * Starts null, so getViewModel returns null until a view model has been set; marked bindable so
   * observers of the viewModel variable can be told when it changes.
   */
  @Bindable
  protected SearchFragmentViewModel mViewModel;

  /**
   * The view arguments arrive already resolved and cast by the subclass, which takes them from its
   * mapped bindings array; _localFieldCount tells the base class how many observable fields may be
   * watched at once.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, FlowLayout hotSearchView, FlowLayout recentlySearchView,
      RecyclerView recyclerViewSearchFood, RelativeLayout relativeLayoutSearch,
      RelativeLayout rlRoot, TextView textViewCancel, TextView textViewHotSearchLabel,
      TextView textViewRecentlySearchLabel, TopSearchView topSearchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.hotSearchView = hotSearchView;
    this.recentlySearchView = recentlySearchView;
    this.recyclerViewSearchFood = recyclerViewSearchFood;
    this.relativeLayoutSearch = relativeLayoutSearch;
    this.rlRoot = rlRoot;
    this.textViewCancel = textViewCancel;
    this.textViewHotSearchLabel = textViewHotSearchLabel;
    this.textViewRecentlySearchLabel = textViewRecentlySearchLabel;
    this.topSearchView = topSearchView;
  }

  /**
   * The implementation stores the view model, marks it dirty and requests a rebind rather than
   * writing views at once; with null, every visibility field reads as 0 on the next pass.
   */
  public abstract void setViewModel(@Nullable SearchFragmentViewModel viewModel);

  @Nullable
  public SearchFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the new views are not added to root, though root can still give them
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root view takes no layout parameters from a container and is
    // attached nowhere.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    // Wraps a view that already holds the layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_search.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
