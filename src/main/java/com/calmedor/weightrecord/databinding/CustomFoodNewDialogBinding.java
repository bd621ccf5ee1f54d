/*
 * Holds the views of the custom_food_new_dialog layout. It has the same children as the older food
 * dialog binding plus tv_first and view_first. inflate builds the tree and delegates to bind,
 * which resolves eight required children in a fixed order and hands them with the root to the
 * private constructor. The resulting object is immutable and exposes every child as a public final
 * field for the dialog code to populate and wire.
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

public final class CustomFoodNewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundLinearLayout rlCancle;

  @NonNull
  public final RoundLinearLayout rlRevser;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewFirst;

  /**
   * Reachable only from bind, which guarantees all eight arguments are non-null before
   * construction.
   */
  private CustomFoodNewDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundLinearLayout rlCancle, @NonNull RoundLinearLayout rlRevser,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvDel,
      @NonNull TextView tvFirst, @NonNull View viewDivider, @NonNull View viewFirst) {
    this.rootView = rootView;
    this.rlCancle = rlCancle;
    this.rlRevser = rlRevser;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDel = tvDel;
    this.tvFirst = tvFirst;
    this.viewDivider = viewDivider;
    this.viewFirst = viewFirst;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFoodNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFoodNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only contributes layout params. The manual addView
    // that follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_food_new_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFoodNewDialogBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that was not found.
    int id;
    // Lookups run in field order and stop at the first miss. If view_divider and view_first were
    // both absent, only view_divider would appear in the thrown message.
    missingId: {
      id = R.id.rl_cancle;
      RoundLinearLayout rlCancle = ViewBindings.findChildViewById(rootView, id);
      if (rlCancle == null) {
        break missingId;
      }

      id = R.id.rl_revser;
      RoundLinearLayout rlRevser = ViewBindings.findChildViewById(rootView, id);
      if (rlRevser == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      // tv_first and view_first are required like the rest. A layout variant lacking them makes
      // bind throw instead of leaving those fields null.
      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_first;
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; a different root type throws ClassCastException
      // rather than building a partial binding.
      return new CustomFoodNewDialogBinding((LinearLayoutCompat) rootView, rlCancle, rlRevser,
          tvCancel, tvContent, tvDel, tvFirst, viewDivider, viewFirst);
    }
    // Converts the failing id to its package:type/entry name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
