/*
 * Binds the views of activity_change_bind_phone, a ConstraintLayout with eleven required children:
 * two EditTexts, an ImageView, an AppServiceView, a Button, two RoundLinearLayouts and four
 * TextViews. inflate builds the layout and delegates to bind, and bind can also take a root
 * inflated elsewhere. bind finds every child by ID in a fixed order and either returns a fully
 * populated binding or throws, naming the first absent ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Created only through bind, since the constructor is private, and its references are final, so
 * they stay fixed.
 */
public final class ActivityChangeBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtPhoneCode;

  @NonNull
  public final EditText edtPhoneNum;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as AppServiceView, so the lookup in bind casts the found view to that class whatever
   * its name suggests, and a view of another class under ll_vip_service throws ClassCastException.
   */
  @NonNull
  public final AppServiceView llVipService;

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
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvRecentPhone;

  /**
   * Only assigns the views bind already resolved; no lookups or checks happen here.
   */
  private ActivityChangeBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtPhoneCode, @NonNull EditText edtPhoneNum, @NonNull ImageView ivBack,
      @NonNull AppServiceView llVipService, @NonNull Button login,
      @NonNull RoundLinearLayout rlLoginPhoneNum,
      @NonNull RoundLinearLayout rlLoginVerficationCode, @NonNull TextView tvLoginNotice,
      @NonNull TextView tvLoginPhoneCode, @NonNull TextView tvLoginTitle,
      @NonNull TextView tvRecentPhone) {
    this.rootView = rootView;
    this.edtPhoneCode = edtPhoneCode;
    this.edtPhoneNum = edtPhoneNum;
    this.ivBack = ivBack;
    this.llVipService = llVipService;
    this.login = login;
    this.rlLoginPhoneNum = rlLoginPhoneNum;
    this.rlLoginVerficationCode = rlLoginVerficationCode;
    this.tvLoginNotice = tvLoginNotice;
    this.tvLoginPhoneCode = tvLoginPhoneCode;
    this.tvLoginTitle = tvLoginTitle;
    this.tvRecentPhone = tvRecentPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here, since an attaching inflate returns parent rather than
    // the layout root that bind needs. parent is still supplied so the root's layout params match
    // it.
    View root = inflater.inflate(R.layout.activity_change_bind_phone, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // break exits the labeled block with id holding the ID whose lookup just failed. Lookups
    // follow field order, so if iv_back and tv_recent_phone are both absent, iv_back is reported.
    missingId: {
      id = R.id.edt_phone_code;
      // findChildViewById searches only the descendants of rootView and gives null when no view
      // has this ID.
      EditText edtPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneCode == null) {
        break missingId;
      }

      id = R.id.edt_phone_num;
      EditText edtPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_vip_service;
      AppServiceView llVipService = ViewBindings.findChildViewById(rootView, id);
      if (llVipService == null) {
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

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_recent_phone;
      TextView tvRecentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentPhone == null) {
        break missingId;
      }

      // Runs only when all eleven children were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityChangeBindPhoneBinding((ConstraintLayout) rootView, edtPhoneCode,
          edtPhoneNum, ivBack, llVipService, login, rlLoginPhoneNum, rlLoginVerficationCode,
          tvLoginNotice, tvLoginPhoneCode, tvLoginTitle, tvRecentPhone);
    }
    // The ID is resolved to its package:type/entry name, such as one ending in id/login, so the
    // exception names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
