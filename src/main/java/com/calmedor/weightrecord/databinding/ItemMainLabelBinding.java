/*
 * Binds item_main_label, whose root is the project's RoundListLinearLayout. The root is exposed
 * both by getRoot and as containerLayout, alongside an icon and a name text found by id. inflate
 * builds the tree and passes it to bind, which throws a NullPointerException naming the first
 * child id it cannot find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundListLinearLayout;

public final class ItemMainLabelBinding implements ViewBinding {
  @NonNull
  private final RoundListLinearLayout rootView;

  /**
   * The ids ic_view and name_tv match those bound in item_input_label, but lookups are scoped to
   * this root, so each binding gets its own views.
   */
  @NonNull
  public final AppCompatImageView icView;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final RoundListLinearLayout containerLayout;

  private ItemMainLabelBinding(@NonNull RoundListLinearLayout rootView,
      @NonNull AppCompatImageView icView, @NonNull AppCompatTextView nameTv,
      @NonNull RoundListLinearLayout containerLayout) {
    this.rootView = rootView;
    this.icView = icView;
    this.nameTv = nameTv;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RoundListLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attachment happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_main_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ic_view;
      AppCompatImageView icView = ViewBindings.findChildViewById(rootView, id);
      if (icView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // This cast follows the child checks, so for a root of the wrong type with a missing child,
      // the missing-view message comes first instead of a ClassCastException.
      RoundListLinearLayout containerLayout = (RoundListLinearLayout) rootView;

      return new ItemMainLabelBinding((RoundListLinearLayout) rootView, icView, nameTv,
          containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
