/*
 * Wraps an inflated layout whose root is a ConstraintLayout holding two ImageStrokeView children,
 * and gives typed access to both. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves each child by id in a fixed order and fails fast on the first one it cannot
 * find. getRoot returns the same root view that bind was given.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.image.ImageStrokeView;

public final class LayoutImageSpliceTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageStrokeView ivSplice01;

  @NonNull
  public final ImageStrokeView ivSplice02;

  private LayoutImageSpliceTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageStrokeView ivSplice01, @NonNull ImageStrokeView ivSplice02) {
    this.rootView = rootView;
    this.ivSplice01 = ivSplice01;
    this.ivSplice02 = ivSplice02;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageSpliceTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageSpliceTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the call returns the layout's own root rather than the parent;
    // the parent only supplies layout params, and attaching by hand below keeps bind working on
    // that root.
    View root = inflater.inflate(R.layout.layout_image_splice_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageSpliceTwoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource it was looked up by.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found; if iv_splice_02 is absent, for example, the message carries that resource's name.
      id = R.id.iv_splice_01;
      ImageStrokeView ivSplice01 = ViewBindings.findChildViewById(rootView, id);
      if (ivSplice01 == null) {
        break missingId;
      }

      id = R.id.iv_splice_02;
      ImageStrokeView ivSplice02 = ViewBindings.findChildViewById(rootView, id);
      if (ivSplice02 == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if bind is given a root of another
      // class.
      return new LayoutImageSpliceTwoBinding((ConstraintLayout) rootView, ivSplice01, ivSplice02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
