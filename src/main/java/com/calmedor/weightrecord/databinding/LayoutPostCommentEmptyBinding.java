/*
 * Binds the empty-comment layout, whose LinearLayout root also serves as the rootLayout field,
 * along with an ImageView and a TextView found below it. bind does the checking; the inflate
 * overloads only create the view and pass it on.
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

public final class LayoutPostCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView: bind fills both from one root, giving public access to
   * the root under this name.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivEmptyMore;

  @NonNull
  public final TextView tvEmptyTip;

  private LayoutPostCommentEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ImageView ivEmptyMore,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivEmptyMore = ivEmptyMore;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_post_comment_empty, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostCommentEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException even when child ids are missing, and never reaches the missing-view
      // message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.iv_empty_more;
      ImageView ivEmptyMore = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyMore == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      return new LayoutPostCommentEmptyBinding((LinearLayout) rootView, rootLayout, ivEmptyMore,
          tvEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
