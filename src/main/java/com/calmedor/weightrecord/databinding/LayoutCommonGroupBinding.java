/*
 * Wraps the common group layout: a LinearLayout root with one ImageView exposed as groupIcon. Both
 * inflate overloads inflate the layout and call bind, which resolves the image by id and builds
 * the binding. A layout missing that id yields a NullPointerException naming it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutCommonGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupIcon;

  private LayoutCommonGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView groupIcon) {
    this.rootView = rootView;
    this.groupIcon = groupIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the LinearLayout itself is returned and bound. When
    // attachToParent is true it is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_common_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_common_group;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      // bind requires the root to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new LayoutCommonGroupBinding((LinearLayout) rootView, groupIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
