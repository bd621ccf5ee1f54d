/*
 * Holds typed references to the views of the input_guide_popupwin layout: a RelativeLayout root, a
 * top and a bottom TriangleView, a RoundLinearLayout and a TextView. Callers either inflate the
 * layout, which ends in bind, or call bind on a view tree they already have. bind looks up each
 * child by id and builds the object only once all four are found; otherwise it throws, naming the
 * first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.TriangleView;

public final class InputGuidePopupwinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TriangleView bottomTriangleView;

  @NonNull
  public final RoundLinearLayout guideContentLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TriangleView topTriangleView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view is non-null.
   */
  private InputGuidePopupwinBinding(@NonNull RelativeLayout rootView,
      @NonNull TriangleView bottomTriangleView, @NonNull RoundLinearLayout guideContentLayout,
      @NonNull TextView textView, @NonNull TriangleView topTriangleView) {
    this.rootView = rootView;
    this.bottomTriangleView = bottomTriangleView;
    this.guideContentLayout = guideContentLayout;
    this.textView = textView;
    this.topTriangleView = topTriangleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputGuidePopupwinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputGuidePopupwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent without adding the view, and the add happens below only when asked. attachToParent
    // true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.input_guide_popupwin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputGuidePopupwinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_triangle_view;
      // findChildViewById searches rootView's descendants, and its result is cast to the declared
      // type, so a view of another class under this id fails with ClassCastException rather than
      // returning null.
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
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_triangle_view;
      TriangleView topTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (topTriangleView == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view error.
      return new InputGuidePopupwinBinding((RelativeLayout) rootView, bottomTriangleView,
          guideContentLayout, textView, topTriangleView);
    }
    // Checks stop at the first miss: if guide_content_ll and text_view were both absent, only
    // guide_content_ll would be named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
