/*
 * Binds the dialog_post_visible_manager layout, whose root must be a RoundLinearLayout with two
 * RoundLinearLayout children, rl_cancel and rl_open. inflate builds the tree and passes the root
 * to bind. bind returns a binding only when both children are found, and otherwise throws an
 * exception naming the missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogPostVisibleManagerBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout cancelLayout;

  @NonNull
  public final RoundLinearLayout openLayout;

  private DialogPostVisibleManagerBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout cancelLayout, @NonNull RoundLinearLayout openLayout) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.openLayout = openLayout;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostVisibleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostVisibleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView below, so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_post_visible_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostVisibleManagerBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block while id still holds its resource id, so rl_open
    // can be reported only when rl_cancel was found first.
    missingId: {
      id = R.id.rl_cancel;
      RoundLinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.rl_open;
      RoundLinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a
      // RoundLinearLayout.
      return new DialogPostVisibleManagerBinding((RoundLinearLayout) rootView, cancelLayout,
          openLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
