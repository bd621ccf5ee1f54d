/*
 * Binds seven views of R.layout.activity_group_like_me, including a RecyclerView, a
 * SmartRefreshLayout and a LinearLayout under ll_empty, and resolves them once when the binding is
 * built. The inflate overloads create the tree and hand it to bind. bind finds each id under the
 * root in turn, then either builds the binding or throws a NullPointerException naming the first
 * id that is absent.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ActivityGroupLikeMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RoundLinearLayout rllAllLike;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private, so the only way in is bind, after every view has been found non-null.
   */
  private ActivityGroupLikeMeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llEmpty, @NonNull ConstraintLayout llTitle,
      @NonNull RoundLinearLayout rllAllLike, @NonNull RecyclerView rvView,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llEmpty = llEmpty;
    this.llTitle = llTitle;
    this.rllAllLike = rllAllLike;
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
  public static ActivityGroupLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching happens below. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_group_like_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the success path casts it. The lookup order matches
   * the constructor's parameters.
   */
  @NonNull
  public static ActivityGroupLikeMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Worked case: if iv_left is found but ll_empty is not, the block exits with id equal to
      // R.id.ll_empty. The message names ll_empty, and the remaining five ids are never searched.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rll_all_like;
      RoundLinearLayout rllAllLike = ViewBindings.findChildViewById(rootView, id);
      if (rllAllLike == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityGroupLikeMeBinding((LinearLayout) rootView, ivLeft, llEmpty, llTitle,
          rllAllLike, rvView, srlRefresh, tvTitleName);
    }
    // The numeric id is converted back to its resource name only here, on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
