/*
 * Wraps the views of the activity_food_details layout in typed, non-null fields so callers avoid
 * repeated id lookups and casts. Callers get an instance from one of the inflate overloads, which
 * inflate the layout and hand the root to bind, or they call bind directly on a root that is
 * already inflated. bind looks up every required child id in a fixed order and wraps the unit-tab
 * child in its own nested binding. Only then does it call the private constructor, so every field
 * of a returned instance is set. The first id that cannot be found stops binding with a
 * NullPointerException that names that id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.FoodNutritionView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

/**
 * Instances are plain holders: every field is final and assigned once in the constructor, and
 * nothing here reassigns them.
 */
public final class ActivityFoodDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFoodCalorie;

  @NonNull
  public final ConstraintLayout clFoodRefer;

  @NonNull
  public final FoodNutritionView foodNutritionView;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final ImageView ivFoodTips;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTitleFood;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llFoodCalorie;

  @NonNull
  public final LinearLayout llFoodGi;

  @NonNull
  public final LinearLayout llFoodGl;

  @NonNull
  public final LinearLayout llFoodInfo;

  /**
   * Holds a nested binding, not a view. bind finds this child as a plain View and passes it to
   * ItemFoodDetailUnitTabBinding.bind, so the child's contents are reached through that object.
   */
  @NonNull
  public final ItemFoodDetailUnitTabBinding llFoodUnitTab;

  @NonNull
  public final LinearLayout llTitleFood;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final RoundLinearLayout rllFoodMore;

  @NonNull
  public final RecyclerView rvAi;

  @NonNull
  public final RecyclerView rvFoodDetail;

  @NonNull
  public final RecyclerView rvFoodLabel;

  @NonNull
  public final RecyclerView rvFoodRank;

  @NonNull
  public final TitleView titleView;

  /**
   * Typed as a plain View even though most tv-prefixed fields are TextViews, so only View methods
   * can be called on it without a cast.
   */
  @NonNull
  public final View tvFoodCalorieCenter;

  @NonNull
  public final TextView tvFoodCalorieTitle;

  @NonNull
  public final TextView tvFoodCalory;

  @NonNull
  public final TextView tvFoodCalorityKj;

  @NonNull
  public final TextView tvFoodCorrect;

  @NonNull
  public final TextView tvFoodGi;

  @NonNull
  public final TextView tvFoodGiLevel;

  @NonNull
  public final TextView tvFoodGl;

  @NonNull
  public final TextView tvFoodGlLevel;

  @NonNull
  public final TextView tvFoodNutrition;

  @NonNull
  public final TextView tvFoodRefer;

  @NonNull
  public final TextView tvFoodWeight;

  @NonNull
  public final TextView tvFoodWeightEat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitleCur;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeTips;

  @NonNull
  public final View viewLine3;

  /**
   * Private, so the only way to build an instance is through bind after every lookup has returned
   * a non-null view; the arguments follow the order of the field declarations.
   */
  private ActivityFoodDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFoodCalorie, @NonNull ConstraintLayout clFoodRefer,
      @NonNull FoodNutritionView foodNutritionView, @NonNull ImageView ivFood,
      @NonNull ImageView ivFoodTips, @NonNull ImageView ivMore, @NonNull ImageView ivTitleFood,
      @NonNull ImageView ivType, @NonNull LinearLayout llFoodCalorie,
      @NonNull LinearLayout llFoodGi, @NonNull LinearLayout llFoodGl,
      @NonNull LinearLayout llFoodInfo, @NonNull ItemFoodDetailUnitTabBinding llFoodUnitTab,
      @NonNull LinearLayout llTitleFood, @NonNull NestedScrollView nsView,
      @NonNull RoundLinearLayout rllFoodMore, @NonNull RecyclerView rvAi,
      @NonNull RecyclerView rvFoodDetail, @NonNull RecyclerView rvFoodLabel,
      @NonNull RecyclerView rvFoodRank, @NonNull TitleView titleView,
      @NonNull View tvFoodCalorieCenter, @NonNull TextView tvFoodCalorieTitle,
      @NonNull TextView tvFoodCalory, @NonNull TextView tvFoodCalorityKj,
      @NonNull TextView tvFoodCorrect, @NonNull TextView tvFoodGi, @NonNull TextView tvFoodGiLevel,
      @NonNull TextView tvFoodGl, @NonNull TextView tvFoodGlLevel,
      @NonNull TextView tvFoodNutrition, @NonNull TextView tvFoodRefer,
      @NonNull TextView tvFoodWeight, @NonNull TextView tvFoodWeightEat, @NonNull TextView tvName,
      @NonNull TextView tvTitleCur, @NonNull TextView tvTitleName, @NonNull TextView tvType,
      @NonNull TextView tvTypeTips, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.clFoodCalorie = clFoodCalorie;
    this.clFoodRefer = clFoodRefer;
    this.foodNutritionView = foodNutritionView;
    this.ivFood = ivFood;
    this.ivFoodTips = ivFoodTips;
    this.ivMore = ivMore;
    this.ivTitleFood = ivTitleFood;
    this.ivType = ivType;
    this.llFoodCalorie = llFoodCalorie;
    this.llFoodGi = llFoodGi;
    this.llFoodGl = llFoodGl;
    this.llFoodInfo = llFoodInfo;
    this.llFoodUnitTab = llFoodUnitTab;
    this.llTitleFood = llTitleFood;
    this.nsView = nsView;
    this.rllFoodMore = rllFoodMore;
    this.rvAi = rvAi;
    this.rvFoodDetail = rvFoodDetail;
    this.rvFoodLabel = rvFoodLabel;
    this.rvFoodRank = rvFoodRank;
    this.titleView = titleView;
    this.tvFoodCalorieCenter = tvFoodCalorieCenter;
    this.tvFoodCalorieTitle = tvFoodCalorieTitle;
    this.tvFoodCalory = tvFoodCalory;
    this.tvFoodCalorityKj = tvFoodCalorityKj;
    this.tvFoodCorrect = tvFoodCorrect;
    this.tvFoodGi = tvFoodGi;
    this.tvFoodGiLevel = tvFoodGiLevel;
    this.tvFoodGl = tvFoodGl;
    this.tvFoodGlLevel = tvFoodGlLevel;
    this.tvFoodNutrition = tvFoodNutrition;
    this.tvFoodRefer = tvFoodRefer;
    this.tvFoodWeight = tvFoodWeight;
    this.tvFoodWeightEat = tvFoodWeightEat;
    this.tvName = tvName;
    this.tvTitleCur = tvTitleCur;
    this.tvTitleName = tvTitleName;
    this.tvType = tvType;
    this.tvTypeTips = tvTypeTips;
    this.viewLine3 = viewLine3;
  }

  /**
   * Satisfies the ViewBinding contract by returning the exact root that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a standalone root: it passes a null parent and false, so
   * LayoutInflater has no parent to build layout params from and the view is attached nowhere.
   */
  @NonNull
  public static ActivityFoodDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the returned view is
    // the inflated layout itself and not the parent. The parent is still passed so LayoutInflater
    // can build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_food_details, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view is only reported once the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: it is cast to LinearLayout when the instance is
   * built, and every required id must be found beneath it.
   */
  @NonNull
  public static ActivityFoodDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path. id is assigned before each lookup so that, after a break, it still holds the id
    // that was not found.
    missingId: {
      id = R.id.cl_food_calorie;
      ConstraintLayout clFoodCalorie = ViewBindings.findChildViewById(rootView, id);
      if (clFoodCalorie == null) {
        break missingId;
      }

      id = R.id.cl_food_refer;
      ConstraintLayout clFoodRefer = ViewBindings.findChildViewById(rootView, id);
      if (clFoodRefer == null) {
        break missingId;
      }

      id = R.id.food_nutrition_view;
      FoodNutritionView foodNutritionView = ViewBindings.findChildViewById(rootView, id);
      if (foodNutritionView == null) {
        break missingId;
      }

      // Example: if cl_food_calorie, cl_food_refer and food_nutrition_view are found but iv_food
      // is not, id is R.id.iv_food when the break runs. No later lookup happens, and the exception
      // names iv_food. When several ids are missing, this order decides which one is reported.
      id = R.id.iv_food;
      ImageView ivFood = ViewBindings.findChildViewById(rootView, id);
      if (ivFood == null) {
        break missingId;
      }

      id = R.id.iv_food_tips;
      ImageView ivFoodTips = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodTips == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_title_food;
      ImageView ivTitleFood = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleFood == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_food_calorie;
      LinearLayout llFoodCalorie = ViewBindings.findChildViewById(rootView, id);
      if (llFoodCalorie == null) {
        break missingId;
      }

      id = R.id.ll_food_gi;
      LinearLayout llFoodGi = ViewBindings.findChildViewById(rootView, id);
      if (llFoodGi == null) {
        break missingId;
      }

      id = R.id.ll_food_gl;
      LinearLayout llFoodGl = ViewBindings.findChildViewById(rootView, id);
      if (llFoodGl == null) {
        break missingId;
      }

      id = R.id.ll_food_info;
      LinearLayout llFoodInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFoodInfo == null) {
        break missingId;
      }

      // Fetched as a plain View because it is only handed to ItemFoodDetailUnitTabBinding.bind,
      // not stored directly.
      id = R.id.ll_food_unit_tab;
      View llFoodUnitTab = ViewBindings.findChildViewById(rootView, id);
      if (llFoodUnitTab == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so this call runs even when a
      // later id in this method turns out to be missing.
      ItemFoodDetailUnitTabBinding binding_llFoodUnitTab = ItemFoodDetailUnitTabBinding.bind(llFoodUnitTab);

      id = R.id.ll_title_food;
      LinearLayout llTitleFood = ViewBindings.findChildViewById(rootView, id);
      if (llTitleFood == null) {
        break missingId;
      }

      id = R.id.ns_view;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.rll_food_more;
      RoundLinearLayout rllFoodMore = ViewBindings.findChildViewById(rootView, id);
      if (rllFoodMore == null) {
        break missingId;
      }

      id = R.id.rv_ai;
      RecyclerView rvAi = ViewBindings.findChildViewById(rootView, id);
      if (rvAi == null) {
        break missingId;
      }

      id = R.id.rv_food_detail;
      RecyclerView rvFoodDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodDetail == null) {
        break missingId;
      }

      id = R.id.rv_food_label;
      RecyclerView rvFoodLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodLabel == null) {
        break missingId;
      }

      id = R.id.rv_food_rank;
      RecyclerView rvFoodRank = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodRank == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // findChildViewById is generic and takes its return type from the assignment target, so no
      // cast appears in the source. A view of the wrong class fails with ClassCastException here
      // at runtime, not at compile time.
      id = R.id.tv_food_calorie_center;
      View tvFoodCalorieCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCalorieCenter == null) {
        break missingId;
      }

      id = R.id.tv_food_calorie_title;
      TextView tvFoodCalorieTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCalorieTitle == null) {
        break missingId;
      }

      id = R.id.tv_food_calory;
      TextView tvFoodCalory = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCalory == null) {
        break missingId;
      }

      id = R.id.tv_food_calory_kj;
      TextView tvFoodCalorityKj = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCalorityKj == null) {
        break missingId;
      }

      id = R.id.tv_food_correct;
      TextView tvFoodCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCorrect == null) {
        break missingId;
      }

      id = R.id.tv_food_gi;
      TextView tvFoodGi = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodGi == null) {
        break missingId;
      }

      id = R.id.tv_food_gi_level;
      TextView tvFoodGiLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodGiLevel == null) {
        break missingId;
      }

      id = R.id.tv_food_gl;
      TextView tvFoodGl = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodGl == null) {
        break missingId;
      }

      id = R.id.tv_food_gl_level;
      TextView tvFoodGlLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodGlLevel == null) {
        break missingId;
      }

      id = R.id.tv_food_nutrition;
      TextView tvFoodNutrition = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodNutrition == null) {
        break missingId;
      }

      id = R.id.tv_food_refer;
      TextView tvFoodRefer = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodRefer == null) {
        break missingId;
      }

      id = R.id.tv_food_weight;
      TextView tvFoodWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodWeight == null) {
        break missingId;
      }

      id = R.id.tv_food_weight_eat;
      TextView tvFoodWeightEat = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodWeightEat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title_cur;
      TextView tvTitleCur = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCur == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_tips;
      TextView tvTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTips == null) {
        break missingId;
      }

      // Last lookup: getting past it means every required view of the layout was found.
      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view error.
      return new ActivityFoodDetailsBinding((LinearLayout) rootView, clFoodCalorie, clFoodRefer,
          foodNutritionView, ivFood, ivFoodTips, ivMore, ivTitleFood, ivType, llFoodCalorie,
          llFoodGi, llFoodGl, llFoodInfo, binding_llFoodUnitTab, llTitleFood, nsView, rllFoodMore,
          rvAi, rvFoodDetail, rvFoodLabel, rvFoodRank, titleView, tvFoodCalorieCenter,
          tvFoodCalorieTitle, tvFoodCalory, tvFoodCalorityKj, tvFoodCorrect, tvFoodGi, tvFoodGiLevel,
          tvFoodGl, tvFoodGlLevel, tvFoodNutrition, tvFoodRefer, tvFoodWeight, tvFoodWeightEat,
          tvName, tvTitleCur, tvTitleName, tvType, tvTypeTips, viewLine3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message ends like ":id/iv_food" rather than showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers of bind and of both inflate overloads are not
    // forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
