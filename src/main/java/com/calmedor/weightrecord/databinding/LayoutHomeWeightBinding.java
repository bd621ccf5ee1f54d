/*
 * Lets callers read and update every view of the home weight layout through direct references
 * instead of repeated id lookups. The inflate overloads inflate the layout and pass its root to
 * bind; callers holding an already inflated view can call bind themselves. bind looks up each
 * required child by id in a fixed order. It either builds the binding from all of them or throws,
 * naming the first id it could not find. Once built, the binding exposes the root through getRoot
 * and each child through a final public field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.main.HomeTargetProgressView;
import com.calmedor.weightrecord.ui.view.NoPaddingTextView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

/**
 * Instances come only from bind through the private constructor, so holding one means every field
 * below was found in the view tree.
 */
public final class LayoutHomeWeightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final NoPaddingTextView diffWeightDec;

  @NonNull
  public final RelativeLayout diffWeightLl;

  @NonNull
  public final NoPaddingTextView diffWeightUnit;

  @NonNull
  public final FrameLayout flWeight;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final HomeTargetProgressView homeTargetProgress;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivRedDotWeek;

  @NonNull
  public final ImageView ivWeightChangeLabel;

  @NonNull
  public final ImageView ivWeightLabel;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final RoundRelativeLayout llStatus;

  @NonNull
  public final RoundLinearLayout llWeekBest;

  @NonNull
  public final LinearLayout llWeightChange;

  @NonNull
  public final LinearLayout llWeightStatus;

  @NonNull
  public final LinearLayout llWeightTime;

  /**
   * Not looked up by id: bind passes the cast root view here, so root1 and getRoot() refer to one
   * and the same object.
   */
  @NonNull
  public final RelativeLayout root1;

  @NonNull
  public final ConstraintLayout rlWeight;

  @NonNull
  public final NoPaddingTextView tvDiffWeight;

  @NonNull
  public final TextView tvInitWeight;

  @NonNull
  public final TextView tvInitWeightValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTargetWeight;

  @NonNull
  public final TextView tvTargetWeightValue;

  @NonNull
  public final TextView tvWeekBest;

  @NonNull
  public final TextView tvWeightChange;

  @NonNull
  public final TextView tvWeightDate;

  @NonNull
  public final NoPaddingTextView tvWeightInputInteger;

  @NonNull
  public final NoPaddingTextView weightDec;

  @NonNull
  public final NoPaddingTextView weightUnit;

  /**
   * Stores each reference as given and checks nothing itself, relying on bind having rejected
   * every null before calling it.
   */
  private LayoutHomeWeightBinding(@NonNull RelativeLayout rootView,
      @NonNull NoPaddingTextView diffWeightDec, @NonNull RelativeLayout diffWeightLl,
      @NonNull NoPaddingTextView diffWeightUnit, @NonNull FrameLayout flWeight,
      @NonNull Guideline guideBottom, @NonNull Guideline guideTop,
      @NonNull HomeTargetProgressView homeTargetProgress, @NonNull ImageView ivBottom,
      @NonNull ImageView ivRedDotWeek, @NonNull ImageView ivWeightChangeLabel,
      @NonNull ImageView ivWeightLabel, @NonNull RelativeLayout layoutInput,
      @NonNull RoundRelativeLayout llStatus, @NonNull RoundLinearLayout llWeekBest,
      @NonNull LinearLayout llWeightChange, @NonNull LinearLayout llWeightStatus,
      @NonNull LinearLayout llWeightTime, @NonNull RelativeLayout root1,
      @NonNull ConstraintLayout rlWeight, @NonNull NoPaddingTextView tvDiffWeight,
      @NonNull TextView tvInitWeight, @NonNull TextView tvInitWeightValue, @NonNull TextView tvStatus,
      @NonNull TextView tvTargetWeight, @NonNull TextView tvTargetWeightValue,
      @NonNull TextView tvWeekBest, @NonNull TextView tvWeightChange, @NonNull TextView tvWeightDate,
      @NonNull NoPaddingTextView tvWeightInputInteger, @NonNull NoPaddingTextView weightDec,
      @NonNull NoPaddingTextView weightUnit) {
    this.root = rootView;
    this.diffWeightDec = diffWeightDec;
    this.diffWeightLl = diffWeightLl;
    this.diffWeightUnit = diffWeightUnit;
    this.flWeight = flWeight;
    this.guideBottom = guideBottom;
    this.guideTop = guideTop;
    this.homeTargetProgress = homeTargetProgress;
    this.ivBottom = ivBottom;
    this.ivRedDotWeek = ivRedDotWeek;
    this.ivWeightChangeLabel = ivWeightChangeLabel;
    this.ivWeightLabel = ivWeightLabel;
    this.layoutInput = layoutInput;
    this.llStatus = llStatus;
    this.llWeekBest = llWeekBest;
    this.llWeightChange = llWeightChange;
    this.llWeightStatus = llWeightStatus;
    this.llWeightTime = llWeightTime;
    this.root1 = root1;
    this.rlWeight = rlWeight;
    this.tvDiffWeight = tvDiffWeight;
    this.tvInitWeight = tvInitWeight;
    this.tvInitWeightValue = tvInitWeightValue;
    this.tvStatus = tvStatus;
    this.tvTargetWeight = tvTargetWeight;
    this.tvTargetWeightValue = tvTargetWeightValue;
    this.tvWeekBest = tvWeekBest;
    this.tvWeightChange = tvWeightChange;
    this.tvWeightDate = tvWeightDate;
    this.tvWeightInputInteger = tvWeightInputInteger;
    this.weightDec = weightDec;
    this.weightUnit = weightUnit;
  }

  /**
   * Declared as RelativeLayout rather than View, so callers can use RelativeLayout methods on the
   * result without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes in the XML are dropped and the view is never attached.
   */
  @NonNull
  public static LayoutHomeWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only so it can create the root's layout params; attachToRoot
   * is false so inflate returns the layout's own root, which bind needs, rather than parent.
   */
  @NonNull
  public static LayoutHomeWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_weight, parent, false);
    // Attaching is a separate step, and addView puts the root after parent's existing children;
    // parent must be non-null here or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown while parent
    // already holds the new child.
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWeightBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id that
    // failed. The only way out without a break is the return, so reaching the code after the block
    // always means failure.
    missingId: {
      id = R.id.diff_weight_dec;
      // findChildViewById searches below rootView, and the assignment casts the result; a view
      // with this id but another type throws ClassCastException instead of breaking out.
      NoPaddingTextView diffWeightDec = ViewBindings.findChildViewById(rootView, id);
      if (diffWeightDec == null) {
        break missingId;
      }

      id = R.id.diff_weight_ll;
      RelativeLayout diffWeightLl = ViewBindings.findChildViewById(rootView, id);
      if (diffWeightLl == null) {
        break missingId;
      }

      id = R.id.diff_weight_unit;
      NoPaddingTextView diffWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (diffWeightUnit == null) {
        break missingId;
      }

      id = R.id.fl_weight;
      FrameLayout flWeight = ViewBindings.findChildViewById(rootView, id);
      if (flWeight == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.home_target_progress;
      HomeTargetProgressView homeTargetProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeTargetProgress == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_red_dot_week;
      ImageView ivRedDotWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDotWeek == null) {
        break missingId;
      }

      id = R.id.iv_weight_change_label;
      ImageView ivWeightChangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightChangeLabel == null) {
        break missingId;
      }

      id = R.id.iv_weight_label;
      ImageView ivWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightLabel == null) {
        break missingId;
      }

      id = R.id.layout_input;
      RelativeLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.ll_status;
      RoundRelativeLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_week_best;
      RoundLinearLayout llWeekBest = ViewBindings.findChildViewById(rootView, id);
      if (llWeekBest == null) {
        break missingId;
      }

      id = R.id.ll_weight_change;
      LinearLayout llWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (llWeightChange == null) {
        break missingId;
      }

      id = R.id.ll_weight_status;
      LinearLayout llWeightStatus = ViewBindings.findChildViewById(rootView, id);
      if (llWeightStatus == null) {
        break missingId;
      }

      id = R.id.ll_weight_time;
      LinearLayout llWeightTime = ViewBindings.findChildViewById(rootView, id);
      if (llWeightTime == null) {
        break missingId;
      }

      // This cast has no id and no null check, so a root that is not a RelativeLayout throws
      // ClassCastException here, only after the first seventeen lookups have passed.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rl_weight;
      ConstraintLayout rlWeight = ViewBindings.findChildViewById(rootView, id);
      if (rlWeight == null) {
        break missingId;
      }

      id = R.id.tv_diff_weight;
      NoPaddingTextView tvDiffWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffWeight == null) {
        break missingId;
      }

      id = R.id.tv_init_weight;
      TextView tvInitWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvInitWeight == null) {
        break missingId;
      }

      id = R.id.tv_init_weight_value;
      TextView tvInitWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInitWeightValue == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_target_weight;
      TextView tvTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeight == null) {
        break missingId;
      }

      id = R.id.tv_target_weight_value;
      TextView tvTargetWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeightValue == null) {
        break missingId;
      }

      id = R.id.tv_week_best;
      TextView tvWeekBest = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekBest == null) {
        break missingId;
      }

      id = R.id.tv_weight_change;
      TextView tvWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_date;
      TextView tvWeightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDate == null) {
        break missingId;
      }

      // This id mixes in an upper-case letter while the others are all lower case, so a rename in
      // the XML must keep the exact spelling here.
      id = R.id.tv_weight_input_Integer;
      NoPaddingTextView tvWeightInputInteger = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightInputInteger == null) {
        break missingId;
      }

      id = R.id.weight_dec;
      NoPaddingTextView weightDec = ViewBindings.findChildViewById(rootView, id);
      if (weightDec == null) {
        break missingId;
      }

      id = R.id.weight_unit;
      NoPaddingTextView weightUnit = ViewBindings.findChildViewById(rootView, id);
      if (weightUnit == null) {
        break missingId;
      }

      // The root is cast again for the first argument, and the local root fills root1. Arguments
      // must follow the constructor's parameter order: many neighbours share a type, so a swap
      // would still compile and bind the wrong views.
      return new LayoutHomeWeightBinding((RelativeLayout) rootView, diffWeightDec, diffWeightLl,
          diffWeightUnit, flWeight, guideBottom, guideTop, homeTargetProgress, ivBottom,
          ivRedDotWeek, ivWeightChangeLabel, ivWeightLabel, layoutInput, llStatus, llWeekBest,
          llWeightChange, llWeightStatus, llWeightTime, root, rlWeight, tvDiffWeight, tvInitWeight,
          tvInitWeightValue, tvStatus, tvTargetWeight, tvTargetWeightValue, tvWeekBest,
          tvWeightChange, tvWeightDate, tvWeightInputInteger, weightDec, weightUnit);
    }
    // getResourceName returns the package:type/entry form, so a missing fl_weight is reported as a
    // name ending in :id/fl_weight.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a custom type, so callers that want to recover
    // from a missing view must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
