/*
 * Binds the nutrition budget layout, whose root is a ConstraintLayout, to typed fields for a
 * CommonNutritionView, two RoundLinearLayout calorie rows and four TextViews. Both inflate
 * overloads end in bind, and bind can also take a root that was inflated elsewhere. bind looks up
 * each child by id in a fixed order. It then either builds the binding through the private
 * constructor or throws, naming the first id it could not find, so a built binding holds every
 * view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.CommonNutritionView;

public final class LayoutCommonNutritionBudgetBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonNutritionView nutritionView;

  @NonNull
  public final RoundLinearLayout caloriesLayout;

  @NonNull
  public final RoundLinearLayout caloriesGapLayout;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView caloriesGapText;

  @NonNull
  public final TextView caloriesTitleText;

  @NonNull
  public final TextView nutritionTitleText;

  private LayoutCommonNutritionBudgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNutritionView nutritionView, @NonNull RoundLinearLayout caloriesLayout,
      @NonNull RoundLinearLayout caloriesGapLayout, @NonNull TextView caloriesText,
      @NonNull TextView caloriesGapText, @NonNull TextView caloriesTitleText,
      @NonNull TextView nutritionTitleText) {
    this.rootView = rootView;
    this.nutritionView = nutritionView;
    this.caloriesLayout = caloriesLayout;
    this.caloriesGapLayout = caloriesGapLayout;
    this.caloriesText = caloriesText;
    this.caloriesGapText = caloriesGapText;
    this.caloriesTitleText = caloriesTitleText;
    this.nutritionTitleText = nutritionTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonNutritionBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonNutritionBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with false lets it build layout params for that container without
    // attaching; the add is done below instead. If attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_common_nutrition_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonNutritionBudgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and landing at the throw
    // with id still set to the failed lookup. Example: cnv_view is found and rll_calories is
    // missing, so id is R.id.rll_calories and the five later ids are never searched.
    missingId: {
      id = R.id.cnv_view;
      CommonNutritionView nutritionView = ViewBindings.findChildViewById(rootView, id);
      if (nutritionView == null) {
        break missingId;
      }

      id = R.id.rll_calories;
      RoundLinearLayout caloriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (caloriesLayout == null) {
        break missingId;
      }

      id = R.id.rll_calories_gap;
      RoundLinearLayout caloriesGapLayout = ViewBindings.findChildViewById(rootView, id);
      if (caloriesGapLayout == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.tv_calories_gap;
      TextView caloriesGapText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesGapText == null) {
        break missingId;
      }

      id = R.id.tv_calories_title;
      TextView caloriesTitleText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTitleText == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_title;
      TextView nutritionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (nutritionTitleText == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type throws ClassCastException even after
      // all seven children were found.
      return new LayoutCommonNutritionBudgetBinding((ConstraintLayout) rootView, nutritionView,
          caloriesLayout, caloriesGapLayout, caloriesText, caloriesGapText, caloriesTitleText,
          nutritionTitleText);
    }
    // Turns the numeric id back into its resource name so the error names the view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
