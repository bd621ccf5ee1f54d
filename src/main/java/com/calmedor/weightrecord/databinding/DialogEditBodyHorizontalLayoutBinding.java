/*
 * Binds the dialog_edit_body_horizontal_layout, a LinearLayout root with a LinearLayout named
 * llLookPhoto and four TextViews: tvCancel, tvDel, tvEdit and tvTitle. The same child ids and
 * field types appear in DialogEditBodyLayoutBinding. Here, though, the root is typed LinearLayout,
 * so each binding needs a root of its own class. inflate produces the tree, and bind checks the
 * five children before wrapping the root.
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

public final class DialogEditBodyHorizontalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Private: instances exist only after bind has found all five children.
   */
  private DialogEditBodyHorizontalLayoutBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBodyHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBodyHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done separately below, so the parent only supplies layout
    // params at this point.
    View root = inflater.inflate(R.layout.dialog_edit_body_horizontal_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBodyHorizontalLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks ll_look_photo, tv_cancel, tv_del, tv_edit, tv_title in that order. The id variable
    // holds whichever lookup failed first.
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

      // The cast to LinearLayout is the one step where this binding differs from the
      // RoundLinearLayout-rooted one; a root of another class throws ClassCastException.
      return new DialogEditBodyHorizontalLayoutBinding((LinearLayout) rootView, llLookPhoto,
          tvCancel, tvDel, tvEdit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that callers never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
