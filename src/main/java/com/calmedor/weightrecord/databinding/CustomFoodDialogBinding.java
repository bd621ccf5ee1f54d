/*
 * Holds the views of the custom_food_dialog layout. inflate creates the tree and hands it to bind,
 * which looks up six required children in a fixed order and passes them with the root to the
 * private constructor. Every field is final and set once, so a binding stays tied to the single
 * view tree it was built from. Inflating again yields a new, separate binding.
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

public final class CustomFoodDialogBinding implements ViewBinding {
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
  public final View viewDivider;

  /**
   * Private, so an instance can only come from bind, after every child has been found non-null.
   */
  private CustomFoodDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundLinearLayout rlCancle, @NonNull RoundLinearLayout rlRevser,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvDel,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.rlCancle = rlCancle;
    this.rlRevser = rlRevser;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDel = tvDel;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFoodDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFoodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The explicit addView below does the attaching,
    // so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.custom_food_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFoodDialogBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that was not found.
    int id;
    // Each step assigns id before its search, so the first absent child in this sequence is the
    // one reported. For example, if both rl_revser and tv_del are missing, the error names
    // rl_revser and tv_del is never searched.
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

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; a layout with a different root type fails here with
      // ClassCastException.
      return new CustomFoodDialogBinding((LinearLayoutCompat) rootView, rlCancle, rlRevser,
          tvCancel, tvContent, tvDel, viewDivider);
    }
    // The message carries the resource name, for example one ending in id/tv_del, which is more
    // useful than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
