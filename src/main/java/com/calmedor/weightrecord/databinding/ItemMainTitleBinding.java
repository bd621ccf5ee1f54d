/*
 * Binds item_main_title, whose root is the project's HomeTitleView, exposed both by getRoot and as
 * titleView; no child views are looked up.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.HomeTitleView;

public final class ItemMainTitleBinding implements ViewBinding {
  @NonNull
  private final HomeTitleView rootView;

  @NonNull
  public final HomeTitleView titleView;

  private ItemMainTitleBinding(@NonNull HomeTitleView rootView,
      @NonNull HomeTitleView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public HomeTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTitleBinding bind(@NonNull View rootView) {
    // A null input fails here with a NullPointerException whose message is rootView; a root that
    // is not a HomeTitleView fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HomeTitleView titleView = (HomeTitleView) rootView;

    return new ItemMainTitleBinding((HomeTitleView) rootView, titleView);
  }
}
