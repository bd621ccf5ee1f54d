/*
 * Wraps the post detail header layout so callers reach its child views through typed final fields
 * instead of repeated id lookups. Both inflate overloads inflate the layout and then hand the
 * result to bind, and a view that is already inflated can be passed to bind directly. bind looks
 * up each required child by id in a fixed order. It either returns a binding with every field
 * filled, or throws an exception naming the first id it could not find, so an instance never holds
 * a null view. The private constructor only stores the references it is given.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lzy.ninegrid.NineGridView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.PileLayout;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.CommonPostTailView;

public final class PostContentDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonPostTailView cpView;

  @NonNull
  public final NineGridView detailNineGridView;

  @NonNull
  public final ImageView bbsAvatar;

  @NonNull
  public final AppCompatImageView likeMore;

  @NonNull
  public final ImageView privacyIcon;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout privateLayout;

  @NonNull
  public final PileLayout pileLayout;

  @NonNull
  public final RoundFrameLayout detailTagLayout;

  @NonNull
  public final RoundLinearLayout focusLayout;

  @NonNull
  public final RoundLinearLayout signContentLayout;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView bbsContentText;

  @NonNull
  public final TextView bbsTimeText;

  @NonNull
  public final TextView bbsUserNameText;

  @NonNull
  public final TextView commentNumText;

  @NonNull
  public final TextView focusText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView privacyText;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * child argument for null; no lookups happen here.
   */
  private PostContentDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CommonPostTailView cpView, @NonNull NineGridView detailNineGridView,
      @NonNull ImageView bbsAvatar, @NonNull AppCompatImageView likeMore,
      @NonNull ImageView privacyIcon, @NonNull LinearLayout likeLayout,
      @NonNull LinearLayout privateLayout, @NonNull PileLayout pileLayout,
      @NonNull RoundFrameLayout detailTagLayout, @NonNull RoundLinearLayout focusLayout,
      @NonNull RoundLinearLayout signContentLayout, @NonNull RecyclerView commentList,
      @NonNull TextView bbsContentText, @NonNull TextView bbsTimeText,
      @NonNull TextView bbsUserNameText, @NonNull TextView commentNumText,
      @NonNull TextView focusText, @NonNull TextView likeCountText, @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.cpView = cpView;
    this.detailNineGridView = detailNineGridView;
    this.bbsAvatar = bbsAvatar;
    this.likeMore = likeMore;
    this.privacyIcon = privacyIcon;
    this.likeLayout = likeLayout;
    this.privateLayout = privateLayout;
    this.pileLayout = pileLayout;
    this.detailTagLayout = detailTagLayout;
    this.focusLayout = focusLayout;
    this.signContentLayout = signContentLayout;
    this.commentList = commentList;
    this.bbsContentText = bbsContentText;
    this.bbsTimeText = bbsTimeText;
    this.bbsUserNameText = bbsUserNameText;
    this.commentNumText = commentNumText;
    this.focusText = focusText;
    this.likeCountText = likeCountText;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostContentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching. The layout's own layout_* attributes on its root are
    // therefore ignored, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostContentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, even when the caller asked for it. That way inflate returns
    // the layout root rather than the parent, while a non-null parent still supplies layout params
    // for that root.
    View root = inflater.inflate(R.layout.post_content_detail_header, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException, so
    // attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated layout root, never the parent. The binding's root is the header itself
    // even when it was attached.
    return bind(root);
  }

  @NonNull
  public static PostContentDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.cp_view;
      // findChildViewById searches the children of rootView for the id and returns null when no
      // child has it, which is the signal for the break.
      CommonPostTailView cpView = ViewBindings.findChildViewById(rootView, id);
      if (cpView == null) {
        break missingId;
      }

      id = R.id.detail_nine_grid_view;
      NineGridView detailNineGridView = ViewBindings.findChildViewById(rootView, id);
      if (detailNineGridView == null) {
        break missingId;
      }

      id = R.id.iv_bbs_avatar;
      ImageView bbsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bbsAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like_more;
      AppCompatImageView likeMore = ViewBindings.findChildViewById(rootView, id);
      if (likeMore == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView privacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyIcon == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.ll_private;
      LinearLayout privateLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateLayout == null) {
        break missingId;
      }

      id = R.id.pile_layout;
      PileLayout pileLayout = ViewBindings.findChildViewById(rootView, id);
      if (pileLayout == null) {
        break missingId;
      }

      id = R.id.rl_detail_tag;
      RoundFrameLayout detailTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailTagLayout == null) {
        break missingId;
      }

      id = R.id.rl_focus;
      RoundLinearLayout focusLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusLayout == null) {
        break missingId;
      }

      id = R.id.rl_sign_content;
      RoundLinearLayout signContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (signContentLayout == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.tv_bbs_content;
      TextView bbsContentText = ViewBindings.findChildViewById(rootView, id);
      if (bbsContentText == null) {
        break missingId;
      }

      id = R.id.tv_bbs_time;
      TextView bbsTimeText = ViewBindings.findChildViewById(rootView, id);
      if (bbsTimeText == null) {
        break missingId;
      }

      id = R.id.tv_bbs_user_name;
      TextView bbsUserNameText = ViewBindings.findChildViewById(rootView, id);
      if (bbsUserNameText == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView commentNumText = ViewBindings.findChildViewById(rootView, id);
      if (commentNumText == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView focusText = ViewBindings.findChildViewById(rootView, id);
      if (focusText == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded. A root that is not a LinearLayout but has
      // all the children therefore fails here with a ClassCastException, not with the missing-view
      // message.
      return new PostContentDetailHeaderBinding((LinearLayout) rootView, cpView, detailNineGridView,
          bbsAvatar, likeMore, privacyIcon, likeLayout, privateLayout, pileLayout, detailTagLayout,
          focusLayout, signContentLayout, commentList, bbsContentText, bbsTimeText,
          bbsUserNameText, commentNumText, focusText, likeCountText, privacyText);
    }
    // Turns the numeric id into its resource name, for example "com.calmedor.weightrecord:id/cp_view",
    // so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path. The caller gets the exception before any field could be
    // used, with the resource name appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
