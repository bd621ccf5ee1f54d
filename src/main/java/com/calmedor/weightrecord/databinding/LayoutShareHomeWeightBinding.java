/*
 * Binds the views of the layout_share_home_weight layout to typed final fields, so callers can
 * reach them without doing their own lookups. Either inflate overload inflates that layout and
 * hands the new root to bind. bind looks up each required child by resource ID in a fixed order
 * and builds an instance only when every lookup succeeds. The first ID that is not found is turned
 * into its resource name and reported in a NullPointerException, so a partial binding is never
 * returned. The fields never change after construction, and getRoot returns the RelativeLayout
 * that bind was given.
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
import com.calmedor.weightrecord.ui.main.HomeShareProgressView;
import com.calmedor.weightrecord.ui.view.NoPaddingTextView;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

/**
 * Every public field is final and is set once by the private constructor, so a binding is a fixed
 * snapshot of one inflated hierarchy and must be rebuilt if that hierarchy is replaced.
 */
public final class LayoutShareHomeWeightBinding implements ViewBinding {
  /**
   * Holds the view that bind was given; it stays private and is exposed only through getRoot,
   * which returns it as the concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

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
  public final HomeShareProgressView homeTargetProgress;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivWeightChangeLabel;

  @NonNull
  public final ImageView ivWeightLabel;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final RoundRelativeLayout llStatus;

  @NonNull
  public final LinearLayout llWeightChange;

  @NonNull
  public final LinearLayout llWeightStatus;

  @NonNull
  public final LinearLayout llWeightTime;

  /**
   * Unlike the other fields, this one is not looked up: bind casts the root view itself, so
   * rlWeight and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout rlWeight;

  /**
   * Filled from the rl_weight ID found among the root's descendants, so it is a different view
   * from rlWeight even though the names suggest otherwise.
   */
  @NonNull
  public final ConstraintLayout rlWeightContainer;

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
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the arguments are stored here without further checks.
   */
  private LayoutShareHomeWeightBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull NoPaddingTextView diffWeightDec,
      @NonNull RelativeLayout diffWeightLl, @NonNull NoPaddingTextView diffWeightUnit,
      @NonNull FrameLayout flWeight, @NonNull Guideline guideBottom, @NonNull Guideline guideTop,
      @NonNull HomeShareProgressView homeTargetProgress, @NonNull ImageView ivBottom,
      @NonNull ImageView ivWeightChangeLabel, @NonNull ImageView ivWeightLabel,
      @NonNull RelativeLayout layoutInput, @NonNull RoundRelativeLayout llStatus,
      @NonNull LinearLayout llWeightChange, @NonNull LinearLayout llWeightStatus,
      @NonNull LinearLayout llWeightTime, @NonNull RelativeLayout rlWeight,
      @NonNull ConstraintLayout rlWeightContainer, @NonNull NoPaddingTextView tvDiffWeight,
      @NonNull TextView tvInitWeight, @NonNull TextView tvInitWeightValue,
      @NonNull TextView tvStatus, @NonNull TextView tvTargetWeight,
      @NonNull TextView tvTargetWeightValue, @NonNull TextView tvWeightChange,
      @NonNull TextView tvWeightDate, @NonNull NoPaddingTextView tvWeightInputInteger,
      @NonNull NoPaddingTextView weightDec, @NonNull NoPaddingTextView weightUnit) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.diffWeightDec = diffWeightDec;
    this.diffWeightLl = diffWeightLl;
    this.diffWeightUnit = diffWeightUnit;
    this.flWeight = flWeight;
    this.guideBottom = guideBottom;
    this.guideTop = guideTop;
    this.homeTargetProgress = homeTargetProgress;
    this.ivBottom = ivBottom;
    this.ivWeightChangeLabel = ivWeightChangeLabel;
    this.ivWeightLabel = ivWeightLabel;
    this.layoutInput = layoutInput;
    this.llStatus = llStatus;
    this.llWeightChange = llWeightChange;
    this.llWeightStatus = llWeightStatus;
    this.llWeightTime = llWeightTime;
    this.rlWeight = rlWeight;
    this.rlWeightContainer = rlWeightContainer;
    this.tvDiffWeight = tvDiffWeight;
    this.tvInitWeight = tvInitWeight;
    this.tvInitWeightValue = tvInitWeightValue;
    this.tvStatus = tvStatus;
    this.tvTargetWeight = tvTargetWeight;
    this.tvTargetWeightValue = tvTargetWeightValue;
    this.tvWeightChange = tvWeightChange;
    this.tvWeightDate = tvWeightDate;
    this.tvWeightInputInteger = tvWeightInputInteger;
    this.weightDec = weightDec;
    this.weightUnit = weightUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached;
   * the caller must add it to a hierarchy.
   */
  @NonNull
  public static LayoutShareHomeWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent directly.
   */
  @NonNull
  public static LayoutShareHomeWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root rather than parent; a
    // non-null parent only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.layout_share_home_weight, parent, false);
    // Attaching after inflation adds the root as the last child of parent, while bind still
    // receives the layout root and not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareHomeWeightBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when the block is left early it names the view
    // that could not be found.
    int id;
    // The labelled block works as a forward jump: each failed lookup breaks out to the error path
    // below, and reaching the return means every view was found.
    missingId: {
      id = R.id.cl_bottom;
      // The lookups run in this order, so if several views are missing only the first in this
      // sequence is reported; the search covers the root's descendants, not the root itself.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.diff_weight_dec;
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
      HomeShareProgressView homeTargetProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeTargetProgress == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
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

      // No lookup here: the root itself is cast, which throws ClassCastException if bind was
      // handed a view that is not a RelativeLayout.
      RelativeLayout rlWeight = (RelativeLayout) rootView;

      // The rl_weight ID is resolved below the root and the match becomes rlWeightContainer, which
      // is a separate object from the cast root above.
      id = R.id.rl_weight;
      ConstraintLayout rlWeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlWeightContainer == null) {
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

      // Reached only when every lookup returned non-null; the root is cast again for the private
      // root field, so rootView and rlWeight hold the same object.
      return new LayoutShareHomeWeightBinding((RelativeLayout) rootView, clBottom, diffWeightDec,
          diffWeightLl, diffWeightUnit, flWeight, guideBottom, guideTop, homeTargetProgress,
          ivBottom, ivWeightChangeLabel, ivWeightLabel, layoutInput, llStatus, llWeightChange,
          llWeightStatus, llWeightTime, rlWeight, rlWeightContainer, tvDiffWeight, tvInitWeight,
          tvInitWeightValue, tvStatus, tvTargetWeight, tvTargetWeightValue, tvWeightChange,
          tvWeightDate, tvWeightInputInteger, weightDec, weightUnit);
    }
    // getResourceName turns the last attempted ID into its full package:type/entry name so the
    // message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller always gets either a complete binding
    // or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
