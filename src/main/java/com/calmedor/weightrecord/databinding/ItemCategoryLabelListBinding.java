/*
 * Binds item_category_label_list: a ConstraintLayout root with two TextViews, tv_add_new and
 * tv_topic_name. inflate builds the root and passes it to bind, which looks both up in that order.
 * bind either returns the holder or throws with the missing view's resource name.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemCategoryLabelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddNew;

  @NonNull
  public final TextView tvTopicName;

  private ItemCategoryLabelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddNew, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.tvAddNew = tvAddNew;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the layout root; addView then attaches it, and
    // it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_label_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryLabelListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id always holds the id of the latest lookup, so a break here lets the throw below name
    // exactly that view.
    missingId: {
      id = R.id.tv_add_new;
      TextView tvAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNew == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // Unlike the LinearLayout items, this root must be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemCategoryLabelListBinding((ConstraintLayout) rootView, tvAddNew, tvTopicName);
    }
    // If tv_add_new is missing, tv_topic_name is never looked up and the message ends with
    // id/tv_add_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
