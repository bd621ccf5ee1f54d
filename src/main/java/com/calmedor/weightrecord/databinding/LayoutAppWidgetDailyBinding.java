/*
 * Binds the layout_app_widget_daily layout: a FrameLayout root plus three ImageViews, a
 * LinearLayout and two TextViews. inflate builds the tree and delegates to bind, which casts the
 * root and looks up each child in order. It then either returns a binding of public view fields or
 * throws for the first child that is absent.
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

public final class LayoutAppWidgetDailyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Not a separate child: bind fills it with the root view itself, so container and getRoot()
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivDailyBg;

  @NonNull
  public final ImageView ivDailyEmoji;

  @NonNull
  public final ImageView ivDailySign;

  @NonNull
  public final LinearLayout llDailySign;

  @NonNull
  public final TextView tvDailySignDay;

  @NonNull
  public final TextView tvDailySignDesc;

  private LayoutAppWidgetDailyBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull ImageView ivDailyBg, @NonNull ImageView ivDailyEmoji, @NonNull ImageView ivDailySign,
      @NonNull LinearLayout llDailySign, @NonNull TextView tvDailySignDay,
      @NonNull TextView tvDailySignDesc) {
    this.root = root;
    this.container = container;
    this.ivDailyBg = ivDailyBg;
    this.ivDailyEmoji = ivDailyEmoji;
    this.ivDailySign = ivDailySign;
    this.llDailySign = llDailySign;
    this.tvDailySignDay = tvDailySignDay;
    this.tvDailySignDesc = tvDailySignDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAppWidgetDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppWidgetDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching it; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_app_widget_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppWidgetDailyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when children are missing.
      FrameLayout container = (FrameLayout) rootView;

      // Each step sets id before searching, so a break leaves the id of the view that was not
      // found.
      id = R.id.iv_daily_bg;
      ImageView ivDailyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyBg == null) {
        break missingId;
      }

      id = R.id.iv_daily_emoji;
      ImageView ivDailyEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyEmoji == null) {
        break missingId;
      }

      id = R.id.iv_daily_sign;
      ImageView ivDailySign = ViewBindings.findChildViewById(rootView, id);
      if (ivDailySign == null) {
        break missingId;
      }

      id = R.id.ll_daily_sign;
      LinearLayout llDailySign = ViewBindings.findChildViewById(rootView, id);
      if (llDailySign == null) {
        break missingId;
      }

      id = R.id.tv_daily_sign_day;
      TextView tvDailySignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySignDay == null) {
        break missingId;
      }

      id = R.id.tv_daily_sign_desc;
      TextView tvDailySignDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySignDesc == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both arguments refer to one object.
      return new LayoutAppWidgetDailyBinding((FrameLayout) rootView, container, ivDailyBg,
          ivDailyEmoji, ivDailySign, llDailySign, tvDailySignDay, tvDailySignDesc);
    }
    // E.g. if all views through ll_daily_sign exist but tv_daily_sign_day does not, id is
    // R.id.tv_daily_sign_day, tv_daily_sign_desc is never checked, and the message ends with that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
