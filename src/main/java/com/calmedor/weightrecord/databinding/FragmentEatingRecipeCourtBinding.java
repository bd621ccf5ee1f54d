/*
 * Gives typed access to the fragment_eating_recipe_court layout: a FrameLayout root and the
 * RecyclerView with id rv_view. inflate builds the tree and passes it to bind, which returns the
 * binding or throws a NullPointerException naming rv_view if that view is absent.
 */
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

public final class FragmentEatingRecipeCourtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  private FragmentEatingRecipeCourtBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEatingRecipeCourtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEatingRecipeCourtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView does it, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_eating_recipe_court, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEatingRecipeCourtBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new FragmentEatingRecipeCourtBinding((FrameLayout) rootView, rvView);
    }
    // Reached only when rv_view was not found, so id still holds it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
