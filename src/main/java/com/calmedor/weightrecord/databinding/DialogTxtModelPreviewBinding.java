/*
 * Binds the dialog_txt_model_preview layout. It holds a title, a key text, a value text and cancel
 * and confirm controls, with the cancel text sitting alongside a separate rl_cancel container.
 * inflate builds the tree and hands its root to bind. bind resolves six ids in order and throws on
 * the first one missing. Callers are expected to reach the views through the public fields and the
 * RoundLinearLayout returned by getRoot.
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

public final class DialogTxtModelPreviewBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * rl_cancel and tv_cancel are separate views. A listener set on one does not cover the other
   * unless the layout nests them.
   */
  @NonNull
  public final RoundLinearLayout rlCancel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTxtKey;

  @NonNull
  public final TextView tvTxtValue;

  private DialogTxtModelPreviewBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout rlCancel, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull TextView tvTxtKey, @NonNull TextView tvTxtValue) {
    this.rootView = rootView;
    this.rlCancel = rlCancel;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvTxtKey = tvTxtKey;
    this.tvTxtValue = tvTxtValue;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTxtModelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTxtModelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from the parent, but attachment is left to the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_txt_model_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTxtModelPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labeled block acts as a single exit for every failed lookup. For example, a missing
    // tv_sure breaks at the third check with id set to tv_sure, and the exception reports that
    // name.
    missingId: {
      id = R.id.rl_cancel;
      RoundLinearLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_txt_key;
      TextView tvTxtKey = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtKey == null) {
        break missingId;
      }

      id = R.id.tv_txt_value;
      TextView tvTxtValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtValue == null) {
        break missingId;
      }

      // Both the key and value texts must be present. A layout variant without one of them cannot
      // be bound by this class at all.
      return new DialogTxtModelPreviewBinding((RoundLinearLayout) rootView, rlCancel, tvCancel,
          tvSure, tvTitle, tvTxtKey, tvTxtValue);
    }
    // Resolves the numeric id back to its resource name so the message is readable. The same id is
    // used that was stored just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
