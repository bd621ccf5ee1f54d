/*
 * Inflates or wraps the list_tag_post_empty_layout view tree and keeps direct references to its
 * image view and tip text view. Both inflate overloads build the tree and pass its root to bind.
 * bind looks up each required child by id in a fixed order, then either returns a binding or
 * throws an exception naming the first id it could not find. Once built, a binding keeps pointing
 * at the same views for its whole life.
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

public final class ListTagPostEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyImg;

  @NonNull
  public final TextView tvEmptyTip;

  private ListTagPostEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyImg, @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.ivEmptyImg = ivEmptyImg;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTagPostEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTagPostEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root even when a parent is given.
    // The parent still supplies the layout params, and attaching happens separately on the next
    // lines.
    View root = inflater.inflate(R.layout.list_tag_post_empty_layout, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTagPostEmptyLayoutBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_empty_img;
      ImageView ivEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImg == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Both children are looked up
      // first, so a missing child is reported before a wrong root type.
      return new ListTagPostEmptyLayoutBinding((LinearLayout) rootView, ivEmptyImg, tvEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
