/*
 * Gives typed access to the views of the item_bbs_comment_layout: a LinearLayout root that
 * contains a ConstraintLayout, a CommonPostTailView, five images, two plain LinearLayouts, a
 * RoundLinearLayout, a nested RecyclerView and six text views. Both inflate overloads create the
 * tree from the layout and hand the root to bind. bind can also wrap a root that has already been
 * inflated, such as a recycled list row. bind looks up the seventeen children in a fixed order,
 * and the private constructor stores them in public final fields. The binding is returned only
 * when all seventeen are found; otherwise bind throws a NullPointerException naming the first id
 * it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.CommonPostTailView;

public final class ItemBbsCommentLayoutBinding implements ViewBinding {
  /**
   * Outer view of the comment item; getRoot returns it so callers can attach or display the whole
   * item.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCommentMain;

  /**
   * Typed as the app's CommonPostTailView, so callers reach its own methods directly; bind only
   * finds it and sets nothing on it.
   */
  @NonNull
  public final CommonPostTailView cpView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivCommentAvatar;

  @NonNull
  public final ImageView ivCommentLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llCommentLike;

  @NonNull
  public final RoundLinearLayout rllCommentAuthor;

  /**
   * Nested list found inside the item; bind neither assigns an adapter nor a layout manager, so
   * that setup belongs to whoever uses this binding.
   */
  @NonNull
  public final RecyclerView rvSubComment;

  @NonNull
  public final TextView tvCommentAuthor;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentLikeCount;

  @NonNull
  public final TextView tvCommentName;

  @NonNull
  public final TextView tvCommentTime;

  /**
   * Private, so every instance passes through bind and each of the seventeen fields is known to be
   * non-null.
   */
  private ItemBbsCommentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCommentMain, @NonNull CommonPostTailView cpView,
      @NonNull ImageView ivAnim, @NonNull ImageView ivCommentAvatar,
      @NonNull ImageView ivCommentLike, @NonNull ImageView ivMore, @NonNull ImageView ivReply,
      @NonNull LinearLayout llCommentCount, @NonNull LinearLayout llCommentLike,
      @NonNull RoundLinearLayout rllCommentAuthor, @NonNull RecyclerView rvSubComment,
      @NonNull TextView tvCommentAuthor, @NonNull TextView tvCommentContent,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentLikeCount,
      @NonNull TextView tvCommentName, @NonNull TextView tvCommentTime) {
    this.rootView = rootView;
    this.clCommentMain = clCommentMain;
    this.cpView = cpView;
    this.ivAnim = ivAnim;
    this.ivCommentAvatar = ivCommentAvatar;
    this.ivCommentLike = ivCommentLike;
    this.ivMore = ivMore;
    this.ivReply = ivReply;
    this.llCommentCount = llCommentCount;
    this.llCommentLike = llCommentLike;
    this.rllCommentAuthor = rllCommentAuthor;
    this.rvSubComment = rvSubComment;
    this.tvCommentAuthor = tvCommentAuthor;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentLikeCount = tvCommentLikeCount;
    this.tvCommentName = tvCommentName;
    this.tvCommentTime = tvCommentTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form with no parent: no container LayoutParams are applied, and the caller must add
    // the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams for the root; attaching happens in the next step and
    // only when requested, so attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_bbs_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs every id check, so inflating never yields a binding with an absent child.
    return bind(root);
  }

  @NonNull
  public static ItemBbsCommentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the first one that is missing.
    int id;
    // Any break lands on the throw after this block, so the return inside is reached only when the
    // lookups run to the end without a null.
    missingId: {
      id = R.id.cl_comment_main;
      // Lookups start here and follow declaration order; with several ids absent, only the
      // earliest, starting from cl_comment_main, is reported.
      ConstraintLayout clCommentMain = ViewBindings.findChildViewById(rootView, id);
      if (clCommentMain == null) {
        break missingId;
      }

      id = R.id.cp_view;
      // The generic lookup is cast to the assigned type, so a view with this id of another class
      // throws ClassCastException instead of the missing-view error.
      CommonPostTailView cpView = ViewBindings.findChildViewById(rootView, id);
      if (cpView == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_comment_avatar;
      ImageView ivCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment_like;
      ImageView ivCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.ll_comment_count;
      LinearLayout llCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (llCommentCount == null) {
        break missingId;
      }

      id = R.id.ll_comment_like;
      LinearLayout llCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (llCommentLike == null) {
        break missingId;
      }

      id = R.id.rll_comment_author;
      RoundLinearLayout rllCommentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rllCommentAuthor == null) {
        break missingId;
      }

      id = R.id.rv_sub_comment;
      // Found by id like the other children; any rows it shows come from outside this class.
      RecyclerView rvSubComment = ViewBindings.findChildViewById(rootView, id);
      if (rvSubComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_author;
      TextView tvCommentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAuthor == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_like_count;
      TextView tvCommentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_name;
      TextView tvCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentName == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; inflating item_bbs_comment_layout or
      // passing its root meets that requirement, and any other view throws ClassCastException.
      return new ItemBbsCommentLayoutBinding((LinearLayout) rootView, clCommentMain, cpView,
          ivAnim, ivCommentAvatar, ivCommentLike, ivMore, ivReply, llCommentCount, llCommentLike,
          rllCommentAuthor, rvSubComment, tvCommentAuthor, tvCommentContent, tvCommentCount,
          tvCommentLikeCount, tvCommentName, tvCommentTime);
    }
    // Resolves the last id tried to its resource name, for example one ending in
    // id/tv_comment_time when only that final lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
