/*
 * Wraps the view tree inflated from R.layout.popu_food_edit, exposing its root LinearLayout, a
 * TriangleView under arrow_tv and two TextViews under delete_tv and edit_tv. The inflate overloads
 * hand the inflated root to bind, which checks the three IDs in that order and constructs the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.TriangleView;

public final class PopuFoodEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom view type; if a view of another class sits under arrow_tv, the assignment in bind
   * throws ClassCastException instead of reporting a missing ID.
   */
  @NonNull
  public final TriangleView arrowView;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editText;

  /**
   * Private, so each instance comes from bind with all three child views already checked for null.
   */
  private PopuFoodEditBinding(@NonNull LinearLayout rootView, @NonNull TriangleView arrowView,
      @NonNull TextView deleteText, @NonNull TextView editText) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.deleteText = deleteText;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuFoodEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuFoodEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; parent only supplies layout
    // params unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.popu_food_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuFoodEditBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception after the labeled block names the ID that
    // failed.
    int id;
    missingId: {
      id = R.id.arrow_tv;
      TriangleView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      // Example: with delete_tv missing, the arrow lookup succeeds, id is R.id.delete_tv at the
      // break, and edit_tv is never checked.
      id = R.id.delete_tv;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PopuFoodEditBinding((LinearLayout) rootView, arrowView, deleteText, editText);
    }
    // Reached only via a break; getResourceName yields the package:id/entry form of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
