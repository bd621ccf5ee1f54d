/*
 * Gives typed access to the fragment_focus layout: a FrameLayout root with the RecyclerView
 * rv_focus_list and the SmartRefreshLayout srl_layout. inflate builds the tree and passes it to
 * bind, which finds both views in that order and returns a binding, or throws NullPointerException
 * naming the first id it could not find.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;

public final class FragmentFocusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFocusList;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  private FragmentFocusBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvFocusList,
      @NonNull SmartRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.rvFocusList = rvFocusList;
    this.srlLayout = srlLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_focus, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The inflate call above never attaches, so this is the only
      // place the root joins parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from this block skips the return and leaves id at the view that failed, which the
    // message below reports.
    missingId: {
      id = R.id.rv_focus_list;
      RecyclerView rvFocusList = ViewBindings.findChildViewById(rootView, id);
      if (rvFocusList == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      SmartRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentFocusBinding((FrameLayout) rootView, rvFocusList, srlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
