/*
 * Inflates the alert-settings layout and resolves its 24 child views (a title bar, a scroll
 * container, dividers, and rows of AppActionToggleView and AppActionItemView controls) into final
 * public fields that the calling screen reads. Both inflate overloads end in bind, which is the
 * only path to the private constructor. bind looks up each id in a fixed order and stops at the
 * first one it cannot find, so no instance ever exists with a missing field. The root must be a
 * LinearLayout, and getRoot hands back that same object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.AppActionToggleView;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityAlertSetBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot(); it is the exact View passed into
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonDividerView dividerCommunityGroup;

  @NonNull
  public final CommonDividerView dividerRemindTime;

  @NonNull
  public final AppActionToggleView llAll;

  @NonNull
  public final AppActionToggleView llCommunityAlert;

  @NonNull
  public final AppActionToggleView llCommunityFollow;

  @NonNull
  public final AppActionToggleView llCommunityGroup;

  @NonNull
  public final AppActionToggleView llCommunityNewComment;

  @NonNull
  public final AppActionToggleView llCommunityNewFans;

  @NonNull
  public final AppActionToggleView llCommunityNewLike;

  @NonNull
  public final LinearLayout llCommunitySubAlert;

  @NonNull
  public final RoundLinearLayout llFasting;

  @NonNull
  public final AppActionToggleView llFastingAlert;

  @NonNull
  public final AppActionToggleView llFastingEnd;

  @NonNull
  public final AppActionToggleView llFastingEndBefore;

  @NonNull
  public final AppActionToggleView llFastingExceed;

  @NonNull
  public final AppActionToggleView llFastingHalf;

  @NonNull
  public final AppActionToggleView llFastingStart;

  @NonNull
  public final AppActionToggleView llFastingStartBefore;

  @NonNull
  public final LinearLayout llFastingSubAlert;

  @NonNull
  public final LinearLayout llSubAccess;

  @NonNull
  public final AppActionToggleView llWeightAlert;

  @NonNull
  public final AppActionItemView llWeightRemindTime;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final TitleView titleView;

  private ActivityAlertSetBinding(@NonNull LinearLayout rootView,
      @NonNull CommonDividerView dividerCommunityGroup,
      @NonNull CommonDividerView dividerRemindTime, @NonNull AppActionToggleView llAll,
      @NonNull AppActionToggleView llCommunityAlert, @NonNull AppActionToggleView llCommunityFollow,
      @NonNull AppActionToggleView llCommunityGroup,
      @NonNull AppActionToggleView llCommunityNewComment,
      @NonNull AppActionToggleView llCommunityNewFans,
      @NonNull AppActionToggleView llCommunityNewLike,
      @NonNull LinearLayout llCommunitySubAlert, @NonNull RoundLinearLayout llFasting,
      @NonNull AppActionToggleView llFastingAlert, @NonNull AppActionToggleView llFastingEnd,
      @NonNull AppActionToggleView llFastingEndBefore,
      @NonNull AppActionToggleView llFastingExceed, @NonNull AppActionToggleView llFastingHalf,
      @NonNull AppActionToggleView llFastingStart,
      @NonNull AppActionToggleView llFastingStartBefore,
      @NonNull LinearLayout llFastingSubAlert, @NonNull LinearLayout llSubAccess,
      @NonNull AppActionToggleView llWeightAlert, @NonNull AppActionItemView llWeightRemindTime,
      @NonNull NestedScrollView nsView, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.dividerCommunityGroup = dividerCommunityGroup;
    this.dividerRemindTime = dividerRemindTime;
    this.llAll = llAll;
    this.llCommunityAlert = llCommunityAlert;
    this.llCommunityFollow = llCommunityFollow;
    this.llCommunityGroup = llCommunityGroup;
    this.llCommunityNewComment = llCommunityNewComment;
    this.llCommunityNewFans = llCommunityNewFans;
    this.llCommunityNewLike = llCommunityNewLike;
    this.llCommunitySubAlert = llCommunitySubAlert;
    this.llFasting = llFasting;
    this.llFastingAlert = llFastingAlert;
    this.llFastingEnd = llFastingEnd;
    this.llFastingEndBefore = llFastingEndBefore;
    this.llFastingExceed = llFastingExceed;
    this.llFastingHalf = llFastingHalf;
    this.llFastingStart = llFastingStart;
    this.llFastingStartBefore = llFastingStartBefore;
    this.llFastingSubAlert = llFastingSubAlert;
    this.llSubAccess = llSubAccess;
    this.llWeightAlert = llWeightAlert;
    this.llWeightRemindTime = llWeightRemindTime;
    this.nsView = nsView;
    this.titleView = titleView;
  }

  /**
   * Returns the same root instance on every call, narrowed to LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is inflated without parent-supplied layout
   * params and is left unattached.
   */
  @NonNull
  public static ActivityAlertSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params; attaching is done separately below, and only when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityAlertSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching and ensures it returns the layout root
    // rather than the parent, which bind needs in order to cast it.
    View root = inflater.inflate(R.layout.activity_alert_set, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view, for example one produced by inflate above, and fails fast
   * with a NullPointerException naming the first id it cannot find.
   */
  @NonNull
  public static ActivityAlertSetBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it still names the view that
    // was absent.
    int id;
    // A labeled block is used instead of nested ifs: any failed lookup breaks straight to the
    // throw, and full success returns from inside the block.
    missingId: {
      // id is assigned before each lookup; if both divider_community_group and divider_remind_time
      // were absent, the break here would leave id at divider_community_group, so only the first
      // missing view in this order is reported.
      id = R.id.divider_community_group;
      // ViewBindings.findChildViewById searches rootView's children and their subtrees and returns
      // null when nothing matches; the result is assigned straight to the declared subtype without
      // a check, so a view of another class under this id would fail with a ClassCastException.
      CommonDividerView dividerCommunityGroup = ViewBindings.findChildViewById(rootView, id);
      if (dividerCommunityGroup == null) {
        break missingId;
      }

      id = R.id.divider_remind_time;
      CommonDividerView dividerRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerRemindTime == null) {
        break missingId;
      }

      id = R.id.ll_all;
      AppActionToggleView llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_community_alert;
      AppActionToggleView llCommunityAlert = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityAlert == null) {
        break missingId;
      }

      id = R.id.ll_community_follow;
      AppActionToggleView llCommunityFollow = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityFollow == null) {
        break missingId;
      }

      id = R.id.ll_community_group;
      AppActionToggleView llCommunityGroup = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityGroup == null) {
        break missingId;
      }

      id = R.id.ll_community_new_comment;
      AppActionToggleView llCommunityNewComment = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityNewComment == null) {
        break missingId;
      }

      id = R.id.ll_community_new_fans;
      AppActionToggleView llCommunityNewFans = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityNewFans == null) {
        break missingId;
      }

      id = R.id.ll_community_new_like;
      AppActionToggleView llCommunityNewLike = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityNewLike == null) {
        break missingId;
      }

      // The two sub-alert containers and ll_sub_access are bound as plain LinearLayouts, unlike
      // the toggle rows around them.
      id = R.id.ll_community_sub_alert;
      LinearLayout llCommunitySubAlert = ViewBindings.findChildViewById(rootView, id);
      if (llCommunitySubAlert == null) {
        break missingId;
      }

      // ll_fasting is the one RoundLinearLayout here, so the layout must declare that class for
      // this id.
      id = R.id.ll_fasting;
      RoundLinearLayout llFasting = ViewBindings.findChildViewById(rootView, id);
      if (llFasting == null) {
        break missingId;
      }

      id = R.id.ll_fasting_alert;
      AppActionToggleView llFastingAlert = ViewBindings.findChildViewById(rootView, id);
      if (llFastingAlert == null) {
        break missingId;
      }

      id = R.id.ll_fasting_end;
      AppActionToggleView llFastingEnd = ViewBindings.findChildViewById(rootView, id);
      if (llFastingEnd == null) {
        break missingId;
      }

      id = R.id.ll_fasting_end_before;
      AppActionToggleView llFastingEndBefore = ViewBindings.findChildViewById(rootView, id);
      if (llFastingEndBefore == null) {
        break missingId;
      }

      id = R.id.ll_fasting_exceed;
      AppActionToggleView llFastingExceed = ViewBindings.findChildViewById(rootView, id);
      if (llFastingExceed == null) {
        break missingId;
      }

      id = R.id.ll_fasting_half;
      AppActionToggleView llFastingHalf = ViewBindings.findChildViewById(rootView, id);
      if (llFastingHalf == null) {
        break missingId;
      }

      id = R.id.ll_fasting_start;
      AppActionToggleView llFastingStart = ViewBindings.findChildViewById(rootView, id);
      if (llFastingStart == null) {
        break missingId;
      }

      id = R.id.ll_fasting_start_before;
      AppActionToggleView llFastingStartBefore = ViewBindings.findChildViewById(rootView, id);
      if (llFastingStartBefore == null) {
        break missingId;
      }

      id = R.id.ll_fasting_sub_alert;
      LinearLayout llFastingSubAlert = ViewBindings.findChildViewById(rootView, id);
      if (llFastingSubAlert == null) {
        break missingId;
      }

      id = R.id.ll_sub_access;
      LinearLayout llSubAccess = ViewBindings.findChildViewById(rootView, id);
      if (llSubAccess == null) {
        break missingId;
      }

      id = R.id.ll_weight_alert;
      AppActionToggleView llWeightAlert = ViewBindings.findChildViewById(rootView, id);
      if (llWeightAlert == null) {
        break missingId;
      }

      id = R.id.ll_weight_remind_time;
      AppActionItemView llWeightRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (llWeightRemindTime == null) {
        break missingId;
      }

      id = R.id.ns_view;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      // title_view is the last check; reaching the return below means all 24 lookups found a view.
      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here even after every child lookup has succeeded.
      return new ActivityAlertSetBinding((LinearLayout) rootView, dividerCommunityGroup,
          dividerRemindTime, llAll, llCommunityAlert, llCommunityFollow, llCommunityGroup,
          llCommunityNewComment, llCommunityNewFans, llCommunityNewLike, llCommunitySubAlert,
          llFasting, llFastingAlert, llFastingEnd, llFastingEndBefore, llFastingExceed,
          llFastingHalf, llFastingStart, llFastingStartBefore, llFastingSubAlert, llSubAccess,
          llWeightAlert, llWeightRemindTime, nsView, titleView);
    }
    // Reached only through a break. getResourceName yields the package:type/entry form, so a
    // missing ll_all gives "Missing required view with ID: <package>:id/ll_all". The local String
    // may share its name with the block label because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
