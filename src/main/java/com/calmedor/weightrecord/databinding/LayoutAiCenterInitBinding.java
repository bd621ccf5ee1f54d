/*
 * Binds the layout_ai_center_init layout: a LinearLayout root with a RecyclerView of examples and
 * a name text view. Both inflate overloads inflate the layout and call bind. bind finds the two
 * children by ID and either wraps them or throws with the name of the first one missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutAiCenterInitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAiExample;

  @NonNull
  public final TextView tvAiName;

  private LayoutAiCenterInitBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAiExample, @NonNull TextView tvAiName) {
    this.rootView = rootView;
    this.rvAiExample = rvAiExample;
    this.tvAiName = tvAiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiCenterInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiCenterInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step after inflation, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_ai_center_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiCenterInitBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The RecyclerView is checked first, so when both children are missing the message names
    // rv_ai_example.
    missingId: {
      id = R.id.rv_ai_example;
      RecyclerView rvAiExample = ViewBindings.findChildViewById(rootView, id);
      if (rvAiExample == null) {
        break missingId;
      }

      id = R.id.tv_ai_name;
      TextView tvAiName = ViewBindings.findChildViewById(rootView, id);
      if (tvAiName == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new LayoutAiCenterInitBinding((LinearLayout) rootView, rvAiExample, tvAiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
