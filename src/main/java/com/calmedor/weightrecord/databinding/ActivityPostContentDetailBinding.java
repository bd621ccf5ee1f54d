/*
 * Wraps the activity_post_content_detail layout. Both inflate overloads build the view tree from
 * that layout resource and pass its root to bind. bind looks up seventeen required child views by
 * id and packs them, together with the RelativeLayout root, into one immutable holder. Callers
 * reach each view through the public final fields and get the top of the tree from getRoot. Lookup
 * stops at the first id it cannot find and throws, so any binding that is returned has every field
 * non-null.
 */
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.CommonRedHotView;

public final class ActivityPostContentDetailBinding implements ViewBinding {
  /**
   * The top of the inflated tree. It is kept private and reached only through getRoot, while each
   * child view below is a public final field set once in the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clCommentBbs;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivContentLike;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayout llBottomLike;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final CommonRedHotView redHotView;

  @NonNull
  public final RoundLinearLayout rlComment;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  @NonNull
  public final TextView tvBackTop;

  @NonNull
  public final TextView tvBottomCommentNum;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private, so bind is the only way to obtain an instance. It stores the references as given and
   * checks nothing itself, relying on bind to have found every one.
   */
  private ActivityPostContentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clCommentBbs, @NonNull TextView commentTv, @NonNull ImageView ivComment,
      @NonNull ImageView ivContentLike, @NonNull ImageView ivLeft,
      @NonNull AppCompatImageView ivSetting, @NonNull LinearLayout llBottomLike,
      @NonNull LinearLayout llComment, @NonNull ConstraintLayout llTitle,
      @NonNull CommonRedHotView redHotView, @NonNull RoundLinearLayout rlComment,
      @NonNull RecyclerView rvCommentList, @NonNull SmartRefreshLayout srlLayout,
      @NonNull TextView tvBackTop, @NonNull TextView tvBottomCommentNum,
      @NonNull TextView tvBottomLikeCount, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.clCommentBbs = clCommentBbs;
    this.commentTv = commentTv;
    this.ivComment = ivComment;
    this.ivContentLike = ivContentLike;
    this.ivLeft = ivLeft;
    this.ivSetting = ivSetting;
    this.llBottomLike = llBottomLike;
    this.llComment = llComment;
    this.llTitle = llTitle;
    this.redHotView = redHotView;
    this.rlComment = rlComment;
    this.rvCommentList = rvCommentList;
    this.srlLayout = srlLayout;
    this.tvBackTop = tvBackTop;
    this.tvBottomCommentNum = tvBottomCommentNum;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view bind received, narrowed to RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityPostContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflater returns the layout root itself rather
    // than the parent. A non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_post_content_detail, parent, false);
    // Attaching is done by hand after inflation. Passing true with a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the layout root, never from the parent, whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityPostContentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes its id into id before the lookup, so a null result breaks out carrying that
    // exact id. For example, if cl_comment_bbs and comment_tv are found but iv_comment is not, the
    // block exits at the third check with id equal to R.id.iv_comment.
    missingId: {
      id = R.id.cl_comment_bbs;
      // The generic result is cast to the declared type on assignment. A view with the right id
      // but an incompatible class therefore fails with a ClassCastException, not with the
      // missing-view error.
      ConstraintLayout clCommentBbs = ViewBindings.findChildViewById(rootView, id);
      if (clCommentBbs == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_content_like;
      ImageView ivContentLike = ViewBindings.findChildViewById(rootView, id);
      if (ivContentLike == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_bottom_like;
      LinearLayout llBottomLike = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLike == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.red_hot_view;
      CommonRedHotView redHotView = ViewBindings.findChildViewById(rootView, id);
      if (redHotView == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RoundLinearLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rv_comment_list;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      SmartRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      id = R.id.tv_back_top;
      TextView tvBackTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBackTop == null) {
        break missingId;
      }

      id = R.id.tv_bottom_comment_num;
      TextView tvBottomCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_bottom_like_count;
      TextView tvBottomLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast requires the layout root to be
      // a RelativeLayout and otherwise throws a ClassCastException.
      return new ActivityPostContentDetailBinding((RelativeLayout) rootView, clCommentBbs,
          commentTv, ivComment, ivContentLike, ivLeft, ivSetting, llBottomLike, llComment, llTitle,
          redHotView, rlComment, rvCommentList, srlLayout, tvBackTop, tvBottomCommentNum,
          tvBottomLikeCount, tvTitleName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so in the example
    // above the message ends with id/iv_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
