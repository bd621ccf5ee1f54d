/*
 * Declares the views and the WeekReportSummary variable for the item_report_content layout, and
 * leaves the view lookup and the setter to a concrete subclass. Six views arrive through the
 * constructor and are kept in final public fields. The inflate overloads inflate the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated view.
 * Each overload without a component argument forwards DataBindingUtil.getDefaultComponent() to the
 * overload that takes one.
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

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.WeekReportSummary;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public abstract class ItemReportContentBinding extends ViewDataBinding {
  @NonNull
  public final RoundLinearLayout btnLl;

  @NonNull
  public final TextView phaseTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textViewLastWeight;

  @NonNull
  public final TextView textViewWeek;

  @NonNull
  public final TextView textViewWeightChange;

  /**
   * Holds the summary whose values the subclass copies into the views. It is null until
   * setItemData runs.
   */
  @Bindable
  protected WeekReportSummary itemData;

  /**
   * The relativeLayout2 parameter is stored in the relativeLayout field. The subclass must pass
   * its cast views in this parameter order.
   */
  protected ItemReportContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundLinearLayout btnLl, TextView phaseTv, RelativeLayout relativeLayout2,
      TextView textViewLastWeight, TextView textViewWeek, TextView textViewWeightChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLl = btnLl;
    this.phaseTv = phaseTv;
    this.relativeLayout = relativeLayout2;
    this.textViewLastWeight = textViewLastWeight;
    this.textViewWeek = textViewWeek;
    this.textViewWeightChange = textViewWeightChange;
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
  public static ItemReportContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the view out of root while it still takes layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_report_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned view is detached and has no layout params from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_report_content, null, false, component);
  }

  public static ItemReportContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from item_report_content, the layout id passed to
    // ViewDataBinding.bind.
    return (ItemReportContentBinding)ViewDataBinding.bind(component, view, R.layout.item_report_content);
  }
}
