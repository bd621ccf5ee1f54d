/*
 * Wraps the item_message_post_comment layout in an object holding its root LinearLayout and ten
 * child views found by id. Callers either go through inflate, which builds the view tree and
 * delegates to bind, or call bind directly on a tree they already have. bind checks every child in
 * declaration order and constructs the binding only when all are present. The public fields are
 * final and set once, so one instance stays tied to one view tree.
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

public final class ItemMessagePostCommentBinding implements ViewBinding {
  /**
   * Top of the layout; getRoot exposes it as a LinearLayout, the type bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view fields are non-null whenever an instance exists, since bind throws before the
   * constructor can run with a missing view.
   */
  @NonNull
  public final ImageView ivPostCommentLike;

  @NonNull
  public final LinearLayout llCommentContent;

  @NonNull
  public final LinearLayout llCommentContentComment;

  @NonNull
  public final LinearLayout llPostComment;

  @NonNull
  public final LinearLayout llPostReply;

  @NonNull
  public final RoundLinearLayout rllPostCommentLike;

  @NonNull
  public final RoundLinearLayout rllPostSend;

  @NonNull
  public final TextView tvCommentTxt;

  @NonNull
  public final TextView tvPostComment;

  @NonNull
  public final TextView tvPostReply;

  /**
   * Only stores references; bind is the sole caller, so all checking happens there.
   */
  private ItemMessagePostCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPostCommentLike, @NonNull LinearLayout llCommentContent,
      @NonNull LinearLayout llCommentContentComment, @NonNull LinearLayout llPostComment,
      @NonNull LinearLayout llPostReply, @NonNull RoundLinearLayout rllPostCommentLike,
      @NonNull RoundLinearLayout rllPostSend, @NonNull TextView tvCommentTxt,
      @NonNull TextView tvPostComment, @NonNull TextView tvPostReply) {
    this.rootView = rootView;
    this.ivPostCommentLike = ivPostCommentLike;
    this.llCommentContent = llCommentContent;
    this.llCommentContentComment = llCommentContentComment;
    this.llPostComment = llPostComment;
    this.llPostReply = llPostReply;
    this.rllPostCommentLike = rllPostCommentLike;
    this.rllPostSend = rllPostSend;
    this.tvCommentTxt = tvCommentTxt;
    this.tvPostComment = tvPostComment;
    this.tvPostReply = tvPostReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessagePostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the root has no layout params from a container
    // until one is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagePostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater create layout params that
    // match the parent without adding the view yet.
    View root = inflater.inflate(R.layout.item_message_post_comment, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessagePostCommentBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break jumps past the return, and id still holds the failing resource.
    // Example: with ll_comment_content present and ll_comment_content_comment absent, the third
    // lookup breaks and the error names ll_comment_content_comment.
    missingId: {
      id = R.id.iv_post_comment_like;
      ImageView ivPostCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (ivPostCommentLike == null) {
        break missingId;
      }

      id = R.id.ll_comment_content;
      LinearLayout llCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (llCommentContent == null) {
        break missingId;
      }

      id = R.id.ll_comment_content_comment;
      LinearLayout llCommentContentComment = ViewBindings.findChildViewById(rootView, id);
      if (llCommentContentComment == null) {
        break missingId;
      }

      id = R.id.ll_post_comment;
      LinearLayout llPostComment = ViewBindings.findChildViewById(rootView, id);
      if (llPostComment == null) {
        break missingId;
      }

      id = R.id.ll_post_reply;
      LinearLayout llPostReply = ViewBindings.findChildViewById(rootView, id);
      if (llPostReply == null) {
        break missingId;
      }

      id = R.id.rll_post_comment_like;
      RoundLinearLayout rllPostCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (rllPostCommentLike == null) {
        break missingId;
      }

      id = R.id.rll_post_send;
      RoundLinearLayout rllPostSend = ViewBindings.findChildViewById(rootView, id);
      if (rllPostSend == null) {
        break missingId;
      }

      id = R.id.tv_comment_txt;
      TextView tvCommentTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTxt == null) {
        break missingId;
      }

      id = R.id.tv_post_comment;
      TextView tvPostComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPostComment == null) {
        break missingId;
      }

      id = R.id.tv_post_reply;
      TextView tvPostReply = ViewBindings.findChildViewById(rootView, id);
      if (tvPostReply == null) {
        break missingId;
      }

      // Reached only after ten successful lookups; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ItemMessagePostCommentBinding((LinearLayout) rootView, ivPostCommentLike,
          llCommentContent, llCommentContentComment, llPostComment, llPostReply, rllPostCommentLike,
          rllPostSend, tvCommentTxt, tvPostComment, tvPostReply);
    }
    // Resolves the id to its full resource name, so the exception text identifies the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
