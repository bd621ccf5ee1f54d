/*
 * Binds the item_share_medal layout, a LinearLayout root with one image and one text view, to
 * final typed fields; callers inflate it or pass an existing view to bind, which resolves both
 * children before building the holder.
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

public final class ItemShareMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShareFunc;

  @NonNull
  public final TextView tvShareFunc;

  private ItemShareMedalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShareFunc,
      @NonNull TextView tvShareFunc) {
    this.rootView = rootView;
    this.ivShareFunc = ivShareFunc;
    this.tvShareFunc = tvShareFunc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root for bind, while parent, if given,
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.item_share_medal, parent, false);
    if (attachToParent) {
      // Here attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareMedalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so the failure path below reports iv_share_func or
    // tv_share_func, whichever is missing first.
    missingId: {
      id = R.id.iv_share_func;
      ImageView ivShareFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFunc == null) {
        break missingId;
      }

      id = R.id.tv_share_func;
      TextView tvShareFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFunc == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a wrong root type raises
      // ClassCastException rather than the missing-view error.
      return new ItemShareMedalBinding((LinearLayout) rootView, ivShareFunc, tvShareFunc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
