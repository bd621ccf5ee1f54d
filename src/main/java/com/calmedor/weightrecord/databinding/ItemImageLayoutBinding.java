/*
 * Wraps the item_image_layout layout, whose root is itself an ImageView with no child views bound.
 * bind only checks for null and casts, so it never searches by id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmedor.weightrecord.R;

public final class ItemImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  private ItemImageLayoutBinding(@NonNull ImageView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static ItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageLayoutBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly despite the annotation, giving a NullPointerException with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException.
    return new ItemImageLayoutBinding((ImageView) rootView);
  }
}
