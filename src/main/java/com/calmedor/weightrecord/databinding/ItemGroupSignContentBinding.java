/*
 * Ties one inflated item_group_sign_content layout to typed references for its image view and two
 * text views. Both inflate overloads lead into bind, which checks each child ID in a fixed order.
 * It then either builds the binding or throws, naming the first ID it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemGroupSignContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSignPic;

  @NonNull
  public final TextView tvSignDesc;

  @NonNull
  public final TextView tvSignTitle;

  private ItemGroupSignContentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSignPic,
      @NonNull TextView tvSignDesc, @NonNull TextView tvSignTitle) {
    this.rootView = rootView;
    this.ivSignPic = ivSignPic;
    this.tvSignDesc = tvSignDesc;
    this.tvSignTitle = tvSignTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupSignContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSignContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the item root rather than the parent,
    // and bind below receives the view it expects.
    View root = inflater.inflate(R.layout.item_group_sign_content, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true; a null parent makes this call
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupSignContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_sign_pic;
      ImageView ivSignPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSignPic == null) {
        break missingId;
      }

      id = R.id.tv_sign_desc;
      TextView tvSignDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDesc == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root and throws ClassCastException for any other root type,
      // even though all three lookups succeeded.
      return new ItemGroupSignContentBinding((FrameLayout) rootView, ivSignPic, tvSignDesc,
          tvSignTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_sign_desc and tv_sign_title are both absent, id still holds tv_sign_desc because the
    // block was left at that step, so only that name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
