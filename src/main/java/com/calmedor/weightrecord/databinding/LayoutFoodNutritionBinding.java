/*
 * Holds typed references to the three progress views and three text views of
 * R.layout.layout_food_nutrition, whose root must be a LinearLayout. inflate builds the layout and
 * passes its root to bind. bind finds each child by ID in turn and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.FoodNutritionProgressView;

/**
 * Created only by bind. The six child fields and the root are final, so a binding always refers to
 * the same views.
 */
public final class LayoutFoodNutritionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FoodNutritionProgressView carbohydrateProgress;

  @NonNull
  public final FoodNutritionProgressView fatProgress;

  @NonNull
  public final FoodNutritionProgressView proteinProgress;

  @NonNull
  public final TextView carbohydrateTv;

  @NonNull
  public final TextView fatTv;

  @NonNull
  public final TextView proteinTv;

  private LayoutFoodNutritionBinding(@NonNull LinearLayout rootLayout,
      @NonNull FoodNutritionProgressView carbohydrateProgress,
      @NonNull FoodNutritionProgressView fatProgress,
      @NonNull FoodNutritionProgressView proteinProgress, @NonNull TextView carbohydrateTv,
      @NonNull TextView fatTv, @NonNull TextView proteinTv) {
    this.rootLayout = rootLayout;
    this.carbohydrateProgress = carbohydrateProgress;
    this.fatProgress = fatProgress;
    this.proteinProgress = proteinProgress;
    this.carbohydrateTv = carbohydrateTv;
    this.fatTv = fatTv;
    this.proteinTv = proteinTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutFoodNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. Passing attachToParent as true needs
   * a non-null parent, because addView is called on it after inflating with attachToRoot false.
   */
  @NonNull
  public static LayoutFoodNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_food_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFoodNutritionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves the ID of the first
    // missing view for the message below. For example, if tv_fat is absent, the three progress
    // views and tv_carbohydrate are found, id becomes R.id.tv_fat, and the error names that ID.
    missingId: {
      id = R.id.progress_carbohydrate;
      FoodNutritionProgressView carbohydrateProgress = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrateProgress == null) {
        break missingId;
      }

      id = R.id.progress_fat;
      FoodNutritionProgressView fatProgress = ViewBindings.findChildViewById(rootView, id);
      if (fatProgress == null) {
        break missingId;
      }

      id = R.id.progress_protein;
      FoodNutritionProgressView proteinProgress = ViewBindings.findChildViewById(rootView, id);
      if (proteinProgress == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate;
      TextView carbohydrateTv = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrateTv == null) {
        break missingId;
      }

      id = R.id.tv_fat;
      TextView fatTv = ViewBindings.findChildViewById(rootView, id);
      if (fatTv == null) {
        break missingId;
      }

      id = R.id.tv_protein;
      TextView proteinTv = ViewBindings.findChildViewById(rootView, id);
      if (proteinTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found, so a root of
      // another type causes a ClassCastException here.
      return new LayoutFoodNutritionBinding((LinearLayout) rootView, carbohydrateProgress,
          fatProgress, proteinProgress, carbohydrateTv, fatTv, proteinTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
