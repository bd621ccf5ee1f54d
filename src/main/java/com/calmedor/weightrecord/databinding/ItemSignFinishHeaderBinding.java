/*
 * Wraps the views of the layout item_sign_finish_header as typed, final fields so that callers can
 * reach each one without their own id lookups. Both inflate overloads build the view tree from
 * that layout and then pass its root to bind. bind looks up every required id beneath the root, in
 * a fixed order, and only builds the binding when all of them are found. The first id that is
 * absent ends the lookup and turns into a NullPointerException that names the resource. After
 * construction the binding only holds references; it never reinflates or looks views up again.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Implements ViewBinding, so getRoot is the single entry point that generic callers use to reach
 * the inflated tree; every other field is a direct handle to one descendant view.
 */
public final class ItemSignFinishHeaderBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed through getRoot; bind casts its argument to
   * ConstraintLayout, so this field always has that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from R.id.iv_action_status; like every public field here it is assigned once in the
   * constructor and never changes, so a caller can cache it as long as it holds the binding.
   */
  @NonNull
  public final ImageView ivActionStatus;

  /**
   * The Addition, Breakfast, Dinner, Exercise, Lunch and Weight groups each get one ImageView from
   * the plain id and one from the id ending in _top; both are required by bind.
   */
  @NonNull
  public final ImageView ivAddition;

  @NonNull
  public final ImageView ivAdditionTop;

  @NonNull
  public final ImageView ivBreakfast;

  @NonNull
  public final ImageView ivBreakfastTop;

  @NonNull
  public final ImageView ivDinner;

  @NonNull
  public final ImageView ivDinnerTop;

  @NonNull
  public final ImageView ivExercise;

  @NonNull
  public final ImageView ivExerciseTop;

  @NonNull
  public final ImageView ivLunch;

  @NonNull
  public final ImageView ivLunchTop;

  /**
   * Set from R.id.iv_status, a single ImageView that is not part of the per-group pairs above.
   */
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivWeight;

  @NonNull
  public final ImageView ivWeightTop;

  /**
   * The ll_ fields come in pairs per group, one for the group id and one for its _value id; all
   * are typed LinearLayout except the exercise one below.
   */
  @NonNull
  public final LinearLayout llAddition;

  @NonNull
  public final LinearLayout llAdditionValue;

  @NonNull
  public final LinearLayout llBreakfast;

  @NonNull
  public final LinearLayout llBreakfastValue;

  @NonNull
  public final LinearLayout llDinner;

  @NonNull
  public final LinearLayout llDinnerValue;

  /**
   * Unlike the other ll_ group fields, the view for R.id.ll_exercise is typed RoundLinearLayout,
   * so code that treats all groups alike must not assume a plain LinearLayout here; a layout
   * change to that view's class must be mirrored in this type and in bind.
   */
  @NonNull
  public final RoundLinearLayout llExercise;

  @NonNull
  public final LinearLayout llExerciseValue;

  @NonNull
  public final LinearLayout llLunch;

  @NonNull
  public final LinearLayout llLunchValue;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final LinearLayout llWeightValue;

  /**
   * Set from R.id.pb_loading; the binding only exposes it, and any showing or hiding happens in
   * the code that holds this binding.
   */
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * The rcl_ fields are RoundConstraintLayout views, one per group, looked up from the ids ending
   * in _bg; they are separate views from the rll_ fields of the same group.
   */
  @NonNull
  public final RoundConstraintLayout rclAdditionBg;

  @NonNull
  public final RoundConstraintLayout rclBreakfastBg;

  @NonNull
  public final RoundConstraintLayout rclDinnerBg;

  @NonNull
  public final RoundConstraintLayout rclExerciseBg;

  @NonNull
  public final RoundConstraintLayout rclLunchBg;

  @NonNull
  public final RoundConstraintLayout rclWeightBg;

  /**
   * Set from R.id.rl_left_sign; rlRightShare below comes from R.id.rl_right_share, and both share
   * the RoundLinearLayout type.
   */
  @NonNull
  public final RoundLinearLayout rlLeftSign;

  @NonNull
  public final RoundLinearLayout rlRightShare;

  /**
   * The rll_ fields are RoundLinearLayout views, one per group, from ids of the form
   * rll_<group>_bg; keeping rcl_ and rll_ apart matters because bind resolves each through its own
   * id.
   */
  @NonNull
  public final RoundLinearLayout rllAdditionBg;

  @NonNull
  public final RoundLinearLayout rllBreakfastBg;

  @NonNull
  public final RoundLinearLayout rllDinnerBg;

  @NonNull
  public final RoundLinearLayout rllExerciseBg;

  @NonNull
  public final RoundLinearLayout rllLunchBg;

  @NonNull
  public final RoundLinearLayout rllWeightBg;

  /**
   * Set from R.id.sl_card as a MainShadowLayout; a mismatch between this type and the layout fails
   * inside bind, when the found view is assigned to the typed local.
   */
  @NonNull
  public final MainShadowLayout slCard;

  /**
   * Set from R.id.tv_action_more; tvContentDes and tvSignStatus below are likewise single
   * TextViews outside the per-group sets.
   */
  @NonNull
  public final TextView tvActionMore;

  /**
   * Each group has a label TextView from tv_<group> and a value TextView from tv_<group>_value.
   */
  @NonNull
  public final TextView tvAddition;

  @NonNull
  public final TextView tvAdditionValue;

  @NonNull
  public final TextView tvBreakfast;

  @NonNull
  public final TextView tvBreakfastValue;

  @NonNull
  public final TextView tvContentDes;

  @NonNull
  public final TextView tvDinner;

  @NonNull
  public final TextView tvDinnerValue;

  @NonNull
  public final TextView tvExercise;

  @NonNull
  public final TextView tvExerciseValue;

  @NonNull
  public final TextView tvLunch;

  @NonNull
  public final TextView tvLunchValue;

  @NonNull
  public final TextView tvSignStatus;

  @NonNull
  public final TextView tvWeight;

  /**
   * Only the weight group has an extra TextView, from R.id.tv_weight_unit, so code looping over
   * the groups has one field more to handle for weight.
   */
  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * Typed as plain View because bind resolves R.id.view_bg without a narrower class, so only View
   * methods are available on it.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private so that bind, after it has checked every id, is the only place instances are created;
   * the parameter order must match the argument list in bind exactly, since many parameters share
   * a type and a swap would still compile.
   */
  private ItemSignFinishHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActionStatus, @NonNull ImageView ivAddition,
      @NonNull ImageView ivAdditionTop, @NonNull ImageView ivBreakfast,
      @NonNull ImageView ivBreakfastTop, @NonNull ImageView ivDinner,
      @NonNull ImageView ivDinnerTop, @NonNull ImageView ivExercise,
      @NonNull ImageView ivExerciseTop, @NonNull ImageView ivLunch,
      @NonNull ImageView ivLunchTop, @NonNull ImageView ivStatus, @NonNull ImageView ivWeight,
      @NonNull ImageView ivWeightTop, @NonNull LinearLayout llAddition,
      @NonNull LinearLayout llAdditionValue, @NonNull LinearLayout llBreakfast,
      @NonNull LinearLayout llBreakfastValue, @NonNull LinearLayout llDinner,
      @NonNull LinearLayout llDinnerValue, @NonNull RoundLinearLayout llExercise,
      @NonNull LinearLayout llExerciseValue, @NonNull LinearLayout llLunch,
      @NonNull LinearLayout llLunchValue, @NonNull LinearLayout llWeight,
      @NonNull LinearLayout llWeightValue, @NonNull ProgressBar pbLoading,
      @NonNull RoundConstraintLayout rclAdditionBg, @NonNull RoundConstraintLayout rclBreakfastBg,
      @NonNull RoundConstraintLayout rclDinnerBg, @NonNull RoundConstraintLayout rclExerciseBg,
      @NonNull RoundConstraintLayout rclLunchBg, @NonNull RoundConstraintLayout rclWeightBg,
      @NonNull RoundLinearLayout rlLeftSign, @NonNull RoundLinearLayout rlRightShare,
      @NonNull RoundLinearLayout rllAdditionBg, @NonNull RoundLinearLayout rllBreakfastBg,
      @NonNull RoundLinearLayout rllDinnerBg, @NonNull RoundLinearLayout rllExerciseBg,
      @NonNull RoundLinearLayout rllLunchBg, @NonNull RoundLinearLayout rllWeightBg,
      @NonNull MainShadowLayout slCard, @NonNull TextView tvActionMore, @NonNull TextView tvAddition,
      @NonNull TextView tvAdditionValue, @NonNull TextView tvBreakfast,
      @NonNull TextView tvBreakfastValue, @NonNull TextView tvContentDes, @NonNull TextView tvDinner,
      @NonNull TextView tvDinnerValue, @NonNull TextView tvExercise,
      @NonNull TextView tvExerciseValue, @NonNull TextView tvLunch, @NonNull TextView tvLunchValue,
      @NonNull TextView tvSignStatus, @NonNull TextView tvWeight, @NonNull TextView tvWeightUnit,
      @NonNull TextView tvWeightValue, @NonNull View viewBg) {
    // Each assignment copies a reference without checks; the non-null guarantee comes from the
    // null tests in bind that run before this constructor.
    this.rootView = rootView;
    this.ivActionStatus = ivActionStatus;
    this.ivAddition = ivAddition;
    this.ivAdditionTop = ivAdditionTop;
    this.ivBreakfast = ivBreakfast;
    this.ivBreakfastTop = ivBreakfastTop;
    this.ivDinner = ivDinner;
    this.ivDinnerTop = ivDinnerTop;
    this.ivExercise = ivExercise;
    this.ivExerciseTop = ivExerciseTop;
    this.ivLunch = ivLunch;
    this.ivLunchTop = ivLunchTop;
    this.ivStatus = ivStatus;
    this.ivWeight = ivWeight;
    this.ivWeightTop = ivWeightTop;
    this.llAddition = llAddition;
    this.llAdditionValue = llAdditionValue;
    this.llBreakfast = llBreakfast;
    this.llBreakfastValue = llBreakfastValue;
    this.llDinner = llDinner;
    this.llDinnerValue = llDinnerValue;
    this.llExercise = llExercise;
    this.llExerciseValue = llExerciseValue;
    this.llLunch = llLunch;
    this.llLunchValue = llLunchValue;
    this.llWeight = llWeight;
    this.llWeightValue = llWeightValue;
    this.pbLoading = pbLoading;
    this.rclAdditionBg = rclAdditionBg;
    this.rclBreakfastBg = rclBreakfastBg;
    this.rclDinnerBg = rclDinnerBg;
    this.rclExerciseBg = rclExerciseBg;
    this.rclLunchBg = rclLunchBg;
    this.rclWeightBg = rclWeightBg;
    this.rlLeftSign = rlLeftSign;
    this.rlRightShare = rlRightShare;
    this.rllAdditionBg = rllAdditionBg;
    this.rllBreakfastBg = rllBreakfastBg;
    this.rllDinnerBg = rllDinnerBg;
    this.rllExerciseBg = rllExerciseBg;
    this.rllLunchBg = rllLunchBg;
    this.rllWeightBg = rllWeightBg;
    this.slCard = slCard;
    this.tvActionMore = tvActionMore;
    this.tvAddition = tvAddition;
    this.tvAdditionValue = tvAdditionValue;
    this.tvBreakfast = tvBreakfast;
    this.tvBreakfastValue = tvBreakfastValue;
    this.tvContentDes = tvContentDes;
    this.tvDinner = tvDinner;
    this.tvDinnerValue = tvDinnerValue;
    this.tvExercise = tvExercise;
    this.tvExerciseValue = tvExerciseValue;
    this.tvLunch = tvLunch;
    this.tvLunchValue = tvLunchValue;
    this.tvSignStatus = tvSignStatus;
    this.tvWeight = tvWeight;
    this.tvWeightUnit = tvWeightUnit;
    this.tvWeightValue = tvWeightValue;
    this.viewBg = viewBg;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, which is the view a caller adds to a
   * container or hands to a list holder.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and does not attach, so the root has no layout
   * params from a parent until someone adds it.
   */
  @NonNull
  public static ItemSignFinishHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which takes the path that skips addView in the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it; with attachToParent set,
   * parent must be the ViewGroup that receives the root.
   */
  @NonNull
  public static ItemSignFinishHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view, so inflate returns the layout's
    // own root instead of parent, which is the view bind needs; parent is still given so layout
    // params can be generated from it.
    View root = inflater.inflate(R.layout.item_sign_finish_header, parent, false);
    // Attaching by hand after inflation gives the same end result as letting the inflater attach
    // it, while root still refers to the inflated layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw here, so a layout whose ids do not match this
    // class fails at inflation time rather than at first use of a field.
    return bind(root);
  }

  /**
   * Resolves every required id beneath rootView and returns a binding only if all are present; it
   * can also be used on a view inflated elsewhere, as long as it is a ConstraintLayout.
   */
  @NonNull
  public static ItemSignFinishHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call straight to the
    // throw below, with id still holding the id that failed.
    missingId: {
      // id is reassigned before each lookup so that, when a break happens, it holds exactly the id
      // that was not found; e.g. if R.id.iv_addition is missing, the break after the second lookup
      // leaves id equal to R.id.iv_addition.
      id = R.id.iv_action_status;
      // The generic return type lets the result be assigned to ImageView without a cast in the
      // source; a view of another class under this id would fail with a ClassCastException at this
      // assignment, not with the missing-view error.
      ImageView ivActionStatus = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, so only the first missing id is reported; if several are
      // absent, fixing one may reveal the next on the following run.
      if (ivActionStatus == null) {
        break missingId;
      }

      id = R.id.iv_addition;
      ImageView ivAddition = ViewBindings.findChildViewById(rootView, id);
      if (ivAddition == null) {
        break missingId;
      }

      id = R.id.iv_addition_top;
      ImageView ivAdditionTop = ViewBindings.findChildViewById(rootView, id);
      if (ivAdditionTop == null) {
        break missingId;
      }

      id = R.id.iv_breakfast;
      ImageView ivBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (ivBreakfast == null) {
        break missingId;
      }

      id = R.id.iv_breakfast_top;
      ImageView ivBreakfastTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBreakfastTop == null) {
        break missingId;
      }

      id = R.id.iv_dinner;
      ImageView ivDinner = ViewBindings.findChildViewById(rootView, id);
      if (ivDinner == null) {
        break missingId;
      }

      id = R.id.iv_dinner_top;
      ImageView ivDinnerTop = ViewBindings.findChildViewById(rootView, id);
      if (ivDinnerTop == null) {
        break missingId;
      }

      id = R.id.iv_exercise;
      ImageView ivExercise = ViewBindings.findChildViewById(rootView, id);
      if (ivExercise == null) {
        break missingId;
      }

      id = R.id.iv_exercise_top;
      ImageView ivExerciseTop = ViewBindings.findChildViewById(rootView, id);
      if (ivExerciseTop == null) {
        break missingId;
      }

      id = R.id.iv_lunch;
      ImageView ivLunch = ViewBindings.findChildViewById(rootView, id);
      if (ivLunch == null) {
        break missingId;
      }

      id = R.id.iv_lunch_top;
      ImageView ivLunchTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLunchTop == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_weight;
      ImageView ivWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight == null) {
        break missingId;
      }

      id = R.id.iv_weight_top;
      ImageView ivWeightTop = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightTop == null) {
        break missingId;
      }

      id = R.id.ll_addition;
      LinearLayout llAddition = ViewBindings.findChildViewById(rootView, id);
      if (llAddition == null) {
        break missingId;
      }

      id = R.id.ll_addition_value;
      LinearLayout llAdditionValue = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionValue == null) {
        break missingId;
      }

      id = R.id.ll_breakfast;
      LinearLayout llBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (llBreakfast == null) {
        break missingId;
      }

      id = R.id.ll_breakfast_value;
      LinearLayout llBreakfastValue = ViewBindings.findChildViewById(rootView, id);
      if (llBreakfastValue == null) {
        break missingId;
      }

      id = R.id.ll_dinner;
      LinearLayout llDinner = ViewBindings.findChildViewById(rootView, id);
      if (llDinner == null) {
        break missingId;
      }

      id = R.id.ll_dinner_value;
      LinearLayout llDinnerValue = ViewBindings.findChildViewById(rootView, id);
      if (llDinnerValue == null) {
        break missingId;
      }

      id = R.id.ll_exercise;
      // Declared as RoundLinearLayout, matching the field type; changing one without the other
      // breaks the constructor call.
      RoundLinearLayout llExercise = ViewBindings.findChildViewById(rootView, id);
      if (llExercise == null) {
        break missingId;
      }

      id = R.id.ll_exercise_value;
      LinearLayout llExerciseValue = ViewBindings.findChildViewById(rootView, id);
      if (llExerciseValue == null) {
        break missingId;
      }

      id = R.id.ll_lunch;
      LinearLayout llLunch = ViewBindings.findChildViewById(rootView, id);
      if (llLunch == null) {
        break missingId;
      }

      id = R.id.ll_lunch_value;
      LinearLayout llLunchValue = ViewBindings.findChildViewById(rootView, id);
      if (llLunchValue == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.ll_weight_value;
      LinearLayout llWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (llWeightValue == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rcl_addition_bg;
      RoundConstraintLayout rclAdditionBg = ViewBindings.findChildViewById(rootView, id);
      if (rclAdditionBg == null) {
        break missingId;
      }

      id = R.id.rcl_breakfast_bg;
      RoundConstraintLayout rclBreakfastBg = ViewBindings.findChildViewById(rootView, id);
      if (rclBreakfastBg == null) {
        break missingId;
      }

      id = R.id.rcl_dinner_bg;
      RoundConstraintLayout rclDinnerBg = ViewBindings.findChildViewById(rootView, id);
      if (rclDinnerBg == null) {
        break missingId;
      }

      id = R.id.rcl_exercise_bg;
      RoundConstraintLayout rclExerciseBg = ViewBindings.findChildViewById(rootView, id);
      if (rclExerciseBg == null) {
        break missingId;
      }

      id = R.id.rcl_lunch_bg;
      RoundConstraintLayout rclLunchBg = ViewBindings.findChildViewById(rootView, id);
      if (rclLunchBg == null) {
        break missingId;
      }

      id = R.id.rcl_weight_bg;
      RoundConstraintLayout rclWeightBg = ViewBindings.findChildViewById(rootView, id);
      if (rclWeightBg == null) {
        break missingId;
      }

      id = R.id.rl_left_sign;
      RoundLinearLayout rlLeftSign = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftSign == null) {
        break missingId;
      }

      id = R.id.rl_right_share;
      RoundLinearLayout rlRightShare = ViewBindings.findChildViewById(rootView, id);
      if (rlRightShare == null) {
        break missingId;
      }

      id = R.id.rll_addition_bg;
      RoundLinearLayout rllAdditionBg = ViewBindings.findChildViewById(rootView, id);
      if (rllAdditionBg == null) {
        break missingId;
      }

      id = R.id.rll_breakfast_bg;
      RoundLinearLayout rllBreakfastBg = ViewBindings.findChildViewById(rootView, id);
      if (rllBreakfastBg == null) {
        break missingId;
      }

      id = R.id.rll_dinner_bg;
      RoundLinearLayout rllDinnerBg = ViewBindings.findChildViewById(rootView, id);
      if (rllDinnerBg == null) {
        break missingId;
      }

      id = R.id.rll_exercise_bg;
      RoundLinearLayout rllExerciseBg = ViewBindings.findChildViewById(rootView, id);
      if (rllExerciseBg == null) {
        break missingId;
      }

      id = R.id.rll_lunch_bg;
      RoundLinearLayout rllLunchBg = ViewBindings.findChildViewById(rootView, id);
      if (rllLunchBg == null) {
        break missingId;
      }

      id = R.id.rll_weight_bg;
      RoundLinearLayout rllWeightBg = ViewBindings.findChildViewById(rootView, id);
      if (rllWeightBg == null) {
        break missingId;
      }

      // Lookups for the custom Round and Shadow view classes work the same as for framework views;
      // only the declared type differs.
      id = R.id.sl_card;
      MainShadowLayout slCard = ViewBindings.findChildViewById(rootView, id);
      if (slCard == null) {
        break missingId;
      }

      id = R.id.tv_action_more;
      TextView tvActionMore = ViewBindings.findChildViewById(rootView, id);
      if (tvActionMore == null) {
        break missingId;
      }

      id = R.id.tv_addition;
      TextView tvAddition = ViewBindings.findChildViewById(rootView, id);
      if (tvAddition == null) {
        break missingId;
      }

      id = R.id.tv_addition_value;
      TextView tvAdditionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionValue == null) {
        break missingId;
      }

      id = R.id.tv_breakfast;
      TextView tvBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfast == null) {
        break missingId;
      }

      id = R.id.tv_breakfast_value;
      TextView tvBreakfastValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfastValue == null) {
        break missingId;
      }

      id = R.id.tv_content_des;
      TextView tvContentDes = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDes == null) {
        break missingId;
      }

      id = R.id.tv_dinner;
      TextView tvDinner = ViewBindings.findChildViewById(rootView, id);
      if (tvDinner == null) {
        break missingId;
      }

      id = R.id.tv_dinner_value;
      TextView tvDinnerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDinnerValue == null) {
        break missingId;
      }

      id = R.id.tv_exercise;
      TextView tvExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvExercise == null) {
        break missingId;
      }

      id = R.id.tv_exercise_value;
      TextView tvExerciseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseValue == null) {
        break missingId;
      }

      id = R.id.tv_lunch;
      TextView tvLunch = ViewBindings.findChildViewById(rootView, id);
      if (tvLunch == null) {
        break missingId;
      }

      id = R.id.tv_lunch_value;
      TextView tvLunchValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLunchValue == null) {
        break missingId;
      }

      id = R.id.tv_sign_status;
      TextView tvSignStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSignStatus == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // Looked up as plain View, so any view class under R.id.view_bg passes this step as long as
      // the id exists.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when no break occurred, so every argument is non-null; the cast of rootView
      // throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSignFinishHeaderBinding((ConstraintLayout) rootView, ivActionStatus, ivAddition,
          ivAdditionTop, ivBreakfast, ivBreakfastTop, ivDinner, ivDinnerTop, ivExercise,
          ivExerciseTop, ivLunch, ivLunchTop, ivStatus, ivWeight, ivWeightTop, llAddition,
          llAdditionValue, llBreakfast, llBreakfastValue, llDinner, llDinnerValue, llExercise,
          llExerciseValue, llLunch, llLunchValue, llWeight, llWeightValue, pbLoading,
          rclAdditionBg, rclBreakfastBg, rclDinnerBg, rclExerciseBg, rclLunchBg, rclWeightBg,
          rlLeftSign, rlRightShare, rllAdditionBg, rllBreakfastBg, rllDinnerBg, rllExerciseBg,
          rllLunchBg, rllWeightBg, slCard, tvActionMore, tvAddition, tvAdditionValue, tvBreakfast,
          tvBreakfastValue, tvContentDes, tvDinner, tvDinnerValue, tvExercise, tvExerciseValue,
          tvLunch, tvLunchValue, tvSignStatus, tvWeight, tvWeightUnit, tvWeightValue, viewBg);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never get a binding
    // with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
