/*
 * Binds the item_custom_choose_exercise layout: a ConstraintLayout root with sixteen required
 * children, eleven of them TextViews plus two ImageViews, a LinearLayout, a RoundRelativeLayout
 * and a RoundLinearLayout. inflate creates the tree and bind walks the ids in a fixed order,
 * stopping at the first absent view and throwing with its resource name, or otherwise building the
 * binding with all sixteen references. The fields are final, so a binding always refers to the
 * view tree it was bound to.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

public final class ItemCustomChooseExerciseBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final ImageView ivExerciseImage;

  @NonNull
  public final LinearLayout llExerciseModel;

  /**
   * RoundRelativeLayout and the RoundLinearLayout below are project view classes; if the layout
   * declares another class under rl_pic or text_ll, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundRelativeLayout rlPic;

  @NonNull
  public final TextView text;

  @NonNull
  public final RoundLinearLayout textLl;

  @NonNull
  public final TextView tvCalType;

  @NonNull
  public final TextView tvCalTypeValue;

  @NonNull
  public final TextView tvCalorieIcon;

  @NonNull
  public final TextView tvExerciseModel;

  @NonNull
  public final TextView tvExerciseModelValue;

  @NonNull
  public final TextView tvExerciseName;

  @NonNull
  public final TextView tvFromDes;

  @NonNull
  public final TextView tvPerCalorie;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitIcon;

  /**
   * Private so instances come only from bind, which passes views already checked for null.
   */
  private ItemCustomChooseExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCamera, @NonNull ImageView ivExerciseImage,
      @NonNull LinearLayout llExerciseModel, @NonNull RoundRelativeLayout rlPic,
      @NonNull TextView text, @NonNull RoundLinearLayout textLl, @NonNull TextView tvCalType,
      @NonNull TextView tvCalTypeValue, @NonNull TextView tvCalorieIcon,
      @NonNull TextView tvExerciseModel, @NonNull TextView tvExerciseModelValue,
      @NonNull TextView tvExerciseName, @NonNull TextView tvFromDes, @NonNull TextView tvPerCalorie,
      @NonNull TextView tvUnit, @NonNull TextView tvUnitIcon) {
    this.rootView = rootView;
    this.imageCamera = imageCamera;
    this.ivExerciseImage = ivExerciseImage;
    this.llExerciseModel = llExerciseModel;
    this.rlPic = rlPic;
    this.text = text;
    this.textLl = textLl;
    this.tvCalType = tvCalType;
    this.tvCalTypeValue = tvCalTypeValue;
    this.tvCalorieIcon = tvCalorieIcon;
    this.tvExerciseModel = tvExerciseModel;
    this.tvExerciseModelValue = tvExerciseModelValue;
    this.tvExerciseName = tvExerciseName;
    this.tvFromDes = tvFromDes;
    this.tvPerCalorie = tvPerCalorie;
    this.tvUnit = tvUnit;
    this.tvUnitIcon = tvUnitIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomChooseExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomChooseExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root; parent then only supplies
    // layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_custom_choose_exercise, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    // bind does the lookups on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ItemCustomChooseExerciseBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the constructor while id still holds the id just tried;
    // e.g. if tv_unit is missing, id is R.id.tv_unit and tv_unit_icon is never looked up.
    missingId: {
      id = R.id.image_camera;
      ImageView imageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.iv_exercise_image;
      ImageView ivExerciseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivExerciseImage == null) {
        break missingId;
      }

      id = R.id.ll_exercise_model;
      LinearLayout llExerciseModel = ViewBindings.findChildViewById(rootView, id);
      if (llExerciseModel == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RoundRelativeLayout rlPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPic == null) {
        break missingId;
      }

      // Each later lookup runs only if every earlier one succeeded, so the reported id is always
      // the first absent one in this order.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_ll;
      RoundLinearLayout textLl = ViewBindings.findChildViewById(rootView, id);
      if (textLl == null) {
        break missingId;
      }

      id = R.id.tv_cal_type;
      TextView tvCalType = ViewBindings.findChildViewById(rootView, id);
      if (tvCalType == null) {
        break missingId;
      }

      id = R.id.tv_cal_type_value;
      TextView tvCalTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_calorie_icon;
      TextView tvCalorieIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieIcon == null) {
        break missingId;
      }

      id = R.id.tv_exercise_model;
      TextView tvExerciseModel = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseModel == null) {
        break missingId;
      }

      id = R.id.tv_exercise_model_value;
      TextView tvExerciseModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseModelValue == null) {
        break missingId;
      }

      id = R.id.tv_exercise_name;
      TextView tvExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseName == null) {
        break missingId;
      }

      id = R.id.tv_from_des;
      TextView tvFromDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDes == null) {
        break missingId;
      }

      id = R.id.tv_per_calorie;
      TextView tvPerCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvPerCalorie == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Last lookup; passing it is the only way to reach the constructor below.
      id = R.id.tv_unit_icon;
      TextView tvUnitIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitIcon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all lookups, so a root of another type fails
      // with ClassCastException only once every child was found.
      return new ItemCustomChooseExerciseBinding((ConstraintLayout) rootView, imageCamera,
          ivExerciseImage, llExerciseModel, rlPic, text, textLl, tvCalType, tvCalTypeValue,
          tvCalorieIcon, tvExerciseModel, tvExerciseModelValue, tvExerciseName, tvFromDes,
          tvPerCalorie, tvUnit, tvUnitIcon);
    }
    // Converts the stored id to its package:id/name form so the NullPointerException message names
    // the missing view, e.g. ending in id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
