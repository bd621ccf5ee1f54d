/*
 * Binds a small layout whose LinearLayout root holds a plain view, a TextView and an ImageView.
 * The inflate overloads inflate the layout unattached, optionally add it to the parent, then call
 * bind. bind resolves empty_view, week_text and weight_image in that order, returning a complete
 * binding or throwing with the name of the first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class RectViewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so any widget type carrying the id empty_view satisfies bind.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final ImageView weightImage;

  private RectViewNewBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull TextView weekText, @NonNull ImageView weightImage) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.weekText = weekText;
    this.weightImage = weightImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RectViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are dropped; the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RectViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.rect_view_new, parent, false);
    if (attachToParent) {
      // A null parent combined with attaching fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RectViewNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.week_text;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.weight_image;
      ImageView weightImage = ViewBindings.findChildViewById(rootView, id);
      if (weightImage == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; any other root type throws a
      // ClassCastException after the lookups.
      return new RectViewNewBinding((LinearLayout) rootView, emptyView, weekText, weightImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
