/*
 * Binds layout_share_bottom_tab_theme, a FrameLayout root that holds a left and a right shadow
 * ImageView around a RecyclerView. inflate creates the tree and delegates to bind. bind resolves
 * the three children in order and returns a holder only if every one is found. The holder exposes
 * the found views and keeps no other state.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutShareBottomTabThemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView leftShadow;

  @NonNull
  public final ImageView rightShadow;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutShareBottomTabThemeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView leftShadow, @NonNull ImageView rightShadow,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.leftShadow = leftShadow;
    this.rightShadow = rightShadow;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBottomTabThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBottomTabThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being added to it. Attaching happens below
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_bottom_tab_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBottomTabThemeBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_left_shadow, iv_right_shadow, rv_view, with id set before each lookup. If
    // only iv_right_shadow is missing, the block breaks at the second step with id equal to
    // R.id.iv_right_shadow, and rv_view is not searched.
    missingId: {
      id = R.id.iv_left_shadow;
      ImageView leftShadow = ViewBindings.findChildViewById(rootView, id);
      if (leftShadow == null) {
        break missingId;
      }

      id = R.id.iv_right_shadow;
      ImageView rightShadow = ViewBindings.findChildViewById(rootView, id);
      if (rightShadow == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All three views exist at this point. A root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new LayoutShareBottomTabThemeBinding((FrameLayout) rootView, leftShadow, rightShadow,
          recyclerView);
    }
    // The numeric id is turned into its resource name so the message identifies which of the three
    // views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
