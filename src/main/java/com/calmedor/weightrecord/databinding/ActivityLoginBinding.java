/*
 * Wraps the views of the activity_login layout so callers can use typed fields instead of looking
 * views up by id. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required child in a fixed order, wraps the two included layouts in
 * LoginToastNoticeBinding objects and only then calls the private constructor. If any lookup
 * fails, bind throws before an instance exists, so every public field of a returned binding is
 * set. getRoot returns the same root view that bind received.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppServiceView;

/**
 * Holds one final reference per bound view of the layout; none of the fields change after
 * construction.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as ConstraintLayout because bind casts the
   * supplied root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProgressParent;

  @NonNull
  public final EditText edtPhoneCode;

  @NonNull
  public final EditText edtPhoneNum;

  @NonNull
  public final FrameLayout flLoginServiceCheck;

  /**
   * Holds a nested binding for an included layout rather than a plain View, so that layout's
   * children are reached through this object; the field below it works the same way.
   */
  @NonNull
  public final LoginToastNoticeBinding ilQqLayout;

  @NonNull
  public final LoginToastNoticeBinding ilWechatLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginServiceCheck;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llOtherLogin;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final AppServiceView llVipService;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button login;

  @NonNull
  public final RoundLinearLayout rlLoginPhoneNum;

  @NonNull
  public final RoundLinearLayout rlLoginVerficationCode;

  @NonNull
  public final TextView tvLoginNotice;

  @NonNull
  public final TextView tvLoginPhoneCode;

  @NonNull
  public final TextView tvLoginRulerNotice;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvLoginTost;

  /**
   * Declared as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View viewLoginServiceCheck;

  /**
   * Private so that bind is the only way to get an instance, and only after every lookup has
   * succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProgressParent, @NonNull EditText edtPhoneCode,
      @NonNull EditText edtPhoneNum, @NonNull FrameLayout flLoginServiceCheck,
      @NonNull LoginToastNoticeBinding ilQqLayout, @NonNull LoginToastNoticeBinding ilWechatLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivLoginServiceCheck,
      @NonNull ImageView ivQq, @NonNull ImageView ivWechat, @NonNull LinearLayout llOtherLogin,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llService,
      @NonNull AppServiceView llVipService, @NonNull LinearLayout llWechat,
      @NonNull ProgressBar loading, @NonNull Button login,
      @NonNull RoundLinearLayout rlLoginPhoneNum,
      @NonNull RoundLinearLayout rlLoginVerficationCode, @NonNull TextView tvLoginNotice,
      @NonNull TextView tvLoginPhoneCode, @NonNull TextView tvLoginRulerNotice,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvLoginTost,
      @NonNull View viewLoginServiceCheck) {
    this.rootView = rootView;
    this.clProgressParent = clProgressParent;
    this.edtPhoneCode = edtPhoneCode;
    this.edtPhoneNum = edtPhoneNum;
    this.flLoginServiceCheck = flLoginServiceCheck;
    this.ilQqLayout = ilQqLayout;
    this.ilWechatLayout = ilWechatLayout;
    this.ivBack = ivBack;
    this.ivLoginServiceCheck = ivLoginServiceCheck;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.llOtherLogin = llOtherLogin;
    this.llQq = llQq;
    this.llService = llService;
    this.llVipService = llVipService;
    this.llWechat = llWechat;
    this.loading = loading;
    this.login = login;
    this.rlLoginPhoneNum = rlLoginPhoneNum;
    this.rlLoginVerficationCode = rlLoginVerficationCode;
    this.tvLoginNotice = tvLoginNotice;
    this.tvLoginPhoneCode = tvLoginPhoneCode;
    this.tvLoginRulerNotice = tvLoginRulerNotice;
    this.tvLoginTitle = tvLoginTitle;
    this.tvLoginTost = tvLoginTost;
    this.viewLoginServiceCheck = viewLoginServiceCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated on its own and the layout_ attributes on its root
    // element get no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate would
    // otherwise return the parent instead of the new root; the parent is still passed so the root
    // gets LayoutParams that match it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because a required id is missing, the root has already been added to the
    // parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the first
      // one in this sequence; each id assignment must come before its lookup for the message to
      // name the right view.
      id = R.id.cl_progress_parent;
      // findChildViewById returns null when no descendant has the id; its generic result is cast
      // to the declared type at the assignment, so a view of another type under this id throws
      // ClassCastException instead of taking the missing-view path.
      ConstraintLayout clProgressParent = ViewBindings.findChildViewById(rootView, id);
      if (clProgressParent == null) {
        break missingId;
      }

      id = R.id.edt_phone_code;
      EditText edtPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneCode == null) {
        break missingId;
      }

      id = R.id.edt_phone_num;
      EditText edtPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNum == null) {
        break missingId;
      }

      id = R.id.fl_login_service_check;
      FrameLayout flLoginServiceCheck = ViewBindings.findChildViewById(rootView, id);
      if (flLoginServiceCheck == null) {
        break missingId;
      }

      id = R.id.il_qq_layout;
      View ilQqLayout = ViewBindings.findChildViewById(rootView, id);
      if (ilQqLayout == null) {
        break missingId;
      }
      // The included root is only a stepping stone: it is handed to LoginToastNoticeBinding.bind,
      // and only the resulting binding is kept for the constructor.
      LoginToastNoticeBinding binding_ilQqLayout = LoginToastNoticeBinding.bind(ilQqLayout);

      id = R.id.il_wechat_layout;
      View ilWechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (ilWechatLayout == null) {
        break missingId;
      }
      LoginToastNoticeBinding binding_ilWechatLayout = LoginToastNoticeBinding.bind(ilWechatLayout);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_login_service_check;
      ImageView ivLoginServiceCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginServiceCheck == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_other_login;
      LinearLayout llOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOtherLogin == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.ll_vip_service;
      AppServiceView llVipService = ViewBindings.findChildViewById(rootView, id);
      if (llVipService == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.rl_login_phone_num;
      RoundLinearLayout rlLoginPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginPhoneNum == null) {
        break missingId;
      }

      id = R.id.rl_login_verfication_code;
      RoundLinearLayout rlLoginVerficationCode = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginVerficationCode == null) {
        break missingId;
      }

      id = R.id.tv_login_notice;
      TextView tvLoginNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNotice == null) {
        break missingId;
      }

      id = R.id.tv_login_phone_code;
      TextView tvLoginPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_login_ruler_notice;
      TextView tvLoginRulerNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRulerNotice == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_tost;
      TextView tvLoginTost = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTost == null) {
        break missingId;
      }

      id = R.id.view_login_service_check;
      View viewLoginServiceCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginServiceCheck == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; the cast needs the layout's root element to be
      // a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, clProgressParent, edtPhoneCode,
          edtPhoneNum, flLoginServiceCheck, binding_ilQqLayout, binding_ilWechatLayout, ivBack,
          ivLoginServiceCheck, ivQq, ivWechat, llOtherLogin, llQq, llService, llVipService, llWechat, loading, login, rlLoginPhoneNum,
          rlLoginVerficationCode, tvLoginNotice, tvLoginPhoneCode, tvLoginRulerNotice, tvLoginTitle,
          tvLoginTost, viewLoginServiceCheck);
    }
    // id still holds the id of the failed lookup here, so a missing tv_login_title, for example,
    // gives a full resource name of the form package:id/tv_login_title in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
