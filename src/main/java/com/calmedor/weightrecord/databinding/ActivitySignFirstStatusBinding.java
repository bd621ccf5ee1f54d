/*
 * Gives typed access to the four required child views of the activity_sign_first_status layout,
 * with the top-level RelativeLayout reachable through getRoot. inflate inflates the layout and
 * passes the result to bind. bind looks up each view by id in order, then either builds the
 * binding or throws, naming the first id not found.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.overscroll.view.CustomOverScrollVerticalRecyclerView;

public final class ActivitySignFirstStatusBinding implements ViewBinding {
  /**
   * bind casts the inflated root to RelativeLayout, so the layout's outermost element has to be
   * that type.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CoordinatorLayout clView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final CustomOverScrollVerticalRecyclerView rvSignFinish;

  @NonNull
  public final TextView tvBottomView;

  private ActivitySignFirstStatusBinding(@NonNull RelativeLayout root,
      @NonNull CoordinatorLayout clView, @NonNull ImageView ivBg,
      @NonNull CustomOverScrollVerticalRecyclerView rvSignFinish, @NonNull TextView tvBottomView) {
    this.root = root;
    this.clView = clView;
    this.ivBg = ivBg;
    this.rvSignFinish = rvSignFinish;
    this.tvBottomView = tvBottomView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySignFirstStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignFirstStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root that bind expects;
    // when attachToParent is true, parent has to be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_sign_first_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignFirstStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    // A null from any lookup leaves this block early, skipping the constructor and reaching the
    // throw with id set to the failed lookup.
    missingId: {
      id = R.id.cl_view;
      CoordinatorLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rv_sign_finish;
      CustomOverScrollVerticalRecyclerView rvSignFinish = ViewBindings.findChildViewById(rootView, id);
      if (rvSignFinish == null) {
        break missingId;
      }

      id = R.id.tv_bottom_view;
      TextView tvBottomView = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView isn't a RelativeLayout.
      return new ActivitySignFirstStatusBinding((RelativeLayout) rootView, clView, ivBg,
          rvSignFinish, tvBottomView);
    }
    // For example, if cl_view and iv_bg are found but rv_sign_finish is not, id still holds
    // rv_sign_finish, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
