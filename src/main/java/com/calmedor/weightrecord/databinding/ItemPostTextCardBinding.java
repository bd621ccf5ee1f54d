/*
 * Binds the item_post_text_card layout: two ImageViews, six TextViews, a CommonPostTailView, a
 * LinearLayout, a RoundRelativeLayout, a RecyclerView and a plain divider View. Both inflate
 * overloads inflate the same layout and pass the root to bind, the only caller of the private
 * constructor. bind looks up the children by id in field order and returns only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id and leaves later
 * children unchecked.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.CommonPostTailView;

/**
 * Binding for item_post_text_card. The root is a MainShadowLayout, and all thirteen child fields are
 * non-null once constructed.
 */
public final class ItemPostTextCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * MainShadowLayout.
   */
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final CommonPostTailView postTailView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView privateImage;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final RoundRelativeLayout moreLayout;

  /**
   * Only the reference is bound; this binding sets no adapter or layout manager on the
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView commentNumText;

  @NonNull
  public final TextView leftCommentNumText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sendCommentText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView timeText;

  /**
   * Typed as plain View, so the lookup for view_line accepts a view of any class.
   */
  @NonNull
  public final View lineView;

  /**
   * Only stores references; bind has already ensured that none of the fourteen arguments is null.
   */
  private ItemPostTextCardBinding(@NonNull MainShadowLayout rootView,
      @NonNull CommonPostTailView postTailView, @NonNull ImageView headImage,
      @NonNull ImageView privateImage, @NonNull LinearLayout commentLayout,
      @NonNull RoundRelativeLayout moreLayout, @NonNull RecyclerView commentList,
      @NonNull TextView commentNumText, @NonNull TextView leftCommentNumText,
      @NonNull TextView nameText, @NonNull TextView sendCommentText, @NonNull TextView bodyText,
      @NonNull TextView timeText, @NonNull View lineView) {
    this.rootView = rootView;
    this.postTailView = postTailView;
    this.headImage = headImage;
    this.privateImage = privateImage;
    this.commentLayout = commentLayout;
    this.moreLayout = moreLayout;
    this.commentList = commentList;
    this.commentNumText = commentNumText;
    this.leftCommentNumText = leftCommentNumText;
    this.nameText = nameText;
    this.sendCommentText = sendCommentText;
    this.bodyText = bodyText;
    this.timeText = timeText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostTextCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached card: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostTextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the MainShadowLayout root itself, which bind
    // requires; a non-null parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_post_text_card, parent, false);
    // Attachment is done by hand after inflation; a true flag with a null parent makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostTextCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // For example, if rv_bbs_comment is missing, five lookups succeed, the break leaves id at
    // R.id.rv_bbs_comment, and the seven later ids are not searched.
    missingId: {
      id = R.id.cp_view;
      CommonPostTailView postTailView = ViewBindings.findChildViewById(rootView, id);
      if (postTailView == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_private;
      ImageView privateImage = ViewBindings.findChildViewById(rootView, id);
      if (privateImage == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RoundRelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.rv_bbs_comment;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView commentNumText = ViewBindings.findChildViewById(rootView, id);
      if (commentNumText == null) {
        break missingId;
      }

      id = R.id.tv_left_comment_num;
      TextView leftCommentNumText = ViewBindings.findChildViewById(rootView, id);
      if (leftCommentNumText == null) {
        break missingId;
      }

      // R.id.tv_name is also bound by the plan header layout; this lookup is scoped to the card's
      // rootView, so it resolves the view inside this card.
      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_send_comment;
      TextView sendCommentText = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a MainShadowLayout.
      return new ItemPostTextCardBinding((MainShadowLayout) rootView, postTailView, headImage,
          privateImage, commentLayout, moreLayout, commentList, commentNumText, leftCommentNumText,
          nameText, sendCommentText, bodyText, timeText, lineView);
    }
    // getResourceName builds the package:type/name string used in the message; it throws
    // Resources.NotFoundException itself if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
