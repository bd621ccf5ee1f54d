/*
 * Binds R.layout.layout_app_service: a LinearLayout root, exposed both by getRoot and as
 * container, with two TextViews resolved by id. Both inflate overloads finish in bind, which
 * throws for the first of tv_service_desc and tv_service_tips that is missing.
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

public final class LayoutAppServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so changes made through either field affect the one root view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvServiceDesc;

  @NonNull
  public final TextView tvServiceTips;

  private LayoutAppServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvServiceDesc,
      @NonNull TextView tvServiceTips) {
    this.rootView = rootView;
    this.container = container;
    this.tvServiceDesc = tvServiceDesc;
    this.tvServiceTips = tvServiceTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the value passed to bind is the inflated root.
    View root = inflater.inflate(R.layout.layout_app_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    missingId: {
      // Cast from the root rather than looked up, so this step has no failure case other than a
      // root that is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_service_desc;
      TextView tvServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDesc == null) {
        break missingId;
      }

      // Reached only if tv_service_desc was found; when this lookup fails, id equals
      // R.id.tv_service_tips and the message names it.
      id = R.id.tv_service_tips;
      TextView tvServiceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTips == null) {
        break missingId;
      }

      return new LayoutAppServiceBinding((LinearLayout) rootView, container, tvServiceDesc,
          tvServiceTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
