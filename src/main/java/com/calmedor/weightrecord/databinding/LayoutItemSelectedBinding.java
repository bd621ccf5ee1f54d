/*
 * Binds a layout whose LinearLayout root holds an ImageView and a TextView, and exposes them as
 * typed fields. The inflate overloads create the tree and pass it to bind. bind looks up
 * ivItemCheck, then tvItemCheck, and throws on the first id that is missing. The constructor only
 * stores what bind found.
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

public final class LayoutItemSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemCheck;

  @NonNull
  public final TextView tvItemCheck;

  private LayoutItemSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemCheck, @NonNull TextView tvItemCheck) {
    this.rootView = rootView;
    this.ivItemCheck = ivItemCheck;
    this.tvItemCheck = tvItemCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root; attaching through addView
    // afterwards keeps that root as the value handed to bind.
    View root = inflater.inflate(R.layout.layout_item_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSelectedBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource it was looked up by.
    int id;
    // Leaving this labeled block by break skips the return and reaches the throw, with id still
    // set to the view that failed.
    missingId: {
      id = R.id.iv_item_check;
      ImageView ivItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCheck == null) {
        break missingId;
      }

      id = R.id.tv_item_check;
      TextView tvItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCheck == null) {
        break missingId;
      }

      return new LayoutItemSelectedBinding((LinearLayout) rootView, ivItemCheck, tvItemCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the prefix followed by the full resource name of the id, which takes
    // the form package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
