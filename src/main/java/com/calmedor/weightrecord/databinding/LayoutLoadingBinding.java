/*
 * Gives typed access to the loading layout, whose root is a RoundLinearLayout holding a
 * ProgressBar and a TextView. bind resolves the views once, in the order pbView then tvLoading,
 * and keeps them in final fields. A binding therefore always refers to the tree it was created
 * from.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ProgressBar pbView;

  @NonNull
  public final TextView tvLoading;

  private LayoutLoadingBinding(@NonNull RoundLinearLayout rootView, @NonNull ProgressBar pbView,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.pbView = pbView;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With this overload the root is never attached, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource it was looked up by.
    int id;
    missingId: {
      id = R.id.pb_view;
      ProgressBar pbView = ViewBindings.findChildViewById(rootView, id);
      if (pbView == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root is cast to RoundLinearLayout; a root of any other class fails here with
      // ClassCastException, after both lookups have succeeded.
      return new LayoutLoadingBinding((RoundLinearLayout) rootView, pbView, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
