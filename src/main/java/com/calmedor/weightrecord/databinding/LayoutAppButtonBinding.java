/*
 * Wraps layout_app_button in a binding object with a final field for each view; its FrameLayout
 * root holds two RoundLinearLayout views and a TextView. inflate creates the tree without
 * attaching it, adds it to the parent if asked, and passes it to bind. bind finds each child by id
 * in a fixed order and builds the binding only when all three exist.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutAppButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout rllNext;

  @NonNull
  public final RoundLinearLayout rllPressed;

  @NonNull
  public final TextView tvBottomView;

  private LayoutAppButtonBinding(@NonNull FrameLayout rootView,
      @NonNull RoundLinearLayout rllNext, @NonNull RoundLinearLayout rllPressed,
      @NonNull TextView tvBottomView) {
    this.rootView = rootView;
    this.rllNext = rllNext;
    this.rllPressed = rllPressed;
    this.tvBottomView = tvBottomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while forcing attachToRoot false lets the parent shape the root's layout
   * params. addView then attaches it, so parent may be null only when attachToParent is false.
   */
  @NonNull
  public static LayoutAppButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppButtonBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Lookups run rll_next, rll_pressed, tv_bottom_view, and the first null one is reported. If
    // both rll_pressed and tv_bottom_view are absent, the message names rll_pressed.
    missingId: {
      id = R.id.rll_next;
      RoundLinearLayout rllNext = ViewBindings.findChildViewById(rootView, id);
      if (rllNext == null) {
        break missingId;
      }

      id = R.id.rll_pressed;
      RoundLinearLayout rllPressed = ViewBindings.findChildViewById(rootView, id);
      if (rllPressed == null) {
        break missingId;
      }

      id = R.id.tv_bottom_view;
      TextView tvBottomView = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a FrameLayout throws
      // ClassCastException here, after all three lookups have succeeded.
      return new LayoutAppButtonBinding((FrameLayout) rootView, rllNext, rllPressed, tvBottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
