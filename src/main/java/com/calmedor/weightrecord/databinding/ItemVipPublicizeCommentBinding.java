/*
 * Binds item_vip_publicize_comment, a FrameLayout root with two TextViews for comment content and
 * name. inflate builds the tree and calls bind. bind looks up tv_comment_content and then
 * tv_comment_name, and returns the binding or throws for the first one absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemVipPublicizeCommentBinding implements ViewBinding {
  /**
   * Typed FrameLayout so getRoot can return that type without a cast at call sites.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentName;

  private ItemVipPublicizeCommentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView commentContent, @NonNull TextView commentName) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.commentName = commentName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPublicizeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is unattached and has no layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPublicizeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_publicize_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPublicizeCommentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Content is checked first; if both views are missing, the error names tv_comment_content
      // and the name lookup never runs.
      id = R.id.tv_comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_name;
      TextView commentName = ViewBindings.findChildViewById(rootView, id);
      if (commentName == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if the layout's root is another
      // type.
      return new ItemVipPublicizeCommentBinding((FrameLayout) rootView, commentContent,
          commentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
