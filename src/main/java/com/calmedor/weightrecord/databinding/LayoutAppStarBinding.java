/*
 * Binds the layout_app_star layout: a LinearLayout root holding five ImageViews, kept in public
 * fields for callers to use directly. inflate creates the view tree and delegates to bind, which
 * finds each child by id in a fixed order and then either builds the binding or throws, naming the
 * first absent view.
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

public final class LayoutAppStarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivStart01;

  @NonNull
  public final ImageView ivStart02;

  @NonNull
  public final ImageView ivStart03;

  @NonNull
  public final ImageView ivStart04;

  @NonNull
  public final ImageView ivStart05;

  private LayoutAppStarBinding(@NonNull LinearLayout root, @NonNull ImageView ivStart01,
      @NonNull ImageView ivStart02, @NonNull ImageView ivStart03, @NonNull ImageView ivStart04,
      @NonNull ImageView ivStart05) {
    this.root = root;
    this.ivStart01 = ivStart01;
    this.ivStart02 = ivStart02;
    this.ivStart03 = ivStart03;
    this.ivStart04 = ivStart04;
    this.ivStart05 = ivStart05;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAppStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_app_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppStarBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so when a lookup breaks out of the labeled block it still
    // names that view for the error below.
    int id;
    missingId: {
      id = R.id.iv_start_01;
      ImageView ivStart01 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart01 == null) {
        break missingId;
      }

      id = R.id.iv_start_02;
      ImageView ivStart02 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart02 == null) {
        break missingId;
      }

      id = R.id.iv_start_03;
      ImageView ivStart03 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart03 == null) {
        break missingId;
      }

      id = R.id.iv_start_04;
      ImageView ivStart04 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart04 == null) {
        break missingId;
      }

      id = R.id.iv_start_05;
      ImageView ivStart05 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart05 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new LayoutAppStarBinding((LinearLayout) rootView, ivStart01, ivStart02, ivStart03,
          ivStart04, ivStart05);
    }
    // Example: if iv_start_01 and iv_start_02 are found but iv_start_03 is not, id is
    // R.id.iv_start_03 here and the message ends with its resource name; later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
