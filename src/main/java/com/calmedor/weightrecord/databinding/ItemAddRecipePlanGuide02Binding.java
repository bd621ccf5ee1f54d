/*
 * Builds the same kind of binding for item_add_recipe_plan_guide_02: a LinearLayout root with a
 * TextView and a TriangleView looked up by the same ids as the other guide items. The inflate
 * overloads feed the new root into bind, which either returns a binding with every view set or
 * throws naming the missing id, so callers need no null checks on the fields.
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

public final class ItemAddRecipePlanGuide02Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TriangleView triangleView;

  private ItemAddRecipePlanGuide02Binding(@NonNull LinearLayout rootView,
      @NonNull TextView textView, @NonNull TriangleView triangleView) {
    this.rootView = rootView;
    this.textView = textView;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddRecipePlanGuide02Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so layout params from a container are not applied at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddRecipePlanGuide02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; it is attached by addView, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_add_recipe_plan_guide_02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddRecipePlanGuide02Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // text_view is checked before triangle_view, so when several views are missing only the
      // first is named in the exception.
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.triangle_view;
      TriangleView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      return new ItemAddRecipePlanGuide02Binding((LinearLayout) rootView, textView, triangleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
