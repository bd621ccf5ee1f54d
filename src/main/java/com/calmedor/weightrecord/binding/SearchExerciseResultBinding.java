/*
 * Abstract binding for fragment_search_exercise_result. It exposes the suggestion flow layout,
 * root container, results list and two label views, plus a bindable slot for a
 * SearchExerciseFragmentViewModel. Callers get an instance through the inflate or bind factories,
 * which route through the default binding component to ViewDataBinding. The concrete subclass
 * implements setViewModel so that assigning a model stores it and schedules a refresh of the bound
 * views. getViewModel only reads the slot that the subclass writes.
 */
package com.calmedor.weightrecord.binding;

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

public abstract class SearchExerciseResultBinding extends ViewDataBinding {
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
   * Written only through the subclass's setViewModel; it is null until a model is assigned and can
   * be set back to null.
   */
  @Bindable
  protected SearchExerciseFragmentViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register
   * listeners on.
   */
  protected SearchExerciseResultBinding(Object _bindingComponent, View _root,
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
   * Implementations store the model and request a rebind; the views change only when the pending
   * bindings execute.
   */
  public abstract void setViewModel(@Nullable SearchExerciseFragmentViewModel viewModel);

  @Nullable
  public SearchExerciseFragmentViewModel getViewModel() {
    // Returns whatever was last assigned, including null, without triggering any binding work.
    return mViewModel;
  }

  @NonNull
  public static SearchExerciseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchExerciseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root before it is
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchExerciseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_exercise_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchExerciseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout root's own layout parameters are not resolved against
    // any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_exercise_result, null, false, component);
  }

  public static SearchExerciseResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchExerciseResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_search_exercise_result.
    return (SearchExerciseResultBinding)ViewDataBinding.bind(component, view, R.layout.fragment_search_exercise_result);
  }
}
