/*
 * Binds the popu_sign_card_item_edit layout, a LinearLayout root holding three TextViews and two
 * plain View instances. Either inflate overload leads to bind, which finds all five views in a
 * fixed order and builds the binding only when every one exists, so each public field is non-null.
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

public final class PopuSignCardItemEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View addPhotoDivView;

  @NonNull
  public final TextView addPhotoTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final View divView;

  @NonNull
  public final TextView editTv;

  private PopuSignCardItemEditBinding(@NonNull LinearLayout rootView,
      @NonNull View addPhotoDivView, @NonNull TextView addPhotoTv, @NonNull TextView deleteTv,
      @NonNull View divView, @NonNull TextView editTv) {
    this.rootView = rootView;
    this.addPhotoDivView = addPhotoDivView;
    this.addPhotoTv = addPhotoTv;
    this.deleteTv = deleteTv;
    this.divView = divView;
    this.editTv = editTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuSignCardItemEditBinding bind(@NonNull View view) {
    // Holds the id of the current lookup so the message after a break names the first missing
    // view; for example, delete_tv when add_photo_div_view and add_photo_tv exist but delete_tv
    // does not.
    int id;
    missingId: {
      id = R.id.add_photo_div_view;
      // Typed as plain View, so any view class with this id is accepted; the TextView lookups
      // below throw ClassCastException instead if their id belongs to a view that is not a
      // TextView.
      View addPhotoDivView = ViewBindings.findChildViewById(view, id);
      if (addPhotoDivView == null) {
        break missingId;
      }

      id = R.id.add_photo_tv;
      TextView addPhotoTv = ViewBindings.findChildViewById(view, id);
      if (addPhotoTv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(view, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.div_view;
      View divView = ViewBindings.findChildViewById(view, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTv = ViewBindings.findChildViewById(view, id);
      if (editTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and getRoot returns it with that
      // type.
      return new PopuSignCardItemEditBinding((LinearLayout) view, addPhotoDivView, addPhotoTv,
          deleteTv, divView, editTv);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopuSignCardItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuSignCardItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false for the inflater so it returns the inflated LinearLayout rather
    // than the parent; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.popu_sign_card_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
