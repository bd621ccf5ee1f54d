/*
 * Binds the activity_new_diet_plan_detail layout to typed fields by the same path: inflate builds
 * the tree and passes its root to bind. bind requires ten child views by id and throws a
 * NullPointerException naming the first one that is absent. Next to the current plan screen, it
 * keeps the header, button and plan name views and a single list under rv_view, with no budget or
 * summary text views.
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
import com.calmedor.weightrecord.ui.widget.title.TitleColorView;

/**
 * Holds fixed references to the plan detail screen's views. The constructor is private, so
 * instances come only from bind.
 */
public final class ActivityNewDietPlanDetailBinding implements ViewBinding {
  /**
   * bind casts the passed root to RelativeLayout, so a root of another type fails there with
   * ClassCastException.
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
  public final TitleColorView titleColorView;

  @NonNull
  public final FrameLayout topBg;

  @NonNull
  public final RevealArcLayout topLayout;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final View viewLine;

  /**
   * Only stores the arguments. bind has already rejected every null before calling this.
   */
  private ActivityNewDietPlanDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButtonTwoView btnTwoNext, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivPlanFood, @NonNull NestedScrollView nsView, @NonNull RecyclerView rvView,
      @NonNull TitleColorView titleColorView, @NonNull FrameLayout topBg,
      @NonNull RevealArcLayout topLayout, @NonNull TextView tvPlanName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnTwoNext = btnTwoNext;
    this.clContent = clContent;
    this.ivPlanFood = ivPlanFood;
    this.nsView = nsView;
    this.rvView = rvView;
    this.titleColorView = titleColorView;
    this.topBg = topBg;
    this.topLayout = topLayout;
    this.tvPlanName = tvPlanName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewDietPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewDietPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for LayoutParams but never attaches here, so the call returns the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_new_diet_plan_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true. Attaching happens before bind,
    // so a tree with a missing view is still added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewDietPlanDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. For example, if iv_plan_food is missing, btn_two_next and
      // cl_content are already found, id holds R.id.iv_plan_food at the break, and the message
      // names that resource.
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

      // Reached only when all ten lookups returned non-null.
      return new ActivityNewDietPlanDetailBinding((RelativeLayout) rootView, btnTwoNext, clContent,
          ivPlanFood, nsView, rvView, titleColorView, topBg, topLayout, tvPlanName, viewLine);
    }
    // id is the first missing id. It is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
