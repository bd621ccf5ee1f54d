/*
 * Declares the views and the SearchFragmentViewModel variable for the
 * fragment_category_exercise_list layout, and leaves the view lookup and the setter to a concrete
 * subclass. The subclass constructor hands up a progress bar, the root relative layout, a recycler
 * view and a SmartRefreshLayout, which are stored in final public fields. The inflate overloads
 * inflate that layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an
 * already inflated view. Each overload lacking a component argument passes
 * DataBindingUtil.getDefaultComponent() to the one that takes it.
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

public abstract class FragmentCategoryExerciseListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  /**
   * Null until setSearchViewModel runs. getSearchViewModel returns whatever was last stored,
   * including null.
   */
  @Bindable
  protected SearchFragmentViewModel searchViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * The subclass must pass its cast views in this parameter order.
   */
  protected FragmentCategoryExerciseListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loading, RelativeLayout rlRoot, RecyclerView rvFood,
      SmartRefreshLayout srlLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.rlRoot = rlRoot;
    this.rvFood = rvFood;
    this.srlLayout = srlLayout;
  }

  /**
   * Abstract so the subclass can mark itself dirty and request a rebind when the model is
   * replaced.
   */
  public abstract void setSearchViewModel(@Nullable SearchFragmentViewModel searchViewModel);

  @Nullable
  public SearchFragmentViewModel getSearchViewModel() {
    return searchViewModel;
  }

  @NonNull
  public static FragmentCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout params and the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category_exercise_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and has no layout params from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category_exercise_list, null, false, component);
  }

  public static FragmentCategoryExerciseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryExerciseListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_category_exercise_list, the
    // layout id handed to ViewDataBinding.bind.
    return (FragmentCategoryExerciseListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_category_exercise_list);
  }
}
