/*
 * Binds the item_vip_comment layout, a FrameLayout root holding one image and two
 * FontWeightTextView children, into a holder with final public fields. The inflate overloads
 * inflate the layout and delegate to bind, which resolves the three children in order and throws
 * if any is absent. The holder has no behaviour beyond exposing those views and the root.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemVipCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final FontWeightTextView commentContentText;

  @NonNull
  public final FontWeightTextView commentNameText;

  private ItemVipCommentBinding(@NonNull FrameLayout rootView, @NonNull ImageView commentImage,
      @NonNull FontWeightTextView commentContentText,
      @NonNull FontWeightTextView commentNameText) {
    this.rootView = rootView;
    this.commentImage = commentImage;
    this.commentContentText = commentContentText;
    this.commentNameText = commentNameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means no container supplies layout params for the root during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; the explicit addView below
    // controls whether the view is actually attached.
    View root = inflater.inflate(R.layout.item_vip_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_comment;
      // The lookup covers the descendants of rootView, so an id placed on the root itself is not
      // matched.
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      // The expected class is taken from the assignment, so a tv_comment_content that is a plain
      // TextView rather than a FontWeightTextView throws ClassCastException here.
      FontWeightTextView commentContentText = ViewBindings.findChildViewById(rootView, id);
      if (commentContentText == null) {
        break missingId;
      }

      id = R.id.tv_comment_name;
      FontWeightTextView commentNameText = ViewBindings.findChildViewById(rootView, id);
      if (commentNameText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a FrameLayout still fails
      // at this cast.
      return new ItemVipCommentBinding((FrameLayout) rootView, commentImage, commentContentText,
          commentNameText);
    }
    // The id of the failed lookup is turned into its resource name. For example, if iv_comment
    // exists but tv_comment_content does not, the message names tv_comment_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
