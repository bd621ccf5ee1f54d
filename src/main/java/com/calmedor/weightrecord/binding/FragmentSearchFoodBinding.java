/*
 * Declares the typed binding for the fragment_search_food layout. It exposes the root, the search
 * header and its search view, the suggestion label and flow layout, the recent-search label and
 * the results list as final fields, and it holds a SearchFoodFragmentViewModel. The static inflate
 * and bind factories pass R.layout.fragment_search_food to ViewDataBinding and cast the result to
 * this type. The forms without a component default to DataBindingUtil.getDefaultComponent(). The
 * concrete subclass implements setViewModel and updates the recent-search label's visibility and a
 * button's click handler from the model.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel;
import com.calmedor.weightrecord.ui.view.FlowLayout;
import com.calmedor.weightrecord.ui.view.food.TopSearchView;

public abstract class FragmentSearchFoodBinding extends ViewDataBinding {
  /**
   * A custom FlowLayout; the binding only hands it over, and callers fill it themselves.
   */
  @androidx.annotation.NonNull
  public final FlowLayout flSuggest;

  @androidx.annotation.NonNull
  public final RelativeLayout relativeLayoutSearch;

  @androidx.annotation.NonNull
  public final RelativeLayout rlRoot;

  @androidx.annotation.NonNull
  public final RecyclerView rvSearchFood;

  /**
   * A custom search-bar view exposed for direct use; the model does not drive it through binding.
   */
  @androidx.annotation.NonNull
  public final TopSearchView topSearchView;

  /**
   * Its visibility is written by the concrete binding from the model, so code that sets it
   * directly can be overwritten on the next rebind.
   */
  @androidx.annotation.NonNull
  public final TextView tvRecentlySearchLabel;

  @androidx.annotation.NonNull
  public final TextView tvSuggestLabel;

  /**
   * Set through setViewModel and read back through getViewModel; it is null before the first set.
   */
  @androidx.databinding.Bindable
  protected SearchFoodFragmentViewModel viewModel;

  /**
   * The seven views are passed in already resolved; the order of the parameters must match the
   * subclass's super call.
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
   * Implementations store the model, mark it dirty and schedule a rebind.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable SearchFoodFragmentViewModel viewModel);

  @androidx.annotation.Nullable
  public SearchFoodFragmentViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates without a parent container, using the default component.
   */
  @androidx.annotation.NonNull
  public static FragmentSearchFoodBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static FragmentSearchFoodBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant taking an explicit component; root may be null.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static FragmentSearchFoodBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (FragmentSearchFoodBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_food, root, attachToRoot, component);
  }

  /**
   * Deprecated variant with no parent and an explicit component.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static FragmentSearchFoodBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (FragmentSearchFoodBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_food, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from fragment_search_food.
   */
  public static FragmentSearchFoodBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchFoodBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FragmentSearchFoodBinding) ViewDataBinding.bind(component, view, R.layout.fragment_search_food);
  }
}
