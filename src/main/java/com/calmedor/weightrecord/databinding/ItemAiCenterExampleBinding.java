/*
 * Inflates or binds item_ai_center_example, exposing an ImageView and a FontWeightTextView label
 * found under iv_ai_example and tv_ai_example. The inflate overloads lead into bind, which
 * resolves the image first and then the label, building the binding only when both exist. A
 * missing child ends in NullPointerException with the resource name of the first id not found, so
 * a returned binding never holds null views.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

/**
 * Holds the views of item_ai_center_example. The root must be a MainShadowLayout, or bind throws
 * ClassCastException.
 */
public final class ItemAiCenterExampleBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontWeightTextView label;

  private ItemAiCenterExampleBinding(@NonNull MainShadowLayout rootView, @NonNull ImageView image,
      @NonNull FontWeightTextView label) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCenterExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCenterExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false; the parent only supplies layout params, and the addView below
    // attaches, throwing NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_ai_center_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCenterExampleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The image is checked before the label, so a layout missing both reports iv_ai_example.
      id = R.id.iv_ai_example;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_ai_example;
      FontWeightTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemAiCenterExampleBinding((MainShadowLayout) rootView, image, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
