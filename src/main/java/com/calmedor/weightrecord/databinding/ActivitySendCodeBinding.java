/*
 * Binds the activity_send_code layout, rooted in a ConstraintLayout, to typed fields for fifteen
 * child views: two text inputs, a Button, an AppServiceView, two RoundLinearLayout containers,
 * icons and several text views. inflate builds the layout and passes the root to bind, which may
 * also be given a root inflated elsewhere. bind checks every child in a fixed order and only then
 * runs the private constructor; a missing child stops it with an exception.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppServiceView;

public final class ActivitySendCodeBinding implements ViewBinding {
  /**
   * The root given to bind, cast there to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText phoneCodeInput;

  @NonNull
  public final EditText phoneNumInput;

  @NonNull
  public final FrameLayout serviceCheckLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView serviceCheckIcon;

  @NonNull
  public final LinearLayout serviceLayout;

  /**
   * Bound from R.id.ll_vip_service and typed AppServiceView, so the layout must declare that class
   * there or bind throws ClassCastException.
   */
  @NonNull
  public final AppServiceView vipServiceView;

  /**
   * Bound from R.id.login.
   */
  @NonNull
  public final Button loginButton;

  /**
   * Both RoundLinearLayout fields rely on the layout using that class for R.id.rl_login_phone_num
   * and R.id.rl_login_verfication_code.
   */
  @NonNull
  public final RoundLinearLayout phoneNumLayout;

  @NonNull
  public final RoundLinearLayout verificationCodeLayout;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView phoneCodeText;

  @NonNull
  public final TextView rulerNoticeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toastText;

  /**
   * Private; bind is its only caller and passes each view only after its null check, so none of
   * the fields is null.
   */
  private ActivitySendCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText phoneCodeInput, @NonNull EditText phoneNumInput,
      @NonNull FrameLayout serviceCheckLayout, @NonNull ImageView backIcon,
      @NonNull ImageView serviceCheckIcon, @NonNull LinearLayout serviceLayout,
      @NonNull AppServiceView vipServiceView, @NonNull Button loginButton,
      @NonNull RoundLinearLayout phoneNumLayout,
      @NonNull RoundLinearLayout verificationCodeLayout, @NonNull TextView noticeText,
      @NonNull TextView phoneCodeText, @NonNull TextView rulerNoticeText,
      @NonNull TextView titleText, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.phoneCodeInput = phoneCodeInput;
    this.phoneNumInput = phoneNumInput;
    this.serviceCheckLayout = serviceCheckLayout;
    this.backIcon = backIcon;
    this.serviceCheckIcon = serviceCheckIcon;
    this.serviceLayout = serviceLayout;
    this.vipServiceView = vipServiceView;
    this.loginButton = loginButton;
    this.phoneNumLayout = phoneNumLayout;
    this.verificationCodeLayout = verificationCodeLayout;
    this.noticeText = noticeText;
    this.phoneCodeText = phoneCodeText;
    this.rulerNoticeText = rulerNoticeText;
    this.titleText = titleText;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout unattached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, because inflate returns parent rather than the
    // new root when it attaches itself; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_send_code, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, and id still holds the identifier
    // that failed.
    missingId: {
      id = R.id.edt_phone_code;
      // findChildViewById searches beneath the root, not the root itself, and returns null if no
      // view has the id; a view of another type makes the assignment throw ClassCastException.
      EditText phoneCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeInput == null) {
        break missingId;
      }

      id = R.id.edt_phone_num;
      EditText phoneNumInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumInput == null) {
        break missingId;
      }

      id = R.id.fl_login_service_check;
      FrameLayout serviceCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceCheckLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_login_service_check;
      ImageView serviceCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceCheckIcon == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.ll_vip_service;
      AppServiceView vipServiceView = ViewBindings.findChildViewById(rootView, id);
      if (vipServiceView == null) {
        break missingId;
      }

      id = R.id.login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.rl_login_phone_num;
      RoundLinearLayout phoneNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumLayout == null) {
        break missingId;
      }

      id = R.id.rl_login_verfication_code;
      RoundLinearLayout verificationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeLayout == null) {
        break missingId;
      }

      id = R.id.tv_login_notice;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.tv_login_phone_code;
      TextView phoneCodeText = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeText == null) {
        break missingId;
      }

      id = R.id.tv_login_ruler_notice;
      TextView rulerNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (rulerNoticeText == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_login_tost;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new ActivitySendCodeBinding((ConstraintLayout) rootView, phoneCodeInput, phoneNumInput,
          serviceCheckLayout, backIcon, serviceCheckIcon, serviceLayout, vipServiceView, loginButton,
          phoneNumLayout, verificationCodeLayout, noticeText, phoneCodeText, rulerNoticeText,
          titleText, toastText);
    }
    // Example: with both inputs, the check layout and iv_back found but iv_login_service_check
    // absent, id is R.id.iv_login_service_check and the message names
    // package:id/iv_login_service_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
