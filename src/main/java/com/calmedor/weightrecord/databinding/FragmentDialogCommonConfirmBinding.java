/*
 * Binds fragment_dialog_common_confirm: a RoundLinearLayout root with separate cancel and confirm
 * containers, their text views, a subtitle and a title. Both inflate overloads create the tree and
 * call bind, which resolves all six children in a fixed order before it builds the binding. The
 * first absent child stops binding with an exception that carries its resource name, so callers
 * never get a binding with null views.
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
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogCommonConfirmBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Same type as the root but a separate child view found by R.id.rll_cancel; it is not the same
   * object as getRoot().
   */
  @NonNull
  public final RoundLinearLayout rllCancel;

  @NonNull
  public final RoundLinearLayout rllConfirm;

  @NonNull
  public final FontWeightTextView tvCancel;

  @NonNull
  public final FontWeightTextView tvConfirm;

  @NonNull
  public final FontWeightTextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogCommonConfirmBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout rllCancel, @NonNull RoundLinearLayout rllConfirm,
      @NonNull FontWeightTextView tvCancel, @NonNull FontWeightTextView tvConfirm,
      @NonNull FontWeightTextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rllCancel = rllCancel;
    this.rllConfirm = rllConfirm;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived layout params are applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only, and the root is attached solely by the addView
    // below when requested; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_dialog_common_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommonConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is rll_cancel, rll_confirm, tv_cancel, tv_confirm, tv_subtitle, tv_title, and
      // the exception reports the earliest missing one in this order.
      id = R.id.rll_cancel;
      RoundLinearLayout rllCancel = ViewBindings.findChildViewById(rootView, id);
      if (rllCancel == null) {
        break missingId;
      }

      id = R.id.rll_confirm;
      RoundLinearLayout rllConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rllConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontWeightTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontWeightTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontWeightTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RoundLinearLayout.
      return new FragmentDialogCommonConfirmBinding((RoundLinearLayout) rootView, rllCancel,
          rllConfirm, tvCancel, tvConfirm, tvSubtitle, tvTitle);
    }
    // Example: if both containers and tv_cancel are found but tv_confirm is absent, id holds
    // R.id.tv_confirm, and the message ends with that resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
