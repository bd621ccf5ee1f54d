/*
 * Binds the login_auto_custom layout, a RelativeLayout root that holds two included sub-layouts,
 * image views and rows named for the Qq and Wechat entries, and a notice row. bind resolves the
 * seven ids in declaration order. For each included layout it finds the include's root view and
 * wraps it at once with AutoLoginToastNoticeBinding.bind, so that nested binding is built before
 * any later id is checked. The first missing id stops the lookup, and the exception names that id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LoginAutoCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoLoginToastNoticeBinding ilQqLayout;

  @NonNull
  public final AutoLoginToastNoticeBinding ilWechatLayout;

  @NonNull
  public final AppCompatImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llLoginNotice;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWechat;

  private LoginAutoCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoLoginToastNoticeBinding ilQqLayout,
      @NonNull AutoLoginToastNoticeBinding ilWechatLayout, @NonNull AppCompatImageView ivQq,
      @NonNull ImageView ivWechat, @NonNull LinearLayout llLoginNotice,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llWechat) {
    this.rootView = rootView;
    this.ilQqLayout = ilQqLayout;
    this.ilWechatLayout = ilWechatLayout;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.llLoginNotice = llLoginNotice;
    this.llQq = llQq;
    this.llWechat = llWechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAutoCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAutoCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_auto_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAutoCustomBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      id = R.id.il_qq_layout;
      // Looked up as a plain View because only the include's root is needed here;
      // AutoLoginToastNoticeBinding.bind then resolves the children inside it.
      View ilQqLayout = ViewBindings.findChildViewById(rootView, id);
      if (ilQqLayout == null) {
        break missingId;
      }
      // Any exception thrown by this bind surfaces here, before il_wechat_layout and the remaining
      // ids are checked.
      AutoLoginToastNoticeBinding binding_ilQqLayout = AutoLoginToastNoticeBinding.bind(ilQqLayout);

      id = R.id.il_wechat_layout;
      View ilWechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (ilWechatLayout == null) {
        break missingId;
      }
      // Same two-step pattern as il_qq_layout: find the include root, then wrap it in its own
      // nested binding.
      AutoLoginToastNoticeBinding binding_ilWechatLayout = AutoLoginToastNoticeBinding.bind(ilWechatLayout);

      id = R.id.iv_qq;
      AppCompatImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_login_notice;
      LinearLayout llLoginNotice = ViewBindings.findChildViewById(rootView, id);
      if (llLoginNotice == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The eight values go in constructor order, and the two
      // nested bindings share a type, so swapping them would still compile.
      return new LoginAutoCustomBinding((RelativeLayout) rootView, binding_ilQqLayout,
          binding_ilWechatLayout, ivQq, ivWechat, llLoginNotice, llQq, llWechat);
    }
    // For example, if il_qq_layout is found but il_wechat_layout is not, id still holds
    // R.id.il_wechat_layout, so the message names that id and the Qq binding already built is
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
