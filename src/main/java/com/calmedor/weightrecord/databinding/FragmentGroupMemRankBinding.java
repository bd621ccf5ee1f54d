/*
 * Gives typed access to the fragment_group_mem_rank layout: a FrameLayout root with the
 * RecyclerView rv_group_mem_rank and the SmartRefreshLayout sl_refresh. inflate builds the tree
 * and passes it to bind, which finds both views in that order and returns a binding, or throws
 * NullPointerException naming the first id missing.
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

public final class FragmentGroupMemRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvGroupMemRank;

  @NonNull
  public final SmartRefreshLayout slRefresh;

  private FragmentGroupMemRankBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvGroupMemRank, @NonNull SmartRefreshLayout slRefresh) {
    this.rootView = rootView;
    this.rvGroupMemRank = rvGroupMemRank;
    this.slRefresh = slRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupMemRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so nothing is attached and the root's XML layout params are
    // not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupMemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_mem_rank, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent; the inflater
      // itself never attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupMemRankBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If rv_group_mem_rank is missing, the block exits at once and sl_refresh is never checked.
    missingId: {
      id = R.id.rv_group_mem_rank;
      RecyclerView rvGroupMemRank = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupMemRank == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      SmartRefreshLayout slRefresh = ViewBindings.findChildViewById(rootView, id);
      if (slRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentGroupMemRankBinding((FrameLayout) rootView, rvGroupMemRank, slRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
