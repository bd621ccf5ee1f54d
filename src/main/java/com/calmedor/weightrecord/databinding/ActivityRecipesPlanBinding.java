/*
 * Builds a typed holder for the views of the activity_recipes_plan layout, so callers reach each
 * child through a final field instead of looking it up by id. The inflate overloads inflate the
 * layout, optionally add it to a parent, and then hand the root to bind. bind looks up every
 * required child in a fixed order and builds the holder only when all of them are found. Otherwise
 * it throws an exception that names the first id it failed to find. Every field is set once in the
 * private constructor and never changes, so a binding is simply a fixed snapshot of one inflated
 * view tree.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.CommonRedHotView;
import com.calmedor.weightrecord.ui.widget.bottom.BottomOperationPlanView;
import com.calmedor.weightrecord.ui.widget.nutrition.CommonNutritionNewView;
import com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView;

public final class ActivityRecipesPlanBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child views, which are public
   * fields.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final AppVipPublicizeView appVipView;

  @NonNull
  public final BottomOperationPlanView bopView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CommonNutritionNewView cnnView;

  @NonNull
  public final FrameLayout flConsultRecipes;

  @NonNull
  public final FrameLayout flEmptyPlan;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivVipUnlock;

  @NonNull
  public final CommonRedHotView redHotView;

  @NonNull
  public final RelativeLayout rlRecipesStatus;

  @NonNull
  public final RoundLinearLayout rllEditComplete;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MainShadowLayout slPlanOperation;

  @NonNull
  public final MainShadowLayout slRecipesNutrition;

  /**
   * tvAddPlan and tvAddPlan1 come from two distinct ids, tv_add_plan and tv_add_plan1, so they are
   * separate TextViews.
   */
  @NonNull
  public final TextView tvAddPlan;

  @NonNull
  public final TextView tvAddPlan1;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEmptyPlanTips;

  @NonNull
  public final TextView tvTitleEdit;

  @NonNull
  public final TextView tvVipTips01;

  @NonNull
  public final View viewDividerBottom;

  private ActivityRecipesPlanBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull AppVipPublicizeView appVipView, @NonNull BottomOperationPlanView bopView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull CommonNutritionNewView cnnView, @NonNull FrameLayout flConsultRecipes,
      @NonNull FrameLayout flEmptyPlan, @NonNull FrameLayout flTitle, @NonNull ImageView ivFinish,
      @NonNull ImageView ivTitle, @NonNull ImageView ivVipUnlock,
      @NonNull CommonRedHotView redHotView, @NonNull RelativeLayout rlRecipesStatus,
      @NonNull RoundLinearLayout rllEditComplete, @NonNull RecyclerView rvView,
      @NonNull MainShadowLayout slPlanOperation, @NonNull MainShadowLayout slRecipesNutrition,
      @NonNull TextView tvAddPlan, @NonNull TextView tvAddPlan1, @NonNull TextView tvDate,
      @NonNull TextView tvEdit, @NonNull TextView tvEmptyPlanTips, @NonNull TextView tvTitleEdit,
      @NonNull TextView tvVipTips01, @NonNull View viewDividerBottom) {
    this.rootView = rootView;
    this.appVipView = appVipView;
    this.bopView = bopView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.cnnView = cnnView;
    this.flConsultRecipes = flConsultRecipes;
    this.flEmptyPlan = flEmptyPlan;
    this.flTitle = flTitle;
    this.ivFinish = ivFinish;
    this.ivTitle = ivTitle;
    this.ivVipUnlock = ivVipUnlock;
    this.redHotView = redHotView;
    this.rlRecipesStatus = rlRecipesStatus;
    this.rllEditComplete = rllEditComplete;
    this.rvView = rvView;
    this.slPlanOperation = slPlanOperation;
    this.slRecipesNutrition = slRecipesNutrition;
    this.tvAddPlan = tvAddPlan;
    this.tvAddPlan1 = tvAddPlan1;
    this.tvDate = tvDate;
    this.tvEdit = tvEdit;
    this.tvEmptyPlanTips = tvEmptyPlanTips;
    this.tvTitleEdit = tvTitleEdit;
    this.tvVipTips01 = tvVipTips01;
    this.viewDividerBottom = viewDividerBottom;
  }

  /**
   * Narrows the ViewBinding return type to RoundRelativeLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot build layout params for the XML root, so the root's
   * layout_ attributes take effect only once some container adds it.
   */
  @NonNull
  public static ActivityRecipesPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipesPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attachToRoot true it would return the parent
    // rather than the inflated view, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_recipes_plan, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. A null parent here fails with
      // NullPointerException after the inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecipesPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A labeled block stands in for a failure path. Any break skips the return statement and falls
    // through to the error code with id still holding the lookup that failed. For example, if
    // app_vip_view is found but bop_view is not, the break leaves id at R.id.bop_view, and the
    // message names that resource.
    missingId: {
      id = R.id.app_vip_view;
      // findChildViewById searches the descendants of rootView, so a view whose id sits only on
      // rootView itself would not be found here.
      AppVipPublicizeView appVipView = ViewBindings.findChildViewById(rootView, id);
      if (appVipView == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so at most one missing id is ever reported. Fixing it may
      // reveal the next missing id in this order.
      id = R.id.bop_view;
      BottomOperationPlanView bopView = ViewBindings.findChildViewById(rootView, id);
      if (bopView == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cnn_view;
      CommonNutritionNewView cnnView = ViewBindings.findChildViewById(rootView, id);
      if (cnnView == null) {
        break missingId;
      }

      id = R.id.fl_consult_recipes;
      FrameLayout flConsultRecipes = ViewBindings.findChildViewById(rootView, id);
      if (flConsultRecipes == null) {
        break missingId;
      }

      id = R.id.fl_empty_plan;
      FrameLayout flEmptyPlan = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyPlan == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_vip_unlock;
      ImageView ivVipUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivVipUnlock == null) {
        break missingId;
      }

      id = R.id.red_hot_view;
      CommonRedHotView redHotView = ViewBindings.findChildViewById(rootView, id);
      if (redHotView == null) {
        break missingId;
      }

      id = R.id.rl_recipes_status;
      RelativeLayout rlRecipesStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlRecipesStatus == null) {
        break missingId;
      }

      id = R.id.rll_edit_complete;
      RoundLinearLayout rllEditComplete = ViewBindings.findChildViewById(rootView, id);
      if (rllEditComplete == null) {
        break missingId;
      }

      // A null return fails the bind just as for the other views. A layout variant that leaves out
      // the list therefore cannot be bound by this class.
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.sl_plan_operation;
      MainShadowLayout slPlanOperation = ViewBindings.findChildViewById(rootView, id);
      if (slPlanOperation == null) {
        break missingId;
      }

      id = R.id.sl_recipes_nutrition;
      MainShadowLayout slRecipesNutrition = ViewBindings.findChildViewById(rootView, id);
      if (slRecipesNutrition == null) {
        break missingId;
      }

      id = R.id.tv_add_plan;
      TextView tvAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlan == null) {
        break missingId;
      }

      id = R.id.tv_add_plan1;
      TextView tvAddPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlan1 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_empty_plan_tips;
      TextView tvEmptyPlanTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPlanTips == null) {
        break missingId;
      }

      id = R.id.tv_title_edit;
      TextView tvTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEdit == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips_01;
      TextView tvVipTips01 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips01 == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class carrying this id satisfies the lookup.
      id = R.id.view_divider_bottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      // This cast runs only after every lookup has succeeded. A root that is not a
      // RoundRelativeLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new ActivityRecipesPlanBinding((RoundRelativeLayout) rootView, appVipView, bopView,
          calendarLayout, calendarView, cnnView, flConsultRecipes, flEmptyPlan, flTitle, ivFinish,
          ivTitle, ivVipUnlock, redHotView, rlRecipesStatus, rllEditComplete, rvView, slPlanOperation,
          slRecipesNutrition, tvAddPlan, tvAddPlan1, tvDate, tvEdit, tvEmptyPlanTips, tvTitleEdit,
          tvVipTips01, viewDividerBottom);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. An id
    // unknown to these resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a fully populated binding or throws, so callers never receive a partial
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
