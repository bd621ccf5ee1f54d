/*
 * Wraps the dialog_save_pic layout, whose root is a RoundLinearLayout, in an object that exposes
 * its cancel layout, save layout and edit text view as typed fields. Both inflate overloads end in
 * bind, which finds every child once and either returns a complete binding or throws, so the
 * fields never need a second lookup and are never null. A caller holds the binding and reads
 * getRoot() to place the view in a dialog.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogSavePicBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout cancelLayout;

  @NonNull
  public final RoundLinearLayout saveLayout;

  @NonNull
  public final TextView tvEdit;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private DialogSavePicBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout cancelLayout, @NonNull RoundLinearLayout saveLayout,
      @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.saveLayout = saveLayout;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSavePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_* attributes have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSavePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's root rather than the
    // parent, which is what bind needs. Attaching then happens by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_save_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSavePicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rl_cancel;
      RoundLinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RoundLinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RoundLinearLayout, for example a
      // view inflated from another layout.
      return new DialogSavePicBinding((RoundLinearLayout) rootView, cancelLayout, saveLayout,
          tvEdit);
    }
    // id still holds the last ID tried. If rl_cancel was found but rl_save was not, the message
    // carries the resource name of rl_save, in the package:id/rl_save form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
