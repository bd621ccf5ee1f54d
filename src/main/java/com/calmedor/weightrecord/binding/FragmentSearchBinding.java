/*
 * Declares the typed view references and the bindable SearchFragmentViewModel for the
 * fragment_search layout, along with static factories that inflate the layout or attach to an
 * existing view. All inflate overloads end in ViewDataBinding.inflateInternal with the
 * fragment_search layout id, and both bind overloads end in ViewDataBinding.bind. getViewModel
 * returns whatever the subclass's setViewModel last stored. The constructor stores each received
 * view into its field, so the subclass decides which view goes where.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.FlowLayout;
import com.calmedor.weightrecord.ui.view.food.TopSearchView;
import com.calmedor.weightrecord.viewmodel.SearchFragmentViewModel;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @Bindable
  protected SearchFragmentViewModel mViewModel;

  @androidx.annotation.NonNull
  public final View emptyView;

  @androidx.annotation.NonNull
  public final FlowLayout hotSearchView;

  @androidx.annotation.NonNull
  public final FlowLayout recentlySearchView;

  @androidx.annotation.NonNull
  public final RecyclerView searchFoodRecycler;

  @androidx.annotation.NonNull
  public final RelativeLayout searchLayout;

  @androidx.annotation.NonNull
  public final RelativeLayout rootLayout;

  @androidx.annotation.NonNull
  public final TextView cancelButton;

  @androidx.annotation.NonNull
  public final TextView hotSearchLabel;

  @androidx.annotation.NonNull
  public final TextView recentlySearchLabel;

  @androidx.annotation.NonNull
  public final TopSearchView topSearchView;

  /**
   * Arguments are positional, and several share a type (two FlowLayouts, two RelativeLayouts,
   * three TextViews), so a wrong order compiles and silently swaps views.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, FlowLayout hotSearchView, FlowLayout recentlySearchView,
      RecyclerView recyclerViewSearchFood, RelativeLayout relativeLayoutSearch, RelativeLayout rlRoot,
      TextView textViewCancel, TextView textViewHotSearchLabel, TextView textViewRecentlySearchLabel,
      TopSearchView topSearchView) {
    // The local field count passed by FragmentSearchBindingImpl is 4, one for each observed
    // visibility field.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.hotSearchView = hotSearchView;
    this.recentlySearchView = recentlySearchView;
    this.searchFoodRecycler = recyclerViewSearchFood;
    this.searchLayout = relativeLayoutSearch;
    this.rootLayout = rlRoot;
    this.cancelButton = textViewCancel;
    this.hotSearchLabel = textViewHotSearchLabel;
    this.recentlySearchLabel = textViewRecentlySearchLabel;
    this.topSearchView = topSearchView;
  }

  /**
   * FragmentSearchBindingImpl stores the model, raises bit 0x10 and requests a rebind. Passing
   * null makes the next pass read no fields and detach the click listeners.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable SearchFragmentViewModel viewModel);

  @androidx.annotation.Nullable
  public SearchFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @androidx.annotation.NonNull
  public static FragmentSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component installed through DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static FragmentSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static FragmentSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds; the declared return type
    // relies on fragment_search mapping to this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static FragmentSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@androidx.annotation.NonNull View view) {
    // The view must come from fragment_search, or it will not map to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
