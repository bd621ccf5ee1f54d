/*
 * Holds typed references to the views of the activity_eating_recipe_detail layout so callers reach
 * them without their own lookups. Either inflate overload reads that layout and hands its root to
 * bind. bind finds each required child by ID, and only after all are found does it call the
 * private constructor that stores them in final fields. A binding therefore exists only when every
 * listed view is present with the expected class; otherwise bind throws and returns nothing
 * partial. getRoot gives back the top RoundRelativeLayout for the caller to attach or display.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.eating.share.ShareEatingButtonView;
import com.calmedor.weightrecord.ui.eating.widget.EatingRecipeIntroView;
import com.calmedor.weightrecord.ui.eating.widget.EatingRecipeTopBgView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleColorView;
import com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView;

public final class ActivityEatingRecipeDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private so it is reached only through getRoot, which
   * ViewBinding requires. Holding the binding keeps this whole view tree, and every view in the
   * fields below, reachable.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  /**
   * Each public field below is fixed at construction and points into rootView's tree. A field's
   * declared class must match the view with its ID in the layout, or bind fails.
   */
  @NonNull
  public final AppBarLayout ablView;

  @NonNull
  public final AppVipPublicizeView appVipView;

  /**
   * bottomView and bottomViewExchange share the AppButtonView class but are separate views found
   * by distinct IDs.
   */
  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final AppButtonView bottomViewExchange;

  @NonNull
  public final ShareEatingButtonView btnShare;

  @NonNull
  public final LinearLayout clRecipeBottom;

  @NonNull
  public final EatingRecipeIntroView eriRecipeIntro;

  @NonNull
  public final EatingRecipeTopBgView ertBgView;

  @NonNull
  public final MainShadowLayout flBottom;

  @NonNull
  public final FrameLayout flRecipeData;

  @NonNull
  public final FrameLayout flRecipeSave;

  @NonNull
  public final FrameLayout flRecipesStatus;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final AppCompatImageView ivRecipeEdit;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * This field is typed ConstraintLayout and clRecipeBottom is typed LinearLayout. The field
   * class, not the name prefix, is what the lookup in bind checks against the layout.
   */
  @NonNull
  public final ConstraintLayout llRecipeData;

  @NonNull
  public final RoundLinearLayout llRecipeEdition;

  @NonNull
  public final RoundLinearLayout rllRecipeEdit;

  @NonNull
  public final RoundLinearLayout rllRecipeSave;

  /**
   * Declared as a RecyclerView, so the view with tab_view in the layout must be one or a subclass
   * of it.
   */
  @NonNull
  public final RecyclerView tabView;

  @NonNull
  public final TitleColorView titleColorView;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final FontWeightTextView tvRecipeEdition;

  @NonNull
  public final TextView tvRecipeSave;

  @NonNull
  public final TextView tvRecipeSaved;

  @NonNull
  public final ViewPager2 vpView;

  /**
   * Only bind calls this, and only after every lookup returned a view, so each argument is
   * non-null when stored.
   */
  private ActivityEatingRecipeDetailBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull AppBarLayout ablView, @NonNull AppVipPublicizeView appVipView,
      @NonNull AppButtonView bottomView, @NonNull AppButtonView bottomViewExchange,
      @NonNull ShareEatingButtonView btnShare, @NonNull LinearLayout clRecipeBottom,
      @NonNull EatingRecipeIntroView eriRecipeIntro, @NonNull EatingRecipeTopBgView ertBgView,
      @NonNull MainShadowLayout flBottom, @NonNull FrameLayout flRecipeData,
      @NonNull FrameLayout flRecipeSave, @NonNull FrameLayout flRecipesStatus,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBg, @NonNull ImageView ivFinish,
      @NonNull AppCompatImageView ivRecipeEdit, @NonNull AppCompatImageView ivShare,
      @NonNull ConstraintLayout llRecipeData, @NonNull RoundLinearLayout llRecipeEdition,
      @NonNull RoundLinearLayout rllRecipeEdit, @NonNull RoundLinearLayout rllRecipeSave,
      @NonNull RecyclerView tabView, @NonNull TitleColorView titleColorView,
      @NonNull TextView tvPlanName, @NonNull FontWeightTextView tvRecipeEdition,
      @NonNull TextView tvRecipeSave, @NonNull TextView tvRecipeSaved, @NonNull ViewPager2 vpView) {
    this.rootView = rootView;
    this.ablView = ablView;
    this.appVipView = appVipView;
    this.bottomView = bottomView;
    this.bottomViewExchange = bottomViewExchange;
    this.btnShare = btnShare;
    this.clRecipeBottom = clRecipeBottom;
    this.eriRecipeIntro = eriRecipeIntro;
    this.ertBgView = ertBgView;
    this.flBottom = flBottom;
    this.flRecipeData = flRecipeData;
    this.flRecipeSave = flRecipeSave;
    this.flRecipesStatus = flRecipesStatus;
    this.flTitle = flTitle;
    this.ivBg = ivBg;
    this.ivFinish = ivFinish;
    this.ivRecipeEdit = ivRecipeEdit;
    this.ivShare = ivShare;
    this.llRecipeData = llRecipeData;
    this.llRecipeEdition = llRecipeEdition;
    this.rllRecipeEdit = rllRecipeEdit;
    this.rllRecipeSave = rllRecipeSave;
    this.tabView = tabView;
    this.titleColorView = titleColorView;
    this.tvPlanName = tvPlanName;
    this.tvRecipeEdition = tvRecipeEdition;
    this.tvRecipeSave = tvRecipeSave;
    this.tvRecipeSaved = tvRecipeSaved;
    this.vpView = vpView;
  }

  /**
   * Returns RoundRelativeLayout instead of View, a covariant override of ViewBinding.getRoot, so
   * callers can use the root's own methods without casting.
   */
  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and it stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityEatingRecipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEatingRecipeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root from it;
    // attachToRoot is false so the adding happens in the next step instead. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_eating_recipe_detail, parent, false);
    if (attachToParent) {
      // addView uses the layout params the inflater built from parent, so the root is sized as the
      // layout XML describes.
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so the lookups see the same tree
    // either way.
    return bind(root);
  }

  /**
   * Searches only below rootView, not rootView itself. rootView must be the RoundRelativeLayout
   * this layout declares at its top, because the final cast would throw ClassCastException for any
   * other class.
   */
  @NonNull
  public static ActivityEatingRecipeDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.abl_view;
      // findChildViewById is generic, so null means no view had this ID. A view of a class other
      // than AppBarLayout throws ClassCastException on this assignment instead of being reported
      // as missing.
      AppBarLayout ablView = ViewBindings.findChildViewById(rootView, id);
      if (ablView == null) {
        break missingId;
      }

      id = R.id.app_vip_view;
      AppVipPublicizeView appVipView = ViewBindings.findChildViewById(rootView, id);
      if (appVipView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bottom_view_exchange;
      AppButtonView bottomViewExchange = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewExchange == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ShareEatingButtonView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cl_recipe_bottom;
      LinearLayout clRecipeBottom = ViewBindings.findChildViewById(rootView, id);
      if (clRecipeBottom == null) {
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

      id = R.id.fl_bottom;
      MainShadowLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_recipe_data;
      FrameLayout flRecipeData = ViewBindings.findChildViewById(rootView, id);
      if (flRecipeData == null) {
        break missingId;
      }

      id = R.id.fl_recipe_save;
      FrameLayout flRecipeSave = ViewBindings.findChildViewById(rootView, id);
      if (flRecipeSave == null) {
        break missingId;
      }

      id = R.id.fl_recipes_status;
      FrameLayout flRecipesStatus = ViewBindings.findChildViewById(rootView, id);
      if (flRecipesStatus == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // Lookups run in a fixed order. If both iv_bg and vp_view were absent, the break happens
      // here and only iv_bg is named; vp_view would surface on a later run once iv_bg is present.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_recipe_edit;
      AppCompatImageView ivRecipeEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeEdit == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_recipe_data;
      ConstraintLayout llRecipeData = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeData == null) {
        break missingId;
      }

      id = R.id.ll_recipe_edition;
      RoundLinearLayout llRecipeEdition = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeEdition == null) {
        break missingId;
      }

      id = R.id.rll_recipe_edit;
      RoundLinearLayout rllRecipeEdit = ViewBindings.findChildViewById(rootView, id);
      if (rllRecipeEdit == null) {
        break missingId;
      }

      id = R.id.rll_recipe_save;
      RoundLinearLayout rllRecipeSave = ViewBindings.findChildViewById(rootView, id);
      if (rllRecipeSave == null) {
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

      id = R.id.tv_recipe_edition;
      FontWeightTextView tvRecipeEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeEdition == null) {
        break missingId;
      }

      id = R.id.tv_recipe_save;
      TextView tvRecipeSave = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeSave == null) {
        break missingId;
      }

      id = R.id.tv_recipe_saved;
      TextView tvRecipeSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeSaved == null) {
        break missingId;
      }

      id = R.id.vp_view;
      // This is the last check; reaching past it means all lookups succeeded and id is no longer
      // read.
      ViewPager2 vpView = ViewBindings.findChildViewById(rootView, id);
      if (vpView == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a missing child is reported
      // before a wrong root class would be.
      return new ActivityEatingRecipeDetailBinding((RoundRelativeLayout) rootView, ablView,
          appVipView, bottomView, bottomViewExchange, btnShare, clRecipeBottom, eriRecipeIntro,
          ertBgView, flBottom, flRecipeData, flRecipeSave, flRecipesStatus, flTitle, ivBg, ivFinish,
          ivRecipeEdit, ivShare, llRecipeData, llRecipeEdition, rllRecipeEdit, rllRecipeSave, tabView,
          titleColorView, tvPlanName, tvRecipeEdition, tvRecipeSave, tvRecipeSaved, vpView);
    }
    // id still holds the ID from the failed lookup. getResourceName turns it into
    // package:type/entry form, so the message names the XML ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException carrying that name, so callers never receive a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
