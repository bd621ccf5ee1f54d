/*
 * Gives typed, final references to the views of the item_group_rank_day_list layout, whose root is
 * a LinearLayout. inflate builds the tree and passes it to bind, which looks up thirty-one
 * descendants by id in a fixed order, takes the root itself as rootContainer, and only then calls
 * the private constructor. The resulting object is a plain holder that keeps no other state, so
 * callers read and change the views directly. A missing view or a root of the wrong type aborts
 * bind with an exception, so no partly filled binding is ever returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;

public final class ItemGroupRankDayListBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives the same LinearLayout for rootContainer, so both
   * fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Each public field below holds the view bind found for one id, named for its role rather than
   * the id, for example rankContainer comes from fl_rank and divider from view_line.
   */
  @NonNull
  public final ConstraintLayout groupMember;

  @NonNull
  public final FrameLayout rankContainer;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView like;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final ImageView selfLike;

  @NonNull
  public final ImageView selfTip;

  @NonNull
  public final ImageView signAddIcon;

  @NonNull
  public final ImageView signContentIcon;

  @NonNull
  public final ImageView signOtherIcon;

  @NonNull
  public final ImageView vipLabel;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final LinearLayout selfLikeContainer;

  /**
   * Not a child: bind sets it to rootView itself, so it duplicates getRoot() and any change to it
   * affects the whole row.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout signContainer;

  @NonNull
  public final LinearLayout signAddContainer;

  @NonNull
  public final LinearLayout signContentContainer;

  @NonNull
  public final RoundLinearLayout signLast;

  @NonNull
  public final RoundLinearLayout signOther;

  @NonNull
  public final LinearLayout weightDesContainer;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView onlyWeight;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView selfCount;

  @NonNull
  public final TextView signAddText;

  @NonNull
  public final TextView signContentText;

  @NonNull
  public final TextView signDesc;

  @NonNull
  public final TextView signOtherText;

  @NonNull
  public final TextView unsignStatus;

  @NonNull
  public final TextView weightDesText;

  @NonNull
  public final CommonDividerView divider;

  /**
   * Arguments follow the field order; many share a type (nine ImageViews, eleven TextViews), so
   * two swapped arguments still compile, and the call in bind must be edited in step with this
   * list.
   */
  private ItemGroupRankDayListBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout groupMember, @NonNull FrameLayout rankContainer,
      @NonNull ImageView avatar, @NonNull ImageView like, @NonNull ImageView rankIcon,
      @NonNull ImageView selfLike, @NonNull ImageView selfTip, @NonNull ImageView signAddIcon,
      @NonNull ImageView signContentIcon, @NonNull ImageView signOtherIcon,
      @NonNull ImageView vipLabel, @NonNull LinearLayout likeContainer,
      @NonNull LinearLayout selfLikeContainer, @NonNull LinearLayout rootContainer,
      @NonNull LinearLayout signContainer, @NonNull LinearLayout signAddContainer,
      @NonNull LinearLayout signContentContainer, @NonNull RoundLinearLayout signLast,
      @NonNull RoundLinearLayout signOther, @NonNull LinearLayout weightDesContainer,
      @NonNull TextView likeCount, @NonNull TextView name, @NonNull TextView onlyWeight,
      @NonNull TextView rankText, @NonNull TextView selfCount, @NonNull TextView signAddText,
      @NonNull TextView signContentText, @NonNull TextView signDesc,
      @NonNull TextView signOtherText, @NonNull TextView unsignStatus,
      @NonNull TextView weightDesText, @NonNull CommonDividerView divider) {
    this.rootLayout = rootLayout;
    this.groupMember = groupMember;
    this.rankContainer = rankContainer;
    this.avatar = avatar;
    this.like = like;
    this.rankIcon = rankIcon;
    this.selfLike = selfLike;
    this.selfTip = selfTip;
    this.signAddIcon = signAddIcon;
    this.signContentIcon = signContentIcon;
    this.signOtherIcon = signOtherIcon;
    this.vipLabel = vipLabel;
    this.likeContainer = likeContainer;
    this.selfLikeContainer = selfLikeContainer;
    this.rootContainer = rootContainer;
    this.signContainer = signContainer;
    this.signAddContainer = signAddContainer;
    this.signContentContainer = signContentContainer;
    this.signLast = signLast;
    this.signOther = signOther;
    this.weightDesContainer = weightDesContainer;
    this.likeCount = likeCount;
    this.name = name;
    this.onlyWeight = onlyWeight;
    this.rankText = rankText;
    this.selfCount = selfCount;
    this.signAddText = signAddText;
    this.signContentText = signContentText;
    this.signDesc = signDesc;
    this.signOtherText = signOtherText;
    this.unsignStatus = unsignStatus;
    this.weightDesText = weightDesText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGroupRankDayListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout_ attributes are not applied, because the
    // inflater has no parent to create layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupRankDayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so bind sees the inflated root, not parent; attaching is
    // then done by addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_rank_day_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupRankDayListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in this order and the first failure wins: if both iv_like and tv_name are
      // absent, the exception names iv_like because the block is left at the first null.
      id = R.id.cl_group_mem;
      // findChildViewById searches the children of rootView, so each id must sit on a descendant
      // rather than on the root element.
      ConstraintLayout groupMember = ViewBindings.findChildViewById(rootView, id);
      if (groupMember == null) {
        break missingId;
      }

      id = R.id.fl_rank;
      FrameLayout rankContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.iv_self_like;
      ImageView selfLike = ViewBindings.findChildViewById(rootView, id);
      if (selfLike == null) {
        break missingId;
      }

      id = R.id.iv_self_tip;
      ImageView selfTip = ViewBindings.findChildViewById(rootView, id);
      if (selfTip == null) {
        break missingId;
      }

      id = R.id.iv_sign_add;
      ImageView signAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (signAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign_content;
      ImageView signContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (signContentIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign_other;
      ImageView signOtherIcon = ViewBindings.findChildViewById(rootView, id);
      if (signOtherIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView vipLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipLabel == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.ll_like_self;
      LinearLayout selfLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (selfLikeContainer == null) {
        break missingId;
      }

      // The root cast happens here, in the middle of the lookups: a root that is not a
      // LinearLayout throws ClassCastException at this point, and id, still holding ll_like_self,
      // is never used for a message.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.ll_sign;
      LinearLayout signContainer = ViewBindings.findChildViewById(rootView, id);
      if (signContainer == null) {
        break missingId;
      }

      id = R.id.ll_sign_add;
      LinearLayout signAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (signAddContainer == null) {
        break missingId;
      }

      id = R.id.ll_sign_content;
      LinearLayout signContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (signContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_sign_last;
      // The generic lookup result is checked against RoundLinearLayout on assignment, so an
      // ll_sign_last view of another class fails with ClassCastException instead of the
      // missing-view error.
      RoundLinearLayout signLast = ViewBindings.findChildViewById(rootView, id);
      if (signLast == null) {
        break missingId;
      }

      id = R.id.ll_sign_other;
      RoundLinearLayout signOther = ViewBindings.findChildViewById(rootView, id);
      if (signOther == null) {
        break missingId;
      }

      id = R.id.ll_weight_des;
      LinearLayout weightDesContainer = ViewBindings.findChildViewById(rootView, id);
      if (weightDesContainer == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_only_weight;
      TextView onlyWeight = ViewBindings.findChildViewById(rootView, id);
      if (onlyWeight == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_self_count;
      TextView selfCount = ViewBindings.findChildViewById(rootView, id);
      if (selfCount == null) {
        break missingId;
      }

      id = R.id.tv_sign_add;
      TextView signAddText = ViewBindings.findChildViewById(rootView, id);
      if (signAddText == null) {
        break missingId;
      }

      id = R.id.tv_sign_content;
      TextView signContentText = ViewBindings.findChildViewById(rootView, id);
      if (signContentText == null) {
        break missingId;
      }

      id = R.id.tv_sign_desc;
      TextView signDesc = ViewBindings.findChildViewById(rootView, id);
      if (signDesc == null) {
        break missingId;
      }

      id = R.id.tv_sign_other;
      TextView signOtherText = ViewBindings.findChildViewById(rootView, id);
      if (signOtherText == null) {
        break missingId;
      }

      id = R.id.tv_unsign_status;
      TextView unsignStatus = ViewBindings.findChildViewById(rootView, id);
      if (unsignStatus == null) {
        break missingId;
      }

      id = R.id.tv_weight_des;
      TextView weightDesText = ViewBindings.findChildViewById(rootView, id);
      if (weightDesText == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Last lookup; getting past it means all thirty-one ids resolved to views.
      CommonDividerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is passed twice, as rootLayout and as rootContainer; this second cast cannot fail
      // because the earlier cast for rootContainer already succeeded.
      return new ItemGroupRankDayListBinding((LinearLayout) rootView, groupMember, rankContainer,
          avatar, like, rankIcon, selfLike, selfTip, signAddIcon, signContentIcon, signOtherIcon,
          vipLabel, likeContainer, selfLikeContainer, rootContainer, signContainer, signAddContainer,
          signContentContainer, signLast, signOther, weightDesContainer, likeCount, name, onlyWeight,
          rankText, selfCount, signAddText, signContentText, signDesc, signOtherText, unsignStatus,
          weightDesText, divider);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName returns
    // package:type/entry, so a missing divider gives a message ending in ":id/view_line".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of every field: a binding never exists with a null
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
