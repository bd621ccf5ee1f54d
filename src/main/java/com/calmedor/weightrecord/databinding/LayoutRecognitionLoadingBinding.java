/*
 * Binds the recognition loading layout. Under a FrameLayout root, bind locates a FrameLayout, an
 * ImageView and a RecognitionMaskView by id, and returns only once all three are present. Both
 * inflate overloads feed into bind, so any path that yields an instance has passed those checks.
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
import com.calmedor.weightrecord.ui.food.widget.RecognitionMaskView;

public final class LayoutRecognitionLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested FrameLayout, separate from the root even though both have the same type; getRoot
   * returns the outer one.
   */
  @NonNull
  public final FrameLayout flRecognitionRect;

  @NonNull
  public final ImageView ivRecognitionAnim;

  @NonNull
  public final RecognitionMaskView maskView;

  private LayoutRecognitionLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRecognitionRect, @NonNull ImageView ivRecognitionAnim,
      @NonNull RecognitionMaskView maskView) {
    this.rootView = rootView;
    this.flRecognitionRect = flRecognitionRect;
    this.ivRecognitionAnim = ivRecognitionAnim;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecognitionLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecognitionLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds by hand. parent still supplies layout params, and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recognition_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecognitionLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go fl_recognition_rect, iv_recognition_anim, mask_view. If the first two are found
    // and mask_view is absent, id is R.id.mask_view when the block breaks, so the message names
    // mask_view.
    missingId: {
      id = R.id.fl_recognition_rect;
      FrameLayout flRecognitionRect = ViewBindings.findChildViewById(rootView, id);
      if (flRecognitionRect == null) {
        break missingId;
      }

      id = R.id.iv_recognition_anim;
      ImageView ivRecognitionAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivRecognitionAnim == null) {
        break missingId;
      }

      id = R.id.mask_view;
      RecognitionMaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // Casting last means a wrong root type shows up as ClassCastException only after all three
      // children are found.
      return new LayoutRecognitionLoadingBinding((FrameLayout) rootView, flRecognitionRect,
          ivRecognitionAnim, maskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
