/*
 * Gives typed access to the views of item_home_bbs_layout, whose root is a RoundLinearLayout. That
 * root is exposed both through getRoot and as containerView. The descendants bound here are
 * avatar, like, picture and text-only icon images, the like row, two RoundLinearLayout containers
 * and five labels. inflate creates the layout and always goes through bind. bind first casts the
 * root, then looks up twelve ids in declared order. The first absent id ends the search with a
 * NullPointerException. Once an instance exists, every field is non-null.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemHomeBbsLayoutBinding implements ViewBinding {
  /**
   * containerView below holds this same object, because bind assigns both from the root it
   * receives.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout containerView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivOnlyTxtIcon;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final RoundLinearLayout llOnlyTxtBg;

  @NonNull
  public final RoundLinearLayout rlWeightChange;

  @NonNull
  public final TextView tvBbsContent;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlyBbsContent;

  @NonNull
  public final TextView tvWeightChange;

  private ItemHomeBbsLayoutBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout containerView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivLike, @NonNull ImageView ivOnlyTxtIcon, @NonNull ImageView ivPic,
      @NonNull LinearLayout llLike, @NonNull RoundLinearLayout llOnlyTxtBg,
      @NonNull RoundLinearLayout rlWeightChange, @NonNull TextView tvBbsContent,
      @NonNull TextView tvLikeNum, @NonNull TextView tvName, @NonNull TextView tvOnlyBbsContent,
      @NonNull TextView tvWeightChange) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivOnlyTxtIcon = ivOnlyTxtIcon;
    this.ivPic = ivPic;
    this.llLike = llLike;
    this.llOnlyTxtBg = llOnlyTxtBg;
    this.rlWeightChange = rlWeightChange;
    this.tvBbsContent = tvBbsContent;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvOnlyBbsContent = tvOnlyBbsContent;
    this.tvWeightChange = tvWeightChange;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBbsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBbsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true. The separate addView lets bind
    // run on the new root either way.
    View root = inflater.inflate(R.layout.item_home_bbs_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, since parent is
      // dereferenced without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBbsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every break out of this labeled block goes to the code after it, with id naming the lookup
    // that failed.
    missingId: {
      // The cast comes before any lookup. If the root is not a RoundLinearLayout, the result is a
      // ClassCastException rather than a missing-view error.
      RoundLinearLayout containerView = (RoundLinearLayout) rootView;

      // Lookups search the descendants of rootView. If a view with this id exists but is not an
      // ImageView, the assignment throws ClassCastException.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_only_txt_icon;
      ImageView ivOnlyTxtIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlyTxtIcon == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_only_txt_bg;
      RoundLinearLayout llOnlyTxtBg = ViewBindings.findChildViewById(rootView, id);
      if (llOnlyTxtBg == null) {
        break missingId;
      }

      id = R.id.rl_weight_change;
      RoundLinearLayout rlWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (rlWeightChange == null) {
        break missingId;
      }

      id = R.id.tv_bbs_content;
      TextView tvBbsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBbsContent == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_only_bbs_content;
      TextView tvOnlyBbsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyBbsContent == null) {
        break missingId;
      }

      id = R.id.tv_weight_change;
      TextView tvWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChange == null) {
        break missingId;
      }

      // rootView is passed twice, cast to RoundLinearLayout as the private root and as
      // containerView.
      return new ItemHomeBbsLayoutBinding((RoundLinearLayout) rootView, containerView, ivAvatar,
          ivLike, ivOnlyTxtIcon, ivPic, llLike, llOnlyTxtBg, rlWeightChange, tvBbsContent, tvLikeNum,
          tvName, tvOnlyBbsContent, tvWeightChange);
    }
    // The name has the form package:type/entry, for example "com.calmedor.weightrecord:id/tv_name"
    // when tv_name is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message ends in the resource name of
    // the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
