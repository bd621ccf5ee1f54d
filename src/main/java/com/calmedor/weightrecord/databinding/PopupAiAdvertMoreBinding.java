/*
 * Binds the popup_ai_advert_more layout: a FrameLayout root with a TriangleView and two TextViews.
 * bind looks up all three beneath the root and builds the binding only if each is found. The
 * inflate overloads inflate the layout, optionally attach it, and then hand it to bind.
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
import com.calmedor.weightrecord.ui.view.TriangleView;

public final class PopupAiAdvertMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TriangleView topTriangleView;

  @NonNull
  public final TextView tvAdvertRepeatedly;

  @NonNull
  public final TextView tvAdvertUninterested;

  private PopupAiAdvertMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TriangleView topTriangleView, @NonNull TextView tvAdvertRepeatedly,
      @NonNull TextView tvAdvertUninterested) {
    this.rootView = rootView;
    this.topTriangleView = topTriangleView;
    this.tvAdvertRepeatedly = tvAdvertRepeatedly;
    this.tvAdvertUninterested = tvAdvertUninterested;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAiAdvertMoreBinding bind(@NonNull View view) {
    int id;
    // A failed lookup breaks out here, leaving id on the missing view so the exception after the
    // block names it; lookups after the missing one are skipped.
    missingId: {
      id = R.id.top_triangle_view;
      TriangleView topTriangleView = ViewBindings.findChildViewById(view, id);
      if (topTriangleView == null) {
        break missingId;
      }

      id = R.id.tv_advert_repeatedly;
      TextView tvAdvertRepeatedly = ViewBindings.findChildViewById(view, id);
      if (tvAdvertRepeatedly == null) {
        break missingId;
      }

      id = R.id.tv_advert_uninterested;
      TextView tvAdvertUninterested = ViewBindings.findChildViewById(view, id);
      if (tvAdvertUninterested == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException here,
      // after all three lookups have passed.
      return new PopupAiAdvertMoreBinding((FrameLayout) view, topTriangleView, tvAdvertRepeatedly,
          tvAdvertUninterested);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupAiAdvertMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no generated layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAiAdvertMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is added to it below when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_ai_advert_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
