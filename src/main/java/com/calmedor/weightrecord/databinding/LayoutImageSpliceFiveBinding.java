/*
 * Gives callers direct references to a ConstraintLayout holding five ImageStrokeView cells and two
 * Guidelines. inflate builds the layout and passes its root to bind. bind looks the seven children
 * up by id in a fixed order and either returns a binding with all of them set or throws, naming
 * the first one that is absent.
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
 * Only bind creates instances, so every public field is non-null whenever a binding exists.
 */
public final class LayoutImageSpliceFiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glSplice03;

  @NonNull
  public final Guideline glSplice05;

  @NonNull
  public final ImageStrokeView ivSplice01;

  @NonNull
  public final ImageStrokeView ivSplice02;

  @NonNull
  public final ImageStrokeView ivSplice03;

  @NonNull
  public final ImageStrokeView ivSplice04;

  @NonNull
  public final ImageStrokeView ivSplice05;

  /**
   * Stores arguments as given. Correctness rests on bind passing the five cells in 01 to 05 order,
   * since swapping two of the same type would still compile.
   */
  private LayoutImageSpliceFiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glSplice03, @NonNull Guideline glSplice05,
      @NonNull ImageStrokeView ivSplice01, @NonNull ImageStrokeView ivSplice02,
      @NonNull ImageStrokeView ivSplice03, @NonNull ImageStrokeView ivSplice04,
      @NonNull ImageStrokeView ivSplice05) {
    this.rootView = rootView;
    this.glSplice03 = glSplice03;
    this.glSplice05 = glSplice05;
    this.ivSplice01 = ivSplice01;
    this.ivSplice02 = ivSplice02;
    this.ivSplice03 = ivSplice03;
    this.ivSplice04 = ivSplice04;
    this.ivSplice05 = ivSplice05;
  }

  /**
   * Narrowed to ConstraintLayout so callers can use its API on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root without layout params built from its XML attributes, and nothing
   * is attached.
   */
  @NonNull
  public static LayoutImageSpliceFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; attaching happens afterwards and needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutImageSpliceFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image_splice_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static LayoutImageSpliceFiveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // When a break exits, id still holds the id whose lookup just failed, and only that id is
    // reported.
    missingId: {
      id = R.id.gl_splice_03;
      Guideline glSplice03 = ViewBindings.findChildViewById(rootView, id);
      if (glSplice03 == null) {
        break missingId;
      }

      id = R.id.gl_splice_05;
      Guideline glSplice05 = ViewBindings.findChildViewById(rootView, id);
      if (glSplice05 == null) {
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

      id = R.id.iv_splice_05;
      ImageStrokeView ivSplice05 = ViewBindings.findChildViewById(rootView, id);
      if (ivSplice05 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // lookups have succeeded.
      return new LayoutImageSpliceFiveBinding((ConstraintLayout) rootView, glSplice03, glSplice05,
          ivSplice01, ivSplice02, ivSplice03, ivSplice04, ivSplice05);
    }
    // A missing iv_splice_04, for example, is reported as a name ending in :id/iv_splice_04.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
