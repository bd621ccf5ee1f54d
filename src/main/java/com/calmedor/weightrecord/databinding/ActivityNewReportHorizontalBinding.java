/*
 * Gives typed access to the views of the activity_new_report_horizontal layout, whose root is a
 * LinearLayout. inflate creates the tree and bind resolves each required child by id in a fixed
 * order, throwing on the first one that is absent. One field, rootContainer, is not looked up at
 * all: it is the root itself, taken without a search. After a successful bind, every public field
 * refers to a view in the one tree returned by getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.chart.ChartView;
import com.calmedor.weightrecord.ui.view.chart.DateRadioGroup;

public final class ActivityNewReportHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout barRl;

  @NonNull
  public final AppCompatImageView bodyTypeIv;

  @NonNull
  public final LinearLayout bodyTypeLl;

  @NonNull
  public final TextView bodyTypeTv;

  @NonNull
  public final ChartView chartView;

  @NonNull
  public final AppCompatImageView filterIv;

  @NonNull
  public final LinearLayout filterLl;

  @NonNull
  public final TextView filterTv;

  /**
   * The same object as rootView, exposed publicly as a LinearLayout. Since it needs no lookup, it
   * can never be the id reported as missing.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final DateRadioGroup radioGroup;

  @NonNull
  public final AppCompatImageView scaleIv;

  @NonNull
  public final LinearLayout scaleLl;

  @NonNull
  public final TextView scaleTv;

  @NonNull
  public final AppCompatImageView toVerticalIv;

  @NonNull
  public final AppCompatTextView unitTv;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private ActivityNewReportHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout barRl, @NonNull AppCompatImageView bodyTypeIv,
      @NonNull LinearLayout bodyTypeLl, @NonNull TextView bodyTypeTv, @NonNull ChartView chartView,
      @NonNull AppCompatImageView filterIv, @NonNull LinearLayout filterLl,
      @NonNull TextView filterTv, @NonNull LinearLayout rootContainer,
      @NonNull DateRadioGroup radioGroup, @NonNull AppCompatImageView scaleIv,
      @NonNull LinearLayout scaleLl, @NonNull TextView scaleTv,
      @NonNull AppCompatImageView toVerticalIv, @NonNull AppCompatTextView unitTv) {
    this.rootView = rootView;
    this.barRl = barRl;
    this.bodyTypeIv = bodyTypeIv;
    this.bodyTypeLl = bodyTypeLl;
    this.bodyTypeTv = bodyTypeTv;
    this.chartView = chartView;
    this.filterIv = filterIv;
    this.filterLl = filterLl;
    this.filterTv = filterTv;
    this.rootContainer = rootContainer;
    this.radioGroup = radioGroup;
    this.scaleIv = scaleIv;
    this.scaleLl = scaleLl;
    this.scaleTv = scaleTv;
    this.toVerticalIv = toVerticalIv;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's XML layout parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityNewReportHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewReportHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root separately keeps root as the layout's own top view; with attachToRoot true,
    // inflate would return the parent. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_new_report_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order written, and only the first absent id is reported.
   */
  @NonNull
  public static ActivityNewReportHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required child that is missing.
    int id;
    missingId: {
      id = R.id.bar_rl;
      RelativeLayout barRl = ViewBindings.findChildViewById(rootView, id);
      if (barRl == null) {
        break missingId;
      }

      id = R.id.body_type_iv;
      AppCompatImageView bodyTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeIv == null) {
        break missingId;
      }

      id = R.id.body_type_ll;
      LinearLayout bodyTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeLl == null) {
        break missingId;
      }

      id = R.id.body_type_tv;
      TextView bodyTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeTv == null) {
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

      // The root is cast partway through the checks. A root that is not a LinearLayout therefore
      // throws ClassCastException after the first eight lookups succeed, before radio_group is
      // examined.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.radio_group;
      DateRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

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

      id = R.id.to_vertical_iv;
      AppCompatImageView toVerticalIv = ViewBindings.findChildViewById(rootView, id);
      if (toVerticalIv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      // Declared as AppCompatTextView, so a view under unit_tv that is not of that class fails the
      // cast at this assignment with ClassCastException.
      AppCompatTextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // Casts the same root again; both the rootView and rootContainer arguments receive one
      // object.
      return new ActivityNewReportHorizontalBinding((LinearLayout) rootView, barRl, bodyTypeIv,
          bodyTypeLl, bodyTypeTv, chartView, filterIv, filterLl, filterTv, rootContainer,
          radioGroup, scaleIv, scaleLl, scaleTv, toVerticalIv, unitTv);
    }
    // For example, if only to_vertical_iv is absent, every earlier check passes, id holds
    // R.id.to_vertical_iv and the message ends in ":id/to_vertical_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
