/*
 * Binds the dialog_privacy_layout layout, rooted at a FrameLayout, to typed fields: an
 * AppButtonView, a RoundLinearLayout, an ImageView, a LinearLayout and three TextViews. The
 * inflate overloads create the view tree and route its root through bind. bind resolves each child
 * id in turn. It either builds the binding with every field non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

public final class DialogPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findChildViewById is generic, so if the view with id bottom_view is not an AppButtonView, bind
   * fails with a ClassCastException at this assignment rather than finding null.
   */
  @NonNull
  public final AppButtonView bottomView;

  /**
   * Bound from id ll_first, although its type is RoundLinearLayout rather than LinearLayout.
   */
  @NonNull
  public final RoundLinearLayout firstLayout;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final LinearLayout llXiaomi;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacyXiaomi;

  @NonNull
  public final TextView tvRefuse;

  private DialogPrivacyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull RoundLinearLayout firstLayout,
      @NonNull ImageView ivAgree, @NonNull LinearLayout llXiaomi, @NonNull TextView tvPrivacy,
      @NonNull TextView tvPrivacyXiaomi, @NonNull TextView tvRefuse) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.firstLayout = firstLayout;
    this.ivAgree = ivAgree;
    this.llXiaomi = llXiaomi;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyXiaomi = tvPrivacyXiaomi;
    this.tvRefuse = tvRefuse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params. The root is attached by addView
    // below, so bind receives the root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in id order, not field order: bottom_view, iv_agree, ll_first and so on. A
      // layout missing both iv_agree and tv_refuse therefore reports only iv_agree.
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ll_first;
      RoundLinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.ll_xiaomi;
      LinearLayout llXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (llXiaomi == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_xiaomi;
      TextView tvPrivacyXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyXiaomi == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a layout whose root is not a FrameLayout throws
      // ClassCastException here.
      return new DialogPrivacyLayoutBinding((FrameLayout) rootView, bottomView, firstLayout,
          ivAgree, llXiaomi, tvPrivacy, tvPrivacyXiaomi, tvRefuse);
    }
    // getResourceName yields a package-qualified name of the form package:id/tv_refuse, so the
    // message is readable without the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
