/*
 * Gives typed, final references to the seven child views of the item_selected_exercise_list layout
 * plus its FrameLayout root. Both inflate overloads funnel into bind, which resolves every child
 * by ID and builds the holder through the private constructor, so an instance exists only when all
 * views were found. A missing child stops creation with an exception naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemSelectedExerciseListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the supplied view to FrameLayout, so a
   * layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFoodMore;

  @NonNull
  public final LinearLayout llCalorie;

  @NonNull
  public final LinearLayout llFood;

  @NonNull
  public final RoundLinearLayout rllParent;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvExerciseName;

  @NonNull
  public final TextView tvExerciseNum;

  private ItemSelectedExerciseListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFoodMore, @NonNull LinearLayout llCalorie, @NonNull LinearLayout llFood,
      @NonNull RoundLinearLayout rllParent, @NonNull TextView tvCalorie,
      @NonNull TextView tvExerciseName, @NonNull TextView tvExerciseNum) {
    this.rootView = rootView;
    this.ivFoodMore = ivFoodMore;
    this.llCalorie = llCalorie;
    this.llFood = llFood;
    this.rllParent = rllParent;
    this.tvCalorie = tvCalorie;
    this.tvExerciseName = tvExerciseName;
    this.tvExerciseNum = tvExerciseNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the inflater derive layout params from parent yet
    // return the new root; passing true would return parent itself, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.item_selected_exercise_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, as the add is made on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedExerciseListBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before its lookup, so a break leaves id naming the first
    // missing view in this listed order; views after it are not checked.
    missingId: {
      id = R.id.iv_food_more;
      ImageView ivFoodMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodMore == null) {
        break missingId;
      }

      id = R.id.ll_calorie;
      LinearLayout llCalorie = ViewBindings.findChildViewById(rootView, id);
      if (llCalorie == null) {
        break missingId;
      }

      id = R.id.ll_food;
      LinearLayout llFood = ViewBindings.findChildViewById(rootView, id);
      if (llFood == null) {
        break missingId;
      }

      id = R.id.rll_parent;
      RoundLinearLayout rllParent = ViewBindings.findChildViewById(rootView, id);
      if (rllParent == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_exercise_name;
      TextView tvExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseName == null) {
        break missingId;
      }

      id = R.id.tv_exercise_num;
      TextView tvExerciseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseNum == null) {
        break missingId;
      }

      return new ItemSelectedExerciseListBinding((FrameLayout) rootView, ivFoodMore, llCalorie,
          llFood, rllParent, tvCalorie, tvExerciseName, tvExerciseNum);
    }
    // getResourceName gives the full name, such as package:id/tv_calorie when that view is absent,
    // so the message carries a readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
