/*
 * Binds the RecyclerView rv_view and the TextView tv_title of the layout_common_source layout,
 * whose root is a LinearLayout. The inflate overloads inflate the layout, optionally attach it to
 * a parent, and pass the root to bind. bind finds rv_view and then tv_title, and throws on the
 * first one that is absent. Otherwise every field of the returned instance is non-null.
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

public final class LayoutCommonSourceBinding implements ViewBinding {
  /**
   * Root view. bind casts the passed view to LinearLayout, so another root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private. Only bind creates instances, after both lookups succeed.
   */
  private LayoutCommonSourceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and unparameterized, so the caller must add it to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams. Attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.layout_common_source, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSourceBinding bind(@NonNull View rootView) {
    int id;
    // A break keeps the failed id. For example, if rv_view is found but tv_title is not, the
    // message names tv_title.
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCommonSourceBinding((LinearLayout) rootView, rvView, tvTitle);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
