/*
 * Holds typed references to the eighteen child views of the activity_diet_plan_element_new layout
 * and its LinearLayout root, so callers can reach them without repeated lookups. Either inflate
 * overload builds the layout and passes the new root to bind. bind finds every required child by
 * id, stops at the first one that is absent and throws; otherwise it passes all found views to the
 * private constructor. After construction the instance only stores those references and nothing in
 * it changes.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.CommonNutritionView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityDietPlanElementNewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the view handed to bind, cast to
   * LinearLayout, not a looked-up child.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is filled in bind from the child with the matching id, for example
   * budgetDetail from cl_budget_detail, commonNutritionView from cnv_view and info from ll_info.
   */
  @NonNull
  public final ConstraintLayout budgetDetail;

  @NonNull
  public final ConstraintLayout nutritionDetail;

  @NonNull
  public final CommonNutritionView commonNutritionView;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final RoundLinearLayout budgetWay;

  @NonNull
  public final RoundLinearLayout calories;

  @NonNull
  public final RoundLinearLayout caloriesGap;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView budgetDetailText;

  @NonNull
  public final TextView budgetWayText;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView caloriesGapText;

  @NonNull
  public final TextView caloriesTitleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView descTipsText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nutritionDetailText;

  @NonNull
  public final TextView nutritionTitleText;

  /**
   * Private, so instances come only from bind. Arguments are matched by position, so two views of
   * the same type passed in swapped slots would still compile but end up in each other's fields.
   */
  private ActivityDietPlanElementNewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout budgetDetail, @NonNull ConstraintLayout nutritionDetail,
      @NonNull CommonNutritionView commonNutritionView, @NonNull LinearLayout info,
      @NonNull RoundLinearLayout budgetWay, @NonNull RoundLinearLayout calories,
      @NonNull RoundLinearLayout caloriesGap, @NonNull TitleView titleView,
      @NonNull TextView budgetDetailText, @NonNull TextView budgetWayText,
      @NonNull TextView caloriesText, @NonNull TextView caloriesGapText,
      @NonNull TextView caloriesTitleText, @NonNull TextView descText,
      @NonNull TextView descTipsText, @NonNull TextView infoText,
      @NonNull TextView nutritionDetailText, @NonNull TextView nutritionTitleText) {
    this.rootView = rootView;
    this.budgetDetail = budgetDetail;
    this.nutritionDetail = nutritionDetail;
    this.commonNutritionView = commonNutritionView;
    this.info = info;
    this.budgetWay = budgetWay;
    this.calories = calories;
    this.caloriesGap = caloriesGap;
    this.titleView = titleView;
    this.budgetDetailText = budgetDetailText;
    this.budgetWayText = budgetWayText;
    this.caloriesText = caloriesText;
    this.caloriesGapText = caloriesGapText;
    this.caloriesTitleText = caloriesTitleText;
    this.descText = descText;
    this.descTipsText = descTipsText;
    this.infoText = infoText;
    this.nutritionDetailText = nutritionDetailText;
    this.nutritionTitleText = nutritionTitleText;
  }

  /**
   * Returns the same object bind received, which is the top of the whole inflated hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout attributes into layout parameters,
   * and the root is not attached anywhere; the caller must place it.
   */
  @NonNull
  public static ActivityDietPlanElementNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietPlanElementNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachToRoot is false, so the call returns this layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_diet_plan_element_new, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so if a child id is missing bind throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts an already-inflated view of this layout. rootView must be a LinearLayout, because the
   * cast in the final return throws ClassCastException otherwise.
   */
  @NonNull
  public static ActivityDietPlanElementNewBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    // A failed lookup leaves the block with break while id still holds the failing id, and the
    // only exit without a break is the return at its end, so the code after the block runs only on
    // failure. Lookups run in a fixed order: if both cl_budget_detail and tv_desc are absent, the
    // message names cl_budget_detail and the later ids are never looked up.
    missingId: {
      id = R.id.cl_budget_detail;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // result is assigned directly to ConstraintLayout, so a view with this id but of another
      // type fails with ClassCastException rather than the missing-view message.
      ConstraintLayout clBudgetDetail = ViewBindings.findChildViewById(rootView, id);
      if (clBudgetDetail == null) {
        break missingId;
      }

      id = R.id.cl_nutrition_detail;
      ConstraintLayout clNutritionDetail = ViewBindings.findChildViewById(rootView, id);
      if (clNutritionDetail == null) {
        break missingId;
      }

      id = R.id.cnv_view;
      CommonNutritionView cnvView = ViewBindings.findChildViewById(rootView, id);
      if (cnvView == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.rll_budget_way;
      RoundLinearLayout rllBudgetWay = ViewBindings.findChildViewById(rootView, id);
      if (rllBudgetWay == null) {
        break missingId;
      }

      id = R.id.rll_calories;
      RoundLinearLayout rllCalories = ViewBindings.findChildViewById(rootView, id);
      if (rllCalories == null) {
        break missingId;
      }

      id = R.id.rll_calories_gap;
      RoundLinearLayout rllCaloriesGap = ViewBindings.findChildViewById(rootView, id);
      if (rllCaloriesGap == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_budget_detail;
      TextView tvBudgetDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetDetail == null) {
        break missingId;
      }

      id = R.id.tv_budget_way;
      TextView tvBudgetWay = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetWay == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_calories_gap;
      TextView tvCaloriesGap = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesGap == null) {
        break missingId;
      }

      id = R.id.tv_calories_title;
      TextView tvCaloriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_tips;
      TextView tvDescTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTips == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_detail;
      TextView tvNutritionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionDetail == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_title;
      TextView tvNutritionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded, so every field of the new binding is
      // non-null, as its annotation states.
      return new ActivityDietPlanElementNewBinding((LinearLayout) rootView, clBudgetDetail,
          clNutritionDetail, cnvView, llInfo, rllBudgetWay, rllCalories, rllCaloriesGap, titleView,
          tvBudgetDetail, tvBudgetWay, tvCalories, tvCaloriesGap, tvCaloriesTitle, tvDesc,
          tvDescTips, tvInfo, tvNutritionDetail, tvNutritionTitle);
    }
    // getResourceName turns the numeric id into its full resource name, ending for example in
    // id/cl_budget_detail, so the message shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means bind never produces a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
