/*
 * Binds the dialog_second_content_sure layout, whose root is a FrameLayout, to an object that
 * exposes cancel and sure layouts plus cancel, content, sure and title text views. Both inflate
 * overloads funnel into bind. bind looks up six children among the root's descendants, stops at
 * the first one it cannot find and throws an exception that names it. A returned binding therefore
 * always has all six fields set, and getRoot() gives the view for the dialog to show.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogSecondContentSureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout cancelLayout;

  /**
   * Found under R.id.rl_sure; sureText is the separate text view under R.id.tv_sure.
   */
  @NonNull
  public final RoundLinearLayout sureLayout;

  @NonNull
  public final TextView cancelText;

  /**
   * The text view under R.id.tv_content.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so only bind, with every child already found, can build an instance.
   */
  private DialogSecondContentSureBinding(@NonNull FrameLayout rootView,
      @NonNull RoundLinearLayout cancelLayout, @NonNull RoundLinearLayout sureLayout,
      @NonNull TextView cancelText, @NonNull TextView contentText, @NonNull TextView sureText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.sureLayout = sureLayout;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.sureText = sureText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecondContentSureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout_* attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecondContentSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the root itself rather than parent, which bind needs. The manual
    // addView for attachToParent dereferences parent, so it must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_second_content_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecondContentSureBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Six lookups in order, rl_cancel through tv_title. With an empty layout the first check fails
    // and rl_cancel is the one reported.
    missingId: {
      id = R.id.rl_cancel;
      RoundLinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.rl_sure;
      RoundLinearLayout sureLayout = ViewBindings.findChildViewById(rootView, id);
      if (sureLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new DialogSecondContentSureBinding((FrameLayout) rootView, cancelLayout, sureLayout,
          cancelText, contentText, sureText, titleText);
    }
    // id holds the ID whose lookup returned null. For example, if tv_content was the failure, the
    // message names tv_content by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
