/*
 * Declares the WeekReportSummary variable for the item_report_title layout. It exposes no view
 * fields, so the concrete subclass keeps its views private. The inflate overloads inflate the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated
 * view. Each overload without a component argument forwards DataBindingUtil.getDefaultComponent()
 * to the overload that takes one.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.WeekReportSummary;

public abstract class ItemReportTitleBinding extends ViewDataBinding {
  /**
   * Null until setItemData runs. getItemData returns the last stored value.
   */
  @Bindable
  protected WeekReportSummary itemData;

  protected ItemReportTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the subclass can mark itself dirty and schedule a rebind on each assignment.
   */
  public abstract void setItemData(@Nullable WeekReportSummary itemData);

  @Nullable
  public WeekReportSummary getItemData() {
    return itemData;
  }

  @NonNull
  public static ItemReportTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the view out of root while it still takes layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_report_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReportTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_report_title, null, false, component);
  }

  public static ItemReportTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from item_report_title, the layout id passed to
    // ViewDataBinding.bind.
    return (ItemReportTitleBinding)ViewDataBinding.bind(component, view, R.layout.item_report_title);
  }
}
