/*
 * Abstract binding for the item_report_title layout. Its static bind and inflate overloads all end
 * in ViewDataBinding's bind or inflateInternal with that layout id and cast the result to this
 * type. Overloads that take no component pass DataBindingUtil.getDefaultComponent(). The bound
 * ReportItem lives in the protected itemData field. The subclass implements setItemData and must
 * store the value there, because getItemData only reads it back.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.ReportItem;

public abstract class ItemReportTitleBinding extends ViewDataBinding {
  /**
   * Holds the ReportItem last given to setItemData. It stays null until one is set, and the
   * subclass reads it when it refreshes the title text.
   */
  @Bindable
  protected ReportItem itemData;

  protected ItemReportTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static ItemReportTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_report_title, the layout id passed here.
    return (ItemReportTitleBinding)bind(component, view, R.layout.item_report_title);
  }

  public static ItemReportTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemReportTitleBinding)inflateInternal(inflater, R.layout.item_report_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemReportTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (ItemReportTitleBinding)inflateInternal(inflater, R.layout.item_report_title, null, false, component);
  }

  @NonNull
  public static ItemReportTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReportTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setItemData(@Nullable ReportItem ItemData);

  @Nullable
  public ReportItem getItemData() {
    return itemData;
  }
}
