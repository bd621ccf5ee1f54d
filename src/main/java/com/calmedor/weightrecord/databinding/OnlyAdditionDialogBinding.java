/*
 * Wraps the view tree inflated from R.layout.only_addition_dialog, whose root is a
 * LinearLayoutCompat, and exposes two RoundLinearLayout containers and three TextViews as typed
 * fields. The inflate overloads inflate without attaching, optionally add the root to the parent,
 * then hand it to bind. bind checks the five IDs in order and throws a NullPointerException naming
 * the first missing one, so a returned binding always has all fields non-null.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class OnlyAdditionDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Set only by the private constructor, which bind calls after all five lookups succeed, so this
   * and the other public views are never null.
   */
  @NonNull
  public final RoundLinearLayout cancelLayout;

  @NonNull
  public final RoundLinearLayout reverseLayout;

  @NonNull
  public final TextView breakfastText;

  @NonNull
  public final TextView dinnerText;

  @NonNull
  public final TextView lunchText;

  private OnlyAdditionDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundLinearLayout cancelLayout, @NonNull RoundLinearLayout reverseLayout,
      @NonNull TextView breakfastText, @NonNull TextView dinnerText, @NonNull TextView lunchText) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.reverseLayout = reverseLayout;
    this.breakfastText = breakfastText;
    this.dinnerText = dinnerText;
    this.lunchText = lunchText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlyAdditionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlyAdditionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; passing parent still supplies
    // layout params. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.only_addition_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlyAdditionDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the exception after the labeled block can name the one that
    // failed.
    int id;
    missingId: {
      id = R.id.rl_cancel;
      RoundLinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.rl_revser;
      RoundLinearLayout reverseLayout = ViewBindings.findChildViewById(rootView, id);
      if (reverseLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_breakfast;
      TextView breakfastText = ViewBindings.findChildViewById(rootView, id);
      if (breakfastText == null) {
        break missingId;
      }

      // Example: with tv_add_dinner absent, the cancel, reverse and breakfast lookups succeed, the
      // break leaves id at R.id.tv_add_dinner, and tv_add_lunch is never looked up.
      id = R.id.tv_add_dinner;
      TextView dinnerText = ViewBindings.findChildViewById(rootView, id);
      if (dinnerText == null) {
        break missingId;
      }

      id = R.id.tv_add_lunch;
      TextView lunchText = ViewBindings.findChildViewById(rootView, id);
      if (lunchText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; another root type throws
      // ClassCastException.
      return new OnlyAdditionDialogBinding((LinearLayoutCompat) rootView, cancelLayout,
          reverseLayout, breakfastText, dinnerText, lunchText);
    }
    // getResourceName gives the package:id/entry form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
