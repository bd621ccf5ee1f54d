/*
 * Binds the item_app_widget_week_color layout, which uses the same child IDs as
 * item_app_widget_target_color: rll_color and rll_color_select, under a FrameLayout root.
 * Inflating the layout or passing an existing root leads to bind, which looks up both children in
 * order. It constructs the binding only when both are present and otherwise throws a
 * NullPointerException carrying the missing view's resource name.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemAppWidgetWeekColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Looked up by ID rll_color inside this layout's own tree, so it is distinct from the view with
   * that ID in any other inflated layout; it must be a RoundLinearLayout.
   */
  @NonNull
  public final RoundLinearLayout colorLayout;

  /**
   * Must be a RoundFrameLayout under ID rll_color_select, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundFrameLayout colorSelectLayout;

  private ItemAppWidgetWeekColorBinding(@NonNull FrameLayout rootLayout,
      @NonNull RoundLinearLayout colorLayout, @NonNull RoundFrameLayout colorSelectLayout) {
    this.rootLayout = rootLayout;
    this.colorLayout = colorLayout;
    this.colorSelectLayout = colorSelectLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAppWidgetWeekColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppWidgetWeekColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the layout's root instead of the parent; addView then
    // attaches it when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_app_widget_week_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppWidgetWeekColorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID, so a null result breaks out with id naming that view, and
    // the message below reports it.
    missingId: {
      id = R.id.rll_color;
      RoundLinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.rll_color_select;
      RoundFrameLayout colorSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectLayout == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; the root cast throws ClassCastException unless the
      // layout's root is a FrameLayout.
      return new ItemAppWidgetWeekColorBinding((FrameLayout) rootView, colorLayout,
          colorSelectLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
