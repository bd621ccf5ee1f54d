/*
 * Gives typed access to the four views with ids in activity_more_report and holds a bindable
 * MoreReportViewModel in mViewModel. The inflate overloads route through
 * ViewDataBinding.inflateInternal and the bind overloads through ViewDataBinding.bind, all with
 * R.layout.activity_more_report. Subclasses supply the views through the protected constructor and
 * implement setViewModel.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.viewmodel.MoreReportViewModel;

public abstract class ActivityMoreReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idLeftIv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final RecyclerView recyclerViewReports;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  /**
   * Returned unchanged by getViewModel, and null until a subclass assigns it.
   */
  @Bindable
  protected MoreReportViewModel mViewModel;

  /**
   * Subclasses pass the four views in this parameter order after locating them in the inflated
   * tree.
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
   * Abstract, so each concrete binding decides what setting the view model does to its views.
   */
  public abstract void setViewModel(@Nullable MoreReportViewModel viewModel);

  @Nullable
  public MoreReportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMoreReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless one was registered on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoreReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree detached, with no parent layout params, so the caller must attach getRoot()
    // itself.
    return ViewDataBinding.<ActivityMoreReportBinding>inflateInternal(inflater, R.layout.activity_more_report, null, false, component);
  }

  @NonNull
  public static ActivityMoreReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoreReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params, and attachToRoot true also adds the tree to it.
    return ViewDataBinding.<ActivityMoreReportBinding>inflateInternal(inflater, R.layout.activity_more_report, root, attachToRoot, component);
  }

  public static ActivityMoreReportBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the binding found for this layout id is of another
    // type.
    return (ActivityMoreReportBinding)bind(component, view, R.layout.activity_more_report);
  }
}
