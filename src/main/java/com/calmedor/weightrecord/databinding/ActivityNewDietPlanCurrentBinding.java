/*
 * Binds the activity_new_diet_plan_current layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind, which looks up each of 23 required child views by
 * id and passes them to the private constructor. Callers either inflate fresh through one of the
 * two inflate overloads or bind a root they already inflated. Both paths end in bind, so both fail
 * the same way when a view is missing. The object keeps no state beyond its final view references,
 * and getRoot returns the outer RelativeLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.blur.RevealArcLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonTwoView;
import com.calmedor.weightrecord.ui.widget.CommonNutritionBudgetView;
import com.calmedor.weightrecord.ui.widget.title.TitleColorView;

/**
 * Holds references to the views of the current diet plan screen, fixed after construction.
 * Instances come only from bind, since the constructor is private.
 */
public final class ActivityNewDietPlanCurrentBinding implements ViewBinding {
  /**
   * Outer layout of the tree. bind casts the root it is given to RelativeLayout, so a root of
   * another type raises ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the view that bind found under the matching id. Fields are final
   * and set once, so binding another tree needs a new object.
   */
  @NonNull
  public final AppButtonTwoView btnTwoNext;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CommonNutritionBudgetView cnbView;

  @NonNull
  public final ImageView ivPlanFood;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final RecyclerView rvViewMin;

  @NonNull
  public final MainShadowLayout slBudgetDetail;

  @NonNull
  public final TitleColorView titleColorView;

  @NonNull
  public final FrameLayout topBg;

  @NonNull
  public final RevealArcLayout topLayout;

  @NonNull
  public final TextView tvBudgetDetail;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayCal;

  @NonNull
  public final TextView tvDayCalUnit;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvLossWeight;

  @NonNull
  public final TextView tvPlanChange;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvRecipeMore;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final View viewLine;

  private ActivityNewDietPlanCurrentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButtonTwoView btnTwoNext, @NonNull ConstraintLayout clContent,
      @NonNull CommonNutritionBudgetView cnbView, @NonNull ImageView ivPlanFood,
      @NonNull NestedScrollView nsView, @NonNull RecyclerView rvViewMin,
      @NonNull MainShadowLayout slBudgetDetail, @NonNull TitleColorView titleColorView,
      @NonNull FrameLayout topBg, @NonNull RevealArcLayout topLayout,
      @NonNull TextView tvBudgetDetail, @NonNull TextView tvDate, @NonNull TextView tvDay,
      @NonNull TextView tvDayCal, @NonNull TextView tvDayCalUnit, @NonNull TextView tvDesc,
      @NonNull TextView tvHistory, @NonNull TextView tvLossWeight, @NonNull TextView tvPlanChange,
      @NonNull TextView tvPlanName, @NonNull TextView tvRecipeMore, @NonNull TextView tvWeightUnit,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnTwoNext = btnTwoNext;
    this.clContent = clContent;
    this.cnbView = cnbView;
    this.ivPlanFood = ivPlanFood;
    this.nsView = nsView;
    this.rvViewMin = rvViewMin;
    this.slBudgetDetail = slBudgetDetail;
    this.titleColorView = titleColorView;
    this.topBg = topBg;
    this.topLayout = topLayout;
    this.tvBudgetDetail = tvBudgetDetail;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvDayCal = tvDayCal;
    this.tvDayCalUnit = tvDayCalUnit;
    this.tvDesc = tvDesc;
    this.tvHistory = tvHistory;
    this.tvLossWeight = tvLossWeight;
    this.tvPlanChange = tvPlanChange;
    this.tvPlanName = tvPlanName;
    this.tvRecipeMore = tvRecipeMore;
    this.tvWeightUnit = tvWeightUnit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that was given to bind, not any parent it may since have been added to.
    return rootView;
  }

  @NonNull
  public static ActivityNewDietPlanCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root element's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewDietPlanCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The inflater still builds LayoutParams
    // from the parent but returns the inflated root rather than the parent, and bind needs that
    // root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_new_diet_plan_current, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the tree is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNewDietPlanCurrentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are looked up in this fixed order. For example, if tv_date and tv_history are both
      // absent, the block is left at tv_date and only that name reaches the message. The generic
      // lookup is assigned to the declared type, so a view of another class under the same id
      // throws ClassCastException instead of breaking out.
      id = R.id.btn_two_next;
      AppButtonTwoView btnTwoNext = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoNext == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cnb_view;
      CommonNutritionBudgetView cnbView = ViewBindings.findChildViewById(rootView, id);
      if (cnbView == null) {
        break missingId;
      }

      id = R.id.iv_plan_food;
      ImageView ivPlanFood = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanFood == null) {
        break missingId;
      }

      id = R.id.ns_view;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.rv_view_min;
      RecyclerView rvViewMin = ViewBindings.findChildViewById(rootView, id);
      if (rvViewMin == null) {
        break missingId;
      }

      id = R.id.sl_budget_detail;
      MainShadowLayout slBudgetDetail = ViewBindings.findChildViewById(rootView, id);
      if (slBudgetDetail == null) {
        break missingId;
      }

      id = R.id.title_color_view;
      TitleColorView titleColorView = ViewBindings.findChildViewById(rootView, id);
      if (titleColorView == null) {
        break missingId;
      }

      id = R.id.top_bg;
      FrameLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RevealArcLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_budget_detail;
      TextView tvBudgetDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBudgetDetail == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_cal;
      TextView tvDayCal = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCal == null) {
        break missingId;
      }

      id = R.id.tv_day_cal_unit;
      TextView tvDayCalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCalUnit == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_loss_weight;
      TextView tvLossWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvLossWeight == null) {
        break missingId;
      }

      id = R.id.tv_plan_change;
      TextView tvPlanChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanChange == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_recipe_more;
      TextView tvRecipeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeMore == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null.
      return new ActivityNewDietPlanCurrentBinding((RelativeLayout) rootView, btnTwoNext, clContent,
          cnbView, ivPlanFood, nsView, rvViewMin, slBudgetDetail, titleColorView, topBg, topLayout,
          tvBudgetDetail, tvDate, tvDay, tvDayCal, tvDayCalUnit, tvDesc, tvHistory, tvLossWeight,
          tvPlanChange, tvPlanName, tvRecipeMore, tvWeightUnit, viewLine);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into
    // the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The type thrown is NullPointerException, so callers that want to handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
