/*
 * Wraps an inflated copy of the fragment_dialog_pay layout and exposes thirteen of its child views
 * as typed public fields, with the root typed as a RoundLinearLayout. Both inflate overloads
 * funnel into bind. bind looks up every required child by id in a fixed order and constructs the
 * binding only once all of them are found. The first id that cannot be found becomes a
 * NullPointerException naming it. The fields are final and set only by the private constructor, so
 * an instance never changes which views it points at.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

public final class FragmentDialogPayBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to RoundLinearLayout, so a root
   * of any other class throws ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  /**
   * Holds the view with id cb_wx; the field name does not follow the id, so search the layout for
   * cb_wx when tracing this view.
   */
  @NonNull
  public final RadioButton wxCheckBox;

  /**
   * Holds the view with id cb_zfb.
   */
  @NonNull
  public final RadioButton alipayCheckBox;

  /**
   * Holds the view with id iv_close.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout wxLayout;

  @NonNull
  public final LinearLayout wxPayLayout;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final LinearLayout alipayPayLayout;

  @NonNull
  public final View narView;

  @NonNull
  public final MainShadowLayout slBottom;

  /**
   * Holds the view with id tv_money.
   */
  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView tvMoneyIcon;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogPayBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull RadioButton cbWx, @NonNull RadioButton cbZfb,
      @NonNull ImageView ivClose, @NonNull LinearLayout llWx, @NonNull LinearLayout llWxPay,
      @NonNull LinearLayout llZfb, @NonNull LinearLayout llZfbPay, @NonNull View narView,
      @NonNull MainShadowLayout slBottom, @NonNull TextView tvMoney, @NonNull TextView tvMoneyIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.wxCheckBox = cbWx;
    this.alipayCheckBox = cbZfb;
    this.closeIcon = ivClose;
    this.wxLayout = llWx;
    this.wxPayLayout = llWxPay;
    this.alipayLayout = llZfb;
    this.alipayPayLayout = llZfbPay;
    this.narView = narView;
    this.slBottom = slBottom;
    this.moneyText = tvMoney;
    this.tvMoneyIcon = tvMoneyIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params for the
    // root. Attaching happens through addView when requested, and bind runs on the root either
    // way.
    View root = inflater.inflate(R.layout.fragment_dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPayBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so when a lookup fails and the block is left, it
    // still holds the id of the missing view.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the
    // exception. Because the lookups run in a fixed order, only the first missing view in this
    // sequence is reported when several are absent.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cb_wx;
      RadioButton cbWx = ViewBindings.findChildViewById(rootView, id);
      if (cbWx == null) {
        break missingId;
      }

      id = R.id.cb_zfb;
      RadioButton cbZfb = ViewBindings.findChildViewById(rootView, id);
      if (cbZfb == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.ll_wx_pay;
      LinearLayout llWxPay = ViewBindings.findChildViewById(rootView, id);
      if (llWxPay == null) {
        break missingId;
      }

      id = R.id.ll_zfb;
      LinearLayout llZfb = ViewBindings.findChildViewById(rootView, id);
      if (llZfb == null) {
        break missingId;
      }

      id = R.id.ll_zfb_pay;
      LinearLayout llZfbPay = ViewBindings.findChildViewById(rootView, id);
      if (llZfbPay == null) {
        break missingId;
      }

      id = R.id.nar_view;
      View narView = ViewBindings.findChildViewById(rootView, id);
      if (narView == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      MainShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_icon;
      TextView tvMoneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local is non-null here; the cast is the last step that can fail.
      return new FragmentDialogPayBinding((RoundLinearLayout) rootView, bottomView, cbWx, cbZfb,
          ivClose, llWx, llWxPay, llZfb, llZfbPay, narView, slBottom, tvMoney, tvMoneyIcon, tvTitle);
    }
    // getResourceName returns the package:type/entry form. For example, a missing cb_wx gives a
    // message ending in id/cb_wx, preceded by the app's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
