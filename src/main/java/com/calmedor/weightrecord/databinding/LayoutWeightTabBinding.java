/*
 * Turns the layout_weight_tab layout into a typed holder of nine child views: the inflate methods
 * build the view tree and hand it to bind, which looks up every required ID under the root and
 * either returns a fully filled instance or throws. The views come in three groups, calendar, list
 * and trend, each with a LinearLayout, an AppCompatImageView and an AppCompatTextView, so callers
 * reach them through fields instead of calling findViewById. Instances cannot be changed after
 * construction, and the only way to get one is through inflate or bind.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutWeightTabBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; typed as LinearLayout because bind casts the given root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivWeightCalendar;

  @NonNull
  public final AppCompatImageView ivWeightList;

  @NonNull
  public final AppCompatImageView ivWeightTrend;

  @NonNull
  public final LinearLayout llWeightCalendar;

  @NonNull
  public final LinearLayout llWeightList;

  @NonNull
  public final LinearLayout llWeightTrend;

  @NonNull
  public final AppCompatTextView tvWeightCalendar;

  @NonNull
  public final AppCompatTextView tvWeightList;

  @NonNull
  public final AppCompatTextView tvWeightTrend;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * is non-null.
   */
  private LayoutWeightTabBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivWeightCalendar, @NonNull AppCompatImageView ivWeightList,
      @NonNull AppCompatImageView ivWeightTrend, @NonNull LinearLayout llWeightCalendar,
      @NonNull LinearLayout llWeightList, @NonNull LinearLayout llWeightTrend,
      @NonNull AppCompatTextView tvWeightCalendar, @NonNull AppCompatTextView tvWeightList,
      @NonNull AppCompatTextView tvWeightTrend) {
    this.rootView = rootView;
    this.ivWeightCalendar = ivWeightCalendar;
    this.ivWeightList = ivWeightList;
    this.ivWeightTrend = ivWeightTrend;
    this.llWeightCalendar = llWeightCalendar;
    this.llWeightList = llWeightList;
    this.llWeightTrend = llWeightTrend;
    this.tvWeightCalendar = tvWeightCalendar;
    this.tvWeightList = tvWeightList;
    this.tvWeightTrend = tvWeightTrend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeightTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeightTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is passed only so the root's layout params can be
    // built for it, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.layout_weight_tab, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeightTabBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that failed; the label
    // and the String below share the name missingId, which Java allows because labels have their
    // own namespace.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if both iv_weight_list and
      // tv_weight_trend were absent, only iv_weight_list is reported.
      id = R.id.iv_weight_calendar;
      AppCompatImageView ivWeightCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightCalendar == null) {
        break missingId;
      }

      id = R.id.iv_weight_list;
      AppCompatImageView ivWeightList = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightList == null) {
        break missingId;
      }

      id = R.id.iv_weight_trend;
      AppCompatImageView ivWeightTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightTrend == null) {
        break missingId;
      }

      id = R.id.ll_weight_calendar;
      LinearLayout llWeightCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llWeightCalendar == null) {
        break missingId;
      }

      id = R.id.ll_weight_list;
      LinearLayout llWeightList = ViewBindings.findChildViewById(rootView, id);
      if (llWeightList == null) {
        break missingId;
      }

      id = R.id.ll_weight_trend;
      LinearLayout llWeightTrend = ViewBindings.findChildViewById(rootView, id);
      if (llWeightTrend == null) {
        break missingId;
      }

      id = R.id.tv_weight_calendar;
      AppCompatTextView tvWeightCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightCalendar == null) {
        break missingId;
      }

      id = R.id.tv_weight_list;
      AppCompatTextView tvWeightList = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightList == null) {
        break missingId;
      }

      id = R.id.tv_weight_trend;
      AppCompatTextView tvWeightTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTrend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // nine children were found.
      return new LayoutWeightTabBinding((LinearLayout) rootView, ivWeightCalendar, ivWeightList,
          ivWeightTrend, llWeightCalendar, llWeightList, llWeightTrend, tvWeightCalendar,
          tvWeightList, tvWeightTrend);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
