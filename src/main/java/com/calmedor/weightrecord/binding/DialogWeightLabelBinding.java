/*
 * Declares the binding for the dialog_weight_label layout. It has three view references fixed at
 * construction and two bindable variables whose setters a concrete subclass supplies. Its static
 * inflate and bind entry points all resolve through ViewDataBinding with
 * R.layout.dialog_weight_label.
 */
package com.calmedor.weightrecord.binding;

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
import com.calmedor.weightrecord.ui.callback.ContrastActionListener;

/**
 * The getters return the protected fields directly, so they reflect only what a subclass setter
 * stores there.
 */
public abstract class DialogWeightLabelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view;

  @Bindable
  protected WeightLabelAdapter adapter;

  @Bindable
  protected ContrastActionListener itemListener;

  /**
   * The view references are assigned once here and stay final. _localFieldCount is passed on to
   * ViewDataBinding unchanged.
   */
  protected DialogWeightLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView textView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.view = view;
  }

  public abstract void setAdapter(@Nullable WeightLabelAdapter adapter);

  @Nullable
  public WeightLabelAdapter getAdapter() {
    return adapter;
  }

  public abstract void setItemListener(@Nullable ContrastActionListener itemListener);

  @Nullable
  public ContrastActionListener getItemListener() {
    return itemListener;
  }

  /**
   * The non-deprecated entry points pass the default component from DataBindingUtil, so a
   * component set there applies to every binding made through them.
   */
  @NonNull
  public static DialogWeightLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWeightLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWeightLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWeightLabelBinding>inflateInternal(inflater, R.layout.dialog_weight_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogWeightLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<DialogWeightLabelBinding>inflateInternal(inflater, R.layout.dialog_weight_label, null, false, component);
  }

  public static DialogWeightLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWeightLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here decides which binding ViewDataBinding builds, and the result is
    // cast to this type.
    return (DialogWeightLabelBinding)ViewDataBinding.bind(component, view, R.layout.dialog_weight_label);
  }
}
