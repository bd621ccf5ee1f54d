package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class HomeFuncLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvHomeFunc;

  private HomeFuncLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvHomeFunc) {
    this.rootView = rootView;
    this.rvHomeFunc = rvHomeFunc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFuncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFuncLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and the layout's own root is returned; it is attached
    // below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.home_func_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFuncLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rv_home_func;
      RecyclerView rvHomeFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeFunc == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a FrameLayout but has the child
      // present throws ClassCastException, not the missing-view error.
      return new HomeFuncLayoutBinding((FrameLayout) rootView, rvHomeFunc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
