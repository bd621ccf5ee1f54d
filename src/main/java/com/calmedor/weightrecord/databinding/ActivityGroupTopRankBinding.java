/*
 * Binds the activity_group_top_rank layout and exposes its title bar, refresh container and list
 * as typed fields. inflate creates the view tree and forwards the root to bind. bind looks up the
 * five required children in order and stops at the first absent one. When all five are found, it
 * builds the binding around the root cast to LinearLayout.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;

public final class ActivityGroupTopRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvTitleName;

  private ActivityGroupTopRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ConstraintLayout llTitle, @NonNull RecyclerView rvView,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llTitle = llTitle;
    this.rvView = rvView;
    this.srlRefresh = srlRefresh;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupTopRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the result is detached and the caller must place
    // its root in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupTopRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_top_rank, parent, false);
    // Passing true with a null parent fails at addView; the root is inflated without attaching so
    // that inflation and attachment stay two separate steps.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupTopRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Example: if only rv_view is missing, iv_left and ll_title resolve, id is set to
      // R.id.rv_view, the break skips the constructor and the error names rv_view.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      // The lookup result is assigned to SmartRefreshLayout, so a view of another class under
      // srl_refresh makes bind fail with ClassCastException instead of the missing-view error.
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      return new ActivityGroupTopRankBinding((LinearLayout) rootView, ivLeft, llTitle, rvView,
          srlRefresh, tvTitleName);
    }
    // Only reached by a break; the message carries the resource name of the one id that failed,
    // and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
