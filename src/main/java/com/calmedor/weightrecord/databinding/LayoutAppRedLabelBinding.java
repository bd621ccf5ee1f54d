/*
 * Binds R.layout.layout_app_red_label, whose root is a RoundFrameLayout that also serves as the
 * container field, plus one TextView child with id tv_app_label.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;

public final class LayoutAppRedLabelBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root itself rather
   * than from an id lookup.
   */
  @NonNull
  public final RoundFrameLayout container;

  @NonNull
  public final TextView tvAppLabel;

  private LayoutAppRedLabelBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RoundFrameLayout container, @NonNull TextView tvAppLabel) {
    this.rootView = rootView;
    this.container = container;
    this.tvAppLabel = tvAppLabel;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppRedLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppRedLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the RoundFrameLayout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.layout_app_red_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppRedLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    missingId: {
      // Taking the container from the root involves no null check, so tv_app_label is the only
      // lookup that can break out, and the throw always names it.
      RoundFrameLayout container = (RoundFrameLayout) rootView;

      id = R.id.tv_app_label;
      TextView tvAppLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLabel == null) {
        break missingId;
      }

      return new LayoutAppRedLabelBinding((RoundFrameLayout) rootView, container, tvAppLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
