/*
 * Wraps the inflated dialog_add_exercise layout so callers reach its child views through typed
 * final fields instead of repeated id lookups. Callers either use an inflate overload, which
 * inflates the layout and hands the root to bind, or call bind directly on a root they already
 * hold. bind resolves each child id in a fixed order and throws at the first absent one. A
 * returned binding therefore has all twenty-five child fields non-null. The root itself must be a
 * FrameLayout, because bind casts it just before construction.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CustomSwitchView;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.rulerwheel.RulerWheel;
import com.calmedor.weightrecord.ui.view.wheelpicker.UnitPicker;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

/**
 * Every field is final, so one instance describes one inflated view tree for its whole life; a
 * second inflation needs a second binding.
 */
public final class DialogAddExerciseBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, already cast, and is exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final AppCompatImageView ivEstimate;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSignDel;

  @NonNull
  public final LinearLayout llCalWeight;

  @NonNull
  public final FrameLayout llCalorie;

  /**
   * The lookup in bind is generic, so the cast to this widget type happens at assignment there; a
   * view of another class at np_add_diet_dialog fails with ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  public final UnitPicker npAddDietDialog;

  @NonNull
  public final AppCompatTextView numberTv;

  @NonNull
  public final RoundLinearLayout redNodeRl;

  @NonNull
  public final RoundLinearLayout rlCustom;

  @NonNull
  public final RoundConstraintLayout rlDetail;

  @NonNull
  public final CustomSwitchView switchView;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCalorieUnit;

  @NonNull
  public final AppCompatTextView tvExerciseCalorie;

  @NonNull
  public final TextView tvExerciseName;

  @NonNull
  public final AppCompatTextView tvExerciseWeight;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final RulerWheel unitRuler;

  @NonNull
  public final AppCompatTextView unitTv;

  /**
   * Declared as plain View, so whatever view class the layout places at view_divider is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only way in and the non-null guarantee on every field rests on its
   * checks. Several parameters share a type, such as the many TextView arguments, so a swapped
   * argument in bind's call would still compile and silently mix up fields.
   */
  private DialogAddExerciseBinding(@NonNull FrameLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull LinearLayout contentLl,
      @NonNull ImageView ivDialogClose, @NonNull AppCompatImageView ivEstimate,
      @NonNull ImageView ivMore, @NonNull ImageView ivSignDel, @NonNull LinearLayout llCalWeight,
      @NonNull FrameLayout llCalorie, @NonNull UnitPicker npAddDietDialog,
      @NonNull AppCompatTextView numberTv, @NonNull RoundLinearLayout redNodeRl,
      @NonNull RoundLinearLayout rlCustom, @NonNull RoundConstraintLayout rlDetail,
      @NonNull CustomSwitchView switchView, @NonNull TextView tvCalorie,
      @NonNull TextView tvCalorieUnit, @NonNull AppCompatTextView tvExerciseCalorie,
      @NonNull TextView tvExerciseName, @NonNull AppCompatTextView tvExerciseWeight,
      @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull TextView tvUnit,
      @NonNull RulerWheel unitRuler, @NonNull AppCompatTextView unitTv, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.contentLl = contentLl;
    this.ivDialogClose = ivDialogClose;
    this.ivEstimate = ivEstimate;
    this.ivMore = ivMore;
    this.ivSignDel = ivSignDel;
    this.llCalWeight = llCalWeight;
    this.llCalorie = llCalorie;
    this.npAddDietDialog = npAddDietDialog;
    this.numberTv = numberTv;
    this.redNodeRl = redNodeRl;
    this.rlCustom = rlCustom;
    this.rlDetail = rlDetail;
    this.switchView = switchView;
    this.tvCalorie = tvCalorie;
    this.tvCalorieUnit = tvCalorieUnit;
    this.tvExerciseCalorie = tvExerciseCalorie;
    this.tvExerciseName = tvExerciseName;
    this.tvExerciseWeight = tvExerciseWeight;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.unitRuler = unitRuler;
    this.unitTv = unitTv;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root instance on every call; typed as FrameLayout, which narrows the
    // ViewBinding return type.
    return rootView;
  }

  @NonNull
  public static DialogAddExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the inflated root gets no layout params from a
    // container and the caller places it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is still passed so it can supply
    // layout params suited to that container.
    View root = inflater.inflate(R.layout.dialog_add_exercise, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the addView call, so if a required view is missing the exception is
    // thrown with the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogAddExerciseBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order: with both content_ll and tv_title absent, the exception
      // names content_ll and tv_title is never searched.
      id = R.id.bottom_view;
      // findChildViewById searches beneath the given root and returns null when no view carries
      // the id, which the check below turns into an exit.
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_estimate;
      AppCompatImageView ivEstimate = ViewBindings.findChildViewById(rootView, id);
      if (ivEstimate == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_sign_del;
      ImageView ivSignDel = ViewBindings.findChildViewById(rootView, id);
      if (ivSignDel == null) {
        break missingId;
      }

      id = R.id.ll_cal_weight;
      LinearLayout llCalWeight = ViewBindings.findChildViewById(rootView, id);
      if (llCalWeight == null) {
        break missingId;
      }

      id = R.id.ll_calorie;
      FrameLayout llCalorie = ViewBindings.findChildViewById(rootView, id);
      if (llCalorie == null) {
        break missingId;
      }

      id = R.id.np_add_diet_dialog;
      UnitPicker npAddDietDialog = ViewBindings.findChildViewById(rootView, id);
      if (npAddDietDialog == null) {
        break missingId;
      }

      id = R.id.number_tv;
      AppCompatTextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.red_node_rl;
      RoundLinearLayout redNodeRl = ViewBindings.findChildViewById(rootView, id);
      if (redNodeRl == null) {
        break missingId;
      }

      id = R.id.rl_custom;
      RoundLinearLayout rlCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlCustom == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      RoundConstraintLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.switch_view;
      CustomSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_calorie_unit;
      TextView tvCalorieUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieUnit == null) {
        break missingId;
      }

      id = R.id.tv_exercise_calorie;
      AppCompatTextView tvExerciseCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseCalorie == null) {
        break missingId;
      }

      id = R.id.tv_exercise_name;
      TextView tvExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseName == null) {
        break missingId;
      }

      id = R.id.tv_exercise_weight;
      AppCompatTextView tvExerciseWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseWeight == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.unit_ruler;
      RulerWheel unitRuler = ViewBindings.findChildViewById(rootView, id);
      if (unitRuler == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      AppCompatTextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the FrameLayout cast is the last
      // check, so a root of another class fails with ClassCastException only at this point.
      return new DialogAddExerciseBinding((FrameLayout) rootView, bottomView, contentLl,
          ivDialogClose, ivEstimate, ivMore, ivSignDel, llCalWeight, llCalorie, npAddDietDialog,
          numberTv, redNodeRl, rlCustom, rlDetail, switchView, tvCalorie, tvCalorieUnit,
          tvExerciseCalorie, tvExerciseName, tvExerciseWeight, tvMore, tvTitle, tvUnit, unitRuler,
          unitTv, viewDivider);
    }
    // Converts the numeric id into its full resource name, package:type/entry, so the message
    // identifies the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means neither bind nor the inflate overloads ever return a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
