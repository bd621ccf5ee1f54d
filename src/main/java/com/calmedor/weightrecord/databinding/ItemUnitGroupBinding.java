/*
 * Inflates item_unit_group and binds its LinearLayout root to two image views, a plain view and
 * two text views. Both inflate overloads route through bind. bind fills the fields in one pass or
 * throws for the first missing id, so a maintainer adding a child needs a field, a constructor
 * parameter and a lookup step in matching order.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemUnitGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatImageView checkImage;

  /**
   * Typed as View, so this child can be any view class in the layout.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView subTextView;

  private ItemUnitGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull AppCompatImageView checkImage,
      @NonNull View lineView, @NonNull TextView nameView, @NonNull TextView subTextView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.checkImage = checkImage;
    this.lineView = lineView;
    this.nameView = nameView;
    this.subTextView = subTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnitGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only. When attachToParent is true, the root is
    // added to the parent below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_unit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow field order: arrow_iv, check_iv, line_view, name_tv, sub_text_tv. The first
      // miss decides the id in the error.
      id = R.id.arrow_iv;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.check_iv;
      AppCompatImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.line_view;
      // With the declared type View, this lookup fails only when the id is absent, never on a
      // class mismatch.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.sub_text_tv;
      TextView subTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The five children have already passed their null
      // checks by this point.
      return new ItemUnitGroupBinding((LinearLayout) rootView, arrowImage, checkImage, lineView,
          nameView, subTextView);
    }
    // For example, if name_tv is missing, id equals R.id.name_tv at the break, so the message ends
    // with that resource name even though the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
