/*
 * Declares the binding for one report row: public references to its views, the ReportItem kept for
 * binding, and static helpers that inflate or attach R.layout.item_report_content. Subclasses
 * supply setReportItem, which in ItemReportContentBindingImpl stores into mReportItem for
 * getReportItem to return. The inflate overloads end in inflateInternal with the default component
 * unless one is given, and the bind overloads wrap a view already built from this layout.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.ReportItem;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public abstract class ItemReportContentBinding extends ViewDataBinding {
  @NonNull
  public final RoundLinearLayout btnLl;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final TextView phaseTv;

  /**
   * In ItemReportContentBindingImpl this reference is the row's root view itself.
   */
  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView textViewLastWeight;

  @NonNull
  public final TextView textViewWeek;

  @NonNull
  public final TextView textViewWeightChange;

  /**
   * Null until setReportItem assigns it. getReportItem reads this field directly.
   */
  @Bindable
  protected ReportItem mReportItem;

  /**
   * Stores the views passed in by the subclass, already cast from its binding array.
   */
  protected ItemReportContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundLinearLayout btnLl, LinearLayout llWeek, TextView phaseTv,
      RelativeLayout relativeLayout2, TextView textViewLastWeight, TextView textViewWeek,
      TextView textViewWeightChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLl = btnLl;
    this.llWeek = llWeek;
    this.phaseTv = phaseTv;
    this.relativeLayout2 = relativeLayout2;
    this.textViewLastWeight = textViewLastWeight;
    this.textViewWeek = textViewWeek;
    this.textViewWeightChange = textViewWeightChange;
  }

  /**
   * The parameter is named itemData, while ItemReportContentBindingImpl names its own parameter
   * ReportItem.
   */
  public abstract void setReportItem(@Nullable ReportItem itemData);

  @Nullable
  public ReportItem getReportItem() {
    return mReportItem;
  }

  @NonNull
  public static ItemReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, going through the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReportContentBinding>inflateInternal(inflater, R.layout.item_report_content, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The four-argument form with no parent and no attaching.
    return ViewDataBinding.<ItemReportContentBinding>inflateInternal(inflater, R.layout.item_report_content, null, false, component);
  }

  public static ItemReportContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fits only views inflated from item_report_content, because the base bind picks the
    // binding class by that layout id.
    return (ItemReportContentBinding)bind(component, view, R.layout.item_report_content);
  }
}
