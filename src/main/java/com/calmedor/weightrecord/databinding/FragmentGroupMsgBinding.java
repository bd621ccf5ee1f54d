/*
 * Gives typed access to the fragment_group_msg layout: a FrameLayout root with the LinearLayout
 * ll_empty_tip, the RecyclerView rv_group_msg and the SmartRefreshLayout srl_refresh. inflate
 * builds the tree and passes it to bind, which finds the three views in that order. It returns a
 * binding with all of them set, or throws NullPointerException naming the first id it could not
 * find.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;

public final class FragmentGroupMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llEmptyTip;

  @NonNull
  public final RecyclerView rvGroupMsg;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private FragmentGroupMsgBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llEmptyTip, @NonNull RecyclerView rvGroupMsg,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.llEmptyTip = llEmptyTip;
    this.rvGroupMsg = rvGroupMsg;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the parent only lends layout params. The addView below
    // attaches when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_group_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupMsgBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before every lookup. With ll_empty_tip found and rv_group_msg missing, the
    // message names rv_group_msg and srl_refresh is skipped.
    missingId: {
      id = R.id.ll_empty_tip;
      LinearLayout llEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyTip == null) {
        break missingId;
      }

      id = R.id.rv_group_msg;
      RecyclerView rvGroupMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupMsg == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout, so another root type throws ClassCastException.
      return new FragmentGroupMsgBinding((FrameLayout) rootView, llEmptyTip, rvGroupMsg,
          srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
