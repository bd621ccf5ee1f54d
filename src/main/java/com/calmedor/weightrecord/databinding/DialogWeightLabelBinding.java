/*
 * Declares the abstract binding for the dialog_weight_label layout. It holds the layout's label
 * list, title and divider views, the bindable listener and adapter, and static factories that
 * inflate or bind that layout. A subclass must implement both setters so that changing a variable
 * schedules view updates; the getters only return the stored field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.adapter.WeightLabelAdapter;
import com.calmedor.weightrecord.ui.listeners.OnWeightLabelListener;

public abstract class DialogWeightLabelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView labelList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View divider;

  @Bindable
  protected OnWeightLabelListener listener;

  @Bindable
  protected WeightLabelAdapter adapter;

  protected DialogWeightLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView labelList, TextView tvTitle, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelList = labelList;
    this.tvTitle = tvTitle;
    this.divider = divider;
  }

  public abstract void setListener(@Nullable OnWeightLabelListener listener);

  @Nullable
  public OnWeightLabelListener getListener() {
    return listener;
  }

  public abstract void setAdapter(@Nullable WeightLabelAdapter adapter);

  @Nullable
  public WeightLabelAdapter getAdapter() {
    return adapter;
  }

  /**
   * Uses the default component and no parent, so the inflated root is not attached to anything.
   */
  @NonNull
  public static DialogWeightLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWeightLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_weight_label and returns the binding the library
    // registers for that layout.
    return ViewDataBinding.<DialogWeightLabelBinding>inflateInternal(inflater, R.layout.dialog_weight_label, null, false, component);
  }

  @NonNull
  public static DialogWeightLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWeightLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWeightLabelBinding>inflateInternal(inflater, R.layout.dialog_weight_label, root, attachToRoot, component);
  }

  /**
   * Binds a view tree already inflated from dialog_weight_label instead of inflating a new one;
   * the result is cast to this type.
   */
  public static DialogWeightLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWeightLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWeightLabelBinding)bind(component, view, R.layout.dialog_weight_label);
  }
}
