/*
 * Gives callers direct references to a ConstraintLayout holding four ImageStrokeView cells and the
 * guidelines glSplice02 and glSplice03. Both inflate overloads end in bind. bind finds the six
 * children by id, guidelines first, and either builds the binding or throws, naming the first id
 * it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.image.ImageStrokeView;

/**
 * Reachable only through bind, so a binding never holds a null field.
 */
public final class LayoutImageSpliceFourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glSplice02;

  @NonNull
  public final Guideline glSplice03;

  @NonNull
  public final ImageStrokeView ivSplice01;

  @NonNull
  public final ImageStrokeView ivSplice02;

  @NonNull
  public final ImageStrokeView ivSplice03;

  @NonNull
  public final ImageStrokeView ivSplice04;

  /**
   * No checks here; bind must pass the cells in 01 to 04 order, because a swap between same-typed
   * arguments would still compile.
   */
  private LayoutImageSpliceFourBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glSplice02, @NonNull Guideline glSplice03,
      @NonNull ImageStrokeView ivSplice01, @NonNull ImageStrokeView ivSplice02,
      @NonNull ImageStrokeView ivSplice03, @NonNull ImageStrokeView ivSplice04) {
    this.rootView = rootView;
    this.glSplice02 = glSplice02;
    this.glSplice03 = glSplice03;
    this.ivSplice01 = ivSplice01;
    this.ivSplice02 = ivSplice02;
    this.ivSplice03 = ivSplice03;
    this.ivSplice04 = ivSplice04;
  }

  /**
   * Returns ConstraintLayout instead of View, so no cast is needed to use it as one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from its XML attributes and stays
   * unattached.
   */
  @NonNull
  public static LayoutImageSpliceFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, is used by the inflater only for layout params; addView runs separately and
   * throws if parent is null while attachToParent is true.
   */
  @NonNull
  public static LayoutImageSpliceFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image_splice_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw after any addView has already attached the root.
    return bind(root);
  }

  @NonNull
  public static LayoutImageSpliceFourBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup first records its id, so after a break the message names exactly the lookup that
    // failed.
    missingId: {
      id = R.id.gl_splice_02;
      Guideline glSplice02 = ViewBindings.findChildViewById(rootView, id);
      if (glSplice02 == null) {
        break missingId;
      }

      id = R.id.gl_splice_03;
      Guideline glSplice03 = ViewBindings.findChildViewById(rootView, id);
      if (glSplice03 == null) {
        break missingId;
      }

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

      id = R.id.iv_splice_03;
      ImageStrokeView ivSplice03 = ViewBindings.findChildViewById(rootView, id);
      if (ivSplice03 == null) {
        break missingId;
      }

      id = R.id.iv_splice_04;
      ImageStrokeView ivSplice04 = ViewBindings.findChildViewById(rootView, id);
      if (ivSplice04 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new LayoutImageSpliceFourBinding((ConstraintLayout) rootView, glSplice02, glSplice03,
          ivSplice01, ivSplice02, ivSplice03, ivSplice04);
    }
    // getResourceName yields package:type/entry, so a missing gl_splice_02 gives a name ending in
    // :id/gl_splice_02.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
