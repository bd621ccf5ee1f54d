/*
 * Binds R.layout.activity_group_member, holding six plain views plus a nested
 * LayoutCommonSearchBinding built from the view under view_search. inflate creates the tree and
 * delegates to bind. bind searches the ids in order and throws a NullPointerException naming the
 * first one missing. It then wraps the search view in its own binding before calling the private
 * constructor.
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

public final class ActivityGroupMemberBinding implements ViewBinding {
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
  public final TextView tvGroupInvite;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Holds a nested binding rather than a raw view. Its own views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final LayoutCommonSearchBinding viewSearch;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private ActivityGroupMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ConstraintLayout llTitle, @NonNull RecyclerView rvView,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull TextView tvGroupInvite,
      @NonNull TextView tvTitleName, @NonNull LayoutCommonSearchBinding viewSearch) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llTitle = llTitle;
    this.rvView = rvView;
    this.srlRefresh = srlRefresh;
    this.tvGroupInvite = tvGroupInvite;
    this.tvTitleName = tvTitleName;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself is returned; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout because of the cast on success. The lookups run in the
   * constructor's parameter order.
   */
  @NonNull
  public static ActivityGroupMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Worked case: if iv_left, ll_title and rv_view are found but srl_refresh is not, id holds
      // R.id.srl_refresh at the break. view_search is never looked up.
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
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_group_invite;
      TextView tvGroupInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupInvite == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.view_search;
      // Typed as plain View because it is not stored directly; it only feeds
      // LayoutCommonSearchBinding.bind.
      View viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }
      // The nested bind runs only after view_search was found. Any failure it has surfaces from
      // that call rather than from this block.
      LayoutCommonSearchBinding binding_viewSearch = LayoutCommonSearchBinding.bind(viewSearch);

      return new ActivityGroupMemberBinding((LinearLayout) rootView, ivLeft, llTitle, rvView,
          srlRefresh, tvGroupInvite, tvTitleName, binding_viewSearch);
    }
    // Reached only after a break, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
