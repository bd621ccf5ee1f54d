/*
 * Binds the single ImageView with id iv_red_dot inside the layout_common_red_hot layout, whose
 * root must be a LinearLayout. Callers inflate through either overload, which ends in bind, or
 * bind an existing root directly. bind throws if the image view is absent.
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

public final class LayoutCommonRedHotBinding implements ViewBinding {
  /**
   * Root returned by getRoot, obtained in bind by casting the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRedDot;

  /**
   * Private, so construction goes through bind's lookup and null check.
   */
  private LayoutCommonRedHotBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRedDot) {
    this.rootView = rootView;
    this.ivRedDot = ivRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonRedHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached, and its layout_* attributes get no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonRedHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_red_hot, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonRedHotBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break always leaves id as R.id.iv_red_dot.
    missingId: {
      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      return new LayoutCommonRedHotBinding((LinearLayout) rootView, ivRedDot);
    }
    // Gives a readable resource name in the exception, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
