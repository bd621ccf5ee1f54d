/*
 * Inflates layout_sign_card_empty, a LinearLayout holding one required date TextView, and exposes
 * both through a binding whose fields are fixed at construction. If date_tv is missing, bind ends
 * with a NullPointerException carrying its resource name.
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

public final class LayoutSignCardEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  private LayoutSignCardEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignCardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignCardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sign_card_empty, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignCardEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutSignCardEmptyBinding((LinearLayout) rootView, dateTv);
    }
    // Reached only through the break above, so id here is always date_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
