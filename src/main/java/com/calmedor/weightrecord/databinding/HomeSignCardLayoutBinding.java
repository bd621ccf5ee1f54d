/*
 * Wraps one inflated home sign card view tree and holds a typed, final reference to each of its
 * required child views, so callers reach them as fields instead of looking them up by id. Both
 * inflate overloads inflate R.layout.home_sign_card_layout, optionally add the result to a parent,
 * and pass the root to bind. bind looks up every child by its R.id value in a fixed order. If any
 * lookup comes back null, bind stops at that point and throws a NullPointerException that names
 * the missing id. Otherwise it hands all the references to the private constructor, and after that
 * the binding holds no other state.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ColorProgressBar;
import com.calmedor.weightrecord.ui.view.DietCircleView;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

/**
 * Instances come only from bind, directly or through inflate, so every field is non-null once a
 * binding exists. Fields are never reassigned, so a binding stays tied to the view tree it was
 * built from; inflating again gives a new binding.
 */
public final class HomeSignCardLayoutBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is the same object as rootLayout, because bind
   * casts the one rootView argument for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First view that bind looks up. If it is absent, it is the id reported, even when later views
   * are also missing.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * cpbCarbohydrate, cpbFat and cpbProtein share the ColorProgressBar type, so only their distinct
   * ids in bind keep them apart.
   */
  @NonNull
  public final ColorProgressBar cpbCarbohydrate;

  @NonNull
  public final ColorProgressBar cpbFat;

  @NonNull
  public final ColorProgressBar cpbProtein;

  /**
   * Found through R.id.dietCircleView, the only id here written in camelCase rather than
   * snake_case. A search of the layout's ids must use that spelling.
   */
  @NonNull
  public final DietCircleView dietCircleView;

  @NonNull
  public final FrameLayout flRecipeIcon;

  /**
   * Not found by id like the other fields: bind sets it by casting the root itself. It can
   * therefore never trigger the missing-view error, and it always equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The eighteen ImageView fields share one type, so the constructor and bind can swap two of them
   * without a compile error. Each of the addition, breakfast, dinner, exercise and lunch groups
   * has a plain, a Custom and a Top image.
   */
  @NonNull
  public final ImageView ivAddition;

  @NonNull
  public final ImageView ivAdditionCustom;

  @NonNull
  public final ImageView ivAdditionTop;

  @NonNull
  public final ImageView ivBreakfast;

  @NonNull
  public final ImageView ivBreakfastCustom;

  @NonNull
  public final ImageView ivBreakfastTop;

  @NonNull
  public final ImageView ivDinner;

  @NonNull
  public final ImageView ivDinnerCustom;

  @NonNull
  public final ImageView ivDinnerTop;

  @NonNull
  public final ImageView ivExercise;

  @NonNull
  public final ImageView ivExerciseCustom;

  @NonNull
  public final ImageView ivExerciseTop;

  @NonNull
  public final ImageView ivLunch;

  @NonNull
  public final ImageView ivLunchCustom;

  @NonNull
  public final ImageView ivLunchTop;

  /**
   * ivRecipeDef and ivRecipeIcon are separate ImageViews with separate ids, and bind requires both
   * to be present.
   */
  @NonNull
  public final ImageView ivRecipeDef;

  @NonNull
  public final ImageView ivRecipeIcon;

  @NonNull
  public final ImageView ivSignPicture;

  /**
   * The LinearLayout fields are looked up with the LinearLayout type, so a view at that id of
   * another class fails with a ClassCastException in bind rather than a null.
   */
  @NonNull
  public final LinearLayout llAddition;

  @NonNull
  public final LinearLayout llBreakfast;

  @NonNull
  public final LinearLayout llDietCalorie;

  @NonNull
  public final LinearLayout llDietContentLeft;

  @NonNull
  public final LinearLayout llDinner;

  @NonNull
  public final LinearLayout llExercise;

  @NonNull
  public final LinearLayout llLunch;

  @NonNull
  public final LinearLayout llNutrientCarbohydrate;

  @NonNull
  public final LinearLayout llNutrientFat;

  @NonNull
  public final LinearLayout llNutrientProtein;

  /**
   * Typed as RoundConstraintLayout even though its name begins like the LinearLayout fields; code
   * using it gets the RoundConstraintLayout API without a cast.
   */
  @NonNull
  public final RoundConstraintLayout llSignPlan;

  /**
   * Unlike llSignPlan and llSignRecipe, this one is a plain LinearLayout.
   */
  @NonNull
  public final LinearLayout llSignPlanDay;

  /**
   * Like llSignPlan, it is a RoundConstraintLayout despite its prefix.
   */
  @NonNull
  public final RoundConstraintLayout llSignRecipe;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Held as RoundLinearLayout, so callers get that subclass's methods directly.
   */
  @NonNull
  public final RoundLinearLayout rllSignPicture;

  /**
   * Held as MainShadowLayout rather than a generic ViewGroup.
   */
  @NonNull
  public final MainShadowLayout slLayout;

  @NonNull
  public final TextView tvAddition;

  @NonNull
  public final TextView tvBreakfast;

  @NonNull
  public final TextView tvCurrentCalorie;

  @NonNull
  public final TextView tvDietFoodToast;

  /**
   * tvDietName and tvSignCardTitle are the only AppCompatTextView fields; the other text fields
   * are plain TextView, apart from tvRecipeName.
   */
  @NonNull
  public final AppCompatTextView tvDietName;

  @NonNull
  public final TextView tvDietTipLeft;

  @NonNull
  public final TextView tvDinner;

  @NonNull
  public final TextView tvExercise;

  @NonNull
  public final TextView tvGetDietCalorie;

  @NonNull
  public final TextView tvLunch;

  @NonNull
  public final TextView tvNutrientCarbohydrate;

  @NonNull
  public final TextView tvNutrientFat;

  @NonNull
  public final TextView tvNutrientProtein;

  /**
   * The one field typed FontWeightTextView, so its own methods need no cast.
   */
  @NonNull
  public final FontWeightTextView tvRecipeName;

  @NonNull
  public final TextView tvRecipeTag;

  @NonNull
  public final AppCompatTextView tvSignCardTitle;

  @NonNull
  public final TextView tvSignPicture;

  @NonNull
  public final TextView tvSignPlan;

  @NonNull
  public final TextView tvSignPlanDay;

  @NonNull
  public final TextView tvUnit;

  /**
   * Held only as View, so callers get the base View API; anything more needs a cast.
   */
  @NonNull
  public final View viewRecipeDetail;

  /**
   * Last id that bind checks. A binding is built only after this lookup also succeeds.
   */
  @NonNull
  public final View viewRecipeMy;

  /**
   * Private, so bind is the only way to build a binding. The parameters must keep the same order
   * as the argument list in bind, because many neighbours share a type and a swap would still
   * compile but attach a field to the wrong view.
   */
  private HomeSignCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ColorProgressBar cpbCarbohydrate,
      @NonNull ColorProgressBar cpbFat, @NonNull ColorProgressBar cpbProtein,
      @NonNull DietCircleView dietCircleView, @NonNull FrameLayout flRecipeIcon,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivAddition,
      @NonNull ImageView ivAdditionCustom, @NonNull ImageView ivAdditionTop,
      @NonNull ImageView ivBreakfast, @NonNull ImageView ivBreakfastCustom,
      @NonNull ImageView ivBreakfastTop, @NonNull ImageView ivDinner,
      @NonNull ImageView ivDinnerCustom, @NonNull ImageView ivDinnerTop,
      @NonNull ImageView ivExercise, @NonNull ImageView ivExerciseCustom,
      @NonNull ImageView ivExerciseTop, @NonNull ImageView ivLunch,
      @NonNull ImageView ivLunchCustom, @NonNull ImageView ivLunchTop,
      @NonNull ImageView ivRecipeDef, @NonNull ImageView ivRecipeIcon,
      @NonNull ImageView ivSignPicture, @NonNull LinearLayout llAddition,
      @NonNull LinearLayout llBreakfast, @NonNull LinearLayout llDietCalorie,
      @NonNull LinearLayout llDietContentLeft, @NonNull LinearLayout llDinner,
      @NonNull LinearLayout llExercise, @NonNull LinearLayout llLunch,
      @NonNull LinearLayout llNutrientCarbohydrate, @NonNull LinearLayout llNutrientFat,
      @NonNull LinearLayout llNutrientProtein, @NonNull RoundConstraintLayout llSignPlan,
      @NonNull LinearLayout llSignPlanDay, @NonNull RoundConstraintLayout llSignRecipe,
      @NonNull RelativeLayout rlTitle, @NonNull RoundLinearLayout rllSignPicture,
      @NonNull MainShadowLayout slLayout, @NonNull TextView tvAddition, @NonNull TextView tvBreakfast,
      @NonNull TextView tvCurrentCalorie, @NonNull TextView tvDietFoodToast,
      @NonNull AppCompatTextView tvDietName, @NonNull TextView tvDietTipLeft,
      @NonNull TextView tvDinner, @NonNull TextView tvExercise, @NonNull TextView tvGetDietCalorie,
      @NonNull TextView tvLunch, @NonNull TextView tvNutrientCarbohydrate,
      @NonNull TextView tvNutrientFat, @NonNull TextView tvNutrientProtein,
      @NonNull FontWeightTextView tvRecipeName, @NonNull TextView tvRecipeTag,
      @NonNull AppCompatTextView tvSignCardTitle, @NonNull TextView tvSignPicture,
      @NonNull TextView tvSignPlan, @NonNull TextView tvSignPlanDay, @NonNull TextView tvUnit,
      @NonNull View viewRecipeDetail, @NonNull View viewRecipeMy) {
    // Stores the root without a check, because bind has already cast it to ConstraintLayout before
    // calling.
    this.rootView = rootView;
    this.clContent = clContent;
    this.cpbCarbohydrate = cpbCarbohydrate;
    this.cpbFat = cpbFat;
    this.cpbProtein = cpbProtein;
    this.dietCircleView = dietCircleView;
    this.flRecipeIcon = flRecipeIcon;
    // Receives the same object as rootView; the two fields differ only in visibility.
    this.rootLayout = rootLayout;
    this.ivAddition = ivAddition;
    this.ivAdditionCustom = ivAdditionCustom;
    this.ivAdditionTop = ivAdditionTop;
    this.ivBreakfast = ivBreakfast;
    this.ivBreakfastCustom = ivBreakfastCustom;
    this.ivBreakfastTop = ivBreakfastTop;
    this.ivDinner = ivDinner;
    this.ivDinnerCustom = ivDinnerCustom;
    this.ivDinnerTop = ivDinnerTop;
    this.ivExercise = ivExercise;
    this.ivExerciseCustom = ivExerciseCustom;
    this.ivExerciseTop = ivExerciseTop;
    this.ivLunch = ivLunch;
    this.ivLunchCustom = ivLunchCustom;
    this.ivLunchTop = ivLunchTop;
    this.ivRecipeDef = ivRecipeDef;
    this.ivRecipeIcon = ivRecipeIcon;
    this.ivSignPicture = ivSignPicture;
    this.llAddition = llAddition;
    this.llBreakfast = llBreakfast;
    this.llDietCalorie = llDietCalorie;
    this.llDietContentLeft = llDietContentLeft;
    this.llDinner = llDinner;
    this.llExercise = llExercise;
    this.llLunch = llLunch;
    this.llNutrientCarbohydrate = llNutrientCarbohydrate;
    this.llNutrientFat = llNutrientFat;
    this.llNutrientProtein = llNutrientProtein;
    this.llSignPlan = llSignPlan;
    this.llSignPlanDay = llSignPlanDay;
    this.llSignRecipe = llSignRecipe;
    this.rlTitle = rlTitle;
    this.rllSignPicture = rllSignPicture;
    this.slLayout = slLayout;
    this.tvAddition = tvAddition;
    this.tvBreakfast = tvBreakfast;
    this.tvCurrentCalorie = tvCurrentCalorie;
    this.tvDietFoodToast = tvDietFoodToast;
    this.tvDietName = tvDietName;
    this.tvDietTipLeft = tvDietTipLeft;
    this.tvDinner = tvDinner;
    this.tvExercise = tvExercise;
    this.tvGetDietCalorie = tvGetDietCalorie;
    this.tvLunch = tvLunch;
    this.tvNutrientCarbohydrate = tvNutrientCarbohydrate;
    this.tvNutrientFat = tvNutrientFat;
    this.tvNutrientProtein = tvNutrientProtein;
    this.tvRecipeName = tvRecipeName;
    this.tvRecipeTag = tvRecipeTag;
    this.tvSignCardTitle = tvSignCardTitle;
    this.tvSignPicture = tvSignPicture;
    this.tvSignPlan = tvSignPlan;
    this.tvSignPlanDay = tvSignPlanDay;
    this.tvUnit = tvUnit;
    this.viewRecipeDetail = viewRecipeDetail;
    this.viewRecipeMy = viewRecipeMy;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root, typed as ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment. With a null parent,
   * LayoutInflater ignores the root element's layout_ attributes, so the caller must set layout
   * params when adding the view.
   */
  @NonNull
  public static HomeSignCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since it is dereferenced to add the view.
   * With it false, parent may be null or non-null; when non-null it only supplies layout params.
   */
  @NonNull
  public static HomeSignCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the inflated root rather than the parent. The parent
    // still lets the root's layout_ attributes become LayoutParams, and bind needs the root
    // itself.
    View root = inflater.inflate(R.layout.home_sign_card_layout, parent, false);
    // Adds the view only after a successful inflate. Children are still checked afterwards, so a
    // missing-view failure in bind happens with the root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is done last, so both inflate paths apply the same missing-view check.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches this layout, not only one from inflate. The root must be a
   * ConstraintLayout, and every listed id must resolve under it, or this throws.
   */
  @NonNull
  public static HomeSignCardLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A labeled block, not a chain of nested ifs. Any failed lookup breaks to the code after the
    // block, with id still holding the id that failed. The label and the String declared after the
    // block share a name but live in separate namespaces.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view just tried. For
      // example, if cl_content and cpb_carbohydrate are found but cpb_fat is not, the break after
      // the cpb_fat lookup leaves id equal to R.id.cpb_fat.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        // Leaves the block at the first missing view; the lookups after it are skipped.
        break missingId;
      }

      id = R.id.cpb_carbohydrate;
      ColorProgressBar cpbCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (cpbCarbohydrate == null) {
        break missingId;
      }

      id = R.id.cpb_fat;
      ColorProgressBar cpbFat = ViewBindings.findChildViewById(rootView, id);
      if (cpbFat == null) {
        break missingId;
      }

      id = R.id.cpb_protein;
      ColorProgressBar cpbProtein = ViewBindings.findChildViewById(rootView, id);
      if (cpbProtein == null) {
        break missingId;
      }

      id = R.id.dietCircleView;
      DietCircleView dietCircleView = ViewBindings.findChildViewById(rootView, id);
      if (dietCircleView == null) {
        break missingId;
      }

      id = R.id.fl_recipe_icon;
      FrameLayout flRecipeIcon = ViewBindings.findChildViewById(rootView, id);
      if (flRecipeIcon == null) {
        break missingId;
      }

      // Placed after six successful lookups, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException rather than the missing-view error. This happens only when those
      // first six children exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // From here on, each image lookup follows the same pattern: set id, find, and break on null.
      id = R.id.iv_addition;
      ImageView ivAddition = ViewBindings.findChildViewById(rootView, id);
      if (ivAddition == null) {
        break missingId;
      }

      id = R.id.iv_addition_custom;
      ImageView ivAdditionCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivAdditionCustom == null) {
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

      id = R.id.iv_breakfast_custom;
      ImageView ivBreakfastCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivBreakfastCustom == null) {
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

      id = R.id.iv_dinner_custom;
      ImageView ivDinnerCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivDinnerCustom == null) {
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

      id = R.id.iv_exercise_custom;
      ImageView ivExerciseCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivExerciseCustom == null) {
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

      id = R.id.iv_lunch_custom;
      ImageView ivLunchCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivLunchCustom == null) {
        break missingId;
      }

      id = R.id.iv_lunch_top;
      ImageView ivLunchTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLunchTop == null) {
        break missingId;
      }

      id = R.id.iv_recipe_def;
      ImageView ivRecipeDef = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeDef == null) {
        break missingId;
      }

      id = R.id.iv_recipe_icon;
      ImageView ivRecipeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign_picture;
      ImageView ivSignPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSignPicture == null) {
        break missingId;
      }

      id = R.id.ll_addition;
      LinearLayout llAddition = ViewBindings.findChildViewById(rootView, id);
      if (llAddition == null) {
        break missingId;
      }

      id = R.id.ll_breakfast;
      LinearLayout llBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (llBreakfast == null) {
        break missingId;
      }

      id = R.id.ll_diet_calorie;
      LinearLayout llDietCalorie = ViewBindings.findChildViewById(rootView, id);
      if (llDietCalorie == null) {
        break missingId;
      }

      id = R.id.ll_diet_content_left;
      LinearLayout llDietContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (llDietContentLeft == null) {
        break missingId;
      }

      id = R.id.ll_dinner;
      LinearLayout llDinner = ViewBindings.findChildViewById(rootView, id);
      if (llDinner == null) {
        break missingId;
      }

      id = R.id.ll_exercise;
      LinearLayout llExercise = ViewBindings.findChildViewById(rootView, id);
      if (llExercise == null) {
        break missingId;
      }

      id = R.id.ll_lunch;
      LinearLayout llLunch = ViewBindings.findChildViewById(rootView, id);
      if (llLunch == null) {
        break missingId;
      }

      id = R.id.ll_nutrient_carbohydrate;
      LinearLayout llNutrientCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (llNutrientCarbohydrate == null) {
        break missingId;
      }

      id = R.id.ll_nutrient_fat;
      LinearLayout llNutrientFat = ViewBindings.findChildViewById(rootView, id);
      if (llNutrientFat == null) {
        break missingId;
      }

      id = R.id.ll_nutrient_protein;
      LinearLayout llNutrientProtein = ViewBindings.findChildViewById(rootView, id);
      if (llNutrientProtein == null) {
        break missingId;
      }

      // findChildViewById returns its result as the declared type of the variable, so a view at
      // this id that is not a RoundConstraintLayout throws a ClassCastException on assignment
      // instead of returning null.
      id = R.id.ll_sign_plan;
      RoundConstraintLayout llSignPlan = ViewBindings.findChildViewById(rootView, id);
      if (llSignPlan == null) {
        break missingId;
      }

      id = R.id.ll_sign_plan_day;
      LinearLayout llSignPlanDay = ViewBindings.findChildViewById(rootView, id);
      if (llSignPlanDay == null) {
        break missingId;
      }

      id = R.id.ll_sign_recipe;
      RoundConstraintLayout llSignRecipe = ViewBindings.findChildViewById(rootView, id);
      if (llSignRecipe == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rll_sign_picture;
      RoundLinearLayout rllSignPicture = ViewBindings.findChildViewById(rootView, id);
      if (rllSignPicture == null) {
        break missingId;
      }

      id = R.id.sl_layout;
      MainShadowLayout slLayout = ViewBindings.findChildViewById(rootView, id);
      if (slLayout == null) {
        break missingId;
      }

      id = R.id.tv_addition;
      TextView tvAddition = ViewBindings.findChildViewById(rootView, id);
      if (tvAddition == null) {
        break missingId;
      }

      id = R.id.tv_breakfast;
      TextView tvBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfast == null) {
        break missingId;
      }

      id = R.id.tv_current_calorie;
      TextView tvCurrentCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCalorie == null) {
        break missingId;
      }

      id = R.id.tv_diet_food_toast;
      TextView tvDietFoodToast = ViewBindings.findChildViewById(rootView, id);
      if (tvDietFoodToast == null) {
        break missingId;
      }

      id = R.id.tv_diet_name;
      AppCompatTextView tvDietName = ViewBindings.findChildViewById(rootView, id);
      if (tvDietName == null) {
        break missingId;
      }

      id = R.id.tv_diet_tip_left;
      TextView tvDietTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDietTipLeft == null) {
        break missingId;
      }

      id = R.id.tv_dinner;
      TextView tvDinner = ViewBindings.findChildViewById(rootView, id);
      if (tvDinner == null) {
        break missingId;
      }

      id = R.id.tv_exercise;
      TextView tvExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvExercise == null) {
        break missingId;
      }

      id = R.id.tv_get_diet_calorie;
      TextView tvGetDietCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDietCalorie == null) {
        break missingId;
      }

      id = R.id.tv_lunch;
      TextView tvLunch = ViewBindings.findChildViewById(rootView, id);
      if (tvLunch == null) {
        break missingId;
      }

      id = R.id.tv_nutrient_carbohydrate;
      TextView tvNutrientCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (tvNutrientCarbohydrate == null) {
        break missingId;
      }

      id = R.id.tv_nutrient_fat;
      TextView tvNutrientFat = ViewBindings.findChildViewById(rootView, id);
      if (tvNutrientFat == null) {
        break missingId;
      }

      id = R.id.tv_nutrient_protein;
      TextView tvNutrientProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvNutrientProtein == null) {
        break missingId;
      }

      id = R.id.tv_recipe_name;
      FontWeightTextView tvRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeName == null) {
        break missingId;
      }

      id = R.id.tv_recipe_tag;
      TextView tvRecipeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeTag == null) {
        break missingId;
      }

      id = R.id.tv_sign_card_title;
      AppCompatTextView tvSignCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_picture;
      TextView tvSignPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSignPicture == null) {
        break missingId;
      }

      id = R.id.tv_sign_plan;
      TextView tvSignPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvSignPlan == null) {
        break missingId;
      }

      id = R.id.tv_sign_plan_day;
      TextView tvSignPlanDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignPlanDay == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // View is the widest type, so any view at this id is accepted. Only its absence can fail.
      id = R.id.view_recipe_detail;
      View viewRecipeDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewRecipeDetail == null) {
        break missingId;
      }

      // Final check. Passing it means every one of the listed views was found.
      id = R.id.view_recipe_my;
      View viewRecipeMy = ViewBindings.findChildViewById(rootView, id);
      if (viewRecipeMy == null) {
        break missingId;
      }

      // Reached only if no break fired. The root is cast again here, which already succeeded for
      // rootLayout, and the arguments follow the constructor's parameter order exactly.
      return new HomeSignCardLayoutBinding((ConstraintLayout) rootView, clContent, cpbCarbohydrate,
          cpbFat, cpbProtein, dietCircleView, flRecipeIcon, rootLayout, ivAddition, ivAdditionCustom,
          ivAdditionTop, ivBreakfast, ivBreakfastCustom, ivBreakfastTop, ivDinner, ivDinnerCustom,
          ivDinnerTop, ivExercise, ivExerciseCustom, ivExerciseTop, ivLunch, ivLunchCustom,
          ivLunchTop, ivRecipeDef, ivRecipeIcon, ivSignPicture, llAddition, llBreakfast,
          llDietCalorie, llDietContentLeft, llDinner, llExercise, llLunch, llNutrientCarbohydrate,
          llNutrientFat, llNutrientProtein, llSignPlan, llSignPlanDay, llSignRecipe, rlTitle,
          rllSignPicture, slLayout, tvAddition, tvBreakfast, tvCurrentCalorie, tvDietFoodToast,
          tvDietName, tvDietTipLeft, tvDinner, tvExercise, tvGetDietCalorie, tvLunch,
          tvNutrientCarbohydrate, tvNutrientFat, tvNutrientProtein, tvRecipeName, tvRecipeTag,
          tvSignCardTitle, tvSignPicture, tvSignPlan, tvSignPlanDay, tvUnit, viewRecipeDetail,
          viewRecipeMy);
    }
    // Reached only through a break, so id is the failing one. getResourceName returns the
    // package-qualified name, for example one ending in id/cpb_fat, which lets the message name
    // the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended, so every caller of bind
    // or inflate gets an unchecked exception for a layout that lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
