/*
 * Gives callers direct references to a ConstraintLayout holding three ImageStrokeView cells.
 * inflate builds the layout and hands its root to bind. bind finds the cells by id in 01 to 03
 * order and either builds the binding or throws, naming the first missing id.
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

/**
 * Created only by bind, so all three cell fields are always non-null.
 */
public final class LayoutImageSpliceThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageStrokeView ivSplice01;

  @NonNull
  public final ImageStrokeView ivSplice02;

  @NonNull
  public final ImageStrokeView ivSplice03;

  /**
   * Arguments are stored unchecked; bind must keep them in 01 to 03 order, since all three share a
   * type.
   */
  private LayoutImageSpliceThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageStrokeView ivSplice01, @NonNull ImageStrokeView ivSplice02,
      @NonNull ImageStrokeView ivSplice03) {
    this.rootView = rootView;
    this.ivSplice01 = ivSplice01;
    this.ivSplice02 = ivSplice02;
    this.ivSplice03 = ivSplice03;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no layout params for the root and no attachment.
   */
  @NonNull
  public static LayoutImageSpliceThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done after inflation with addView, which needs a non-null parent when
   * attachToParent is true; if bind then throws, the root stays attached.
   */
  @NonNull
  public static LayoutImageSpliceThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image_splice_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageSpliceThreeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the last attempted id, so a break reports the lookup that failed.
    missingId: {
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

      return new LayoutImageSpliceThreeBinding((ConstraintLayout) rootView, ivSplice01, ivSplice02,
          ivSplice03);
    }
    // A missing iv_splice_02, for example, is reported as a name ending in :id/iv_splice_02.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
