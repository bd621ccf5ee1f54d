/*
 * Gives typed access to the item_group_info_list layout: a ConstraintLayout root holding a
 * GroupLevelView, two ImageViews, a RoundLinearLayout and four TextViews. The inflate overloads
 * build the tree and pass the root to bind, which finds all eight children by id in a set order.
 * The first id not found ends the search and becomes the text of a NullPointerException; a full
 * set is handed to the private constructor. The fields are final and never re-read from the tree.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.GroupLevelView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemGroupInfoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GroupLevelView glvView;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivGroupCreator;

  @NonNull
  public final RoundLinearLayout rlGroupStatus;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupTip;

  @NonNull
  public final TextView tvStatus;

  /**
   * Reached only from bind, which has already rejected every null view.
   */
  private ItemGroupInfoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull GroupLevelView glvView, @NonNull ImageView ivGroup,
      @NonNull ImageView ivGroupCreator, @NonNull RoundLinearLayout rlGroupStatus,
      @NonNull TextView tvCreatorName, @NonNull TextView tvGroupName, @NonNull TextView tvGroupTip,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.glvView = glvView;
    this.ivGroup = ivGroup;
    this.ivGroupCreator = ivGroupCreator;
    this.rlGroupStatus = rlGroupStatus;
    this.tvCreatorName = tvCreatorName;
    this.tvGroupName = tvGroupName;
    this.tvGroupTip = tvGroupTip;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the ConstraintLayout that bind was given, with its concrete type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent no container LayoutParams are made and the root is left unattached.
   */
  @NonNull
  public static ItemGroupInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept at false because LayoutInflater would otherwise return the parent, not the root bind
    // must search; the parent still provides LayoutParams. A true attachToParent requires a parent
    // for addView below.
    View root = inflater.inflate(R.layout.item_group_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupInfoListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id ahead of each lookup means a break leaves it holding the id just tried.
      // findChildViewById looks only below rootView and gives null when nothing matches.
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

      id = R.id.rl_group_status;
      RoundLinearLayout rlGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupStatus == null) {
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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemGroupInfoListBinding((ConstraintLayout) rootView, glvView, ivGroup,
          ivGroupCreator, rlGroupStatus, tvCreatorName, tvGroupName, tvGroupTip, tvStatus);
    }
    // For a tree missing tv_group_tip alone, six lookups pass and id stays R.id.tv_group_tip, so
    // the message ends in id/tv_group_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
