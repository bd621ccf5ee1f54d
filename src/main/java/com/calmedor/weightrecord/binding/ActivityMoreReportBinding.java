/*
 * Declares the typed binding for the activity_more_report layout: it exposes the title bar's back
 * image, title text, report list and title container as final fields, and holds the bound
 * MoreReportViewModel. The static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_more_report, then
 * cast the result to this type. The two forms that take no component pass
 * DataBindingUtil.getDefaultComponent() along. A concrete subclass supplies setViewModel and does
 * the real view updates.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.viewmodel.MoreReportViewModel;

public abstract class ActivityMoreReportBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView idLeftIv;

  @androidx.annotation.NonNull
  public final AppCompatTextView idTitleTv;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerViewReports;

  @androidx.annotation.NonNull
  public final RelativeLayout relativeLayoutTitle;

  /**
   * Written only by the subclass's setViewModel. getViewModel returns it as is, so it is null
   * until a model is set.
   */
  @androidx.databinding.Bindable
  protected MoreReportViewModel viewModel;

  /**
   * The views arrive already found in the inflated hierarchy. _localFieldCount tells
   * ViewDataBinding how many observable slots to reserve for change listeners.
   */
  protected ActivityMoreReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idLeftIv, AppCompatTextView idTitleTv, RecyclerView recyclerViewReports,
      RelativeLayout relativeLayoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idLeftIv = idLeftIv;
    this.idTitleTv = idTitleTv;
    this.recyclerViewReports = recyclerViewReports;
    this.relativeLayoutTitle = relativeLayoutTitle;
  }

  /**
   * The concrete binding stores the model, marks its bindings dirty and asks for a rebind. Passing
   * null is allowed and leaves the bound views in their empty state.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable MoreReportViewModel viewModel);

  @androidx.annotation.Nullable
  public MoreReportViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates without a parent, so the root's layout params come from no container; use the
   * three-argument form when attaching to a ViewGroup.
   */
  @androidx.annotation.NonNull
  public static ActivityMoreReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ActivityMoreReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that lets the caller choose the DataBindingComponent; root may be null, in
   * which case attachToRoot has no container to attach to.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static ActivityMoreReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (ActivityMoreReportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_more_report, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ActivityMoreReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (ActivityMoreReportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_more_report, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from activity_more_report, using the default
   * component.
   */
  public static ActivityMoreReportBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreReportBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (ActivityMoreReportBinding) ViewDataBinding.bind(component, view, R.layout.activity_more_report);
  }
}
