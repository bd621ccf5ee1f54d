/*
 * Binds the layout_vip_function layout: a LinearLayout root holding a required nested LinearLayout
 * and a required RecyclerView. Callers either inflate a fresh tree or pass an existing one to
 * bind. Either way they get back a holder whose public fields reach both children without further
 * lookups.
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

public final class LayoutVipFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVipFunAll;

  @NonNull
  public final RecyclerView rvView;

  private LayoutVipFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVipFunAll, @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.llVipFunAll = llVipFunAll;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static LayoutVipFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipFunctionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ll_vip_fun_all is looked up first, so if both children are missing the exception names it
    // rather than rv_view.
    missingId: {
      id = R.id.ll_vip_fun_all;
      LinearLayout llVipFunAll = ViewBindings.findChildViewById(rootView, id);
      if (llVipFunAll == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      return new LayoutVipFunctionBinding((LinearLayout) rootView, llVipFunAll, rvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that want to handle an
    // incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
