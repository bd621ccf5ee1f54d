/*
 * Binds a FrameLayout-rooted layout with a FrameLayout container, a LinearLayout, a RecyclerView
 * and a FontWeightTextView. Both inflate overloads end in bind. bind resolves the four children in
 * the order fl_container, ll_user_loading, rv_view, tv_user_loading. It stops at the first missing
 * one with a NullPointerException naming it. Fields are final and set once in the private
 * constructor, so the binding only holds view references.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentSearchUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llUserLoading;

  @NonNull
  public final RecyclerView rvView;

  /**
   * FontWeightTextView is an app class; if the view under tv_user_loading is of another type, bind
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final FontWeightTextView tvUserLoading;

  private FragmentSearchUserBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llUserLoading,
      @NonNull RecyclerView rvView, @NonNull FontWeightTextView tvUserLoading) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llUserLoading = llUserLoading;
    this.rvView = rvView;
    this.tvUserLoading = tvUserLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchUserBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_user_loading;
      LinearLayout llUserLoading = ViewBindings.findChildViewById(rootView, id);
      if (llUserLoading == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_user_loading;
      FontWeightTextView tvUserLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLoading == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentSearchUserBinding((FrameLayout) rootView, flContainer, llUserLoading,
          rvView, tvUserLoading);
    }
    // getResourceName yields the package:type/name form of the id that stopped the lookups, for
    // example tv_user_loading when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
