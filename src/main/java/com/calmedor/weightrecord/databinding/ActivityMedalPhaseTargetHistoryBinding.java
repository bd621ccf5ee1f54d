/*
 * Binds the medal phase-target history layout, holding its bottom button, two image views and a
 * RecyclerView as typed fields. inflate builds the tree from the layout resource and delegates to
 * bind. bind finds the four children by ID in order and throws on the first one missing. getRoot
 * returns the ConstraintLayout that bind was given.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

public final class ActivityMedalPhaseTargetHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivMedalTop;

  /**
   * bind only finds this list. Nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvView;

  private ActivityMedalPhaseTargetHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ImageView ivFinish,
      @NonNull ImageView ivMedalTop, @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivFinish = ivFinish;
    this.ivMedalTop = ivMedalTop;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalPhaseTargetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalPhaseTargetHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than parent. Parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_medal_phase_target_history, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalPhaseTargetHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failed lookup. For example, if iv_finish is missing, id holds
    // R.id.iv_finish and the checks for iv_medal_top and rv_view never run.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_medal_top;
      ImageView ivMedalTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalTop == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityMedalPhaseTargetHistoryBinding((ConstraintLayout) rootView, bottomView,
          ivFinish, ivMedalTop, rvView);
    }
    // Reached only via a break. The resource name makes the error message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
