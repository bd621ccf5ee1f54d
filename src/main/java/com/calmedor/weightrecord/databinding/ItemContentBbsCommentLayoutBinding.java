/*
 * Holds typed references to the twelve required views of the item_content_bbs_comment_layout
 * layout under a ConstraintLayout root. Both inflate overloads create the view tree and pass it to
 * bind, and bind can also be called directly on a view inflated elsewhere. bind resolves each
 * child in turn, stops at the first id it cannot find and throws a NullPointerException naming it,
 * so a binding either has every field set or is never created. Several field names differ from the
 * layout ids they come from, so the lookups in bind show which id feeds which field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.CommonPostTailView;

public final class ItemContentBbsCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Filled from R.id.cp_view in bind.
   */
  @NonNull
  public final CommonPostTailView postTailView;

  @NonNull
  public final ImageView commentAvatar;

  @NonNull
  public final ImageView commentLike;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView reply;

  /**
   * Filled from R.id.ll_comment_like.
   */
  @NonNull
  public final LinearLayout commentLikeLayout;

  /**
   * Filled from R.id.rll_comment_author.
   */
  @NonNull
  public final RoundLinearLayout commentAuthorLayout;

  @NonNull
  public final TextView commentAuthor;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentLikeCount;

  @NonNull
  public final TextView commentName;

  @NonNull
  public final TextView commentTime;

  /**
   * Private, so the only way to get an instance is through bind, after all twelve views were
   * found.
   */
  private ItemContentBbsCommentLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull CommonPostTailView postTailView, @NonNull ImageView commentAvatar,
      @NonNull ImageView commentLike, @NonNull ImageView more, @NonNull ImageView reply,
      @NonNull LinearLayout commentLikeLayout, @NonNull RoundLinearLayout commentAuthorLayout,
      @NonNull TextView commentAuthor, @NonNull TextView commentContent,
      @NonNull TextView commentLikeCount, @NonNull TextView commentName,
      @NonNull TextView commentTime) {
    this.root = root;
    this.postTailView = postTailView;
    this.commentAvatar = commentAvatar;
    this.commentLike = commentLike;
    this.more = more;
    this.reply = reply;
    this.commentLikeLayout = commentLikeLayout;
    this.commentAuthorLayout = commentAuthorLayout;
    this.commentAuthor = commentAuthor;
    this.commentContent = commentContent;
    this.commentLikeCount = commentLikeCount;
    this.commentName = commentName;
    this.commentTime = commentTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemContentBbsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBbsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attachToRoot is false so that attaching
    // is decided by the flag below.
    View root = inflater.inflate(R.layout.item_content_bbs_comment_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBbsCommentLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw after it can report which lookup failed.
    int id;
    missingId: {
      // The first of twelve lookups; id is reassigned before each search, so the exception always
      // names the view that was actually missing. Example: if only tv_comment_time is absent,
      // eleven lookups succeed and the message names tv_comment_time.
      id = R.id.cp_view;
      CommonPostTailView postTailView = ViewBindings.findChildViewById(rootView, id);
      if (postTailView == null) {
        break missingId;
      }

      id = R.id.iv_comment_avatar;
      ImageView commentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment_like;
      ImageView commentLike = ViewBindings.findChildViewById(rootView, id);
      if (commentLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ImageView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.ll_comment_like;
      LinearLayout commentLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeLayout == null) {
        break missingId;
      }

      id = R.id.rll_comment_author;
      RoundLinearLayout commentAuthorLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_author;
      TextView commentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthor == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_like_count;
      TextView commentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_name;
      TextView commentName = ViewBindings.findChildViewById(rootView, id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the bound
      // view is not a ConstraintLayout.
      return new ItemContentBbsCommentLayoutBinding((ConstraintLayout) rootView, postTailView,
          commentAvatar, commentLike, more, reply, commentLikeLayout, commentAuthorLayout,
          commentAuthor, commentContent, commentLikeCount, commentName, commentTime);
    }
    // getResourceName maps the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
