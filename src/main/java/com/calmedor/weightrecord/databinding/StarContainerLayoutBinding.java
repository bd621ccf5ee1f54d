/*
 * Wraps the star_container_layout, whose FrameLayout root has no children exposed, so bind only
 * checks and casts the root.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmedor.weightrecord.R;

public final class StarContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StarContainerLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the view passed to bind is the
    // FrameLayout itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.star_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarContainerLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView. Without this check, the cast below
    // would let null through, since casting null does not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StarContainerLayoutBinding((FrameLayout) rootView);
  }
}
