/*
 * Binds a layout whose RelativeLayout root holds a TitleView. inflate creates the tree and passes
 * its root to bind, which stores the root as contentLayout, finds title_view under it, and throws
 * if that view is missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class LayoutTitleColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view itself, not a separate child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TitleView titleView;

  private LayoutTitleColorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleColorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated view as the root while parent supplies layout params;
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleColorBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root that is not a RelativeLayout throws ClassCastException
    // even if title_view exists.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.title_view;
      // A view with this ID must be a TitleView; any other type throws ClassCastException on
      // assignment.
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new LayoutTitleColorBinding((RelativeLayout) rootView, contentLayout, titleView);
    }
    // Resolves the ID to its resource name so the exception names title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
