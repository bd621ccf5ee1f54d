/*
 * Binds the activity_eating_recipe_create layout, whose root is a RoundRelativeLayout, to fifteen
 * typed child-view fields. inflate builds the tree from the layout resource and hands it to bind,
 * or bind takes a tree inflated elsewhere. bind looks up each id in a fixed order and builds the
 * binding only if all are found. Otherwise it throws a NullPointerException naming the first
 * missing id. Several fields carry names that differ from their ids, and the constructor maps the
 * id-named parameters onto them.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.eating.widget.EatingRecipeIntroView;
import com.calmedor.weightrecord.ui.eating.widget.EatingRecipeTopBgView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.bottom.BottomOperationCreateRecipeView;
import com.calmedor.weightrecord.ui.widget.title.TitleColorView;

public final class ActivityEatingRecipeCreateBinding implements ViewBinding {
  /**
   * The cast in bind requires this root type, so a tree with another root class fails with
   * ClassCastException even when every child id is present.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  /**
   * Holds abl_view. Fields here do not always match their ids: recipeIntroView holds
   * eri_recipe_intro, recipeTopBgView ert_bg_view, bgImage iv_bg, planNameTextView tv_plan_name
   * and viewPager vp_view. Match fields to the layout by id, not by name.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EatingRecipeIntroView recipeIntroView;

  @NonNull
  public final EatingRecipeTopBgView recipeTopBgView;

  @NonNull
  public final FrameLayout flRecipeData;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView bgImage;

  /**
   * Holds ll_recipe_data. The layout must declare it as a ConstraintLayout, because bind assigns
   * the lookup result to a variable of that type, and a different class fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llRecipeData;

  @NonNull
  public final RoundLinearLayout llRecipeSave;

  @NonNull
  public final RoundLinearLayout llRecipeUpdate;

  @NonNull
  public final BottomOperationCreateRecipeView operationView;

  @NonNull
  public final MainShadowLayout slOperation;

  @NonNull
  public final RecyclerView tabView;

  @NonNull
  public final TitleColorView titleColorView;

  @NonNull
  public final TextView planNameTextView;

  /**
   * A ViewPager2 here, while the court binding reads the same vp_view id as a ViewPager. The class
   * is fixed per layout, not per id.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters keep the id-based names and the assignments below move them into the renamed
   * fields. Reordering the arguments in bind would silently swap views of the same type, such as
   * llRecipeSave and llRecipeUpdate or flRecipeData and flTitle.
   */
  private ActivityEatingRecipeCreateBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull AppBarLayout ablView, @NonNull EatingRecipeIntroView eriRecipeIntro,
      @NonNull EatingRecipeTopBgView ertBgView, @NonNull FrameLayout flRecipeData,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBg,
      @NonNull ConstraintLayout llRecipeData, @NonNull RoundLinearLayout llRecipeSave,
      @NonNull RoundLinearLayout llRecipeUpdate,
      @NonNull BottomOperationCreateRecipeView operationView,
      @NonNull MainShadowLayout slOperation, @NonNull RecyclerView tabView,
      @NonNull TitleColorView titleColorView, @NonNull TextView tvPlanName,
      @NonNull ViewPager2 vpView) {
    this.rootView = rootView;
    this.appBarLayout = ablView;
    this.recipeIntroView = eriRecipeIntro;
    this.recipeTopBgView = ertBgView;
    this.flRecipeData = flRecipeData;
    this.flTitle = flTitle;
    this.bgImage = ivBg;
    this.llRecipeData = llRecipeData;
    this.llRecipeSave = llRecipeSave;
    this.llRecipeUpdate = llRecipeUpdate;
    this.operationView = operationView;
    this.slOperation = slOperation;
    this.tabView = tabView;
    this.titleColorView = titleColorView;
    this.planNameTextView = tvPlanName;
    this.viewPager = vpView;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEatingRecipeCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container LayoutParams and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEatingRecipeCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own RoundRelativeLayout,
    // which bind then casts. Passing true would return parent instead.
    View root = inflater.inflate(R.layout.activity_eating_recipe_create, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEatingRecipeCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so a break leaves the failed id in it. For example,
    // with ll_recipe_save and tv_plan_name both missing, the break happens at ll_recipe_save, and
    // only that name is reported.
    missingId: {
      id = R.id.abl_view;
      AppBarLayout ablView = ViewBindings.findChildViewById(rootView, id);
      if (ablView == null) {
        break missingId;
      }

      id = R.id.eri_recipe_intro;
      EatingRecipeIntroView eriRecipeIntro = ViewBindings.findChildViewById(rootView, id);
      if (eriRecipeIntro == null) {
        break missingId;
      }

      id = R.id.ert_bg_view;
      EatingRecipeTopBgView ertBgView = ViewBindings.findChildViewById(rootView, id);
      if (ertBgView == null) {
        break missingId;
      }

      id = R.id.fl_recipe_data;
      FrameLayout flRecipeData = ViewBindings.findChildViewById(rootView, id);
      if (flRecipeData == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_recipe_data;
      ConstraintLayout llRecipeData = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeData == null) {
        break missingId;
      }

      id = R.id.ll_recipe_save;
      RoundLinearLayout llRecipeSave = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeSave == null) {
        break missingId;
      }

      id = R.id.ll_recipe_update;
      RoundLinearLayout llRecipeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeUpdate == null) {
        break missingId;
      }

      id = R.id.operation_view;
      BottomOperationCreateRecipeView operationView = ViewBindings.findChildViewById(rootView, id);
      if (operationView == null) {
        break missingId;
      }

      id = R.id.sl_operation;
      MainShadowLayout slOperation = ViewBindings.findChildViewById(rootView, id);
      if (slOperation == null) {
        break missingId;
      }

      id = R.id.tab_view;
      RecyclerView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.title_color_view;
      TitleColorView titleColorView = ViewBindings.findChildViewById(rootView, id);
      if (titleColorView == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.vp_view;
      ViewPager2 vpView = ViewBindings.findChildViewById(rootView, id);
      if (vpView == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null, so each field of the new binding
      // refers to a view in this tree.
      return new ActivityEatingRecipeCreateBinding((RoundRelativeLayout) rootView, ablView,
          eriRecipeIntro, ertBgView, flRecipeData, flTitle, ivBg, llRecipeData, llRecipeSave,
          llRecipeUpdate, operationView, slOperation, tabView, titleColorView, tvPlanName, vpView);
    }
    // Converts the failed id to its resource name for the exception message, so the error points
    // at the layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
