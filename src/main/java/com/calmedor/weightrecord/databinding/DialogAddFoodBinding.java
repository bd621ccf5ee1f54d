/*
 * Gives typed access to the child views of the dialog_add_food layout through a binding object
 * holding one final field per view. An inflate overload inflates the layout, optionally adds it to
 * a parent, then passes the root to bind. Alternatively bind is called on an existing root. bind
 * looks up twenty-nine ids one after another and stops at the first one it cannot find, throwing
 * with that id's resource name. A returned binding therefore holds all twenty-nine child views
 * non-null, and its root must be a FrameLayout because bind casts it before calling the private
 * constructor.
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
 * Fields are assigned once in the constructor and never reassigned, so each instance stays tied to
 * the single view tree it was bound from.
 */
public final class DialogAddFoodBinding implements ViewBinding {
  /**
   * The root given to bind after its FrameLayout cast; reachable from outside only via getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Typed as LinearLayout, so bind requires the view at fl_food_detail to be a LinearLayout or
   * subclass; any other class throws ClassCastException during its lookup.
   */
  @NonNull
  public final LinearLayout flFoodDetail;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final AppCompatImageView ivEstimate;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSignDel;

  @NonNull
  public final LinearLayout llCalWeight;

  /**
   * Typed as FrameLayout, so the view at ll_calorie must be a FrameLayout or subclass for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout llCalorie;

  @NonNull
  public final LinearLayout llEsWeight;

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
  public final AppCompatTextView tvFoodCalories;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final AppCompatTextView tvFoodWeight;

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
   * Typed only as View, so any view class placed at view_divider passes its lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Declared as ImageView, so the view at view_dot must be an ImageView or subclass; the generic
   * lookup in bind casts at assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final ImageView viewDot;

  /**
   * Private, so instances come only from bind after every lookup succeeded. Many parameters share
   * a type (ImageView four times, TextView several times), so a swapped argument in bind's call
   * compiles but binds the wrong view to a field.
   */
  private DialogAddFoodBinding(@NonNull FrameLayout rootView, @NonNull AppButtonView bottomView,
      @NonNull LinearLayout contentLl, @NonNull LinearLayout flFoodDetail,
      @NonNull ImageView ivDialogClose, @NonNull AppCompatImageView ivEstimate,
      @NonNull ImageView ivFood, @NonNull ImageView ivMore, @NonNull ImageView ivSignDel,
      @NonNull LinearLayout llCalWeight, @NonNull FrameLayout llCalorie,
      @NonNull LinearLayout llEsWeight, @NonNull UnitPicker npAddDietDialog,
      @NonNull AppCompatTextView numberTv, @NonNull RoundLinearLayout redNodeRl,
      @NonNull RoundLinearLayout rlCustom, @NonNull RoundConstraintLayout rlDetail,
      @NonNull CustomSwitchView switchView, @NonNull TextView tvCalorie,
      @NonNull TextView tvCalorieUnit, @NonNull AppCompatTextView tvFoodCalories,
      @NonNull TextView tvFoodName, @NonNull AppCompatTextView tvFoodWeight,
      @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull TextView tvUnit,
      @NonNull RulerWheel unitRuler, @NonNull AppCompatTextView unitTv, @NonNull View viewDivider,
      @NonNull ImageView viewDot) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.contentLl = contentLl;
    this.flFoodDetail = flFoodDetail;
    this.ivDialogClose = ivDialogClose;
    this.ivEstimate = ivEstimate;
    this.ivFood = ivFood;
    this.ivMore = ivMore;
    this.ivSignDel = ivSignDel;
    this.llCalWeight = llCalWeight;
    this.llCalorie = llCalorie;
    this.llEsWeight = llEsWeight;
    this.npAddDietDialog = npAddDietDialog;
    this.numberTv = numberTv;
    this.redNodeRl = redNodeRl;
    this.rlCustom = rlCustom;
    this.rlDetail = rlDetail;
    this.switchView = switchView;
    this.tvCalorie = tvCalorie;
    this.tvCalorieUnit = tvCalorieUnit;
    this.tvFoodCalories = tvFoodCalories;
    this.tvFoodName = tvFoodName;
    this.tvFoodWeight = tvFoodWeight;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.unitRuler = unitRuler;
    this.unitTv = unitTv;
    this.viewDivider = viewDivider;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Hands back the stored root each time, typed as FrameLayout rather than the plain View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static DialogAddFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; passing parent here only lets it build layout
    // params for that container.
    View root = inflater.inflate(R.layout.dialog_add_food, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root is already a child of the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogAddFoodBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Order matters for diagnosis: if only view_dot is absent, all twenty-eight earlier lookups
      // succeed and the message names view_dot, while an absent bottom_view is reported before
      // anything else is searched.
      id = R.id.bottom_view;
      // findChildViewById looks beneath the root for the id and yields null when nothing matches;
      // that null is the only exit condition checked here.
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.fl_food_detail;
      LinearLayout flFoodDetail = ViewBindings.findChildViewById(rootView, id);
      if (flFoodDetail == null) {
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

      id = R.id.iv_food;
      ImageView ivFood = ViewBindings.findChildViewById(rootView, id);
      if (ivFood == null) {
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

      id = R.id.ll_es_weight;
      LinearLayout llEsWeight = ViewBindings.findChildViewById(rootView, id);
      if (llEsWeight == null) {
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

      id = R.id.tv_food_calories;
      AppCompatTextView tvFoodCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCalories == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_food_weight;
      AppCompatTextView tvFoodWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodWeight == null) {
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

      id = R.id.view_dot;
      ImageView viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned views. The FrameLayout cast is the last
      // check, so a root of another class passes every lookup and then fails with
      // ClassCastException.
      return new DialogAddFoodBinding((FrameLayout) rootView, bottomView, contentLl, flFoodDetail,
          ivDialogClose, ivEstimate, ivFood, ivMore, ivSignDel, llCalWeight, llCalorie, llEsWeight,
          npAddDietDialog, numberTv, redNodeRl, rlCustom, rlDetail, switchView, tvCalorie,
          tvCalorieUnit, tvFoodCalories, tvFoodName, tvFoodWeight, tvMore, tvTitle, tvUnit,
          unitRuler, unitTv, viewDivider, viewDot);
    }
    // The id variable still holds the last id assigned before the break, and getResourceName turns
    // it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means neither bind nor the inflate overloads ever return
    // a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
