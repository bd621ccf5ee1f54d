/*
 * Binds the activity_group_apply_msg layout to typed, non-null references to six of its child
 * views plus the root. Callers get an instance from inflate, which builds the tree from the layout
 * resource and hands its root to bind, or call bind directly on a tree inflated elsewhere. bind
 * resolves every child by id before it calls the private constructor, so a constructed binding
 * never holds a null view. The root must be a LinearLayout, and getRoot returns that same object.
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

public final class ActivityGroupApplyMsgBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; its LinearLayout type holds only
   * because the cast in bind succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RecyclerView rvGroupApplyMsg;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvGroupSetting;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only way to build an instance; the parameter order must match the
   * argument order used in bind.
   */
  private ActivityGroupApplyMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RecyclerView rvGroupApplyMsg, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull ConstraintLayout titleView, @NonNull TextView tvGroupSetting,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rvGroupApplyMsg = rvGroupApplyMsg;
    this.srlRefresh = srlRefresh;
    this.titleView = titleView;
    this.tvGroupSetting = tvGroupSetting;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupApplyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's own layout_ attributes into
    // layout parameters, so the returned root is detached and has none from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupApplyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so parent only supplies layout parameters; attaching is
    // done on the next lines instead, and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_group_apply_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupApplyMsgBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block to the throw below with id still holding the
    // missing view's id. The lookups run in id-name order, so if both rv_group_apply_msg and
    // view_divider are absent, rv_group_apply_msg is the one reported.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.rv_group_apply_msg;
      RecyclerView rvGroupApplyMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupApplyMsg == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.title_view;
      ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_group_setting;
      TextView tvGroupSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSetting == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException instead of returning if the root view is not a LinearLayout.
      return new ActivityGroupApplyMsgBinding((LinearLayout) rootView, ivLeft, rvGroupApplyMsg,
          srlRefresh, titleView, tvGroupSetting, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
