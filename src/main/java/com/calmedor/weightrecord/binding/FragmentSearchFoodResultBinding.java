/*
 * Declares the typed binding for the fragment_search_food_result layout: the root, a suggestion
 * label with its FlowLayout, a recent-search label and a result list, each as a final field, plus
 * a bound SearchFoodFragmentViewModel. The static inflate and bind factories resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_search_food_result and cast the result to this type. The forms without a
 * component use DataBindingUtil.getDefaultComponent(). setViewModel is left to a concrete
 * subclass.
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

public abstract class FragmentSearchFoodResultBinding extends ViewDataBinding {
  /**
   * The flow container for suggestions; the binding only passes the view through.
   */
  @androidx.annotation.NonNull
  public final FlowLayout flSuggest;

  @androidx.annotation.NonNull
  public final RelativeLayout rlRoot;

  @androidx.annotation.NonNull
  public final RecyclerView rvSearchFood;

  @androidx.annotation.NonNull
  public final TextView tvRecentlySearchLabel;

  @androidx.annotation.NonNull
  public final TextView tvSuggestLabel;

  /**
   * The model shared in type with the search-food binding; it is null until setViewModel stores
   * one.
   */
  @androidx.databinding.Bindable
  protected SearchFoodFragmentViewModel viewModel;

  /**
   * Takes the five resolved views in the order the subclass supplies them; _localFieldCount sizes
   * the observable slots.
   */
  protected FragmentSearchFoodResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlowLayout flSuggest, RelativeLayout rlRoot, RecyclerView rvSearchFood,
      TextView tvRecentlySearchLabel, TextView tvSuggestLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSuggest = flSuggest;
    this.rlRoot = rlRoot;
    this.rvSearchFood = rvSearchFood;
    this.tvRecentlySearchLabel = tvRecentlySearchLabel;
    this.tvSuggestLabel = tvSuggestLabel;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable SearchFoodFragmentViewModel viewModel);

  @androidx.annotation.Nullable
  public SearchFoodFragmentViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @androidx.annotation.NonNull
  public static FragmentSearchFoodResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static FragmentSearchFoodResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with explicit root, attach flag and component.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static FragmentSearchFoodResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (FragmentSearchFoodResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_food_result, root, attachToRoot, component);
  }

  /**
   * Deprecated form with no parent and an explicit component.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static FragmentSearchFoodResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (FragmentSearchFoodResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_food_result, null, false, component);
  }

  public static FragmentSearchFoodResultBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated bind that names the component; the cast expects a view from
   * fragment_search_food_result.
   */
  @Deprecated
  public static FragmentSearchFoodResultBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FragmentSearchFoodResultBinding) ViewDataBinding.bind(component, view, R.layout.fragment_search_food_result);
  }
}
