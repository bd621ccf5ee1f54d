/*
 * Binds the activity_exercise_custom_unit layout, with its LinearLayout root, to twelve
 * references. One of them, rl_title, is not a plain view but a nested DietTitleBinding built from
 * the view found under that id. The inflate methods and direct callers all go through bind, which
 * looks up each id in turn, wraps the rl_title view on the way, and calls the private constructor
 * only after every lookup has succeeded. If an id is absent, bind throws an exception naming the
 * first one that returned null, and no later ids are searched.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CustomSwitchView;

/**
 * A view binding class for view {@code R.layout.activity_exercise_custom_unit}.
 *
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class ActivityExerciseCustomUnitBinding implements ViewBinding {
  /** The root view of view {@code R.layout.activity_exercise_custom_unit}. */
  @NonNull
  private final LinearLayout root;

  /**
   * View resource {@code cs_exercise_switch}.
   * @see #getRoot()
   */
  @NonNull
  public final CustomSwitchView csExerciseSwitch;

  /**
   * View resource {@code edt_exercise_level}.
   * @see #getRoot()
   */
  @NonNull
  public final EditText edtExerciseLevel;

  /**
   * View resource {@code iv_del}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivDel;

  /**
   * View resource {@code iv_pic}.
   * @see #getRoot()
   */
  @NonNull
  public final ImageView ivPic;

  /**
   * View resource {@code ll_detail_num}.
   * @see #getRoot()
   */
  @NonNull
  public final LinearLayout llDetailNum;

  /**
   * View resource {@code ll_nutrient_pic}.
   * @see #getRoot()
   */
  @NonNull
  public final LinearLayout llNutrientPic;

  /**
   * View resource {@code rl_title}.
   * @see #getRoot()
   */
  @NonNull
  public final DietTitleBinding rlTitle;

  /**
   * View resource {@code tv_exercise_level}.
   * @see #getRoot()
   */
  @NonNull
  public final TextView tvExerciseLevel;

  /**
   * View resource {@code tv_food_nutrition_tip}.
   * @see #getRoot()
   */
  @NonNull
  public final TextView tvFoodNutritionTip;

  /**
   * View resource {@code tv_left_toast}.
   * @see #getRoot()
   */
  @NonNull
  public final TextView tvLeftToast;

  /**
   * View resource {@code tv_tip}.
   * @see #getRoot()
   */
  @NonNull
  public final TextView tvTip;

  /**
   * View resource {@code view_nutrient_divider}.
   * @see #getRoot()
   */
  @NonNull
  public final View viewNutrientDivider;

  /**
   * Only bind calls this. rlTitle arrives already wrapped as a DietTitleBinding, so callers reach
   * the title's children through that nested binding rather than through this class.
   */
  private ActivityExerciseCustomUnitBinding(@NonNull LinearLayout root,
      @NonNull CustomSwitchView csExerciseSwitch, @NonNull EditText edtExerciseLevel,
      @NonNull ImageView ivDel, @NonNull ImageView ivPic, @NonNull LinearLayout llDetailNum,
      @NonNull LinearLayout llNutrientPic, @NonNull DietTitleBinding rlTitle,
      @NonNull TextView tvExerciseLevel, @NonNull TextView tvFoodNutritionTip,
      @NonNull TextView tvLeftToast, @NonNull TextView tvTip,
      @NonNull View viewNutrientDivider) {
    this.root = root;
    this.csExerciseSwitch = csExerciseSwitch;
    this.edtExerciseLevel = edtExerciseLevel;
    this.ivDel = ivDel;
    this.ivPic = ivPic;
    this.llDetailNum = llDetailNum;
    this.llNutrientPic = llNutrientPic;
    this.rlTitle = rlTitle;
    this.tvExerciseLevel = tvExerciseLevel;
    this.tvFoodNutritionTip = tvFoodNutritionTip;
    this.tvLeftToast = tvLeftToast;
    this.tvTip = tvTip;
    this.viewNutrientDivider = viewNutrientDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and no attach, so the root is returned unparented.
   */
  @NonNull
  public static ActivityExerciseCustomUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind receives the layout root, then adds it to the parent
   * if asked; parent must not be null in that case.
   */
  @NonNull
  public static ActivityExerciseCustomUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exercise_custom_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order below, and id is updated before each one so that a break leaves it
   * naming the view that was not found. rootView must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ActivityExerciseCustomUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cs_exercise_switch;
      CustomSwitchView csExerciseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (csExerciseSwitch == null) {
        break missingId;
      }

      id = R.id.edt_exercise_level;
      EditText edtExerciseLevel = ViewBindings.findChildViewById(rootView, id);
      if (edtExerciseLevel == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_detail_num;
      LinearLayout llDetailNum = ViewBindings.findChildViewById(rootView, id);
      if (llDetailNum == null) {
        break missingId;
      }

      id = R.id.ll_nutrient_pic;
      LinearLayout llNutrientPic = ViewBindings.findChildViewById(rootView, id);
      if (llNutrientPic == null) {
        break missingId;
      }

      // Looked up as a plain View because it is handed straight to DietTitleBinding.bind instead
      // of being stored itself.
      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so whatever DietTitleBinding.bind does with the
      // view's children happens even if a later lookup then fails.
      DietTitleBinding binding_rlTitle = DietTitleBinding.bind(rlTitle);

      id = R.id.tv_exercise_level;
      TextView tvExerciseLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseLevel == null) {
        break missingId;
      }

      id = R.id.tv_food_nutrition_tip;
      TextView tvFoodNutritionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodNutritionTip == null) {
        break missingId;
      }

      id = R.id.tv_left_toast;
      TextView tvLeftToast = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftToast == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Typed as plain View, so any view carrying this id passes, whatever its class.
      id = R.id.view_nutrient_divider;
      View viewNutrientDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewNutrientDivider == null) {
        break missingId;
      }

      // Hands over the nested binding_rlTitle, not the raw rlTitle view. Arguments must keep the
      // constructor's order, because four TextViews and two LinearLayouts could be swapped without
      // a compile error.
      return new ActivityExerciseCustomUnitBinding((LinearLayout) rootView, csExerciseSwitch,
          edtExerciseLevel, ivDel, ivPic, llDetailNum, llNutrientPic, binding_rlTitle,
          tvExerciseLevel, tvFoodNutritionTip, tvLeftToast, tvTip, viewNutrientDivider);
    }
    // Resolves the failing id to its resource name for the message, for example one ending in
    // id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
