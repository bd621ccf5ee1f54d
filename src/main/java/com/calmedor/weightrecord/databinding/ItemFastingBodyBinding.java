/*
 * Binds a fasting body item with a LinearLayout root to an arrow image and a
 * FastingBodyStatusView, both required. Inflation always ends in bind, which looks up the arrow
 * first and then the body view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.FastingBodyStatusView;

/**
 * A view binding for {@code item_fasting_body.xml}.
 */
public final class ItemFastingBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  /**
   * Custom view found by R.id.iv_body_view; if that id names a view of another type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FastingBodyStatusView bodyView;

  private ItemFastingBodyBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull FastingBodyStatusView bodyView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.bodyView = bodyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastingBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastingBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only provides layout params, and addView runs just below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_fasting_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastingBodyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      // Breaking here skips the iv_body_view lookup, so with both views missing only iv_arrow is
      // reported.
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iv_body_view;
      FastingBodyStatusView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast to LinearLayout is the last check before the binding
      // exists.
      return new ItemFastingBodyBinding((LinearLayout) rootView, arrowImage, bodyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
