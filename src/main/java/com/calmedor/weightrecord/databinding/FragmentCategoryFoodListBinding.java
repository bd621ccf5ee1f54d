/*
 * Declares the typed view fields and the view model slot for the fragment_category_food_list
 * layout, together with static entry points that inflate or bind that layout. Each short inflate
 * and bindView overload forwards to one that takes a binding component, passing DataBindingUtil's
 * default component. Those overloads hand the layout id to the ViewDataBinding inflate or bind
 * helpers, which build the concrete subclass. That subclass fills the final view fields through
 * the protected constructor and supplies setViewModel.
 */
package com.calmedor.weightrecord.databinding;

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

public abstract class FragmentCategoryFoodListBinding extends ViewDataBinding {
  @Bindable
  protected SearchFragmentViewModel viewModel;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The four views arrive
   * already cast from the mapped view array.
   */
  protected FragmentCategoryFoodListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loading, RelativeLayout rlRoot, RecyclerView rvFood,
      SmartRefreshLayout srlLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.rlRoot = rlRoot;
    this.rvFood = rvFood;
    this.srlLayout = srlLayout;
  }

  public abstract void setViewModel(@Nullable SearchFragmentViewModel viewModel);

  @Nullable
  public SearchFragmentViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentCategoryFoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCategoryFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated tree is added
    // to root as well.
    return ViewDataBinding.<FragmentCategoryFoodListBinding>inflateInternal(inflater, R.layout.fragment_category_food_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryFoodListBinding>inflateInternal(inflater, R.layout.fragment_category_food_list, null, false, component);
  }

  public static FragmentCategoryFoodListBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryFoodListBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets bind create the matching binding. The cast holds only when the view is
    // the root of this layout.
    return (FragmentCategoryFoodListBinding)bind(component, view, R.layout.fragment_category_food_list);
  }
}
