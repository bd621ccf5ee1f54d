/*
 * Binds the activity_eating_recipe_court layout to typed final fields, so callers reach its views
 * without repeated lookups. Either inflate overload turns the layout resource into a view tree and
 * passes it to bind. bind can also be called on a tree inflated elsewhere. It looks up eleven
 * child ids in a fixed order and builds the binding only when every one is found. A missing id
 * stops the search and raises a NullPointerException naming that id, and getRoot returns the
 * ConstraintLayout root that the tree must have.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.CommonRedHotView;
import com.calmedor.weightrecord.ui.widget.title.TitleColorView;

public final class ActivityEatingRecipeCourtBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, while the child views below are public fields
   * that callers use directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablView;

  @NonNull
  public final FrameLayout flRecipeType;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTitleTips;

  @NonNull
  public final CommonRedHotView redHotView;

  @NonNull
  public final RecyclerView rvRecipeHot;

  @NonNull
  public final SlidingTabLayout stlView;

  @NonNull
  public final TitleColorView titleColorView;

  @NonNull
  public final TextView tvRecipeMe;

  @NonNull
  public final ViewPager vpView;

  /**
   * Private, so instances come only from bind, which passes an argument only after its lookup
   * returned non-null.
   */
  private ActivityEatingRecipeCourtBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablView, @NonNull FrameLayout flRecipeType,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBg, @NonNull ImageView ivTitleTips,
      @NonNull CommonRedHotView redHotView, @NonNull RecyclerView rvRecipeHot,
      @NonNull SlidingTabLayout stlView, @NonNull TitleColorView titleColorView,
      @NonNull TextView tvRecipeMe, @NonNull ViewPager vpView) {
    this.rootView = rootView;
    this.ablView = ablView;
    this.flRecipeType = flRecipeType;
    this.flTitle = flTitle;
    this.ivBg = ivBg;
    this.ivTitleTips = ivTitleTips;
    this.redHotView = redHotView;
    this.rvRecipeHot = rvRecipeHot;
    this.stlView = stlView;
    this.titleColorView = titleColorView;
    this.tvRecipeMe = tvRecipeMe;
    this.vpView = vpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEatingRecipeCourtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEatingRecipeCourtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater only uses parent to build LayoutParams and
    // returns the layout's own top view rather than parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_eating_recipe_court, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEatingRecipeCourtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves the id that failed in the
    // variable. For example, if both fl_title and vp_view are absent, the search stops at fl_title
    // and only that name is reported.
    missingId: {
      id = R.id.abl_view;
      AppBarLayout ablView = ViewBindings.findChildViewById(rootView, id);
      if (ablView == null) {
        break missingId;
      }

      id = R.id.fl_recipe_type;
      FrameLayout flRecipeType = ViewBindings.findChildViewById(rootView, id);
      if (flRecipeType == null) {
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

      id = R.id.iv_title_tips;
      ImageView ivTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleTips == null) {
        break missingId;
      }

      id = R.id.red_hot_view;
      CommonRedHotView redHotView = ViewBindings.findChildViewById(rootView, id);
      if (redHotView == null) {
        break missingId;
      }

      id = R.id.rv_recipe_hot;
      RecyclerView rvRecipeHot = ViewBindings.findChildViewById(rootView, id);
      if (rvRecipeHot == null) {
        break missingId;
      }

      id = R.id.stl_view;
      SlidingTabLayout stlView = ViewBindings.findChildViewById(rootView, id);
      if (stlView == null) {
        break missingId;
      }

      id = R.id.title_color_view;
      TitleColorView titleColorView = ViewBindings.findChildViewById(rootView, id);
      if (titleColorView == null) {
        break missingId;
      }

      id = R.id.tv_recipe_me;
      TextView tvRecipeMe = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeMe == null) {
        break missingId;
      }

      id = R.id.vp_view;
      ViewPager vpView = ViewBindings.findChildViewById(rootView, id);
      if (vpView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast needs the root to be a
      // ConstraintLayout, or a ClassCastException is thrown instead.
      return new ActivityEatingRecipeCourtBinding((ConstraintLayout) rootView, ablView,
          flRecipeType, flTitle, ivBg, ivTitleTips, redHotView, rvRecipeHot, stlView,
          titleColorView, tvRecipeMe, vpView);
    }
    // Turns the numeric id into its resource name, so the message names the view as the layout
    // declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
