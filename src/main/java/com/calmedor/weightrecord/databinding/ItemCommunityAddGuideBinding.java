/*
 * Gives typed access to the two children of the item_community_add_guide layout, a TextView and a
 * TriangleView under a LinearLayout root. inflate feeds the inflated root to bind, which fails
 * with a NullPointerException naming the first id it cannot find.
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

public final class ItemCommunityAddGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TriangleView triangleView;

  private ItemCommunityAddGuideBinding(@NonNull LinearLayout root, @NonNull TextView textView,
      @NonNull TriangleView triangleView) {
    this.root = root;
    this.textView = textView;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommunityAddGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityAddGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the root is added by the addView call
    // below and not by the inflater; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_community_add_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityAddGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text_view is checked before triangle_view, so when both are absent the message names
      // text_view.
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemCommunityAddGuideBinding((LinearLayout) rootView, textView, triangleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
