/*
 * Inflates or wraps the activity_vip_landing view tree under a RelativeLayout root and exposes
 * seventeen typed child views. Among them are close and detail images, several price, tip and
 * agreement texts, a scroll view, a bottom shadow layout, and custom promotional and vip views.
 * Both inflate overloads lead into bind, which resolves the children by id in the order the fields
 * are declared. It either returns a fully populated binding or throws on the first id it cannot
 * find, so every public field is non-null for as long as a binding exists.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;
import com.calmedor.weightrecord.ui.widget.CommonVipView;
import com.calmedor.weightrecord.ui.widget.vip.CommonPromotionalView;

public final class ActivityVipLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.iv_close. The week-report web2 binding looks up the same id name, but each
   * lookup only searches under its own root view.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView vipDetailImage;

  @NonNull
  public final LinearLayout detailLayout;

  /**
   * Bound from R.id.rll_tips. That element must be a RoundLinearLayout in the layout, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout tipsLayout;

  /**
   * Bound from R.id.rs_view. The field name does not follow the id, so search the layout for
   * rs_view when editing this view.
   */
  @NonNull
  public final CommonPromotionalView promotionalView;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final MainShadowLayout bottomLayout;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView resumeOrderText;

  /**
   * Bound from R.id.tv_save and typed AppCompatTextView rather than TextView, so the layout
   * element must be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView vipAgreementText;

  @NonNull
  public final TextView vipLandingPriceText;

  @NonNull
  public final TextView vipTimeText;

  @NonNull
  public final TextView vipTipsText;

  /**
   * Bound from R.id.vip_view, the last of the seventeen ids that bind checks.
   */
  @NonNull
  public final CommonVipView vipView;

  private ActivityVipLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView vipDetailImage,
      @NonNull LinearLayout detailLayout, @NonNull RoundLinearLayout tipsLayout,
      @NonNull CommonPromotionalView promotionalView, @NonNull OverScrollScrollView scrollView,
      @NonNull MainShadowLayout bottomLayout, @NonNull TextView originalPriceText,
      @NonNull TextView privacyText, @NonNull TextView resumeOrderText,
      @NonNull AppCompatTextView saveText, @NonNull TextView tipsText,
      @NonNull TextView vipAgreementText, @NonNull TextView vipLandingPriceText,
      @NonNull TextView vipTimeText, @NonNull TextView vipTipsText, @NonNull CommonVipView vipView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.vipDetailImage = vipDetailImage;
    this.detailLayout = detailLayout;
    this.tipsLayout = tipsLayout;
    this.promotionalView = promotionalView;
    this.scrollView = scrollView;
    this.bottomLayout = bottomLayout;
    this.originalPriceText = originalPriceText;
    this.privacyText = privacyText;
    this.resumeOrderText = resumeOrderText;
    this.saveText = saveText;
    this.tipsText = tipsText;
    this.vipAgreementText = vipAgreementText;
    this.vipLandingPriceText = vipLandingPriceText;
    this.vipTimeText = vipTimeText;
    this.vipTipsText = vipTipsText;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still provides layout
    // parameters. addView below does the attaching, so attachToParent true with a null parent is
    // not allowed.
    View root = inflater.inflate(R.layout.activity_vip_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipLandingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id still
    // holds the one that failed. A layout missing both tv_tips and vip_view therefore reports
    // tv_tips.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_vip_detail;
      ImageView vipDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailImage == null) {
        break missingId;
      }

      id = R.id.ll_vip_landing_detail;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.rll_tips;
      RoundLinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.rs_view;
      CommonPromotionalView promotionalView = ViewBindings.findChildViewById(rootView, id);
      if (promotionalView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      MainShadowLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_original_landing_price;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_resume_order;
      TextView resumeOrderText = ViewBindings.findChildViewById(rootView, id);
      if (resumeOrderText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      TextView vipAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (vipAgreementText == null) {
        break missingId;
      }

      id = R.id.tv_vip_landing_price;
      TextView vipLandingPriceText = ViewBindings.findChildViewById(rootView, id);
      if (vipLandingPriceText == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView vipTimeText = ViewBindings.findChildViewById(rootView, id);
      if (vipTimeText == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView vipTipsText = ViewBindings.findChildViewById(rootView, id);
      if (vipTipsText == null) {
        break missingId;
      }

      id = R.id.vip_view;
      CommonVipView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all seventeen lookups succeed. A wrong root
      // type therefore surfaces as a ClassCastException, not as the missing-view message.
      return new ActivityVipLandingBinding((RelativeLayout) rootView, closeButton, vipDetailImage,
          detailLayout, tipsLayout, promotionalView, scrollView, bottomLayout, originalPriceText,
          privacyText, resumeOrderText, saveText, tipsText, vipAgreementText, vipLandingPriceText,
          vipTimeText, vipTipsText, vipView);
    }
    // Turns the integer id back into its package:id/name form for the message; it runs only when a
    // break has left the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
