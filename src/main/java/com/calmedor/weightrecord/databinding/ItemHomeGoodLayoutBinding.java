/*
 * Gives typed access to the views of item_home_good_layout, whose RoundLinearLayout root is
 * exposed through getRoot and as containerView. It binds the same set of children as
 * ItemHomeBbsLayoutBinding, plus a FrameLayout with id fl_top. inflate creates the layout without
 * letting the inflater attach it and passes the root to bind. bind looks up fl_top first, casts
 * the root, then finds twelve more ids in order. It throws on the first absent id, so every public
 * field of a returned instance is non-null.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemHomeGoodLayoutBinding implements ViewBinding {
  /**
   * containerView holds this same object, because bind takes both from the view it is given.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * fl_top is the only view that ItemHomeBbsLayoutBinding does not bind, and it is checked before
   * the root is cast.
   */
  @NonNull
  public final FrameLayout flTop;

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

  private ItemHomeGoodLayoutBinding(@NonNull RoundLinearLayout rootView,
      @NonNull FrameLayout flTop, @NonNull RoundLinearLayout containerView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivLike, @NonNull ImageView ivOnlyTxtIcon,
      @NonNull ImageView ivPic, @NonNull LinearLayout llLike, @NonNull RoundLinearLayout llOnlyTxtBg,
      @NonNull RoundLinearLayout rlWeightChange, @NonNull TextView tvBbsContent,
      @NonNull TextView tvLikeNum, @NonNull TextView tvName, @NonNull TextView tvOnlyBbsContent,
      @NonNull TextView tvWeightChange) {
    this.rootView = rootView;
    this.flTop = flTop;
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
  public static ItemHomeGoodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGoodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attachToParent is true, so parent only supplies layout
    // parameters. The addView below then attaches the root.
    View root = inflater.inflate(R.layout.item_home_good_layout, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent. Passing true with null throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGoodLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the code after this labeled block with id still set, which
    // becomes the reported name.
    missingId: {
      // This lookup runs first. A layout without fl_top fails here, even if its root is not a
      // RoundLinearLayout.
      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      // The cast comes after fl_top is found. A root of another type throws ClassCastException
      // here, before the remaining twelve lookups.
      RoundLinearLayout containerView = (RoundLinearLayout) rootView;

      // Each lookup is assigned to a typed local. A view found under this id but of another class
      // throws ClassCastException rather than counting as missing.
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

      // rootView appears twice: once as the private root and once as containerView.
      return new ItemHomeGoodLayoutBinding((RoundLinearLayout) rootView, flTop, containerView,
          ivAvatar, ivLike, ivOnlyTxtIcon, ivPic, llLike, llOnlyTxtBg, rlWeightChange, tvBbsContent,
          tvLikeNum, tvName, tvOnlyBbsContent, tvWeightChange);
    }
    // For example, a missing fl_top gives "Missing required view with ID:
    // com.calmedor.weightrecord:id/fl_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
