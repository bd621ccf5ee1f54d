/*
 * Binds the dialog_second_sure_special layout, whose root is a FrameLayout, to an object holding
 * cancel and sure layouts plus cancel, sure and title text views. Instances come only from bind,
 * reached either directly or through the two inflate overloads. bind checks the five children in a
 * fixed order and throws an exception naming the first one absent, so every field of a returned
 * binding is set. Callers show getRoot() and work with the children through the public fields.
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

public final class DialogSecondSureSpecialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout cancelLayout;

  /**
   * The layout under R.id.rl_sure; its text is the separate sureText field.
   */
  @NonNull
  public final RoundLinearLayout sureLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that only bind, after finding all five children, creates instances.
   */
  private DialogSecondSureSpecialBinding(@NonNull FrameLayout rootView,
      @NonNull RoundLinearLayout cancelLayout, @NonNull RoundLinearLayout sureLayout,
      @NonNull TextView cancelText, @NonNull TextView sureText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.sureLayout = sureLayout;
    this.cancelText = cancelText;
    this.sureText = sureText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecondSureSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the caller adds getRoot() wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecondSureSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the call hand back the layout root for bind. A true attachToParent then
    // adds it manually, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_second_sure_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecondSureSpecialBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Order matters only for the error: if tv_sure and tv_title are both absent, tv_sure is
    // reported because it is checked first.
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

      // Requires rootView to be a FrameLayout; any other type throws ClassCastException.
      return new DialogSecondSureSpecialBinding((FrameLayout) rootView, cancelLayout, sureLayout,
          cancelText, sureText, titleText);
    }
    // id is the ID whose lookup failed, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
