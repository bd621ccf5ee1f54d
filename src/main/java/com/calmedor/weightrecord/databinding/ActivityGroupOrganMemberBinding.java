/*
 * Binds the group organization member list screen: a title bar, a RecyclerView inside a
 * SmartRefreshLayout, and a tv_leader_add text view. inflate loads
 * R.layout.activity_group_organ_member and hands the root to bind. bind resolves six ids in order
 * and returns a binding only when all are found. The instance holds references only, so each call
 * to inflate or bind produces a separate set.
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

public final class ActivityGroupOrganMemberBinding implements ViewBinding {
  /**
   * getRoot returns this view. Its declared type follows the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView leaderAddText;

  @NonNull
  public final TextView titleNameText;

  /**
   * Private, so instances come from bind inside this class, with every argument already
   * null-checked.
   */
  private ActivityGroupOrganMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftIcon, @NonNull ConstraintLayout titleLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView leaderAddText, @NonNull TextView titleNameText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.leaderAddText = leaderAddText;
    this.titleNameText = titleNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupOrganMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupOrganMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the root itself, which bind needs. addView
    // attaches it afterward when asked, and a null parent then fails.
    View root = inflater.inflate(R.layout.activity_group_organ_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupOrganMemberBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the error can name it.
    int id;
    // Lookups stop at the first miss. id keeps that view's id, and the remaining ids are skipped.
    missingId: {
      id = R.id.iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rv_view;
      // A typed lookup throws ClassCastException if the view at rv_view is not a RecyclerView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_leader_add;
      TextView leaderAddText = ViewBindings.findChildViewById(rootView, id);
      if (leaderAddText == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView titleNameText = ViewBindings.findChildViewById(rootView, id);
      if (titleNameText == null) {
        break missingId;
      }

      // All six views are non-null. A root that is not a LinearLayout fails the cast here.
      return new ActivityGroupOrganMemberBinding((LinearLayout) rootView, leftIcon, titleLayout,
          recyclerView, refreshLayout, leaderAddText, titleNameText);
    }
    // For example, a layout without tv_leader_add leaves id at R.id.tv_leader_add, and that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
