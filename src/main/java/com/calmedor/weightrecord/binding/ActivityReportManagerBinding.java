/*
 * Declares the typed binding for the activity_report_manager layout: the title bar's back image,
 * title text and container, plus a clickable clear-week-reports row, each as a final view field,
 * and the bound ReportManagerViewModel. Every static inflate and bind form ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_report_manager
 * and casts the result to this type. The forms without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies setViewModel and the binding
 * logic.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.viewmodel.ReportManagerViewModel;

public abstract class ActivityReportManagerBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView idLeftIv;

  @androidx.annotation.NonNull
  public final AppCompatTextView idTitleTv;

  /**
   * The row whose view the activity reaches directly through this field; it is never null once
   * inflation has succeeded.
   */
  @androidx.annotation.NonNull
  public final LinearLayout llClearWeekReports;

  @androidx.annotation.NonNull
  public final RelativeLayout relativeLayoutTitle;

  /**
   * Holds the model given to setViewModel; it stays null until one is set, and getViewModel
   * returns that value.
   */
  @androidx.databinding.Bindable
  protected ReportManagerViewModel viewModel;

  /**
   * Receives views already located in the inflated tree; _localFieldCount is the number of
   * observable slots the subclass will register.
   */
  protected ActivityReportManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idLeftIv, AppCompatTextView idTitleTv, LinearLayout llClearWeekReports,
      RelativeLayout relativeLayoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idLeftIv = idLeftIv;
    this.idTitleTv = idTitleTv;
    this.llClearWeekReports = llClearWeekReports;
    this.relativeLayoutTitle = relativeLayoutTitle;
  }

  /**
   * Implementations store the model and request a rebind; a null argument is accepted.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable ReportManagerViewModel viewModel);

  @androidx.annotation.Nullable
  public ReportManagerViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates detached from any parent, with the default component.
   */
  @androidx.annotation.NonNull
  public static ActivityReportManagerBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ActivityReportManagerBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component. When root is non-null and attachToRoot is true,
   * the inflated view is added to root.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static ActivityReportManagerBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return (ActivityReportManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_report_manager, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ActivityReportManagerBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    return (ActivityReportManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_report_manager, null, false, component);
  }

  /**
   * Wraps an existing view from activity_report_manager; the cast assumes the view came from that
   * layout.
   */
  public static ActivityReportManagerBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form of bind that names the component; a null component is accepted.
   */
  @Deprecated
  public static ActivityReportManagerBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (ActivityReportManagerBinding) ViewDataBinding.bind(component, view, R.layout.activity_report_manager);
  }
}
