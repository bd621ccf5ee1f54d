/*
 * Binds the addition_dialog layout: two RoundLinearLayout controls and six TextViews under a
 * LinearLayoutCompat root. Either inflate overload inflates the layout, optionally adds it to a
 * parent, and passes the root to bind. bind looks up all eight views in a fixed order, stops at
 * the first one missing, and throws with that id's resource name. The private constructor is
 * reached only after every lookup has succeeded, so none of the public fields is ever null.
 * rlRevser keeps the name of its layout id, rl_revser.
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

public final class AdditionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundLinearLayout rlCancel;

  @NonNull
  public final RoundLinearLayout rlRevser;

  @NonNull
  public final TextView tvAddBreakfast;

  @NonNull
  public final TextView tvAddDinner;

  @NonNull
  public final TextView tvAddLunch;

  @NonNull
  public final TextView tvBreakfast;

  @NonNull
  public final TextView tvDinner;

  @NonNull
  public final TextView tvLunch;

  /**
   * Private, so instances exist only through bind, which supplies views already checked for null.
   */
  private AdditionDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundLinearLayout rlCancel, @NonNull RoundLinearLayout rlRevser,
      @NonNull TextView tvAddBreakfast, @NonNull TextView tvAddDinner, @NonNull TextView tvAddLunch,
      @NonNull TextView tvBreakfast, @NonNull TextView tvDinner, @NonNull TextView tvLunch) {
    this.rootView = rootView;
    this.rlCancel = rlCancel;
    this.rlRevser = rlRevser;
    this.tvAddBreakfast = tvAddBreakfast;
    this.tvAddDinner = tvAddDinner;
    this.tvAddLunch = tvAddLunch;
    this.tvBreakfast = tvBreakfast;
    this.tvDinner = tvDinner;
    this.tvLunch = tvLunch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root itself, which is what bind casts. When
    // attachToParent is true the parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.addition_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are missing. If rl_revser and
      // tv_lunch are both absent, the message names rl_revser, and later lookups are never tried.
      id = R.id.rl_cancel;
      RoundLinearLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_revser;
      RoundLinearLayout rlRevser = ViewBindings.findChildViewById(rootView, id);
      if (rlRevser == null) {
        break missingId;
      }

      id = R.id.tv_add_breakfast;
      TextView tvAddBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBreakfast == null) {
        break missingId;
      }

      id = R.id.tv_add_dinner;
      TextView tvAddDinner = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDinner == null) {
        break missingId;
      }

      id = R.id.tv_add_lunch;
      TextView tvAddLunch = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLunch == null) {
        break missingId;
      }

      id = R.id.tv_breakfast;
      TextView tvBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfast == null) {
        break missingId;
      }

      id = R.id.tv_dinner;
      TextView tvDinner = ViewBindings.findChildViewById(rootView, id);
      if (tvDinner == null) {
        break missingId;
      }

      id = R.id.tv_lunch;
      TextView tvLunch = ViewBindings.findChildViewById(rootView, id);
      if (tvLunch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new AdditionDialogBinding((LinearLayoutCompat) rootView, rlCancel, rlRevser,
          tvAddBreakfast, tvAddDinner, tvAddLunch, tvBreakfast, tvDinner, tvLunch);
    }
    // Converts the last assigned id into its package:type/entry name, for example one ending in
    // id/tv_add_lunch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
