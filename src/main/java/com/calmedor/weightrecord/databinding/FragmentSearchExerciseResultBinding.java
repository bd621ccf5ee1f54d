/*
 * Declares the view handles and entry points for the fragment_search_exercise_result layout bound
 * to a SearchExerciseFragmentViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. That call returns a subclass
 * instance whose constructor fills all five final view fields. The view model lives in mViewModel,
 * and only a subclass's setViewModel stores it.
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
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchExerciseFragmentViewModel;
import com.calmedor.weightrecord.ui.view.FlowLayout;

public abstract class FragmentSearchExerciseResultBinding extends ViewDataBinding {
  @Bindable
  protected SearchExerciseFragmentViewModel mViewModel;

  @NonNull
  public final FlowLayout flSuggest;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvSearchFood;

  @NonNull
  public final TextView tvRecentlySearchLabel;

  @NonNull
  public final TextView tvSuggestLabel;

  /**
   * _localFieldCount is the number of observables the subclass tracks. The view arguments arrive
   * already cast from the subclass's bindings array.
   */
  protected FragmentSearchExerciseResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlowLayout flSuggest, RelativeLayout rlRoot,
      RecyclerView rvSearchFood, TextView tvRecentlySearchLabel, TextView tvSuggestLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSuggest = flSuggest;
    this.rlRoot = rlRoot;
    this.rvSearchFood = rvSearchFood;
    this.tvRecentlySearchLabel = tvRecentlySearchLabel;
    this.tvSuggestLabel = tvSuggestLabel;
  }

  /**
   * FragmentSearchExerciseResultBindingImpl stores the model, sets dirty bit 0x2 and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable SearchExerciseFragmentViewModel viewModel);

  @Nullable
  public SearchExerciseFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchExerciseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which may be null, and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchExerciseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchExerciseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, the inflated view takes root's layout params; it is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentSearchExerciseResultBinding>inflateInternal(inflater, R.layout.fragment_search_exercise_result, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchExerciseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is detached and has no container layout
    // params.
    return ViewDataBinding.<FragmentSearchExerciseResultBinding>inflateInternal(inflater, R.layout.fragment_search_exercise_result, null, false, component);
  }

  /**
   * The view is expected to be the root of a fragment_search_exercise_result layout.
   */
  public static FragmentSearchExerciseResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSearchExerciseResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for this view under the fragment_search_exercise_result
    // layout id.
    return (FragmentSearchExerciseResultBinding)bind(component, view, R.layout.fragment_search_exercise_result);
  }
}
