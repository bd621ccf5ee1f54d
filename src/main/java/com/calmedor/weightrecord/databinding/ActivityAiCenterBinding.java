/*
 * Binds the activity_ai_center layout, whose root is a FrameLayout with one required child,
 * fl_container, a WindowInsetsFrameLayout. Inflation and binding follow the same route as the
 * other bindings: inflate without attaching, optionally add the root to the parent, then bind.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.WindowInsetsFrameLayout;

public final class ActivityAiCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WindowInsetsFrameLayout flContainer;

  private ActivityAiCenterBinding(@NonNull FrameLayout rootView,
      @NonNull WindowInsetsFrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, so root is the FrameLayout itself;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container;
      WindowInsetsFrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; otherwise a ClassCastException is thrown
      // instead of the missing-ID error.
      return new ActivityAiCenterBinding((FrameLayout) rootView, flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
