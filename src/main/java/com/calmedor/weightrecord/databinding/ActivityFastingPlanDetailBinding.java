/*
 * Binds the activity_fasting_plan_detail layout, rooted in a RelativeLayout, to twelve named child
 * views, among them a RecyclerView, a NestedScrollView and a RevealArcLayout. inflate creates the
 * tree and passes it to bind. bind looks each view up in a fixed order and calls the private
 * constructor only once all twelve are found. The public fields are final and set once, so a
 * binding stays tied to the tree it was built from; another inflate gives new view objects.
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
import com.calmedor.weightrecord.ui.view.blur.RevealArcLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonTwoView;
import com.calmedor.weightrecord.ui.widget.AppStarView;
import com.calmedor.weightrecord.ui.widget.title.TitleColorView;

public final class ActivityFastingPlanDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(). It is typed as RelativeLayout because bind
   * casts the given root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButtonTwoView btnTwoNext;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivPlanFood;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final AppStarView startView;

  @NonNull
  public final TitleColorView titleColorView;

  @NonNull
  public final FrameLayout topBg;

  @NonNull
  public final RevealArcLayout topLayout;

  @NonNull
  public final TextView tvPlanGroup;

  @NonNull
  public final TextView tvPlanName;

  /**
   * Declared as a plain View, so any view class under view_line is accepted and no narrowing cast
   * applies to it.
   */
  @NonNull
  public final View viewLine;

  private ActivityFastingPlanDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButtonTwoView btnTwoNext, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivPlanFood, @NonNull NestedScrollView nsView,
      @NonNull RecyclerView rvView, @NonNull AppStarView startView,
      @NonNull TitleColorView titleColorView, @NonNull FrameLayout topBg,
      @NonNull RevealArcLayout topLayout, @NonNull TextView tvPlanGroup,
      @NonNull TextView tvPlanName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnTwoNext = btnTwoNext;
    this.clContent = clContent;
    this.ivPlanFood = ivPlanFood;
    this.nsView = nsView;
    this.rvView = rvView;
    this.startView = startView;
    this.titleColorView = titleColorView;
    this.topBg = topBg;
    this.topLayout = topLayout;
    this.tvPlanGroup = tvPlanGroup;
    this.tvPlanName = tvPlanName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastingPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root then carries no LayoutParams built from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastingPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fasting_plan_detail, parent, false);
    // When attachToParent is true, parent has to be non-null. The view is added after inflation as
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastingPlanDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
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

      id = R.id.iv_plan_food;
      // findChildViewById returns the view cast to the local variable's type. A view with this ID
      // but the wrong class therefore throws ClassCastException here instead of reaching the
      // missing-view path.
      ImageView ivPlanFood = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanFood == null) {
        break missingId;
      }

      id = R.id.ns_view;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.start_view;
      AppStarView startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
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

      id = R.id.tv_plan_group;
      TextView tvPlanGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanGroup == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. tvPlanGroup and tvPlanName share
      // a type, so swapping them would still compile but bind each field to the wrong view.
      return new ActivityFastingPlanDetailBinding((RelativeLayout) rootView, btnTwoNext, clContent,
          ivPlanFood, nsView, rvView, startView, titleColorView, topBg, topLayout, tvPlanGroup,
          tvPlanName, viewLine);
    }
    // Reached only through a break, at which point id still holds the last ID tried, which is the
    // one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
