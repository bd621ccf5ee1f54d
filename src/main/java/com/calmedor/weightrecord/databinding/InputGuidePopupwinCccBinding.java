/*
 * Binds the input_guide_popupwin_ccc layout, whose root is a FrameLayout holding a top and a
 * bottom TriangleView, a RoundLinearLayout and an AppCompatTextView. Both inflate overloads end in
 * bind, which finds the four children by id in a fixed order. It either returns a fully filled
 * object or throws a NullPointerException naming the first id it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.TriangleView;

public final class InputGuidePopupwinCccBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TriangleView bottomTriangleView;

  @NonNull
  public final RoundLinearLayout guideContentLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final TriangleView topTriangleView;

  /**
   * The constructor is reachable only through bind, so every field it sets has already been
   * checked to be non-null.
   */
  private InputGuidePopupwinCccBinding(@NonNull FrameLayout rootView,
      @NonNull TriangleView bottomTriangleView, @NonNull RoundLinearLayout guideContentLayout,
      @NonNull AppCompatTextView textView, @NonNull TriangleView topTriangleView) {
    this.rootView = rootView;
    this.bottomTriangleView = bottomTriangleView;
    this.guideContentLayout = guideContentLayout;
    this.textView = textView;
    this.topTriangleView = topTriangleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputGuidePopupwinCccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputGuidePopupwinCccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so layout params match it; attaching is done by
    // hand below, and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.input_guide_popupwin_ccc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputGuidePopupwinCccBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_triangle_view;
      // Each id is stored in id before its lookup so that, after a break, the code below reports
      // exactly the view that was missing.
      TriangleView bottomTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTriangleView == null) {
        break missingId;
      }

      id = R.id.guide_content_ll;
      RoundLinearLayout guideContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideContentLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      // This lookup expects an AppCompatTextView; a plain TextView under text_view would fail the
      // cast with ClassCastException instead of being treated as missing.
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_triangle_view;
      TriangleView topTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (topTriangleView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout happens last, so a root of another type passes every child
      // lookup and then fails here.
      return new InputGuidePopupwinCccBinding((FrameLayout) rootView, bottomTriangleView,
          guideContentLayout, textView, topTriangleView);
    }
    // Only the first missing view is reported, since each null check leaves the block before the
    // later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
