/*
 * Binds the item_system_unit resource, whose root is a LinearLayout, to three typed child fields.
 * Inflation feeds the root to bind, which resolves ll_content, tv_item_custom_des and tv_item_unit
 * in that order. It constructs the binding only when all three exist, and otherwise throws
 * NullPointerException naming the first absent id.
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

public final class ItemSystemUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvItemCustomDes;

  @NonNull
  public final TextView tvItemUnit;

  private ItemSystemUnitBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvItemCustomDes, @NonNull TextView tvItemUnit) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvItemCustomDes = tvItemCustomDes;
    this.tvItemUnit = tvItemUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_system_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemUnitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_content;
      // llContent and the root are both LinearLayouts but are obtained separately: the root by a
      // cast, llContent by this id lookup.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_item_custom_des;
      TextView tvItemCustomDes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCustomDes == null) {
        break missingId;
      }

      id = R.id.tv_item_unit;
      TextView tvItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUnit == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, after all
      // three lookups have passed.
      return new ItemSystemUnitBinding((LinearLayout) rootView, llContent, tvItemCustomDes,
          tvItemUnit);
    }
    // getResourceName turns the stored int id back into a package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
