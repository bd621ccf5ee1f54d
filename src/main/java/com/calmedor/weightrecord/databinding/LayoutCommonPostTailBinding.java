/*
 * Holds references to the two image views in the layout_common_post_tail layout, under a
 * LinearLayout root. The inflate overloads build the view tree and pass it to bind. bind checks
 * both ids in order and throws on the first missing one. Otherwise it returns an instance whose
 * fields are all non-null.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutCommonPostTailBinding implements ViewBinding {
  /**
   * Root view. bind casts the passed root to LinearLayout, so any other root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPostTailMedal;

  @NonNull
  public final ImageView ivPostTailVip;

  /**
   * Only bind calls this, after confirming both views exist.
   */
  private LayoutCommonPostTailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPostTailMedal, @NonNull ImageView ivPostTailVip) {
    this.rootView = rootView;
    this.ivPostTailMedal = ivPostTailMedal;
    this.ivPostTailVip = ivPostTailVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonPostTailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no container LayoutParams, so the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonPostTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_post_tail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonPostTailBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. For example, if only iv_post_tail_vip is missing, id
    // is R.id.iv_post_tail_vip.
    missingId: {
      id = R.id.iv_post_tail_medal;
      ImageView ivPostTailMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivPostTailMedal == null) {
        break missingId;
      }

      id = R.id.iv_post_tail_vip;
      ImageView ivPostTailVip = ViewBindings.findChildViewById(rootView, id);
      if (ivPostTailVip == null) {
        break missingId;
      }

      return new LayoutCommonPostTailBinding((LinearLayout) rootView, ivPostTailMedal,
          ivPostTailVip);
    }
    // The resource name makes the exception message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
