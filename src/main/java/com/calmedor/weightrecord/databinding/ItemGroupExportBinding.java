/*
 * Binds the item_group_export layout, whose RoundConstraintLayout root contains an ImageView and a
 * TextView found by id. The root is also published as exportLayout, so both that field and getRoot
 * refer to one object. bind throws, naming the id, when either child is missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;

public final class ItemGroupExportBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivExport;

  /**
   * Same object as rootView, set from the cast in bind.
   */
  @NonNull
  public final RoundConstraintLayout exportLayout;

  @NonNull
  public final TextView tvExportType;

  private ItemGroupExportBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivExport, @NonNull RoundConstraintLayout exportLayout,
      @NonNull TextView tvExportType) {
    this.rootView = rootView;
    this.ivExport = ivExport;
    this.exportLayout = exportLayout;
    this.tvExportType = tvExportType;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the new root rather than the parent. addView below attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupExportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById skips rootView itself, so the root cannot be found this way and
      // exportLayout is taken from rootView by a cast instead. That cast throws ClassCastException
      // if the root is another type.
      id = R.id.iv_export;
      ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      // The root view itself is also exposed as exportLayout.
      RoundConstraintLayout exportLayout = (RoundConstraintLayout) rootView;

      id = R.id.tv_export_type;
      TextView tvExportType = ViewBindings.findChildViewById(rootView, id);
      if (tvExportType == null) {
        break missingId;
      }

      return new ItemGroupExportBinding((RoundConstraintLayout) rootView, ivExport, exportLayout,
          tvExportType);
    }
    // With ivExport present but tv_export_type absent, id is R.id.tv_export_type here and the
    // message ends in id/tv_export_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
