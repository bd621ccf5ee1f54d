/*
 * Binds the views of the activity_sign_recipes_add layout to typed, final fields, so callers can
 * reach them without repeated id lookups. A caller either inflates the layout through one of the
 * two inflate methods or hands an already inflated root to bind, and both paths end in bind. bind
 * looks up each required child by its resource id in a fixed order. Only when every lookup
 * succeeds does it pass them all to the private constructor, which stores them unchanged. If any
 * child is missing, no object is built and a NullPointerException names the first missing id; the
 * root itself must be a RelativeLayout, since bind casts it to that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ColorProgressBar;
import com.calmedor.weightrecord.ui.view.DietCircleView;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

/**
 * Holds the root plus one reference per required child of the layout. After construction none of
 * the references change, and none is null, because bind refuses to build an instance when any
 * lookup returns null.
 */
public final class ActivitySignRecipesAddBinding implements ViewBinding {

  /**
   * The inflated or supplied root, kept private and exposed only through getRoot, so callers
   * receive it already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this holds the child that bind found under the matching id,
   * here R.id.cl_bottom; each field name is its id converted from snake_case to camelCase, e.g.
   * id_left_iv becomes idLeftIv.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CoordinatorLayout clScroll;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ColorProgressBar cpbCarbohydrate;

  @NonNull
  public final ColorProgressBar cpbFat;

  @NonNull
  public final ColorProgressBar cpbProtein;

  @NonNull
  public final DietCircleView dietProgressView;

  @NonNull
  public final FrameLayout flTab;

  /**
   * idLeftIv and ivDot are declared as AppCompatImageView while ivFoodGear is a plain ImageView,
   * so the class the layout uses for each id must be assignable to the field type, or the
   * assignment in bind fails at run time.
   */
  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final AppCompatImageView ivDot;

  @NonNull
  public final ImageView ivFoodGear;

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
  public final LinearLayout llProtein;

  @NonNull
  public final LinearLayout llRecipesOpen;

  /**
   * rcLayout shares its type with the root but is a separate view: bind searches only the root's
   * children, so the root itself can never be returned for this id.
   */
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
  public final RoundLinearLayout rlFinishSign;

  @NonNull
  public final RelativeLayout rlFoodOptimize;

  @NonNull
  public final RoundLinearLayout rrlFoodOptimize;

  @NonNull
  public final RecyclerView rvSelectedFood;

  @NonNull
  public final SwitchButton sbRecipesOpen;

  /**
   * The TextView fields from sureTv through tvUnit all share one type, so only their ids keep them
   * apart; wiring a field to the wrong id would still compile.
   */
  @NonNull
  public final TextView sureTv;

  @NonNull
  public final SlidingTabLayout tbView;

  @NonNull
  public final TextView tvCalorieTitle;

  @NonNull
  public final TextView tvCarbohydrate;

  @NonNull
  public final TextView tvDate;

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
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * viewBottomBg and viewTopBg are typed only as View, so any view class declared in the layout
   * under those ids satisfies the binding.
   */
  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final View viewTopBg;

  @NonNull
  public final ViewPager vpView;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the order bind passes its locals, because many neighbouring
   * parameters share a type and a swap would compile yet attach the wrong view to a field.
   */
  private ActivitySignRecipesAddBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent,
      @NonNull CoordinatorLayout clScroll, @NonNull ConstraintLayout clTitle,
      @NonNull ColorProgressBar cpbCarbohydrate, @NonNull ColorProgressBar cpbFat,
      @NonNull ColorProgressBar cpbProtein, @NonNull DietCircleView dietProgressView,
      @NonNull FrameLayout flTab, @NonNull AppCompatImageView idLeftIv,
      @NonNull AppCompatImageView ivDot, @NonNull ImageView ivFoodGear,
      @NonNull LinearLayout llCarbohydrate, @NonNull LinearLayout llFat,
      @NonNull LinearLayout llFoodCount, @NonNull LinearLayout llFoodGear,
      @NonNull LinearLayout llFoodGearTip, @NonNull LinearLayout llFoodOptimize,
      @NonNull LinearLayout llFoodsOperate, @NonNull LinearLayout llProtein,
      @NonNull LinearLayout llRecipesOpen, @NonNull RelativeLayout rcLayout,
      @NonNull RoundConstraintLayout rclParent, @NonNull RoundConstraintLayout rclTitle,
      @NonNull RoundLinearLayout redNode, @NonNull RoundLinearLayout rlAddFood,
      @NonNull RoundLinearLayout rlBottom, @NonNull RoundLinearLayout rlFinishSign,
      @NonNull RelativeLayout rlFoodOptimize, @NonNull RoundLinearLayout rrlFoodOptimize,
      @NonNull RecyclerView rvSelectedFood, @NonNull SwitchButton sbRecipesOpen,
      @NonNull TextView sureTv, @NonNull SlidingTabLayout tbView,
      @NonNull TextView tvCalorieTitle, @NonNull TextView tvCarbohydrate, @NonNull TextView tvDate,
      @NonNull TextView tvEstimate, @NonNull TextView tvFat, @NonNull TextView tvFoodGear,
      @NonNull TextView tvFoodGearNew, @NonNull TextView tvFoodGearOld,
      @NonNull TextView tvFoodName, @NonNull TextView tvGetCalorie, @NonNull TextView tvProtein,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull View viewBottomBg,
      @NonNull View viewTopBg, @NonNull ViewPager vpView) {
    // Plain assignments with no checks of their own; the non-null rule is enforced by bind before
    // this runs.
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clScroll = clScroll;
    this.clTitle = clTitle;
    this.cpbCarbohydrate = cpbCarbohydrate;
    this.cpbFat = cpbFat;
    this.cpbProtein = cpbProtein;
    this.dietProgressView = dietProgressView;
    this.flTab = flTab;
    this.idLeftIv = idLeftIv;
    this.ivDot = ivDot;
    this.ivFoodGear = ivFoodGear;
    this.llCarbohydrate = llCarbohydrate;
    this.llFat = llFat;
    this.llFoodCount = llFoodCount;
    this.llFoodGear = llFoodGear;
    this.llFoodGearTip = llFoodGearTip;
    this.llFoodOptimize = llFoodOptimize;
    this.llFoodsOperate = llFoodsOperate;
    this.llProtein = llProtein;
    this.llRecipesOpen = llRecipesOpen;
    this.rcLayout = rcLayout;
    this.rclParent = rclParent;
    this.rclTitle = rclTitle;
    this.redNode = redNode;
    this.rlAddFood = rlAddFood;
    this.rlBottom = rlBottom;
    this.rlFinishSign = rlFinishSign;
    this.rlFoodOptimize = rlFoodOptimize;
    this.rrlFoodOptimize = rrlFoodOptimize;
    this.rvSelectedFood = rvSelectedFood;
    this.sbRecipesOpen = sbRecipesOpen;
    this.sureTv = sureTv;
    this.tbView = tbView;
    this.tvCalorieTitle = tvCalorieTitle;
    this.tvCarbohydrate = tvCarbohydrate;
    this.tvDate = tvDate;
    this.tvEstimate = tvEstimate;
    this.tvFat = tvFat;
    this.tvFoodGear = tvFoodGear;
    this.tvFoodGearNew = tvFoodGearNew;
    this.tvFoodGearOld = tvFoodGearOld;
    this.tvFoodName = tvFoodName;
    this.tvGetCalorie = tvGetCalorie;
    this.tvProtein = tvProtein;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.viewBottomBg = viewBottomBg;
    this.viewTopBg = viewTopBg;
    this.vpView = vpView;
  }

  /**
   * Returns the same RelativeLayout stored at construction; the narrowed return type spares
   * callers a cast from View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attachment; with no parent, the layout_
   * attributes on the root element have no parent to resolve against and are not applied.
   */
  @NonNull
  public static ActivitySignRecipesAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_sign_recipes_add and binds the result. When attachToParent is true
   * the parent must not be null, because the root is added to it directly.
   */
  @NonNull
  public static ActivitySignRecipesAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so the call returns the layout's
    // own root rather than the parent, and that root is what bind needs. A non-null parent still
    // supplies the layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_sign_recipes_add, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before binding, so if bind then throws for a missing
      // child the root has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an already inflated root, for example one produced by inflate. Before each lookup the id
   * is written to the shared local id, so the failure path after the block knows which id was
   * being searched.
   */
  @NonNull
  public static ActivitySignRecipesAddBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The labelled block lets every failed lookup leave through a single break to one shared error
    // path; reaching the return at the end of the block means all lookups succeeded.
    missingId: {
      id = R.id.cl_bottom;
      // findChildViewById searches the children of rootView and returns null when no view there
      // carries the id; its generic result is assigned straight to the declared type, so a class
      // mismatch surfaces here as a ClassCastException.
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

      // The order of lookups decides only which id is reported when several are missing: if both
      // cpb_carbohydrate and cpb_fat are absent, the first break stops at cpb_carbohydrate and
      // cpb_fat is never checked.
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

      id = R.id.fl_tab;
      FrameLayout flTab = ViewBindings.findChildViewById(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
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

      id = R.id.rc_layout;
      RelativeLayout rcLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcLayout == null) {
        break missingId;
      }

      // These lookups expect the app's own RoundConstraintLayout and RoundLinearLayout classes, so
      // the layout must declare those classes under these ids.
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

      id = R.id.rl_finish_sign;
      RoundLinearLayout rlFinishSign = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishSign == null) {
        break missingId;
      }

      id = R.id.rl_food_optimize;
      RelativeLayout rlFoodOptimize = ViewBindings.findChildViewById(rootView, id);
      if (rlFoodOptimize == null) {
        break missingId;
      }

      id = R.id.rrl_food_optimize;
      RoundLinearLayout rrlFoodOptimize = ViewBindings.findChildViewById(rootView, id);
      if (rrlFoodOptimize == null) {
        break missingId;
      }

      id = R.id.rv_selected_food;
      RecyclerView rvSelectedFood = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedFood == null) {
        break missingId;
      }

      // sb_recipes_open and, further on, tb_view are typed with SwitchButton and SlidingTabLayout
      // from libraries outside the app, so the layout must use exactly those classes for these
      // ids.
      id = R.id.sb_recipes_open;
      SwitchButton sbRecipesOpen = ViewBindings.findChildViewById(rootView, id);
      if (sbRecipesOpen == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.tb_view;
      SlidingTabLayout tbView = ViewBindings.findChildViewById(rootView, id);
      if (tbView == null) {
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

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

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

      // vp_view is the last lookup; finding a ViewPager here completes the set of required
      // children and lets control fall through to the return.
      id = R.id.vp_view;
      ViewPager vpView = ViewBindings.findChildViewById(rootView, id);
      if (vpView == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout is not covered by the lookups above, so a root of
      // any other class throws ClassCastException here even after every child was found.
      return new ActivitySignRecipesAddBinding((RelativeLayout) rootView, clBottom, clContent,
          clScroll, clTitle, cpbCarbohydrate, cpbFat, cpbProtein, dietProgressView, flTab,
          idLeftIv, ivDot, ivFoodGear, llCarbohydrate, llFat, llFoodCount, llFoodGear, llFoodGearTip,
          llFoodOptimize, llFoodsOperate, llProtein, llRecipesOpen, rcLayout, rclParent, rclTitle,
          redNode, rlAddFood, rlBottom, rlFinishSign, rlFoodOptimize, rrlFoodOptimize, rvSelectedFood,
          sbRecipesOpen, sureTv, tbView, tvCalorieTitle, tvCarbohydrate, tvDate, tvEstimate, tvFat,
          tvFoodGear, tvFoodGearNew, tvFoodGearOld, tvFoodName, tvGetCalorie, tvProtein, tvTitle,
          tvUnit, viewBottomBg, viewTopBg, vpView);
    }
    // Reached only through a break, so id still holds the id of the failed lookup. getResourceName
    // turns that number into the full package:type/entry name, e.g. a missing tv_date is reported
    // as com.calmedor.weightrecord:id/tv_date rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a partly bound object; the message
    // is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
