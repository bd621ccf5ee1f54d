/*
 * Binds item_main_item_weight_list, a LinearLayout row with two required text views, a tag name
 * and a weight. inflate creates the row and calls bind, which resolves both by id and throws a
 * NullPointerException naming the first one missing, so a returned binding always has both.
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

public final class ItemMainItemWeightListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id tag_name_tv is also bound in item_input_tag, but each binding searches only under its
   * own root, so the shared name does not mix views between layouts.
   */
  @NonNull
  public final TextView tagNameTv;

  @NonNull
  public final TextView weightTv;

  private ItemMainItemWeightListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tagNameTv, @NonNull TextView weightTv) {
    this.rootView = rootView;
    this.tagNameTv = tagNameTv;
    this.weightTv = weightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainItemWeightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainItemWeightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind always receives the row root; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_main_item_weight_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainItemWeightListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tag_name_tv;
      TextView tagNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tagNameTv == null) {
        break missingId;
      }

      id = R.id.weight_tv;
      TextView weightTv = ViewBindings.findChildViewById(rootView, id);
      if (weightTv == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a LinearLayout but has both
      // children fails here with ClassCastException.
      return new ItemMainItemWeightListBinding((LinearLayout) rootView, tagNameTv, weightTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
