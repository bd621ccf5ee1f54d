/*
 * Exposes the views of the fragment_search_exercise layout together with a bindable
 * SearchExerciseFragmentViewModel. Callers get an instance from the inflate or bind overloads,
 * which resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind for that layout. They
 * then hand it a view model through setViewModel. The concrete subclass implements that setter: it
 * stores the value in mViewModel and schedules the view updates that read from it.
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

public abstract class SearchExerciseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flSuggest;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvSearchExercise;

  @NonNull
  public final TextView tvRecentlySearchLabel;

  @NonNull
  public final TextView tvSuggestLabel;

  /**
   * Written only by the subclass's setViewModel and may be null. In that case the subclass binds
   * visibility 0 and no click listener.
   */
  @Bindable
  protected SearchExerciseFragmentViewModel mViewModel;

  /**
   * Stores each view reference once. The local field count tells ViewDataBinding how many
   * observable fields the subclass may register.
   */
  protected SearchExerciseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flSuggest, RelativeLayout rlRoot, RecyclerView rvSearchExercise,
      TextView tvRecentlySearchLabel, TextView tvSuggestLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSuggest = flSuggest;
    this.rlRoot = rlRoot;
    this.rvSearchExercise = rvSearchExercise;
    this.tvRecentlySearchLabel = tvRecentlySearchLabel;
    this.tvSuggestLabel = tvSuggestLabel;
  }

  /**
   * The implementation in this package stores the value, marks it dirty and requests a rebind, so
   * the views change only when executeBindings runs later.
   */
  public abstract void setViewModel(
      @Nullable SearchExerciseFragmentViewModel viewModel);

  @Nullable
  public SearchExerciseFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchExerciseFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_exercise, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchExerciseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return (SearchExerciseFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_exercise, null, false, component);
  }

  public static SearchExerciseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchExerciseFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding for the fragment_search_exercise layout id, so view
    // must be that layout's root for the cast to hold.
    return (SearchExerciseFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_search_exercise);
  }
}
