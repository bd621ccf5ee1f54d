package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.FastingProgressView;

public final class HomeFastingLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field below is assigned once from a successful lookup in bind, so none is
   * null after construction.
   */
  @NonNull
  public final ConstraintLayout clInitial;

  @NonNull
  public final ConstraintLayout clStart;

  @NonNull
  public final ImageView ivFastingInitial;

  @NonNull
  public final ImageView ivFastingStatus;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final FastingProgressView progressView;

  @NonNull
  public final ConstraintLayout rlComplete;

  @NonNull
  public final RelativeLayout rlFasting;

  @NonNull
  public final RoundLinearLayout rllInitial;

  @NonNull
  public final RoundLinearLayout rllPlanName;

  @NonNull
  public final RoundLinearLayout rllStart;

  @NonNull
  public final MainShadowLayout slHot;

  @NonNull
  public final TextView tvFastingResidueTime;

  @NonNull
  public final TextView tvFastingStatus;

  @NonNull
  public final TextView tvFastingTime;

  @NonNull
  public final AppCompatTextView tvInitialDesc;

  @NonNull
  public final AppCompatTextView tvInitialTitle;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvStart;

  /**
   * Takes the views in the order bind looks them up, and the argument list in bind must match this
   * parameter list. Several parameters share a type, so swapping for example the two ImageView
   * arguments would still compile but would bind the wrong views.
   */
  private HomeFastingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clInitial, @NonNull ConstraintLayout clStart,
      @NonNull ImageView ivFastingInitial, @NonNull ImageView ivFastingStatus,
      @NonNull LinearLayout llTitle, @NonNull FastingProgressView progressView,
      @NonNull ConstraintLayout rlComplete, @NonNull RelativeLayout rlFasting,
      @NonNull RoundLinearLayout rllInitial, @NonNull RoundLinearLayout rllPlanName,
      @NonNull RoundLinearLayout rllStart, @NonNull MainShadowLayout slHot,
      @NonNull TextView tvFastingResidueTime, @NonNull TextView tvFastingStatus,
      @NonNull TextView tvFastingTime, @NonNull AppCompatTextView tvInitialDesc,
      @NonNull AppCompatTextView tvInitialTitle, @NonNull TextView tvPlanName,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.clInitial = clInitial;
    this.clStart = clStart;
    this.ivFastingInitial = ivFastingInitial;
    this.ivFastingStatus = ivFastingStatus;
    this.llTitle = llTitle;
    this.progressView = progressView;
    this.rlComplete = rlComplete;
    this.rlFasting = rlFasting;
    this.rllInitial = rllInitial;
    this.rllPlanName = rllPlanName;
    this.rllStart = rllStart;
    this.slHot = slHot;
    this.tvFastingResidueTime = tvFastingResidueTime;
    this.tvFastingStatus = tvFastingStatus;
    this.tvFastingTime = tvFastingTime;
    this.tvInitialDesc = tvInitialDesc;
    this.tvInitialTitle = tvInitialTitle;
    this.tvPlanName = tvPlanName;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFastingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFastingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout's own root rather than
    // parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.home_fasting_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here: a null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFastingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id before its lookup, so on break id names exactly the view that was
    // missing. Lookups run in a fixed order, so with both cl_start and tv_start absent the message
    // names cl_start.
    missingId: {
      id = R.id.cl_initial;
      ConstraintLayout clInitial = ViewBindings.findChildViewById(rootView, id);
      if (clInitial == null) {
        break missingId;
      }

      id = R.id.cl_start;
      ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.iv_fasting_initial;
      ImageView ivFastingInitial = ViewBindings.findChildViewById(rootView, id);
      if (ivFastingInitial == null) {
        break missingId;
      }

      id = R.id.iv_fasting_status;
      ImageView ivFastingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFastingStatus == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // The generic lookup result is cast to the custom FastingProgressView type, so a view with
      // this id of another type throws ClassCastException here.
      FastingProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rl_complete;
      ConstraintLayout rlComplete = ViewBindings.findChildViewById(rootView, id);
      if (rlComplete == null) {
        break missingId;
      }

      id = R.id.rl_fasting;
      RelativeLayout rlFasting = ViewBindings.findChildViewById(rootView, id);
      if (rlFasting == null) {
        break missingId;
      }

      id = R.id.rll_initial;
      RoundLinearLayout rllInitial = ViewBindings.findChildViewById(rootView, id);
      if (rllInitial == null) {
        break missingId;
      }

      id = R.id.rll_plan_name;
      RoundLinearLayout rllPlanName = ViewBindings.findChildViewById(rootView, id);
      if (rllPlanName == null) {
        break missingId;
      }

      id = R.id.rll_start;
      RoundLinearLayout rllStart = ViewBindings.findChildViewById(rootView, id);
      if (rllStart == null) {
        break missingId;
      }

      id = R.id.sl_hot;
      MainShadowLayout slHot = ViewBindings.findChildViewById(rootView, id);
      if (slHot == null) {
        break missingId;
      }

      id = R.id.tv_fasting_residue_time;
      TextView tvFastingResidueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingResidueTime == null) {
        break missingId;
      }

      id = R.id.tv_fasting_status;
      TextView tvFastingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingStatus == null) {
        break missingId;
      }

      id = R.id.tv_fasting_time;
      TextView tvFastingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingTime == null) {
        break missingId;
      }

      id = R.id.tv_initial_desc;
      AppCompatTextView tvInitialDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialDesc == null) {
        break missingId;
      }

      id = R.id.tv_initial_title;
      AppCompatTextView tvInitialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialTitle == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups pass, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view error.
      return new HomeFastingLayoutBinding((RelativeLayout) rootView, clInitial, clStart,
          ivFastingInitial, ivFastingStatus, llTitle, progressView, rlComplete, rlFasting,
          rllInitial, rllPlanName, rllStart, slHot, tvFastingResidueTime, tvFastingStatus,
          tvFastingTime, tvInitialDesc, tvInitialTitle, tvPlanName, tvStart);
    }
    // Reached only by a break, with id still holding the last id tried, which is the missing one;
    // getResourceName expands it to a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers rely on the @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
