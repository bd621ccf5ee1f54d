/*
 * Binds layout_app_button_two, collecting its AppButtonView, AppButtonVipView and MainShadowLayout
 * into final public fields. Control runs from inflate, which inflates the layout detached and adds
 * it to the parent on request, into bind, which resolves each child by id. The binding object is
 * created only after all three are found, and it is a plain holder with no further state.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.AppButtonVipView;

/**
 * Typed references to layout_app_button_two: two button views and a MainShadowLayout, all under a
 * FrameLayout root.
 */
public final class LayoutAppButtonTwoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final AppButtonVipView bottomVip;

  @NonNull
  public final MainShadowLayout slBottomTwo;

  private LayoutAppButtonTwoBinding(@NonNull FrameLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull AppButtonVipView bottomVip,
      @NonNull MainShadowLayout slBottomTwo) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.bottomVip = bottomVip;
    this.slBottomTwo = slBottomTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppButtonTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only for layout params; attachToRoot stays false. addView
   * here is the single place where the root joins the parent.
   */
  @NonNull
  public static LayoutAppButtonTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_button_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppButtonTwoBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Failure order follows the lookups: bottom_view, then bottom_vip, then sl_bottom_two. The
    // earliest absent one is the id named in the exception.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bottom_vip;
      AppButtonVipView bottomVip = ViewBindings.findChildViewById(rootView, id);
      if (bottomVip == null) {
        break missingId;
      }

      id = R.id.sl_bottom_two;
      MainShadowLayout slBottomTwo = ViewBindings.findChildViewById(rootView, id);
      if (slBottomTwo == null) {
        break missingId;
      }

      // The root is cast without a check, so a root other than FrameLayout raises
      // ClassCastException here.
      return new LayoutAppButtonTwoBinding((FrameLayout) rootView, bottomView, bottomVip,
          slBottomTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
