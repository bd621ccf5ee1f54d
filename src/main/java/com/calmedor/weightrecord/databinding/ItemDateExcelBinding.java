/*
 * Binds the item_date_excel layout, a LinearLayout root with an edit image and an AutofitTextView
 * for the date. bind finds the two children by id and stores the root twice, as the private root
 * and as the public container field, so getRoot and container always return the same object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.AutofitTextView;

public final class ItemDateExcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Not a separate child: bind assigns the root view itself here, so views added to container go
   * directly under the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AutofitTextView tvDate;

  private ItemDateExcelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
      @NonNull LinearLayout container, @NonNull AutofitTextView tvDate) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.container = container;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root itself, so bind sees the LinearLayout root and
   * not the parent; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemDateExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_date_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateExcelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // No id lookup, hence no null check. The root is cast straight to LinearLayout, and a root
      // of another type throws ClassCastException here, before tv_date is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_date;
      AutofitTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemDateExcelBinding((LinearLayout) rootView, ivEdit, container, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
