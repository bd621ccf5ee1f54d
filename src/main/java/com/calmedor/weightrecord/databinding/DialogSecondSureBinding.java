/*
 * Wraps the dialog_second_sure layout, rooted at a FrameLayout, in an object exposing cancel and
 * sure layouts and cancel, sure and title text views. The two inflate overloads inflate the layout
 * and pass it to bind. bind resolves the five children in order and throws on the first that is
 * missing, so a constructed binding always carries all five. A caller places getRoot() in the
 * dialog and works with the children through the public fields.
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

public final class DialogSecondSureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout cancelLayout;

  /**
   * Resolved from R.id.rl_sure; it is a layout, while sureText is the text view under
   * R.id.tv_sure.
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
   * Private; bind is the only caller and passes children it has already found.
   */
  private DialogSecondSureBinding(@NonNull FrameLayout rootView,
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
  public static DialogSecondSureBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecondSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attach is false. The manual addView then needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_second_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecondSureBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Five lookups, from rl_cancel to tv_title. An error names the earliest absent ID in this
    // order.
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

      // ClassCastException results if rootView is not a FrameLayout.
      return new DialogSecondSureBinding((FrameLayout) rootView, cancelLayout, sureLayout,
          cancelText, sureText, titleText);
    }
    // id holds the failed ID. A missing tv_cancel, for example, is reported by its full
    // package:id/tv_cancel name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
