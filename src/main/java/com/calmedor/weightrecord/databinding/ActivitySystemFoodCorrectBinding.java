/*
 * Maps the activity_system_food_correct layout, rooted in a RelativeLayout, onto final typed
 * fields: edit boxes, labels, images, containers, plain divider views, and the CustomSwitchView,
 * MainShadowLayout, RoundLinearLayout and TitleView widgets. inflate builds the hierarchy and
 * always delegates to bind. bind resolves each required id below the root in alphabetical order of
 * the id names and stops at the first one it cannot find. Only a complete set of lookups reaches
 * the private constructor, so a caller holding an instance can use every field without null
 * checks.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CustomSwitchView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivitySystemFoodCorrectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to rl_add even though it is a FrameLayout; search the layout for rl_add, not the field
   * name, when changing this view.
   */
  @NonNull
  public final FrameLayout addLayout;

  /**
   * Bound to fl_bottom.
   */
  @NonNull
  public final MainShadowLayout bottomLayout;

  /**
   * Bound to rl_next and typed as RoundLinearLayout, not as a Button, so click handling is set on
   * this layout view.
   */
  @NonNull
  public final RoundLinearLayout btnNext;

  /**
   * Bound to ll_container.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView contentNumText;

  /**
   * Bound to switch_food_calory; the EditText bound to edt_food_calory is held separately in
   * foodCalroyEdit.
   */
  @NonNull
  public final CustomSwitchView foodCalory;

  /**
   * The field spelling differs from its id edt_food_calory; look views up by the id in the layout,
   * since the field name does not follow it.
   */
  @NonNull
  public final EditText foodCalroyEdit;

  /**
   * Bound to edt_food_carbohydrate.
   */
  @NonNull
  public final EditText foodCarbonEdit;

  @NonNull
  public final EditText foodFatEdit;

  @NonNull
  public final EditText foodFiberDietaryEdit;

  /**
   * The fiberDietary, gi, gl and natrium groups each bind an EditText, a LinearLayout and a plain
   * View from edt_food_*, ll_food_* and view_food_* ids. All three of each group must exist in the
   * layout, or bind throws.
   */
  @NonNull
  public final LinearLayout foodFiberDietaryLayout;

  @NonNull
  public final EditText foodGiEdit;

  @NonNull
  public final LinearLayout foodGiLayout;

  @NonNull
  public final EditText foodGlEdit;

  @NonNull
  public final LinearLayout foodGlLayout;

  @NonNull
  public final EditText foodNatriumEdit;

  @NonNull
  public final LinearLayout foodNatriumLayout;

  @NonNull
  public final LinearLayout foodPicLayout;

  @NonNull
  public final EditText foodProteinEdit;

  @NonNull
  public final TextView foodUnitText;

  @NonNull
  public final EditText foodWeightEdit;

  /**
   * Bound to iv_food_add_pic.
   */
  @NonNull
  public final ImageView ivAddPic;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llNutrientPic;

  /**
   * Bound to tv_food_nutrition_tip.
   */
  @NonNull
  public final TextView nutritionMsgText;

  @NonNull
  public final TitleView titleView;

  /**
   * Held as a plain View, like the other view_* fields, so whatever widget class the layout uses
   * for view_divider satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewFoodFiberDietary;

  @NonNull
  public final View viewFoodGi;

  @NonNull
  public final View viewFoodGl;

  @NonNull
  public final View viewFoodNatrium;

  @NonNull
  public final View viewNutrientDivider;

  /**
   * Parameters follow the alphabetical order of the field names, not of the ids, and each is
   * stored unchanged. When adding a view, keep this list and the call in bind in the same order:
   * adjacent parameters of the same type, such as the many EditText ones, would compile if swapped
   * and silently bind the wrong views.
   */
  private ActivitySystemFoodCorrectBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addLayout, @NonNull MainShadowLayout bottomLayout,
      @NonNull RoundLinearLayout btnNext, @NonNull LinearLayout container,
      @NonNull EditText contentEdit, @NonNull TextView contentNumText,
      @NonNull CustomSwitchView foodCalory, @NonNull EditText foodCalroyEdit,
      @NonNull EditText foodCarbonEdit,
      @NonNull EditText foodFatEdit,
      @NonNull EditText foodFiberDietaryEdit, @NonNull LinearLayout foodFiberDietaryLayout,
      @NonNull EditText foodGiEdit, @NonNull LinearLayout foodGiLayout,
      @NonNull EditText foodGlEdit, @NonNull LinearLayout foodGlLayout,
      @NonNull EditText foodNatriumEdit, @NonNull LinearLayout foodNatriumLayout,
      @NonNull LinearLayout foodPicLayout, @NonNull EditText foodProteinEdit,
      @NonNull TextView foodUnitText,
      @NonNull EditText foodWeightEdit, @NonNull ImageView ivAddPic, @NonNull ImageView ivDel,
      @NonNull ImageView ivPic, @NonNull LinearLayout llNutrientPic,
      @NonNull TextView nutritionMsgText, @NonNull TitleView titleView, @NonNull View viewDivider,
      @NonNull View viewFoodFiberDietary, @NonNull View viewFoodGi, @NonNull View viewFoodGl,
      @NonNull View viewFoodNatrium, @NonNull View viewNutrientDivider) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.bottomLayout = bottomLayout;
    this.btnNext = btnNext;
    this.container = container;
    this.contentEdit = contentEdit;
    this.contentNumText = contentNumText;
    this.foodCalory = foodCalory;
    this.foodCalroyEdit = foodCalroyEdit;
    this.foodCarbonEdit = foodCarbonEdit;
    this.foodFatEdit = foodFatEdit;
    this.foodFiberDietaryEdit = foodFiberDietaryEdit;
    this.foodFiberDietaryLayout = foodFiberDietaryLayout;
    this.foodGiEdit = foodGiEdit;
    this.foodGiLayout = foodGiLayout;
    this.foodGlEdit = foodGlEdit;
    this.foodGlLayout = foodGlLayout;
    this.foodNatriumEdit = foodNatriumEdit;
    this.foodNatriumLayout = foodNatriumLayout;
    this.foodPicLayout = foodPicLayout;
    this.foodProteinEdit = foodProteinEdit;
    this.foodUnitText = foodUnitText;
    this.foodWeightEdit = foodWeightEdit;
    this.ivAddPic = ivAddPic;
    this.ivDel = ivDel;
    this.ivPic = ivPic;
    this.llNutrientPic = llNutrientPic;
    this.nutritionMsgText = nutritionMsgText;
    this.titleView = titleView;
    this.viewDivider = viewDivider;
    this.viewFoodFiberDietary = viewFoodFiberDietary;
    this.viewFoodGi = viewFoodGi;
    this.viewFoodGl = viewFoodGl;
    this.viewFoodNatrium = viewFoodNatrium;
    this.viewNutrientDivider = viewNutrientDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root; this is the view to hand to whatever displays the screen,
    // since the other fields only point into it.
    return rootView;
  }

  @NonNull
  public static ActivitySystemFoodCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemFoodCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a non-null parent still supplies layout params while attaching
    // is decided by the check below.
    View root = inflater.inflate(R.layout.activity_system_food_correct, parent, false);
    // Passing true with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemFoodCorrectBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each search, so a break leaves it naming the first absent view. For
    // example, with only edt_food_gi and view_food_gi absent, the lookups succeed through
    // edt_food_fiberDietary and then break at edt_food_gi. The message names edt_food_gi, and
    // view_food_gi is never checked.
    missingId: {
      id = R.id.edt_content;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.edt_food_calory;
      EditText foodCalroyEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodCalroyEdit == null) {
        break missingId;
      }

      id = R.id.edt_food_carbohydrate;
      EditText foodCarbonEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodCarbonEdit == null) {
        break missingId;
      }

      id = R.id.edt_food_fat;
      EditText foodFatEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodFatEdit == null) {
        break missingId;
      }

      id = R.id.edt_food_fiberDietary;
      EditText foodFiberDietaryEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodFiberDietaryEdit == null) {
        break missingId;
      }

      id = R.id.edt_food_gi;
      EditText foodGiEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodGiEdit == null) {
        break missingId;
      }

      id = R.id.edt_food_gl;
      EditText foodGlEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodGlEdit == null) {
        break missingId;
      }

      id = R.id.edt_food_natrium;
      EditText foodNatriumEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodNatriumEdit == null) {
        break missingId;
      }

      id = R.id.edt_food_protein;
      EditText foodProteinEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodProteinEdit == null) {
        break missingId;
      }

      id = R.id.edt_food_weight;
      EditText foodWeightEdit = ViewBindings.findChildViewById(rootView, id);
      if (foodWeightEdit == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      // The lookup's result is cast to the requested type, so a view under fl_bottom that is not a
      // MainShadowLayout fails with ClassCastException on this assignment instead of reaching the
      // missing-view message.
      MainShadowLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_food_add_pic;
      ImageView ivAddPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPic == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_food_fiberDietary;
      LinearLayout foodFiberDietaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodFiberDietaryLayout == null) {
        break missingId;
      }

      id = R.id.ll_food_gi;
      LinearLayout foodGiLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodGiLayout == null) {
        break missingId;
      }

      id = R.id.ll_food_gl;
      LinearLayout foodGlLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodGlLayout == null) {
        break missingId;
      }

      id = R.id.ll_food_natrium;
      LinearLayout foodNatriumLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodNatriumLayout == null) {
        break missingId;
      }

      id = R.id.ll_food_pic;
      LinearLayout foodPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodPicLayout == null) {
        break missingId;
      }

      id = R.id.ll_nutrient_pic;
      LinearLayout llNutrientPic = ViewBindings.findChildViewById(rootView, id);
      if (llNutrientPic == null) {
        break missingId;
      }

      id = R.id.rl_add;
      FrameLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.rl_next;
      // The "next" view is found under rl_next, not under a btn_ id.
      RoundLinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.switch_food_calory;
      CustomSwitchView foodCalory = ViewBindings.findChildViewById(rootView, id);
      if (foodCalory == null) {
        break missingId;
      }

      id = R.id.title_view;
      // TitleView must be the class of the view under title_view, or this assignment throws
      // ClassCastException.
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_content_num;
      TextView contentNumText = ViewBindings.findChildViewById(rootView, id);
      if (contentNumText == null) {
        break missingId;
      }

      id = R.id.tv_food_nutrition_tip;
      TextView nutritionMsgText = ViewBindings.findChildViewById(rootView, id);
      if (nutritionMsgText == null) {
        break missingId;
      }

      id = R.id.tv_food_unit;
      TextView foodUnitText = ViewBindings.findChildViewById(rootView, id);
      if (foodUnitText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Lookups for the view_* ids succeed with any widget class, because their target type is
      // plain View.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_food_fiberDietary;
      View viewFoodFiberDietary = ViewBindings.findChildViewById(rootView, id);
      if (viewFoodFiberDietary == null) {
        break missingId;
      }

      id = R.id.view_food_gi;
      View viewFoodGi = ViewBindings.findChildViewById(rootView, id);
      if (viewFoodGi == null) {
        break missingId;
      }

      id = R.id.view_food_gl;
      View viewFoodGl = ViewBindings.findChildViewById(rootView, id);
      if (viewFoodGl == null) {
        break missingId;
      }

      id = R.id.view_food_natrium;
      View viewFoodNatrium = ViewBindings.findChildViewById(rootView, id);
      if (viewFoodNatrium == null) {
        break missingId;
      }

      id = R.id.view_nutrient_divider;
      View viewNutrientDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewNutrientDivider == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException
      // after all child lookups have already succeeded.
      return new ActivitySystemFoodCorrectBinding((RelativeLayout) rootView, addLayout, bottomLayout,
          btnNext, container, contentEdit, contentNumText, foodCalory, foodCalroyEdit,
          foodCarbonEdit, foodFatEdit, foodFiberDietaryEdit,
          foodFiberDietaryLayout, foodGiEdit, foodGiLayout, foodGlEdit, foodGlLayout,
          foodNatriumEdit, foodNatriumLayout, foodPicLayout, foodProteinEdit,
          foodUnitText, foodWeightEdit, ivAddPic, ivDel, ivPic, llNutrientPic, nutritionMsgText,
          titleView, viewDivider, viewFoodFiberDietary, viewFoodGi, viewFoodGl, viewFoodNatrium,
          viewNutrientDivider);
    }
    // getResourceName turns the stored int into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
