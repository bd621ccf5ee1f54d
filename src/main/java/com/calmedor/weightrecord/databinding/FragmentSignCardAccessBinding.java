/*
 * Inflates the fragment_sign_card_access layout, holding its LinearLayout root and one required
 * RecyclerView child. bind is the only path to the private constructor and throws if the
 * RecyclerView is absent, so a binding never carries a null view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class FragmentSignCardAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAccess;

  private FragmentSignCardAccessBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAccess) {
    this.rootView = rootView;
    this.rvAccess = rvAccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignCardAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignCardAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because true would return the parent instead of the new root that bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_sign_card_access, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignCardAccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_access;
      RecyclerView rvAccess = ViewBindings.findChildViewById(rootView, id);
      if (rvAccess == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentSignCardAccessBinding((LinearLayout) rootView, rvAccess);
    }
    // Reached only by the break; id is rv_access there, so the message ends in id/rv_access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
