/*
 * Binds ten views of R.layout.activity_group_manager: five RelativeLayout rows, a TextView under
 * tv_group_dismiss, a scroll view, a title bar with back image and title text. Each view is looked
 * up once and kept in a final field. inflate creates the tree and delegates to bind. bind looks up
 * each id under the root in a fixed order and throws a NullPointerException naming the first
 * missing id. Only when every lookup succeeds does it call the private constructor.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;

public final class ActivityGroupManagerBinding implements ViewBinding {
  /**
   * The layout's root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ConstraintLayout llTitle;

  /**
   * The five RelativeLayout fields each come from a distinct rl_group_manager_* id, and bind
   * guarantees all of them are non-null.
   */
  @NonNull
  public final RelativeLayout rlGroupManagerChange;

  @NonNull
  public final RelativeLayout rlGroupManagerExport;

  @NonNull
  public final RelativeLayout rlGroupManagerInvite;

  @NonNull
  public final RelativeLayout rlGroupManagerMember;

  @NonNull
  public final RelativeLayout rlGroupManagerSetting;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final TextView tvGroupDismiss;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private; bind calls it only after confirming all ten views exist, so it does no checking of
   * its own.
   */
  private ActivityGroupManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ConstraintLayout llTitle, @NonNull RelativeLayout rlGroupManagerChange,
      @NonNull RelativeLayout rlGroupManagerExport, @NonNull RelativeLayout rlGroupManagerInvite,
      @NonNull RelativeLayout rlGroupManagerMember, @NonNull RelativeLayout rlGroupManagerSetting,
      @NonNull OverScrollScrollView scrollView, @NonNull TextView tvGroupDismiss,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llTitle = llTitle;
    this.rlGroupManagerChange = rlGroupManagerChange;
    this.rlGroupManagerExport = rlGroupManagerExport;
    this.rlGroupManagerInvite = rlGroupManagerInvite;
    this.rlGroupManagerMember = rlGroupManagerMember;
    this.rlGroupManagerSetting = rlGroupManagerSetting;
    this.scrollView = scrollView;
    this.tvGroupDismiss = tvGroupDismiss;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so no layout params are resolved from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root; parent only
    // supplies layout params until it is attached below.
    View root = inflater.inflate(R.layout.activity_group_manager, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout. The root must be a LinearLayout because of the
   * cast on success. Lookups follow the constructor's parameter order.
   */
  @NonNull
  public static ActivityGroupManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each search, so at a break it always holds the id that was just
      // looked for.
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

      // Worked case: if iv_left and ll_title are found but rl_group_manager_change is not, the
      // exception names rl_group_manager_change. The four later rl_group_manager_* ids are never
      // searched.
      id = R.id.rl_group_manager_change;
      RelativeLayout rlGroupManagerChange = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupManagerChange == null) {
        break missingId;
      }

      id = R.id.rl_group_manager_export;
      RelativeLayout rlGroupManagerExport = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupManagerExport == null) {
        break missingId;
      }

      id = R.id.rl_group_manager_invite;
      RelativeLayout rlGroupManagerInvite = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupManagerInvite == null) {
        break missingId;
      }

      id = R.id.rl_group_manager_member;
      RelativeLayout rlGroupManagerMember = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupManagerMember == null) {
        break missingId;
      }

      id = R.id.rl_group_manager_setting;
      RelativeLayout rlGroupManagerSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupManagerSetting == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_group_dismiss;
      TextView tvGroupDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDismiss == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new ActivityGroupManagerBinding((LinearLayout) rootView, ivLeft, llTitle,
          rlGroupManagerChange, rlGroupManagerExport, rlGroupManagerInvite, rlGroupManagerMember,
          rlGroupManagerSetting, scrollView, tvGroupDismiss, tvTitleName);
    }
    // Turns the failing numeric id into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
