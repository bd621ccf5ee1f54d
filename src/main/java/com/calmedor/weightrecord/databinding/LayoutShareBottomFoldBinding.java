/*
 * Resolves layout_share_bottom_fold into a holder with a LinearLayout root, nar_view and two
 * MainShadowLayout children. inflate creates the tree and hands the root to bind. bind returns a
 * holder only when all three children are present and otherwise throws. Calling bind on a root
 * inflated elsewhere gives the same holder without the inflation step.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Typed access to layout_share_bottom_fold. expandLayout and shareLayout share the type
 * MainShadowLayout and are told apart only by their ids.
 */
public final class LayoutShareBottomFoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View narView;

  @NonNull
  public final MainShadowLayout expandLayout;

  @NonNull
  public final MainShadowLayout shareLayout;

  private LayoutShareBottomFoldBinding(@NonNull LinearLayout rootView, @NonNull View narView,
      @NonNull MainShadowLayout expandLayout, @NonNull MainShadowLayout shareLayout) {
    this.rootView = rootView;
    this.narView = narView;
    this.expandLayout = expandLayout;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBottomFoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBottomFoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being added to it. Attaching is a separate
    // step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_bottom_fold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBottomFoldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order nar_view, sl_expand, sl_share, and the first missing view ends the
    // block with its id kept in id. sl_expand and sl_share share a type, so swapping their ids
    // would still compile and would hand each field the other view.
    missingId: {
      id = R.id.nar_view;
      View narView = ViewBindings.findChildViewById(rootView, id);
      if (narView == null) {
        break missingId;
      }

      id = R.id.sl_expand;
      MainShadowLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.sl_share;
      MainShadowLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      return new LayoutShareBottomFoldBinding((LinearLayout) rootView, narView, expandLayout,
          shareLayout);
    }
    // The message carries the resource name of the missing id, such as one ending in id/sl_share
    // when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
