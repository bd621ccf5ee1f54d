/*
 * Binds the input_guide_popupwin_sign layout: a FrameLayout root with a top and a bottom
 * TriangleView, a RoundLinearLayout and an AppCompatTextView. inflate creates the view tree and
 * passes it to bind, and bind can also be called directly on an existing tree. bind searches for
 * the children by id in a fixed order, and the first one it cannot find stops the search and is
 * named in a NullPointerException.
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

public final class InputGuidePopupwinSignBinding implements ViewBinding {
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
   * The constructor is private, and its only caller is bind, after all four lookups have returned
   * non-null views.
   */
  private InputGuidePopupwinSignBinding(@NonNull FrameLayout rootView,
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
  public static InputGuidePopupwinSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputGuidePopupwinSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only to create layout params, and the view
    // is added below only when attachToParent is true. In that case parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.input_guide_popupwin_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputGuidePopupwinSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_triangle_view;
      // findChildViewById looks below rootView, and the cast to the declared type means a view of
      // the wrong class under this id throws ClassCastException instead of yielding null.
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
      // text_view must resolve to an AppCompatTextView here; any other class fails the cast and is
      // not treated as a missing view.
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_triangle_view;
      TriangleView topTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (topTriangleView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup has succeeded, so a root of
      // another type fails at this point.
      return new InputGuidePopupwinSignBinding((FrameLayout) rootView, bottomTriangleView,
          guideContentLayout, textView, topTriangleView);
    }
    // The lookups run in a fixed order, so when several views are absent only the earliest one in
    // that order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
