/*
 * Gives typed access to the views of the activity_report_danmu layout: a title bar, thirteen
 * SingRadioLayout rows rl1 to rl13, a report content text, a private LinearLayout with its image,
 * and a sureTv text. Static inflate and bind methods all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_report_danmu. The subclass created there fills the
 * fields through the protected constructor. No bindable variable is declared, so the binding
 * provides view lookup only.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.SingRadioLayout;

public abstract class ActivityReportDanmuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idLeftIv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final RoundLinearLayout nextLl;

  @NonNull
  public final AppCompatImageView privateIv;

  @NonNull
  public final LinearLayout privateLl;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  @NonNull
  public final AppCompatTextView reportContentTv;

  /**
   * The rl fields sort as strings, so rl10 to rl13 sit between rl1 and rl2 here and in the
   * constructor parameters.
   */
  @NonNull
  public final SingRadioLayout rl1;

  @NonNull
  public final SingRadioLayout rl10;

  @NonNull
  public final SingRadioLayout rl11;

  @NonNull
  public final SingRadioLayout rl12;

  @NonNull
  public final SingRadioLayout rl13;

  @NonNull
  public final SingRadioLayout rl2;

  @NonNull
  public final SingRadioLayout rl3;

  @NonNull
  public final SingRadioLayout rl4;

  @NonNull
  public final SingRadioLayout rl5;

  @NonNull
  public final SingRadioLayout rl6;

  @NonNull
  public final SingRadioLayout rl7;

  @NonNull
  public final SingRadioLayout rl8;

  @NonNull
  public final SingRadioLayout rl9;

  @NonNull
  public final TextView sureTv;

  /**
   * The parameter order must match the order of the subclass's arguments. All thirteen rows share
   * the type SingRadioLayout, so a misordered row compiles but binds the wrong view.
   */
  protected ActivityReportDanmuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idLeftIv, AppCompatTextView idTitleTv, RoundLinearLayout nextLl,
      AppCompatImageView privateIv, LinearLayout privateLl, RelativeLayout relativeLayoutTitle,
      AppCompatTextView reportContentTv, SingRadioLayout rl1, SingRadioLayout rl10,
      SingRadioLayout rl11, SingRadioLayout rl12, SingRadioLayout rl13, SingRadioLayout rl2,
      SingRadioLayout rl3, SingRadioLayout rl4, SingRadioLayout rl5, SingRadioLayout rl6,
      SingRadioLayout rl7, SingRadioLayout rl8, SingRadioLayout rl9, TextView sureTv) {
    // Stores the root and the observed-field count in ViewDataBinding before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.idLeftIv = idLeftIv;
    this.idTitleTv = idTitleTv;
    this.nextLl = nextLl;
    this.privateIv = privateIv;
    this.privateLl = privateLl;
    this.relativeLayoutTitle = relativeLayoutTitle;
    this.reportContentTv = reportContentTv;
    this.rl1 = rl1;
    this.rl10 = rl10;
    this.rl11 = rl11;
    this.rl12 = rl12;
    this.rl13 = rl13;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.rl6 = rl6;
    this.rl7 = rl7;
    this.rl8 = rl8;
    this.rl9 = rl9;
    this.sureTv = sureTv;
  }

  @NonNull
  public static ActivityReportDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload with a parent resolves here with R.layout.activity_report_danmu.
    return ViewDataBinding.<ActivityReportDanmuBinding>inflateInternal(inflater, R.layout.activity_report_danmu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload that passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the tree stays unattached and its root layout
    // params are not resolved against a parent.
    return ViewDataBinding.<ActivityReportDanmuBinding>inflateInternal(inflater, R.layout.activity_report_danmu, null, false, component);
  }

  public static ActivityReportDanmuBinding bind(@NonNull View view) {
    // For a tree already inflated from this layout, for example by setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportDanmuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is made for R.layout.activity_report_danmu.
    return (ActivityReportDanmuBinding)bind(component, view, R.layout.activity_report_danmu);
  }
}
