/*
 * Binds the dialog_second_content_vip layout, whose root is a FrameLayout, to an object exposing
 * cancel and sure layouts and cancel, content, sure and title text views. Callers get an instance
 * from one of the inflate overloads or by passing an already inflated view to bind. bind checks
 * each child in turn and throws on the first one missing, so every public field of a returned
 * binding refers to a live child view. Callers then fill the text views and set listeners on the
 * two layouts through these fields.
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

public final class DialogSecondContentVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout cancelLayout;

  /**
   * Resolved from R.id.rl_sure; the text inside it is reached separately through sureText.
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
   * Private: instances exist only after bind has resolved all six children.
   */
  private DialogSecondContentVipBinding(@NonNull FrameLayout rootView,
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
  public static DialogSecondContentVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecondContentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is false so that the returned view is the layout root, which bind
    // expects. When attachToParent is true the root is added afterwards, so parent must not be
    // null then.
    View root = inflater.inflate(R.layout.dialog_second_content_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecondContentVipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Children are checked in the order rl_cancel, rl_sure, tv_cancel, tv_content, tv_sure,
    // tv_title. Only the first absent one is ever reported.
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

      // rootView must be a FrameLayout, or the cast throws ClassCastException.
      return new DialogSecondContentVipBinding((FrameLayout) rootView, cancelLayout, sureLayout,
          cancelText, contentText, sureText, titleText);
    }
    // id is whatever was last assigned. If tv_title alone were absent, the five earlier lookups
    // pass and the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
