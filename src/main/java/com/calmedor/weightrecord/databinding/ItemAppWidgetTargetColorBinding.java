/*
 * Binds the item_app_widget_target_color layout: a FrameLayout root containing a RoundLinearLayout
 * and a RoundFrameLayout from the app's view package. The inflate overloads build the tree and
 * hand it to bind, which finds both children by ID before calling the private constructor. A
 * missing child makes bind throw a NullPointerException naming its resource.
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

public final class ItemAppWidgetTargetColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Must be a RoundLinearLayout in the layout under ID rll_color; another view class there makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout colorLayout;

  /**
   * Found under ID rll_color_select and must be a RoundFrameLayout for bind to succeed.
   */
  @NonNull
  public final RoundFrameLayout colorSelectLayout;

  private ItemAppWidgetTargetColorBinding(@NonNull FrameLayout rootLayout,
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
  public static ItemAppWidgetTargetColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppWidgetTargetColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards only if requested, so bind gets this
    // layout's root in both cases; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_widget_target_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppWidgetTargetColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the code below reports the first
      // missing ID in this order: rll_color, then rll_color_select.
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

      // Reached only when both children were found; the root is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new ItemAppWidgetTargetColorBinding((FrameLayout) rootView, colorLayout,
          colorSelectLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
