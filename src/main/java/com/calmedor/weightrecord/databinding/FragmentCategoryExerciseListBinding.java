/*
 * Exposes the views of fragment_category_exercise_list and carries a SearchFragmentViewModel
 * variable for the layout. The views are a progress bar, the root RelativeLayout, a RecyclerView
 * and a SmartRefreshLayout. Static factories inflate the layout or wrap an existing view through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. They return a subclass that fills the
 * final view fields through the protected constructor. The view model is supplied through the
 * subclass's setViewModel and read back through getViewModel.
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

public abstract class FragmentCategoryExerciseListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView foodList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Declared here so getViewModel can read it without knowing the concrete subclass; it stays null
   * until something assigns it.
   */
  @Bindable
  protected SearchFragmentViewModel mViewModel;

  protected FragmentCategoryExerciseListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loadingProgress, RelativeLayout rootLayout,
      RecyclerView foodList, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgress = loadingProgress;
    this.rootLayout = rootLayout;
    this.foodList = foodList;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Left to the concrete binding, which decides how the view model feeds the layout.
   */
  public abstract void setViewModel(@Nullable SearchFragmentViewModel viewModel);

  @Nullable
  public SearchFragmentViewModel getViewModel() {
    // Returns null until a view model has been assigned.
    return mViewModel;
  }

  @NonNull
  public static FragmentCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // From a fragment, callers usually pass the container and false, so the fragment manager adds
    // the view itself.
    return ViewDataBinding.<FragmentCategoryExerciseListBinding>inflateInternal(inflater, R.layout.fragment_category_exercise_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so layout params from a parent are not applied to the root.
    return ViewDataBinding.<FragmentCategoryExerciseListBinding>inflateInternal(inflater, R.layout.fragment_category_exercise_list, null, false, component);
  }

  public static FragmentCategoryExerciseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryExerciseListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (FragmentCategoryExerciseListBinding)bind(component, view, R.layout.fragment_category_exercise_list);
  }
}
