/*
 * Binds the diet plan list item to an object holding its eight child views under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and hand the root to bind. bind
 * resolves each id in order and either returns a binding with every field set or throws naming the
 * first missing id. The result holds only view references, with nothing else to keep in sync.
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
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;

public final class ItemNutritionDietPlanBinding implements ViewBinding {
  /**
   * Typed by the cast in bind, so this layout's root must be a ConstraintLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout planLayout;

  @NonNull
  public final ImageView dietAddIcon;

  @NonNull
  public final ImageView dietPicture;

  @NonNull
  public final LinearLayout dietAddLayout;

  @NonNull
  public final TextView calorieAverage;

  @NonNull
  public final TextView dietDesc;

  @NonNull
  public final TextView dietName;

  @NonNull
  public final TextView weightChange;

  /**
   * Only bind calls this, after all eight lookups succeed. Four parameters are TextView, so their
   * order here and in the call must agree.
   */
  private ItemNutritionDietPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout planLayout, @NonNull ImageView dietAddIcon,
      @NonNull ImageView dietPicture, @NonNull LinearLayout dietAddLayout,
      @NonNull TextView calorieAverage, @NonNull TextView dietDesc, @NonNull TextView dietName,
      @NonNull TextView weightChange) {
    this.rootView = rootView;
    this.planLayout = planLayout;
    this.dietAddIcon = dietAddIcon;
    this.dietPicture = dietPicture;
    this.dietAddLayout = dietAddLayout;
    this.calorieAverage = calorieAverage;
    this.dietDesc = dietDesc;
    this.dietName = dietName;
    this.weightChange = weightChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNutritionDietPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNutritionDietPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_nutrition_diet_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutritionDietPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A null lookup breaks to the throw below with id naming that view. If iv_diet_pic were
    // missing, the error would name iv_diet_pic and the remaining ids would be skipped.
    missingId: {
      id = R.id.cl_plan;
      // The generic lookup's result is assigned to RoundConstraintLayout, so the view under
      // cl_plan must be of that class.
      RoundConstraintLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.iv_diet_add;
      ImageView dietAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (dietAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_diet_pic;
      ImageView dietPicture = ViewBindings.findChildViewById(rootView, id);
      if (dietPicture == null) {
        break missingId;
      }

      id = R.id.ll_diet_add;
      LinearLayout dietAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (dietAddLayout == null) {
        break missingId;
      }

      id = R.id.tv_calorie_average;
      TextView calorieAverage = ViewBindings.findChildViewById(rootView, id);
      if (calorieAverage == null) {
        break missingId;
      }

      id = R.id.tv_diet_desc;
      TextView dietDesc = ViewBindings.findChildViewById(rootView, id);
      if (dietDesc == null) {
        break missingId;
      }

      id = R.id.tv_diet_name;
      TextView dietName = ViewBindings.findChildViewById(rootView, id);
      if (dietName == null) {
        break missingId;
      }

      id = R.id.tv_weight_change;
      TextView weightChange = ViewBindings.findChildViewById(rootView, id);
      if (weightChange == null) {
        break missingId;
      }

      return new ItemNutritionDietPlanBinding((ConstraintLayout) rootView, planLayout, dietAddIcon,
          dietPicture, dietAddLayout, calorieAverage, dietDesc, dietName, weightChange);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
