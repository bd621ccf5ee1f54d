/*
 * Holds typed references to the views of the activity_vip_center layout, so callers reach them
 * without repeated lookups. Either inflate method builds the tree from
 * R.layout.activity_vip_center and hands its root to bind. bind finds thirty child views by id in
 * a fixed order and passes them to the private constructor; it can also be called directly on a
 * tree inflated elsewhere. Every field is final and set once, so an instance always reflects the
 * tree it was built from. If any required child is absent, no binding is created and bind throws
 * instead.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppGradientButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.vip.VipCommentView;
import com.calmedor.weightrecord.ui.widget.vip.VipFunctionView;
import com.calmedor.weightrecord.ui.widget.vip.VipProductView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot without knowing which
 * layout the binding wraps.
 */
public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot, whose return type
   * narrows the interface's View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are the layout's children; each is non-null on any instance, because bind
   * reaches the constructor only after every lookup has found a view.
   */
  @NonNull
  public final AppGradientButtonView btnNext;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llUserVip;

  @NonNull
  public final LinearLayout llVipAgreement;

  @NonNull
  public final LinearLayout llVipBuy;

  @NonNull
  public final LinearLayout llVipHistory;

  @NonNull
  public final LinearLayout llVipIssues;

  @NonNull
  public final LinearLayout llVipKefu;

  @NonNull
  public final LinearLayout llVipPrivacy;

  @NonNull
  public final LinearLayout llVipResume;

  @NonNull
  public final LinearLayout llVipService;

  /**
   * Found like the others anywhere under the root, not only among its direct children, since the
   * lookup searches all descendants.
   */
  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RoundLinearLayout rlVipType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FontWeightTextView tvVipDesc;

  @NonNull
  public final FontWeightTextView tvVipProductDesc;

  @NonNull
  public final FontWeightTextView tvVipType;

  /**
   * Typed as plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View viewBottom;

  /**
   * The vip widgets are app-specific view classes, resolved and checked for presence exactly like
   * the framework views.
   */
  @NonNull
  public final VipCommentView vipComment;

  @NonNull
  public final VipFunctionView vipFunction;

  @NonNull
  public final VipProductView vipProduct;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself checks nothing.
   */
  private ActivityVipCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppGradientButtonView btnNext, @NonNull ConstraintLayout clUserInfo,
      @NonNull FrameLayout flBottom, @NonNull ImageView ivAvatar, @NonNull ImageView ivFinish,
      @NonNull ImageView ivText, @NonNull ImageView ivTop, @NonNull ImageView ivVipBg,
      @NonNull ImageView ivVipLabel, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llUserVip, @NonNull LinearLayout llVipAgreement,
      @NonNull LinearLayout llVipBuy, @NonNull LinearLayout llVipHistory,
      @NonNull LinearLayout llVipIssues, @NonNull LinearLayout llVipKefu,
      @NonNull LinearLayout llVipPrivacy, @NonNull LinearLayout llVipResume,
      @NonNull LinearLayout llVipService, @NonNull NestedScrollView nsView,
      @NonNull RelativeLayout rlTitle, @NonNull RoundLinearLayout rlVipType, @NonNull TextView tvName,
      @NonNull FontWeightTextView tvVipDesc, @NonNull FontWeightTextView tvVipProductDesc,
      @NonNull FontWeightTextView tvVipType, @NonNull View viewBottom,
      @NonNull VipCommentView vipComment, @NonNull VipFunctionView vipFunction,
      @NonNull VipProductView vipProduct) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clUserInfo = clUserInfo;
    this.flBottom = flBottom;
    this.ivAvatar = ivAvatar;
    this.ivFinish = ivFinish;
    this.ivText = ivText;
    this.ivTop = ivTop;
    this.ivVipBg = ivVipBg;
    this.ivVipLabel = ivVipLabel;
    this.llContent = llContent;
    this.llUserVip = llUserVip;
    this.llVipAgreement = llVipAgreement;
    this.llVipBuy = llVipBuy;
    this.llVipHistory = llVipHistory;
    this.llVipIssues = llVipIssues;
    this.llVipKefu = llVipKefu;
    this.llVipPrivacy = llVipPrivacy;
    this.llVipResume = llVipResume;
    this.llVipService = llVipService;
    this.nsView = nsView;
    this.rlTitle = rlTitle;
    this.rlVipType = rlVipType;
    this.tvName = tvName;
    this.tvVipDesc = tvVipDesc;
    this.tvVipProductDesc = tvVipProductDesc;
    this.tvVipType = tvVipType;
    this.viewBottom = viewBottom;
    this.vipComment = vipComment;
    this.vipFunction = vipFunction;
    this.vipProduct = vipProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, after bind's cast to RelativeLayout.
    return rootView;
  }

  /**
   * For callers with no parent: the root is inflated detached with no parent-generated layout
   * params, and the caller must add it to a container or set it as content.
   */
  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. parent is still passed so the root
    // gets layout params generated from it, and attaching happens separately below. That way the
    // returned root is the layout's own top view, not the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    // When attachToParent is true, parent must be non-null despite the Nullable annotation,
    // otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown although the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose subtree contains views with all thirty ids below,
   * normally the root of an activity_vip_center tree.
   */
  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Labeled block acting as a single failure exit. Each step stores its id before searching, so
    // a break leaves id holding the one not found, while the success path returns from inside the
    // block.
    missingId: {
      // Lookups run in constructor-parameter order, and only the first missing view is reported;
      // for example, if both iv_top and tv_name are absent, the exception names iv_top.
      id = R.id.btn_next;
      // findChildViewById returns null when no descendant has the id. Its generic result is cast
      // to the declared type at this assignment, so a view of another class under this id would
      // raise ClassCastException here.
      AppGradientButtonView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_user_vip;
      LinearLayout llUserVip = ViewBindings.findChildViewById(rootView, id);
      if (llUserVip == null) {
        break missingId;
      }

      id = R.id.ll_vip_agreement;
      LinearLayout llVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llVipAgreement == null) {
        break missingId;
      }

      id = R.id.ll_vip_buy;
      LinearLayout llVipBuy = ViewBindings.findChildViewById(rootView, id);
      if (llVipBuy == null) {
        break missingId;
      }

      id = R.id.ll_vip_history;
      LinearLayout llVipHistory = ViewBindings.findChildViewById(rootView, id);
      if (llVipHistory == null) {
        break missingId;
      }

      id = R.id.ll_vip_issues;
      LinearLayout llVipIssues = ViewBindings.findChildViewById(rootView, id);
      if (llVipIssues == null) {
        break missingId;
      }

      id = R.id.ll_vip_kefu;
      LinearLayout llVipKefu = ViewBindings.findChildViewById(rootView, id);
      if (llVipKefu == null) {
        break missingId;
      }

      id = R.id.ll_vip_privacy;
      LinearLayout llVipPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llVipPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_vip_resume;
      LinearLayout llVipResume = ViewBindings.findChildViewById(rootView, id);
      if (llVipResume == null) {
        break missingId;
      }

      id = R.id.ll_vip_service;
      LinearLayout llVipService = ViewBindings.findChildViewById(rootView, id);
      if (llVipService == null) {
        break missingId;
      }

      id = R.id.ns_view;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_vip_type;
      RoundLinearLayout rlVipType = ViewBindings.findChildViewById(rootView, id);
      if (rlVipType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      FontWeightTextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_product_desc;
      FontWeightTextView tvVipProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_type;
      FontWeightTextView tvVipType = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.vip_comment;
      VipCommentView vipComment = ViewBindings.findChildViewById(rootView, id);
      if (vipComment == null) {
        break missingId;
      }

      id = R.id.vip_function;
      VipFunctionView vipFunction = ViewBindings.findChildViewById(rootView, id);
      if (vipFunction == null) {
        break missingId;
      }

      id = R.id.vip_product;
      VipProductView vipProduct = ViewBindings.findChildViewById(rootView, id);
      if (vipProduct == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeeded; the cast needs the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityVipCenterBinding((RelativeLayout) rootView, btnNext, clUserInfo, flBottom,
          ivAvatar, ivFinish, ivText, ivTop, ivVipBg, ivVipLabel, llContent, llUserVip,
          llVipAgreement, llVipBuy, llVipHistory, llVipIssues, llVipKefu, llVipPrivacy, llVipResume,
          llVipService, nsView, rlTitle, rlVipType, tvName, tvVipDesc, tvVipProductDesc, tvVipType,
          viewBottom, vipComment, vipFunction, vipProduct);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry_name, so
    // the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
