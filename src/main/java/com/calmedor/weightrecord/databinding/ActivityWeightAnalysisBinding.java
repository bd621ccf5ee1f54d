/*
 * Holds typed references to the views of the activity_weight_analysis layout, so callers need no
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind, and
 * bind can also wrap a tree inflated elsewhere. bind looks up the one required child and only then
 * builds the holder, so flView is never null once an instance exists.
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

public final class ActivityWeightAnalysisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WindowInsetsFrameLayout flView;

  /**
   * Private, so every instance comes from bind after its lookup has passed.
   */
  private ActivityWeightAnalysisBinding(@NonNull FrameLayout rootView,
      @NonNull WindowInsetsFrameLayout flView) {
    this.rootView = rootView;
    this.flView = flView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is the view bind expects; a given parent still supplies layout params. Attaching
    // afterwards needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_weight_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightAnalysisBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_view;
      WindowInsetsFrameLayout flView = ViewBindings.findChildViewById(rootView, id);
      if (flView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityWeightAnalysisBinding((FrameLayout) rootView, flView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
