/*
 * Binds the views of the exercise sign-in screen layout to typed fields. Callers either inflate
 * the layout through one of the two inflate methods, which then hand the root to bind, or call
 * bind directly on a root view they already hold. bind looks up each required view by id beneath
 * the root and stops at the first one that is absent, throwing with that view's resource name.
 * Once bind succeeds, the object is immutable and the same references are shared by every caller
 * that holds it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

/**
 * Fields are public, final and set exactly once by the private constructor, so the only way to get
 * an instance is through bind, and bind returns one only when all 31 child views have been found.
 */
public final class ActivityNewExerciseSignBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. rcLayout is a separate RelativeLayout found by id
   * beneath this root, not the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRecipeTitle;

  @NonNull
  public final CoordinatorLayout clScroll;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ColorProgressBar cpbExercise;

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
  public final AppCompatImageView ivTitle;

  @NonNull
  public final RelativeLayout rcLayout;

  @NonNull
  public final RoundConstraintLayout rclParent;

  @NonNull
  public final RoundConstraintLayout rclTitle;

  @NonNull
  public final RoundLinearLayout redNode;

  @NonNull
  public final RoundLinearLayout rlAddExercise;

  @NonNull
  public final RoundLinearLayout rlBottom;

  @NonNull
  public final RoundLinearLayout rllGuide;

  @NonNull
  public final RecyclerView rvSelectedExercise;

  @NonNull
  public final SlidingTabLayout tbView;

  @NonNull
  public final TextView tvCalorieTitle;

  @NonNull
  public final TextView tvEstimate;

  @NonNull
  public final TextView tvExerciseName;

  @NonNull
  public final TextView tvGetCalorie;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvUnit;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final View viewTopBg;

  @NonNull
  public final ViewPager vpView;

  private ActivityNewExerciseSignBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRecipeTitle,
      @NonNull CoordinatorLayout clScroll, @NonNull ConstraintLayout clTitle,
      @NonNull ColorProgressBar cpbExercise, @NonNull MainShadowLayout flTab,
      @NonNull AppCompatImageView idLeftIv, @NonNull AppCompatTextView idTitleTv,
      @NonNull ImageView ivCamera, @NonNull ImageView ivCameraTips,
      @NonNull AppCompatImageView ivTitle, @NonNull RelativeLayout rcLayout,
      @NonNull RoundConstraintLayout rclParent, @NonNull RoundConstraintLayout rclTitle,
      @NonNull RoundLinearLayout redNode, @NonNull RoundLinearLayout rlAddExercise,
      @NonNull RoundLinearLayout rlBottom, @NonNull RoundLinearLayout rllGuide,
      @NonNull RecyclerView rvSelectedExercise, @NonNull SlidingTabLayout tbView,
      @NonNull TextView tvCalorieTitle, @NonNull TextView tvEstimate,
      @NonNull TextView tvExerciseName, @NonNull TextView tvGetCalorie, @NonNull TextView tvSuggest,
      @NonNull TextView tvUnit, @NonNull View viewBottomBg, @NonNull View viewTopBg,
      @NonNull ViewPager vpView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clRecipeTitle = clRecipeTitle;
    this.clScroll = clScroll;
    this.clTitle = clTitle;
    this.cpbExercise = cpbExercise;
    this.flTab = flTab;
    this.idLeftIv = idLeftIv;
    this.idTitleTv = idTitleTv;
    this.ivCamera = ivCamera;
    this.ivCameraTips = ivCameraTips;
    this.ivTitle = ivTitle;
    this.rcLayout = rcLayout;
    this.rclParent = rclParent;
    this.rclTitle = rclTitle;
    this.redNode = redNode;
    this.rlAddExercise = rlAddExercise;
    this.rlBottom = rlBottom;
    this.rllGuide = rllGuide;
    this.rvSelectedExercise = rvSelectedExercise;
    this.tbView = tbView;
    this.tvCalorieTitle = tvCalorieTitle;
    this.tvEstimate = tvEstimate;
    this.tvExerciseName = tvExerciseName;
    this.tvGetCalorie = tvGetCalorie;
    this.tvSuggest = tvSuggest;
    this.tvUnit = tvUnit;
    this.viewBottomBg = viewBottomBg;
    this.viewTopBg = viewTopBg;
    this.vpView = vpView;
  }

  /**
   * Returns the object that was passed to bind, typed as RelativeLayout, because bind casts it to
   * that type before constructing.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a container, so the caller
   * must supply them when adding it somewhere.
   */
  @NonNull
  public static ActivityNewExerciseSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and attachToParent
   * true, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityNewExerciseSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit that container. Passing false
    // keeps the returned view the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_new_exercise_sign, parent, false);
    if (attachToParent) {
      // Attaching happens before binding, but the result is the same either way because every
      // lookup in bind searches beneath root, not beneath parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs one lookup per field in a fixed order, each writing its id into the shared id variable
   * before searching. On the first null result it breaks out, so id still names the view that
   * failed. A view found under the id but of an incompatible class fails with a ClassCastException
   * at the assignment instead.
   */
  @NonNull
  public static ActivityNewExerciseSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these blocks decides which id is reported when several views are missing. For
      // example, if both cl_content and tv_unit are absent, only cl_content is named, because it
      // is checked first.
      id = R.id.bottom_view;
      // The target type is inferred from the declared variable, so changing a field's class here
      // and in the constructor must go together.
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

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

      id = R.id.cl_recipe_title;
      ConstraintLayout clRecipeTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRecipeTitle == null) {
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

      id = R.id.cpb_exercise;
      ColorProgressBar cpbExercise = ViewBindings.findChildViewById(rootView, id);
      if (cpbExercise == null) {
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

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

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

      id = R.id.rl_add_exercise;
      RoundLinearLayout rlAddExercise = ViewBindings.findChildViewById(rootView, id);
      if (rlAddExercise == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RoundLinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rll_guide;
      RoundLinearLayout rllGuide = ViewBindings.findChildViewById(rootView, id);
      if (rllGuide == null) {
        break missingId;
      }

      id = R.id.rv_selected_exercise;
      RecyclerView rvSelectedExercise = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedExercise == null) {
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

      id = R.id.tv_estimate;
      TextView tvEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimate == null) {
        break missingId;
      }

      id = R.id.tv_exercise_name;
      TextView tvExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseName == null) {
        break missingId;
      }

      id = R.id.tv_get_calorie;
      TextView tvGetCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCalorie == null) {
        break missingId;
      }

      id = R.id.tv_suggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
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

      id = R.id.vp_view;
      ViewPager vpView = ViewBindings.findChildViewById(rootView, id);
      if (vpView == null) {
        break missingId;
      }

      // The cast runs only after all 31 lookups pass. A layout whose root is not a RelativeLayout
      // therefore gets past every lookup and then throws a ClassCastException here.
      return new ActivityNewExerciseSignBinding((RelativeLayout) rootView, bottomView, clBottom,
          clContent, clRecipeTitle, clScroll, clTitle, cpbExercise, flTab, idLeftIv, idTitleTv,
          ivCamera, ivCameraTips, ivTitle, rcLayout, rclParent, rclTitle, redNode, rlAddExercise,
          rlBottom, rllGuide, rvSelectedExercise, tbView, tvCalorieTitle, tvEstimate, tvExerciseName,
          tvGetCalorie, tvSuggest, tvUnit, viewBottomBg, viewTopBg, vpView);
    }
    // Reached only through a break, so id is always the id assigned just before the failed lookup.
    // getResourceName turns it into a full name of the form package:id/entry, ending in, for
    // example, id/iv_camera.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException rather than a layout-specific error, so callers
    // that catch broadly will see it as a null failure whose message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
