/*
 * Binds the dialog_edit_body_layout, whose root is a RoundLinearLayout, around a LinearLayout
 * named llLookPhoto and four TextViews: tvCancel, tvDel, tvEdit and tvTitle. The children and
 * lookup order match DialogEditBodyHorizontalLayoutBinding; only the root class differs. inflate
 * builds the view tree and calls bind. bind resolves the five ids and then casts the root, so
 * absent children are reported before any cast failure.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogEditBodyLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout llLookPhoto;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind reaches this constructor, so every argument has already been checked for null.
   */
  private DialogEditBodyLayoutBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout llLookPhoto, @NonNull TextView tvCancel, @NonNull TextView tvDel,
      @NonNull TextView tvEdit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llLookPhoto = llLookPhoto;
    this.tvCancel = tvCancel;
    this.tvDel = tvDel;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for layout params only; attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_edit_body_layout, parent, false);
    if (attachToParent) {
      // Runs only when asked to attach, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBodyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Five lookups in field order. A root missing both tv_del and tv_title reports tv_del, because
    // the block is left at the first null.
    missingId: {
      id = R.id.ll_look_photo;
      LinearLayout llLookPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llLookPhoto == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RoundLinearLayout. This is checked only
      // after all five children were found.
      return new DialogEditBodyLayoutBinding((RoundLinearLayout) rootView, llLookPhoto, tvCancel,
          tvDel, tvEdit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
