/*
 * Gives typed access to fragment_dialog_common_image, a FrameLayout root holding a button view, a
 * dismiss image, a main image, a confirm row and a title. The inflate overloads build the tree and
 * pass it to bind, which resolves the five children by id in a fixed order. A missing child makes
 * bind throw with that child's resource name, so a returned binding always has every field set.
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
import com.calmedor.weightrecord.ui.widget.AppButtonView;

public final class FragmentDialogCommonImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llConfirmOne;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogCommonImageBinding(@NonNull FrameLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ImageView ivDismiss, @NonNull ImageView ivImage,
      @NonNull LinearLayout llConfirmOne, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivDismiss = ivDismiss;
    this.ivImage = ivImage;
    this.llConfirmOne = llConfirmOne;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommonImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives fitting layout params without attaching, and the addView
    // below attaches only on request; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_dialog_common_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommonImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run bottom_view, iv_dismiss, iv_image, ll_confirm_one, tv_title; each lookup
      // searches rootView's descendants, not rootView itself.
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_confirm_one;
      LinearLayout llConfirmOne = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmOne == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Here the root is cast to FrameLayout, so a layout whose top element is not a FrameLayout
      // throws ClassCastException.
      return new FragmentDialogCommonImageBinding((FrameLayout) rootView, bottomView, ivDismiss,
          ivImage, llConfirmOne, tvTitle);
    }
    // Example: with bottom_view and iv_dismiss present but iv_image absent, id holds R.id.iv_image
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
