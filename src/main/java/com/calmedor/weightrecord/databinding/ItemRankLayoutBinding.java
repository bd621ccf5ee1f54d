package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemRankLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarCircle;

  @NonNull
  public final FontWeightTextView tvName;

  @NonNull
  public final FontWeightTextView tvRankPosition;

  @NonNull
  public final FontWeightTextView tvWeightChange;

  private ItemRankLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarCircle, @NonNull FontWeightTextView tvName,
      @NonNull FontWeightTextView tvRankPosition, @NonNull FontWeightTextView tvWeightChange) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarCircle = ivAvatarCircle;
    this.tvName = tvName;
    this.tvRankPosition = tvRankPosition;
    this.tvWeightChange = tvWeightChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_layout, parent, false);
    // Attaching is done by hand after a detached inflate, so that inflate returns this row's root
    // instead of the parent and bind receives the right view. With attachToParent true, the parent
    // must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id unchanged, so lookups stop early. If
    // iv_avatar_circle is absent, the three text views are not searched and the message reports
    // iv_avatar_circle.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_circle;
      ImageView ivAvatarCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCircle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontWeightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_position;
      FontWeightTextView tvRankPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvRankPosition == null) {
        break missingId;
      }

      id = R.id.tv_weight_change;
      FontWeightTextView tvWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChange == null) {
        break missingId;
      }

      return new ItemRankLayoutBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarCircle,
          tvName, tvRankPosition, tvWeightChange);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    // The failure is an unchecked NullPointerException, so callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
