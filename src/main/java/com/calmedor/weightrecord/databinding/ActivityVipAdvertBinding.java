/*
 * Binds the views of the activity_vip_advert layout, whose root is a RelativeLayout, to typed,
 * final fields. As with the other binding, inflate hands the root to bind. bind checks fifteen
 * required child views in a fixed order and builds the object only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;
import com.calmedor.weightrecord.ui.widget.CommonVipView;
import com.calmedor.weightrecord.ui.widget.vip.CommonPromotionalView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class ActivityVipAdvertBinding implements ViewBinding {
  /**
   * The RelativeLayout root that bind received. getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner bannerView;

  /**
   * The field is named closeImage but is bound to R.id.iv_close, so the id cannot be inferred from
   * the field name.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RoundLinearLayout llBottom;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RectangleIndicator riBannerIndicator;

  @NonNull
  public final RoundLinearLayout rllTips;

  @NonNull
  public final RoundLinearLayout rllVipPrivilege;

  @NonNull
  public final CommonPromotionalView rsView;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvResumeOrder;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVipAgreement;

  @NonNull
  public final CommonVipView vipView;

  private ActivityVipAdvertBinding(@NonNull RelativeLayout rootView, @NonNull Banner bannerView,
      @NonNull ImageView closeImage, @NonNull RoundLinearLayout llBottom,
      @NonNull ConstraintLayout llTitle, @NonNull RectangleIndicator riBannerIndicator,
      @NonNull RoundLinearLayout rllTips, @NonNull RoundLinearLayout rllVipPrivilege,
      @NonNull CommonPromotionalView rsView, @NonNull OverScrollScrollView scrollView,
      @NonNull TextView tvBottom, @NonNull TextView tvPrivacy, @NonNull TextView tvResumeOrder,
      @NonNull TextView tvTips, @NonNull TextView tvVipAgreement, @NonNull CommonVipView vipView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.closeImage = closeImage;
    this.llBottom = llBottom;
    this.llTitle = llTitle;
    this.riBannerIndicator = riBannerIndicator;
    this.rllTips = rllTips;
    this.rllVipPrivilege = rllVipPrivilege;
    this.rsView = rsView;
    this.scrollView = scrollView;
    this.tvBottom = tvBottom;
    this.tvPrivacy = tvPrivacy;
    this.tvResumeOrder = tvResumeOrder;
    this.tvTips = tvTips;
    this.tvVipAgreement = tvVipAgreement;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent serves only to build layout parameters for the root. Inflation never attaches, so
   * the root view comes back; when attachToParent is true, parent must be non-null because addView
   * is called on it.
   */
  @NonNull
  public static ActivityVipAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order below, searching beneath rootView, and stops at the first view it
   * cannot find. A caller that passes its own view must pass a RelativeLayout holding all these
   * ids.
   */
  @NonNull
  public static ActivityVipAdvertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still identifies the view that was
      // not found.
      id = R.id.banner_view;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RoundLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ri_banner_indicator;
      RectangleIndicator riBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (riBannerIndicator == null) {
        break missingId;
      }

      id = R.id.rll_tips;
      RoundLinearLayout rllTips = ViewBindings.findChildViewById(rootView, id);
      if (rllTips == null) {
        break missingId;
      }

      id = R.id.rll_vip_privilege;
      RoundLinearLayout rllVipPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rllVipPrivilege == null) {
        break missingId;
      }

      id = R.id.rs_view;
      CommonPromotionalView rsView = ViewBindings.findChildViewById(rootView, id);
      if (rsView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_resume_order;
      TextView tvResumeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeOrder == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      TextView tvVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.vip_view;
      CommonVipView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityVipAdvertBinding((RelativeLayout) rootView, bannerView, closeImage,
          llBottom, llTitle, riBannerIndicator, rllTips, rllVipPrivilege, rsView, scrollView,
          tvBottom, tvPrivacy, tvResumeOrder, tvTips, tvVipAgreement, vipView);
    }
    // Example: if banner_view, iv_close and ll_bottom exist but ll_title does not, id holds
    // R.id.ll_title, and the message carries a resource name of the form package:id/ll_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
