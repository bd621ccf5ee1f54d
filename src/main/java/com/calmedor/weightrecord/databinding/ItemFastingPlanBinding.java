/*
 * Binds a fasting plan card with a FrameLayout root to ten required views. These are a
 * RoundConstraintLayout plan container, three RoundLinearLayouts (plan free, plan model, plan
 * VIP), an AppStarView and five TextViews for desc, diff, model, name and time. Both inflate
 * overloads end in bind. bind looks the ten ids up in a fixed order and either returns a fully
 * populated binding or throws for the first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppStarView;

/**
 * A view binding for {@code item_fasting_plan.xml}.
 */
public final class ItemFastingPlanBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to FrameLayout only after every child lookup
   * has passed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundConstraintLayout planLayout;

  @NonNull
  public final RoundLinearLayout planFreeLayout;

  @NonNull
  public final RoundLinearLayout planModelLayout;

  @NonNull
  public final RoundLinearLayout planVipLayout;

  /**
   * Custom view found by R.id.star_view; a view of another type there makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final AppStarView starView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView diffText;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  private ItemFastingPlanBinding(@NonNull FrameLayout rootView,
      @NonNull RoundConstraintLayout planLayout, @NonNull RoundLinearLayout planFreeLayout,
      @NonNull RoundLinearLayout planModelLayout, @NonNull RoundLinearLayout planVipLayout,
      @NonNull AppStarView starView, @NonNull TextView descText, @NonNull TextView diffText,
      @NonNull TextView modelText, @NonNull TextView nameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.planLayout = planLayout;
    this.planFreeLayout = planFreeLayout;
    this.planModelLayout = planModelLayout;
    this.planVipLayout = planVipLayout;
    this.starView = starView;
    this.descText = descText;
    this.diffText = diffText;
    this.modelText = modelText;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ItemFastingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is left to the addView
    // below, so it happens only on request.
    View root = inflater.inflate(R.layout.item_fasting_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastingPlanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Ten lookups in constructor-argument order; each assigns id first, so a break leaves id
    // naming the view that was not found and skips the rest.
    missingId: {
      id = R.id.rcl_plan;
      RoundConstraintLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.rll_plan_free;
      RoundLinearLayout planFreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (planFreeLayout == null) {
        break missingId;
      }

      id = R.id.rll_plan_model;
      RoundLinearLayout planModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (planModelLayout == null) {
        break missingId;
      }

      id = R.id.rll_plan_vip;
      RoundLinearLayout planVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (planVipLayout == null) {
        break missingId;
      }

      id = R.id.star_view;
      AppStarView starView = ViewBindings.findChildViewById(rootView, id);
      if (starView == null) {
        break missingId;
      }

      // The remaining five lookups are TextViews with tv_fasting_ ids; a missing one is reported
      // only if every container and the star view above were found.
      id = R.id.tv_fasting_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_fasting_diff;
      TextView diffText = ViewBindings.findChildViewById(rootView, id);
      if (diffText == null) {
        break missingId;
      }

      id = R.id.tv_fasting_model;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.tv_fasting_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_fasting_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views, which is what keeps every
      // public field non-null.
      return new ItemFastingPlanBinding((FrameLayout) rootView, planLayout, planFreeLayout,
          planModelLayout, planVipLayout, starView, descText, diffText, modelText, nameText,
          timeText);
    }
    // For example, a layout missing star_view and tv_fasting_time reports star_view, since it is
    // looked up fifth and tv_fasting_time tenth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
