/*
 * Ties the activity_fasting_current layout, a RoundConstraintLayout root with 34 required child
 * views, to typed public fields. Both inflate overloads inflate the layout and end in bind. bind
 * looks up each id under the root in a fixed alphabetical sequence and stops at the first one that
 * is absent. Otherwise it passes all 34 views to the private constructor in that same sequence.
 * Every field is final and filled only after a successful bind, so code holding an instance can
 * use any field without a null check; a layout missing any id fails bind with a
 * NullPointerException naming it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.AppNotificationTipView;
import com.calmedor.weightrecord.ui.widget.FastingBodyStatusView;
import com.calmedor.weightrecord.ui.widget.FastingProgressView;
import com.calmedor.weightrecord.ui.widget.FastingTipsView;

public final class ActivityFastingCurrentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to
   * RoundConstraintLayout so callers need no cast.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Each field type below is the class bind casts the found view to; changing a view's class in
   * the layout without changing its type here makes bind throw ClassCastException.
   */
  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ConstraintLayout clFastingStart;

  @NonNull
  public final FastingTipsView ftView;

  /**
   * Typed as the app's FastingBodyStatusView rather than ImageView, so that class's own methods
   * are callable on it directly.
   */
  @NonNull
  public final FastingBodyStatusView ivBodyView;

  @NonNull
  public final ImageView ivFastingInit;

  /**
   * The only image field typed as AppCompatImageView; the other image fields use plain ImageView,
   * so only this one exposes AppCompat methods without a cast.
   */
  @NonNull
  public final AppCompatImageView ivFastingMore;

  @NonNull
  public final ImageView ivFastingStartTime;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivOpenVip;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llFastingInit;

  @NonNull
  public final LinearLayout llFastingStart;

  /**
   * Typed as ConstraintLayout, like clFastingStart, and not LinearLayout like llFastingInit and
   * llFastingStart, so LinearLayout methods are not available on it.
   */
  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final AppNotificationTipView notificationView;

  @NonNull
  public final FastingProgressView progressView;

  @NonNull
  public final RoundLinearLayout rllFastingBody;

  @NonNull
  public final RoundLinearLayout rllFastingPlan;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MainShadowLayout slBottom;

  @NonNull
  public final MainShadowLayout slFastingBody;

  @NonNull
  public final MainShadowLayout slView;

  @NonNull
  public final TextView tvBodyStage;

  @NonNull
  public final TextView tvBodyStatus;

  @NonNull
  public final TextView tvFastingEndTime;

  @NonNull
  public final TextView tvFastingName;

  @NonNull
  public final TextView tvFastingResidueTime;

  @NonNull
  public final TextView tvFastingResidueTitle;

  @NonNull
  public final TextView tvFastingStartTime;

  @NonNull
  public final TextView tvFastingStatus;

  @NonNull
  public final TextView tvFastingTime;

  @NonNull
  public final TextView tvRecipeMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the same alphabetical id sequence as bind's lookups. Eleven TextViews, six
   * ImageViews and three MainShadowLayouts share types, as do two LinearLayouts, two
   * ConstraintLayouts and two RoundLinearLayouts. A swapped argument among them still compiles but
   * points a field at the wrong view.
   */
  private ActivityFastingCurrentBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ConstraintLayout clFastingStart,
      @NonNull FastingTipsView ftView, @NonNull FastingBodyStatusView ivBodyView,
      @NonNull ImageView ivFastingInit, @NonNull AppCompatImageView ivFastingMore,
      @NonNull ImageView ivFastingStartTime, @NonNull ImageView ivLeft,
      @NonNull ImageView ivOpenVip, @NonNull ImageView ivTop, @NonNull ImageView ivVip,
      @NonNull LinearLayout llFastingInit, @NonNull LinearLayout llFastingStart,
      @NonNull ConstraintLayout llTitle, @NonNull AppNotificationTipView notificationView,
      @NonNull FastingProgressView progressView, @NonNull RoundLinearLayout rllFastingBody,
      @NonNull RoundLinearLayout rllFastingPlan, @NonNull RecyclerView rvView,
      @NonNull NestedScrollView scrollView, @NonNull MainShadowLayout slBottom,
      @NonNull MainShadowLayout slFastingBody, @NonNull MainShadowLayout slView,
      @NonNull TextView tvBodyStage, @NonNull TextView tvBodyStatus,
      @NonNull TextView tvFastingEndTime, @NonNull TextView tvFastingName,
      @NonNull TextView tvFastingResidueTime, @NonNull TextView tvFastingResidueTitle,
      @NonNull TextView tvFastingStartTime, @NonNull TextView tvFastingStatus,
      @NonNull TextView tvFastingTime, @NonNull TextView tvRecipeMore,
      @NonNull TextView tvTitle) {
    // Only stores the references it is given; no view is created or changed here.
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.clFastingStart = clFastingStart;
    this.ftView = ftView;
    this.ivBodyView = ivBodyView;
    this.ivFastingInit = ivFastingInit;
    this.ivFastingMore = ivFastingMore;
    this.ivFastingStartTime = ivFastingStartTime;
    this.ivLeft = ivLeft;
    this.ivOpenVip = ivOpenVip;
    this.ivTop = ivTop;
    this.ivVip = ivVip;
    this.llFastingInit = llFastingInit;
    this.llFastingStart = llFastingStart;
    this.llTitle = llTitle;
    this.notificationView = notificationView;
    this.progressView = progressView;
    this.rllFastingBody = rllFastingBody;
    this.rllFastingPlan = rllFastingPlan;
    this.rvView = rvView;
    this.scrollView = scrollView;
    this.slBottom = slBottom;
    this.slFastingBody = slFastingBody;
    this.slView = slView;
    this.tvBodyStage = tvBodyStage;
    this.tvBodyStatus = tvBodyStatus;
    this.tvFastingEndTime = tvFastingEndTime;
    this.tvFastingName = tvFastingName;
    this.tvFastingResidueTime = tvFastingResidueTime;
    this.tvFastingResidueTitle = tvFastingResidueTitle;
    this.tvFastingStartTime = tvFastingStartTime;
    this.tvFastingStatus = tvFastingStatus;
    this.tvFastingTime = tvFastingTime;
    this.tvRecipeMore = tvRecipeMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    // Returns the same root view that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivityFastingCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastingCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot stays false so the inflater returns the
    // layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_fasting_current, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastingCurrentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Suppose every view up to scroll_view is present but sl_bottom is not: id is left at
    // R.id.sl_bottom, the thirteen later lookups never run, and the message ends with sl_bottom's
    // resource name.
    missingId: {
      id = R.id.bottom_view;
      // The search covers the views below the root, and the result is cast to the local variable's
      // type at this assignment, so a view of another class under bottom_view throws
      // ClassCastException instead of reaching the message.
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cl_fasting_start;
      ConstraintLayout clFastingStart = ViewBindings.findChildViewById(rootView, id);
      if (clFastingStart == null) {
        break missingId;
      }

      id = R.id.ft_view;
      FastingTipsView ftView = ViewBindings.findChildViewById(rootView, id);
      if (ftView == null) {
        break missingId;
      }

      id = R.id.iv_body_view;
      // iv_body_view must be a FastingBodyStatusView, or a subclass of it, in the layout for this
      // cast to hold.
      FastingBodyStatusView ivBodyView = ViewBindings.findChildViewById(rootView, id);
      if (ivBodyView == null) {
        break missingId;
      }

      id = R.id.iv_fasting_init;
      ImageView ivFastingInit = ViewBindings.findChildViewById(rootView, id);
      if (ivFastingInit == null) {
        break missingId;
      }

      id = R.id.iv_fasting_more;
      AppCompatImageView ivFastingMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFastingMore == null) {
        break missingId;
      }

      id = R.id.iv_fasting_start_time;
      ImageView ivFastingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ivFastingStartTime == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_open_vip;
      ImageView ivOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenVip == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_fasting_init;
      LinearLayout llFastingInit = ViewBindings.findChildViewById(rootView, id);
      if (llFastingInit == null) {
        break missingId;
      }

      id = R.id.ll_fasting_start;
      LinearLayout llFastingStart = ViewBindings.findChildViewById(rootView, id);
      if (llFastingStart == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // The element carrying ll_title must be a ConstraintLayout or a subclass of it.
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.notification_view;
      AppNotificationTipView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      FastingProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rll_fasting_body;
      RoundLinearLayout rllFastingBody = ViewBindings.findChildViewById(rootView, id);
      if (rllFastingBody == null) {
        break missingId;
      }

      id = R.id.rll_fasting_plan;
      RoundLinearLayout rllFastingPlan = ViewBindings.findChildViewById(rootView, id);
      if (rllFastingPlan == null) {
        break missingId;
      }

      id = R.id.rv_view;
      // If rv_view occurs more than once under the root, the match in the earliest child's subtree
      // is the one bound.
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // sl_bottom is a MainShadowLayout, but sl_fasting_body and sl_view are MainShadowLayout. Each id
      // is checked against its own class.
      id = R.id.sl_bottom;
      MainShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.sl_fasting_body;
      MainShadowLayout slFastingBody = ViewBindings.findChildViewById(rootView, id);
      if (slFastingBody == null) {
        break missingId;
      }

      id = R.id.sl_view;
      MainShadowLayout slView = ViewBindings.findChildViewById(rootView, id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.tv_body_stage;
      // The eleven TextView lookups that follow share one type, so their order only decides which
      // missing id gets reported; which field a view lands in is settled by the argument order in
      // the constructor call.
      TextView tvBodyStage = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyStage == null) {
        break missingId;
      }

      id = R.id.tv_body_status;
      TextView tvBodyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyStatus == null) {
        break missingId;
      }

      id = R.id.tv_fasting_end_time;
      TextView tvFastingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingEndTime == null) {
        break missingId;
      }

      id = R.id.tv_fasting_name;
      TextView tvFastingName = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingName == null) {
        break missingId;
      }

      id = R.id.tv_fasting_residue_time;
      TextView tvFastingResidueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingResidueTime == null) {
        break missingId;
      }

      id = R.id.tv_fasting_residue_title;
      TextView tvFastingResidueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingResidueTitle == null) {
        break missingId;
      }

      id = R.id.tv_fasting_start_time;
      TextView tvFastingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingStartTime == null) {
        break missingId;
      }

      id = R.id.tv_fasting_status;
      TextView tvFastingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingStatus == null) {
        break missingId;
      }

      id = R.id.tv_fasting_time;
      TextView tvFastingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFastingTime == null) {
        break missingId;
      }

      id = R.id.tv_recipe_more;
      TextView tvRecipeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Getting past this check means all 34 views were found.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order, and the layout's root must be a
      // RoundConstraintLayout or this cast throws ClassCastException.
      return new ActivityFastingCurrentBinding((RoundConstraintLayout) rootView, bottomView,
          clFastingStart, ftView, ivBodyView, ivFastingInit, ivFastingMore, ivFastingStartTime,
          ivLeft, ivOpenVip, ivTop, ivVip, llFastingInit, llFastingStart, llTitle,
          notificationView, progressView, rllFastingBody, rllFastingPlan, rvView, scrollView,
          slBottom, slFastingBody, slView, tvBodyStage, tvBodyStatus, tvFastingEndTime,
          tvFastingName, tvFastingResidueTime, tvFastingResidueTitle, tvFastingStartTime,
          tvFastingStatus, tvFastingTime, tvRecipeMore, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_title gives a message
    // ending in the app package followed by :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
