/*
 * Declares the binding type for the report manager layout. It exposes four views as public fields,
 * holds the ReportManagerViewModel variable, and offers static inflate and bind factories that
 * create the concrete binding through the data binding library. The setter is abstract, so the
 * generated subclass decides how setting the model schedules a rebind.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.viewmodel.ReportManagerViewModel;

public abstract class ActivityReportManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIconView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final LinearLayout clearWeekReportsLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Read by getViewModel and written by the subclass's setViewModel; it is null until that setter
   * is called.
   */
  @Bindable
  protected ReportManagerViewModel viewModel;

  protected ActivityReportManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIconView, AppCompatTextView titleTextView, LinearLayout clearWeekReportsLayout,
      RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIconView = leftIconView;
    this.titleTextView = titleTextView;
    this.clearWeekReportsLayout = clearWeekReportsLayout;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable ReportManagerViewModel viewModel);

  @Nullable
  public ReportManagerViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityReportManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and goes through the overload below with a null parent
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_report_manager and returns its binding; when attachToRoot is
    // true, the inflated view is added to root.
    return ViewDataBinding.<ActivityReportManagerBinding>inflateInternal(inflater, R.layout.activity_report_manager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReportManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportManagerBinding>inflateInternal(inflater, R.layout.activity_report_manager, null, false, component);
  }

  public static ActivityReportManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from R.layout.activity_report_manager, cast
    // to this type.
    return (ActivityReportManagerBinding)bind(component, view, R.layout.activity_report_manager);
  }
}
