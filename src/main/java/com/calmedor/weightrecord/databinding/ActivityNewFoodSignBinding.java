/*
 * Binds the children of the activity_new_food_sign layout to typed, final fields so callers can
 * reach each view without doing their own lookups. Callers either use one of the two inflate
 * methods, which end in bind, or call bind directly on a root that is already inflated. bind looks
 * up every child id in a fixed sequence, stops at the first one that is absent and throws with
 * that id's resource name. Only when every id is found does it call the private constructor, which
 * stores each view once. getRoot then returns the root, which bind has cast to RelativeLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ColorProgressBar;
import com.calmedor.weightrecord.ui.view.DietCircleView;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.AppButtonVipView;
import com.calmedor.weightrecord.ui.widget.AppSwitchButton;

/**
 * Immutable holder: every view reference is final and set only in the private constructor, so a
 * binding stays tied to the root it was built from, and a fresh inflation needs a new instance
 * from bind or inflate.
 */
public final class ActivityNewFoodSignBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; holds the object given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed AppButtonView; bind assigns the found view to this type, so a view of another class
   * under bottom_view fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed CoordinatorLayout while clBottom, clContent and clTitle are ConstraintLayout; the lookup
   * assigns to this type, so the view under cl_scroll must be a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout clScroll;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * One of three ColorProgressBar fields, with cpbFat and cpbProtein; bind requires all three and
   * checks cpb_carbohydrate first.
   */
  @NonNull
  public final ColorProgressBar cpbCarbohydrate;

  @NonNull
  public final ColorProgressBar cpbFat;

  @NonNull
  public final ColorProgressBar cpbProtein;

  @NonNull
  public final DietCircleView dietProgressView;

  @NonNull
  public final FrameLayout flRecipesExplain;

  /**
   * Typed MainShadowLayout, not FrameLayout, so the view under fl_tab must be that class or a
   * subclass of it for the assignment in bind to succeed.
   */
  @NonNull
  public final MainShadowLayout flTab;

  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraTips;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final ImageView ivFoodGear;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LinearLayout llCarbohydrate;

  @NonNull
  public final LinearLayout llFat;

  @NonNull
  public final LinearLayout llFoodCount;

  @NonNull
  public final LinearLayout llFoodGear;

  @NonNull
  public final LinearLayout llFoodGearTip;

  @NonNull
  public final LinearLayout llFoodOptimize;

  @NonNull
  public final LinearLayout llFoodsOperate;

  @NonNull
  public final LinearLayout llNutrient;

  @NonNull
  public final LinearLayout llProtein;

  @NonNull
  public final LinearLayout llRecipesOpen;

  @NonNull
  public final RelativeLayout rcLayout;

  @NonNull
  public final RoundConstraintLayout rclParent;

  @NonNull
  public final RoundConstraintLayout rclTitle;

  @NonNull
  public final RoundLinearLayout redNode;

  @NonNull
  public final RoundLinearLayout rlAddFood;

  @NonNull
  public final RoundLinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlFoodOptimize;

  @NonNull
  public final RoundLinearLayout rllGuide;

  /**
   * Typed AppButtonVipView, so the rll_recipes_status view must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final AppButtonVipView rllRecipesStatus;

  @NonNull
  public final RoundLinearLayout rrlFoodOptimize;

  @NonNull
  public final RoundRelativeLayout rrlFoodsBottom;

  /**
   * Only the RecyclerView itself is stored; nothing here sets an adapter or layout manager, so
   * callers attach those themselves.
   */
  @NonNull
  public final RecyclerView rvSelectedFood;

  @NonNull
  public final AppSwitchButton sbRecipesOpen;

  /**
   * Stored as found; nothing in this binding links it to vpView, so any pairing of tabs and pager
   * is done by the caller.
   */
  @NonNull
  public final SlidingTabLayout tbView;

  @NonNull
  public final TextView tvAnimTips;

  @NonNull
  public final TextView tvCalorieTitle;

  @NonNull
  public final TextView tvCarbohydrate;

  @NonNull
  public final TextView tvEstimate;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvFoodGear;

  @NonNull
  public final TextView tvFoodGearNew;

  @NonNull
  public final TextView tvFoodGearOld;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvGetCalorie;

  @NonNull
  public final TextView tvProtein;

  @NonNull
  public final TextView tvUnit;

  /**
   * Declared as plain View, so any widget class under view_bottom_bg passes the lookup, and
   * callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewBottomBg;

  /**
   * Plain View typing as well, so only absence of view_top_bg can make its lookup fail.
   */
  @NonNull
  public final View viewTopBg;

  /**
   * Last id checked in bind; reaching it means every other child was already found.
   */
  @NonNull
  public final ViewPager vpView;

  /**
   * Private, so instances come only from bind, which passes views already checked to be non-null.
   * The parameter order must match the argument list in bind; swapping two neighbours of the same
   * type, such as the three ColorProgressBar parameters, would still compile but wire the wrong
   * view to a field.
   */
  private ActivityNewFoodSignBinding(@NonNull RelativeLayout rootView, @NonNull AppButtonView bottomView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent,
      @NonNull CoordinatorLayout clScroll, @NonNull ConstraintLayout clTitle,
      @NonNull ColorProgressBar cpbCarbohydrate, @NonNull ColorProgressBar cpbFat,
      @NonNull ColorProgressBar cpbProtein, @NonNull DietCircleView dietProgressView,
      @NonNull FrameLayout flRecipesExplain, @NonNull MainShadowLayout flTab,
      @NonNull AppCompatImageView idLeftIv, @NonNull AppCompatTextView idTitleTv,
      @NonNull ImageView ivCamera, @NonNull ImageView ivCameraTips, @NonNull AppCompatImageView ivDot,
      @NonNull ImageView ivFoodGear, @NonNull AppCompatImageView ivTitle,
      @NonNull LinearLayout llCarbohydrate, @NonNull LinearLayout llFat,
      @NonNull LinearLayout llFoodCount, @NonNull LinearLayout llFoodGear,
      @NonNull LinearLayout llFoodGearTip, @NonNull LinearLayout llFoodOptimize,
      @NonNull LinearLayout llFoodsOperate, @NonNull LinearLayout llNutrient,
      @NonNull LinearLayout llProtein, @NonNull LinearLayout llRecipesOpen,
      @NonNull RelativeLayout rcLayout, @NonNull RoundConstraintLayout rclParent,
      @NonNull RoundConstraintLayout rclTitle, @NonNull RoundLinearLayout redNode,
      @NonNull RoundLinearLayout rlAddFood, @NonNull RoundLinearLayout rlBottom,
      @NonNull RelativeLayout rlFoodOptimize, @NonNull RoundLinearLayout rllGuide,
      @NonNull AppButtonVipView rllRecipesStatus, @NonNull RoundLinearLayout rrlFoodOptimize,
      @NonNull RoundRelativeLayout rrlFoodsBottom, @NonNull RecyclerView rvSelectedFood,
      @NonNull AppSwitchButton sbRecipesOpen, @NonNull SlidingTabLayout tbView,
      @NonNull TextView tvAnimTips, @NonNull TextView tvCalorieTitle,
      @NonNull TextView tvCarbohydrate, @NonNull TextView tvEstimate, @NonNull TextView tvFat,
      @NonNull TextView tvFoodGear, @NonNull TextView tvFoodGearNew,
      @NonNull TextView tvFoodGearOld, @NonNull TextView tvFoodName,
      @NonNull TextView tvGetCalorie, @NonNull TextView tvProtein, @NonNull TextView tvUnit,
      @NonNull View viewBottomBg, @NonNull View viewTopBg, @NonNull ViewPager vpView) {
    // Plain assignments with no checks; the non-null promise on each field rests on bind having
    // rejected every null before this runs.
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clScroll = clScroll;
    this.clTitle = clTitle;
    this.cpbCarbohydrate = cpbCarbohydrate;
    this.cpbFat = cpbFat;
    this.cpbProtein = cpbProtein;
    this.dietProgressView = dietProgressView;
    this.flRecipesExplain = flRecipesExplain;
    this.flTab = flTab;
    this.idLeftIv = idLeftIv;
    this.idTitleTv = idTitleTv;
    this.ivCamera = ivCamera;
    this.ivCameraTips = ivCameraTips;
    this.ivDot = ivDot;
    this.ivFoodGear = ivFoodGear;
    this.ivTitle = ivTitle;
    this.llCarbohydrate = llCarbohydrate;
    this.llFat = llFat;
    this.llFoodCount = llFoodCount;
    this.llFoodGear = llFoodGear;
    this.llFoodGearTip = llFoodGearTip;
    this.llFoodOptimize = llFoodOptimize;
    this.llFoodsOperate = llFoodsOperate;
    this.llNutrient = llNutrient;
    this.llProtein = llProtein;
    this.llRecipesOpen = llRecipesOpen;
    this.rcLayout = rcLayout;
    this.rclParent = rclParent;
    this.rclTitle = rclTitle;
    this.redNode = redNode;
    this.rlAddFood = rlAddFood;
    this.rlBottom = rlBottom;
    this.rlFoodOptimize = rlFoodOptimize;
    this.rllGuide = rllGuide;
    this.rllRecipesStatus = rllRecipesStatus;
    this.rrlFoodOptimize = rrlFoodOptimize;
    this.rrlFoodsBottom = rrlFoodsBottom;
    this.rvSelectedFood = rvSelectedFood;
    this.sbRecipesOpen = sbRecipesOpen;
    this.tbView = tbView;
    this.tvAnimTips = tvAnimTips;
    this.tvCalorieTitle = tvCalorieTitle;
    this.tvCarbohydrate = tvCarbohydrate;
    this.tvEstimate = tvEstimate;
    this.tvFat = tvFat;
    this.tvFoodGear = tvFoodGear;
    this.tvFoodGearNew = tvFoodGearNew;
    this.tvFoodGearOld = tvFoodGearOld;
    this.tvFoodName = tvFoodName;
    this.tvGetCalorie = tvGetCalorie;
    this.tvProtein = tvProtein;
    this.tvUnit = tvUnit;
    this.viewBottomBg = viewBottomBg;
    this.viewTopBg = viewTopBg;
    this.vpView = vpView;
  }

  /**
   * Returns the stored root, the same object that was passed to bind, with the narrower
   * RelativeLayout type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; with a null parent the inflater creates no layout parameters for the
   * root, and the view is left detached for the caller to place.
   */
  @NonNull
  public static ActivityNewFoodSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFoodSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root itself rather than the
    // parent; a non-null parent still supplies layout parameters. If the parent were returned,
    // bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_new_food_sign, parent, false);
    // Needs a non-null parent: with attachToParent true and parent null, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing child still throws even though the root
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated root, not only one from inflate. The root must contain every child id
   * and must be a RelativeLayout; otherwise an exception is thrown and no binding is returned.
   */
  @NonNull
  public static ActivityNewFoodSignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labelled block used as a forward jump: a failed lookup breaks to the code after the block,
    // and success returns from inside it, so the throw below runs only on a miss. id is set before
    // each lookup, so it still names the failing id when the break happens.
    missingId: {
      id = R.id.bottom_view;
      // findChildViewById looks for the id beneath rootView and returns null when nothing matches;
      // its generic result is cast to AppButtonView at this assignment.
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The order of checks decides which id is reported: if both cl_bottom and tv_unit were
      // absent, the break at cl_bottom fires first and the message names only cl_bottom.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_scroll;
      CoordinatorLayout clScroll = ViewBindings.findChildViewById(rootView, id);
      if (clScroll == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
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

      id = R.id.diet_progress_view;
      DietCircleView dietProgressView = ViewBindings.findChildViewById(rootView, id);
      if (dietProgressView == null) {
        break missingId;
      }

      id = R.id.fl_recipes_explain;
      FrameLayout flRecipesExplain = ViewBindings.findChildViewById(rootView, id);
      if (flRecipesExplain == null) {
        break missingId;
      }

      id = R.id.fl_tab;
      MainShadowLayout flTab = ViewBindings.findChildViewById(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      AppCompatTextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_camera_tips;
      ImageView ivCameraTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraTips == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_food_gear;
      ImageView ivFoodGear = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodGear == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_carbohydrate;
      LinearLayout llCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (llCarbohydrate == null) {
        break missingId;
      }

      id = R.id.ll_fat;
      LinearLayout llFat = ViewBindings.findChildViewById(rootView, id);
      if (llFat == null) {
        break missingId;
      }

      id = R.id.ll_food_count;
      LinearLayout llFoodCount = ViewBindings.findChildViewById(rootView, id);
      if (llFoodCount == null) {
        break missingId;
      }

      id = R.id.ll_food_gear;
      LinearLayout llFoodGear = ViewBindings.findChildViewById(rootView, id);
      if (llFoodGear == null) {
        break missingId;
      }

      id = R.id.ll_food_gear_tip;
      LinearLayout llFoodGearTip = ViewBindings.findChildViewById(rootView, id);
      if (llFoodGearTip == null) {
        break missingId;
      }

      id = R.id.ll_food_optimize;
      LinearLayout llFoodOptimize = ViewBindings.findChildViewById(rootView, id);
      if (llFoodOptimize == null) {
        break missingId;
      }

      id = R.id.ll_foods_operate;
      LinearLayout llFoodsOperate = ViewBindings.findChildViewById(rootView, id);
      if (llFoodsOperate == null) {
        break missingId;
      }

      id = R.id.ll_nutrient;
      LinearLayout llNutrient = ViewBindings.findChildViewById(rootView, id);
      if (llNutrient == null) {
        break missingId;
      }

      id = R.id.ll_protein;
      LinearLayout llProtein = ViewBindings.findChildViewById(rootView, id);
      if (llProtein == null) {
        break missingId;
      }

      id = R.id.ll_recipes_open;
      LinearLayout llRecipesOpen = ViewBindings.findChildViewById(rootView, id);
      if (llRecipesOpen == null) {
        break missingId;
      }

      // rc_layout must itself be a RelativeLayout; this check is separate from the root's
      // RelativeLayout cast, which happens only at the constructor call below.
      id = R.id.rc_layout;
      RelativeLayout rcLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcLayout == null) {
        break missingId;
      }

      id = R.id.rcl_parent;
      RoundConstraintLayout rclParent = ViewBindings.findChildViewById(rootView, id);
      if (rclParent == null) {
        break missingId;
      }

      id = R.id.rcl_title;
      RoundConstraintLayout rclTitle = ViewBindings.findChildViewById(rootView, id);
      if (rclTitle == null) {
        break missingId;
      }

      id = R.id.red_node;
      RoundLinearLayout redNode = ViewBindings.findChildViewById(rootView, id);
      if (redNode == null) {
        break missingId;
      }

      id = R.id.rl_add_food;
      RoundLinearLayout rlAddFood = ViewBindings.findChildViewById(rootView, id);
      if (rlAddFood == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RoundLinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_food_optimize;
      RelativeLayout rlFoodOptimize = ViewBindings.findChildViewById(rootView, id);
      if (rlFoodOptimize == null) {
        break missingId;
      }

      id = R.id.rll_guide;
      RoundLinearLayout rllGuide = ViewBindings.findChildViewById(rootView, id);
      if (rllGuide == null) {
        break missingId;
      }

      id = R.id.rll_recipes_status;
      AppButtonVipView rllRecipesStatus = ViewBindings.findChildViewById(rootView, id);
      if (rllRecipesStatus == null) {
        break missingId;
      }

      id = R.id.rrl_food_optimize;
      RoundLinearLayout rrlFoodOptimize = ViewBindings.findChildViewById(rootView, id);
      if (rrlFoodOptimize == null) {
        break missingId;
      }

      id = R.id.rrl_foods_bottom;
      RoundRelativeLayout rrlFoodsBottom = ViewBindings.findChildViewById(rootView, id);
      if (rrlFoodsBottom == null) {
        break missingId;
      }

      id = R.id.rv_selected_food;
      RecyclerView rvSelectedFood = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedFood == null) {
        break missingId;
      }

      id = R.id.sb_recipes_open;
      AppSwitchButton sbRecipesOpen = ViewBindings.findChildViewById(rootView, id);
      if (sbRecipesOpen == null) {
        break missingId;
      }

      id = R.id.tb_view;
      SlidingTabLayout tbView = ViewBindings.findChildViewById(rootView, id);
      if (tbView == null) {
        break missingId;
      }

      id = R.id.tv_anim_tips;
      TextView tvAnimTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimTips == null) {
        break missingId;
      }

      id = R.id.tv_calorie_title;
      TextView tvCalorieTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieTitle == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate;
      TextView tvCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydrate == null) {
        break missingId;
      }

      id = R.id.tv_estimate;
      TextView tvEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimate == null) {
        break missingId;
      }

      id = R.id.tv_fat;
      TextView tvFat = ViewBindings.findChildViewById(rootView, id);
      if (tvFat == null) {
        break missingId;
      }

      id = R.id.tv_food_gear;
      TextView tvFoodGear = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodGear == null) {
        break missingId;
      }

      id = R.id.tv_food_gear_new;
      TextView tvFoodGearNew = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodGearNew == null) {
        break missingId;
      }

      id = R.id.tv_food_gear_old;
      TextView tvFoodGearOld = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodGearOld == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_get_calorie;
      TextView tvGetCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCalorie == null) {
        break missingId;
      }

      id = R.id.tv_protein;
      TextView tvProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvProtein == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Both background lookups use plain View, so neither can fail on type, only on absence.
      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Final lookup; if it succeeds, all required ids have been found and control reaches the
      // return below.
      id = R.id.vp_view;
      ViewPager vpView = ViewBindings.findChildViewById(rootView, id);
      if (vpView == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a RelativeLayout and
      // also lacks a child reports the missing id; a root with every child but the wrong class
      // throws ClassCastException here instead.
      return new ActivityNewFoodSignBinding((RelativeLayout) rootView, bottomView, clBottom,
          clContent, clScroll, clTitle, cpbCarbohydrate, cpbFat, cpbProtein, dietProgressView,
          flRecipesExplain, flTab, idLeftIv, idTitleTv, ivCamera, ivCameraTips, ivDot, ivFoodGear,
          ivTitle, llCarbohydrate, llFat, llFoodCount, llFoodGear, llFoodGearTip, llFoodOptimize,
          llFoodsOperate, llNutrient, llProtein, llRecipesOpen, rcLayout, rclParent, rclTitle,
          redNode, rlAddFood, rlBottom, rlFoodOptimize, rllGuide, rllRecipesStatus,
          rrlFoodOptimize, rrlFoodsBottom, rvSelectedFood, sbRecipesOpen, tbView, tvAnimTips,
          tvCalorieTitle, tvCarbohydrate, tvEstimate, tvFat, tvFoodGear, tvFoodGearNew,
          tvFoodGearOld, tvFoodName, tvGetCalorie, tvProtein, tvUnit, viewBottomBg, viewTopBg,
          vpView);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form, and throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing child must catch NullPointerException; the message
    // ends with the resource name, for example id/tv_unit when only that child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
