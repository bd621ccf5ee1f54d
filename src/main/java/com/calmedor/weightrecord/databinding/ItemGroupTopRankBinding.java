/*
 * Ties one inflated item_group_top_rank layout, whose root is a ConstraintLayout, to nine typed
 * child references: a FrameLayout, a GroupLevelView, three image views and four text views.
 * inflate produces the tree and bind resolves each ID in the same order as the fields. The binding
 * therefore holds all nine views, or it is never created and a NullPointerException names the
 * first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.GroupLevelView;

public final class ItemGroupTopRankBinding implements ViewBinding {
  /**
   * Held privately and returned as ConstraintLayout by getRoot(), so callers get the concrete root
   * type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRank;

  @NonNull
  public final GroupLevelView glvView;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivGroupCreator;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupTip;

  @NonNull
  public final TextView tvRank;

  private ItemGroupTopRankBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flRank,
      @NonNull GroupLevelView glvView, @NonNull ImageView ivGroup,
      @NonNull ImageView ivGroupCreator, @NonNull ImageView ivRank,
      @NonNull TextView tvCreatorName, @NonNull TextView tvGroupName, @NonNull TextView tvGroupTip,
      @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.flRank = flRank;
    this.glvView = glvView;
    this.ivGroup = ivGroup;
    this.ivGroupCreator = ivGroupCreator;
    this.ivRank = ivRank;
    this.tvCreatorName = tvCreatorName;
    this.tvGroupName = tvGroupName;
    this.tvGroupTip = tvGroupTip;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTopRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view detached; the caller must add getRoot() to a container before it can be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTopRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater returns the item root. Passing parent still lets the
    // inflater generate the root's layout params from it.
    View root = inflater.inflate(R.layout.item_group_top_rank, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTopRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order, so a missing fl_rank is the one reported even if every
      // later view is also missing.
      id = R.id.fl_rank;
      FrameLayout flRank = ViewBindings.findChildViewById(rootView, id);
      if (flRank == null) {
        break missingId;
      }

      id = R.id.glv_view;
      GroupLevelView glvView = ViewBindings.findChildViewById(rootView, id);
      if (glvView == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_group_creator;
      ImageView ivGroupCreator = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupCreator == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_tip;
      TextView tvGroupTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTip == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; a root that is not a ConstraintLayout then
      // throws ClassCastException, not the missing-view exception.
      return new ItemGroupTopRankBinding((ConstraintLayout) rootView, flRank, glvView, ivGroup,
          ivGroupCreator, ivRank, tvCreatorName, tvGroupName, tvGroupTip, tvRank);
    }
    // id still holds the ID from the failing step. A layout that has every view up to
    // tv_group_name but lacks tv_group_tip gets a message naming tv_group_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
