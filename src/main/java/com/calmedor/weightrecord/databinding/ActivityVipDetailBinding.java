/*
 * Holds typed references to the views of the activity_vip_detail layout. inflate builds the tree
 * from R.layout.activity_vip_detail and passes its root to bind, which resolves twenty-seven child
 * views by id, in a fixed order, before the private constructor stores them. Any caller that
 * already has such a tree can call bind directly. Fields are final and assigned once, and a
 * binding exists only when every required view was found; otherwise bind throws with the missing
 * view's resource name.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;
import com.calmedor.weightrecord.ui.widget.CommonVipView;

/**
 * Implements ViewBinding, letting generic code obtain the root view through getRoot.
 */
public final class ActivityVipDetailBinding implements ViewBinding {
  /**
   * Top-level view of the inflated tree; private, and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is non-null on any instance, since bind calls the constructor only after all
   * lookups have succeeded.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * The two divider fields are typed as plain View, so only generic View operations apply without
   * a cast.
   */
  @NonNull
  public final View dividerHistory;

  @NonNull
  public final View dividerResumeOrder;

  @NonNull
  public final FrameLayout flSave;

  /**
   * Declared as RelativeLayout, so the view under fl_vip_privilege must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final RelativeLayout flVipPrivilege;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivVipType;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llIssues;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llResumeOrder;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llVipKefu;

  @NonNull
  public final LinearLayout llVipName;

  /**
   * Custom scroll container from the app's overscroll package, looked up under the camel-case id
   * overScroll.
   */
  @NonNull
  public final OverScrollScrollView overScroll;

  @NonNull
  public final RoundLinearLayout rllVipType;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvVipAgreement;

  @NonNull
  public final TextView tvVipType;

  @NonNull
  public final CommonVipView vipView;

  /**
   * Private so that only bind creates instances, after it has guaranteed every argument is
   * present; no checks happen here.
   */
  private ActivityVipDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTitle,
      @NonNull View dividerHistory, @NonNull View dividerResumeOrder, @NonNull FrameLayout flSave,
      @NonNull RelativeLayout flVipPrivilege, @NonNull ImageView ivAvatar,
      @NonNull AppCompatImageView ivLeft, @NonNull ImageView ivTopBg, @NonNull ImageView ivVipType,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llIssues, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llResumeOrder, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llVipKefu, @NonNull LinearLayout llVipName,
      @NonNull OverScrollScrollView overScroll, @NonNull RoundLinearLayout rllVipType,
      @NonNull TextView tvDes, @NonNull TextView tvName, @NonNull AppCompatTextView tvSave,
      @NonNull TextView tvTitleName, @NonNull TextView tvVipAgreement, @NonNull TextView tvVipType,
      @NonNull CommonVipView vipView) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clTitle = clTitle;
    this.dividerHistory = dividerHistory;
    this.dividerResumeOrder = dividerResumeOrder;
    this.flSave = flSave;
    this.flVipPrivilege = flVipPrivilege;
    this.ivAvatar = ivAvatar;
    this.ivLeft = ivLeft;
    this.ivTopBg = ivTopBg;
    this.ivVipType = ivVipType;
    this.llAgreement = llAgreement;
    this.llHistory = llHistory;
    this.llIssues = llIssues;
    this.llPrivacy = llPrivacy;
    this.llResumeOrder = llResumeOrder;
    this.llTitle = llTitle;
    this.llVipKefu = llVipKefu;
    this.llVipName = llVipName;
    this.overScroll = overScroll;
    this.rllVipType = rllVipType;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvTitleName = tvTitleName;
    this.tvVipAgreement = tvVipAgreement;
    this.tvVipType = tvVipType;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind was given, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityVipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is this layout's own top view; parent is
    // passed only for layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_vip_detail, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException, so parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws while the root remains added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVipDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The label gives a single failure exit: id is updated before each search, so on break it
    // names the view that was not found, and success returns inside the block.
    missingId: {
      // Lookup order follows the constructor parameters, so with several missing views the
      // earliest wins; for example, if both ll_title and tv_save are absent, ll_title is reported.
      id = R.id.cl_bottom;
      // Returns null when no descendant has the id. The generic result is cast to ConstraintLayout
      // here, so a differently typed view under this id fails with ClassCastException.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.divider_history;
      View dividerHistory = ViewBindings.findChildViewById(rootView, id);
      if (dividerHistory == null) {
        break missingId;
      }

      id = R.id.divider_resume_order;
      View dividerResumeOrder = ViewBindings.findChildViewById(rootView, id);
      if (dividerResumeOrder == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.fl_vip_privilege;
      RelativeLayout flVipPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (flVipPrivilege == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_type;
      ImageView ivVipType = ViewBindings.findChildViewById(rootView, id);
      if (ivVipType == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_issues;
      LinearLayout llIssues = ViewBindings.findChildViewById(rootView, id);
      if (llIssues == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_resume_order;
      LinearLayout llResumeOrder = ViewBindings.findChildViewById(rootView, id);
      if (llResumeOrder == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_vip_kefu;
      LinearLayout llVipKefu = ViewBindings.findChildViewById(rootView, id);
      if (llVipKefu == null) {
        break missingId;
      }

      id = R.id.ll_vip_name;
      LinearLayout llVipName = ViewBindings.findChildViewById(rootView, id);
      if (llVipName == null) {
        break missingId;
      }

      id = R.id.overScroll;
      OverScrollScrollView overScroll = ViewBindings.findChildViewById(rootView, id);
      if (overScroll == null) {
        break missingId;
      }

      id = R.id.rll_vip_type;
      RoundLinearLayout rllVipType = ViewBindings.findChildViewById(rootView, id);
      if (rllVipType == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      TextView tvVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.tv_vip_type;
      TextView tvVipType = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType == null) {
        break missingId;
      }

      id = R.id.vip_view;
      CommonVipView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // Reached only when all twenty-seven views were found; the cast requires the root to be a
      // RelativeLayout.
      return new ActivityVipDetailBinding((RelativeLayout) rootView, clBottom, clTitle,
          dividerHistory, dividerResumeOrder, flSave, flVipPrivilege, ivAvatar, ivLeft, ivTopBg,
          ivVipType, llAgreement, llHistory, llIssues, llPrivacy, llResumeOrder, llTitle,
          llVipKefu, llVipName, overScroll, rllVipType, tvDes, tvName, tvSave, tvTitleName,
          tvVipAgreement, tvVipType, vipView);
    }
    // Resolves the numeric id to its package:id/entry_name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
