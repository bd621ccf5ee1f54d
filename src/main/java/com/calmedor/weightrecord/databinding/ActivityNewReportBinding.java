/*
 * Gives typed access to the views of the activity_new_report layout. inflate builds the view tree
 * and hands its root to bind, which looks up each required child by id in a fixed order. If any
 * child is absent, bind stops at the first one and throws; otherwise it passes every view to the
 * private constructor. The title area is not kept as a raw view but wrapped in its own nested
 * binding. Callers inflate or bind once, then read the public final fields and use getRoot for the
 * NestedScrollView at the top of the tree.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.chart.ChartView;
import com.calmedor.weightrecord.ui.view.chart.DateRadioGroup;

/**
 * Only holds references: it creates no views after bind, and each field is assigned exactly once
 * in the constructor, so a field points to the same view for the life of the object.
 */
public final class ActivityNewReportBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as NestedScrollView
   * rather than the plain View the interface promises.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView averageChangeNameTv;

  @NonNull
  public final TextView averageChangeTv;

  @NonNull
  public final TextView averageWeightNameTv;

  @NonNull
  public final TextView averageWeightTv;

  @NonNull
  public final RelativeLayout barRl;

  @NonNull
  public final AppCompatImageView bodyGirthIv;

  @NonNull
  public final LinearLayout bodyGirthLl;

  @NonNull
  public final TextView bodyGirthTv;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ChartView chartView;

  @NonNull
  public final AppCompatImageView filterIv;

  @NonNull
  public final LinearLayout filterLl;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final LinearLayout idWeightSummaryView;

  @NonNull
  public final AppCompatImageView ivCustom;

  @NonNull
  public final RoundLinearLayout llRange;

  @NonNull
  public final TextView maxWeightNameTv;

  @NonNull
  public final TextView maxWeightTv;

  @NonNull
  public final TextView minWeightNameTv;

  @NonNull
  public final TextView minWeightTv;

  @NonNull
  public final DateRadioGroup radioGroup;

  /**
   * Unlike its neighbours this field is a binding, not a view: it is built from the view found
   * under id rl_title, and the title's own views are reached through its fields.
   */
  @NonNull
  public final ItemCommentTitleLayoutBinding rlTitle;

  @NonNull
  public final AppCompatImageView scaleIv;

  @NonNull
  public final LinearLayout scaleLl;

  @NonNull
  public final TextView scaleTv;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView weightChangeNameTv;

  @NonNull
  public final TextView weightChangeTv;

  @NonNull
  public final TextView weightDaysTv;

  /**
   * Private, so every instance comes from bind, which reaches this call only after every lookup
   * has returned a non-null view; that is what makes the NonNull marks on the fields hold.
   */
  private ActivityNewReportBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView averageChangeNameTv, @NonNull TextView averageChangeTv,
      @NonNull TextView averageWeightNameTv, @NonNull TextView averageWeightTv,
      @NonNull RelativeLayout barRl, @NonNull AppCompatImageView bodyGirthIv,
      @NonNull LinearLayout bodyGirthLl, @NonNull TextView bodyGirthTv,
      @NonNull LinearLayout bottomLl, @NonNull ChartView chartView,
      @NonNull AppCompatImageView filterIv, @NonNull LinearLayout filterLl,
      @NonNull TextView filterTv, @NonNull LinearLayout idWeightSummaryView,
      @NonNull AppCompatImageView ivCustom, @NonNull RoundLinearLayout llRange,
      @NonNull TextView maxWeightNameTv, @NonNull TextView maxWeightTv,
      @NonNull TextView minWeightNameTv, @NonNull TextView minWeightTv,
      @NonNull DateRadioGroup radioGroup, @NonNull ItemCommentTitleLayoutBinding rlTitle,
      @NonNull AppCompatImageView scaleIv, @NonNull LinearLayout scaleLl, @NonNull TextView scaleTv,
      @NonNull TextView tvRange, @NonNull TextView tvUnit, @NonNull TextView weightChangeNameTv,
      @NonNull TextView weightChangeTv, @NonNull TextView weightDaysTv) {
    this.rootView = rootView;
    this.averageChangeNameTv = averageChangeNameTv;
    this.averageChangeTv = averageChangeTv;
    this.averageWeightNameTv = averageWeightNameTv;
    this.averageWeightTv = averageWeightTv;
    this.barRl = barRl;
    this.bodyGirthIv = bodyGirthIv;
    this.bodyGirthLl = bodyGirthLl;
    this.bodyGirthTv = bodyGirthTv;
    this.bottomLl = bottomLl;
    this.chartView = chartView;
    this.filterIv = filterIv;
    this.filterLl = filterLl;
    this.filterTv = filterTv;
    this.idWeightSummaryView = idWeightSummaryView;
    this.ivCustom = ivCustom;
    this.llRange = llRange;
    this.maxWeightNameTv = maxWeightNameTv;
    this.maxWeightTv = maxWeightTv;
    this.minWeightNameTv = minWeightNameTv;
    this.minWeightTv = minWeightTv;
    this.radioGroup = radioGroup;
    this.rlTitle = rlTitle;
    this.scaleIv = scaleIv;
    this.scaleLl = scaleLl;
    this.scaleTv = scaleTv;
    this.tvRange = tvRange;
    this.tvUnit = tvUnit;
    this.weightChangeNameTv = weightChangeNameTv;
    this.weightChangeTv = weightChangeTv;
    this.weightDaysTv = weightDaysTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is inflated standalone and its root's XML layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityNewReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater build layout parameters suited to that container even
   * though the root is not added yet. When attachToParent is true, parent must be non-null, or the
   * addView call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityNewReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false and adding the view separately keeps root pointing
    // at the layout's own top view. With attachToRoot true, inflate would return the parent
    // instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_new_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one made by inflate. Lookups run in the order
   * written, so when several children are absent only the first in that order is named. Checking
   * stops there, and later ids are never examined.
   */
  @NonNull
  public static ActivityNewReportBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required child that is missing.
    int id;
    // Every successful path returns from inside this labelled block, so control reaches the
    // statements after it only through a break. The exception below is therefore raised only for
    // an absent child.
    missingId: {
      id = R.id.average_change_name_tv;
      // findChildViewById searches the views under rootView. Its generic result is cast to the
      // declared type at this assignment, so a view with the right id but an incompatible class
      // throws ClassCastException here rather than producing null.
      TextView averageChangeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (averageChangeNameTv == null) {
        break missingId;
      }

      id = R.id.average_change_tv;
      TextView averageChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (averageChangeTv == null) {
        break missingId;
      }

      id = R.id.average_weight_name_tv;
      TextView averageWeightNameTv = ViewBindings.findChildViewById(rootView, id);
      if (averageWeightNameTv == null) {
        break missingId;
      }

      id = R.id.average_weight_tv;
      TextView averageWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (averageWeightTv == null) {
        break missingId;
      }

      id = R.id.bar_rl;
      RelativeLayout barRl = ViewBindings.findChildViewById(rootView, id);
      if (barRl == null) {
        break missingId;
      }

      id = R.id.body_girth_iv;
      AppCompatImageView bodyGirthIv = ViewBindings.findChildViewById(rootView, id);
      if (bodyGirthIv == null) {
        break missingId;
      }

      id = R.id.body_girth_ll;
      LinearLayout bodyGirthLl = ViewBindings.findChildViewById(rootView, id);
      if (bodyGirthLl == null) {
        break missingId;
      }

      id = R.id.body_girth_tv;
      TextView bodyGirthTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyGirthTv == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.chartView;
      ChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.filter_iv;
      AppCompatImageView filterIv = ViewBindings.findChildViewById(rootView, id);
      if (filterIv == null) {
        break missingId;
      }

      id = R.id.filter_ll;
      LinearLayout filterLl = ViewBindings.findChildViewById(rootView, id);
      if (filterLl == null) {
        break missingId;
      }

      id = R.id.filter_tv;
      TextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      id = R.id.id_weight_summary_view;
      LinearLayout idWeightSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (idWeightSummaryView == null) {
        break missingId;
      }

      id = R.id.iv_custom;
      AppCompatImageView ivCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.ll_range;
      RoundLinearLayout llRange = ViewBindings.findChildViewById(rootView, id);
      if (llRange == null) {
        break missingId;
      }

      id = R.id.max_weight_name_tv;
      TextView maxWeightNameTv = ViewBindings.findChildViewById(rootView, id);
      if (maxWeightNameTv == null) {
        break missingId;
      }

      id = R.id.max_weight_tv;
      TextView maxWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (maxWeightTv == null) {
        break missingId;
      }

      id = R.id.min_weight_name_tv;
      TextView minWeightNameTv = ViewBindings.findChildViewById(rootView, id);
      if (minWeightNameTv == null) {
        break missingId;
      }

      id = R.id.min_weight_tv;
      TextView minWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (minWeightTv == null) {
        break missingId;
      }

      id = R.id.radio_group;
      DateRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Looked up as a plain View because its concrete type is left to the nested binding built
      // next.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method, bypassing
      // the missing-id message at the end.
      ItemCommentTitleLayoutBinding binding_rlTitle = ItemCommentTitleLayoutBinding.bind(rlTitle);

      id = R.id.scale_iv;
      AppCompatImageView scaleIv = ViewBindings.findChildViewById(rootView, id);
      if (scaleIv == null) {
        break missingId;
      }

      id = R.id.scale_ll;
      LinearLayout scaleLl = ViewBindings.findChildViewById(rootView, id);
      if (scaleLl == null) {
        break missingId;
      }

      id = R.id.scale_tv;
      TextView scaleTv = ViewBindings.findChildViewById(rootView, id);
      if (scaleTv == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.weight_change_name_tv;
      TextView weightChangeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (weightChangeNameTv == null) {
        break missingId;
      }

      id = R.id.weight_change_tv;
      TextView weightChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (weightChangeTv == null) {
        break missingId;
      }

      id = R.id.weight_days_tv;
      TextView weightDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (weightDaysTv == null) {
        break missingId;
      }

      // The cast of the root happens only after every child is found, so a root that is not a
      // NestedScrollView fails with ClassCastException even when all children are present.
      return new ActivityNewReportBinding((NestedScrollView) rootView, averageChangeNameTv,
          averageChangeTv, averageWeightNameTv, averageWeightTv, barRl, bodyGirthIv, bodyGirthLl,
          bodyGirthTv, bottomLl, chartView, filterIv, filterLl, filterTv, idWeightSummaryView,
          ivCustom, llRange, maxWeightNameTv, maxWeightTv, minWeightNameTv, minWeightTv, radioGroup,
          binding_rlTitle, scaleIv, scaleLl, scaleTv, tvRange, tvUnit, weightChangeNameTv,
          weightChangeTv, weightDaysTv);
    }
    // getResourceName yields the full package:type/entry form. For example, if the first four
    // views exist but bar_rl does not, id holds R.id.bar_rl and the text ends in ":id/bar_rl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
