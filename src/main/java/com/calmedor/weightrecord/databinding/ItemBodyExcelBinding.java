/*
 * Binds the views of the item_body_excel layout, a LinearLayout root holding six TextViews.
 * Callers either inflate the layout through one of the inflate overloads, which both end in bind,
 * or pass an already inflated root straight to bind. bind looks up each required child by id in a
 * fixed order. It then either returns a holder with every reference filled or throws an exception
 * naming the first view it could not find.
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

public final class ItemBodyExcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than looking
   * up a child.
   */
  @NonNull
  public final LinearLayout excelLayout;

  @NonNull
  public final TextView tvBust;

  @NonNull
  public final TextView tvCalfGirth;

  @NonNull
  public final TextView tvHipLine;

  @NonNull
  public final TextView tvThighGirth;

  @NonNull
  public final TextView tvUpperGirth;

  @NonNull
  public final TextView tvWaist;

  private ItemBodyExcelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout excelLayout,
      @NonNull TextView tvBust, @NonNull TextView tvCalfGirth, @NonNull TextView tvHipLine,
      @NonNull TextView tvThighGirth, @NonNull TextView tvUpperGirth, @NonNull TextView tvWaist) {
    this.rootView = rootView;
    this.excelLayout = excelLayout;
    this.tvBust = tvBust;
    this.tvCalfGirth = tvCalfGirth;
    this.tvHipLine = tvHipLine;
    this.tvThighGirth = tvThighGirth;
    this.tvUpperGirth = tvUpperGirth;
    this.tvWaist = tvWaist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyExcelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root. Attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_body_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyExcelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path, where id
    // still holds the id just tried.
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout, before any child is looked
      // up.
      LinearLayout excelLayout = (LinearLayout) rootView;

      id = R.id.tv_bust;
      TextView tvBust = ViewBindings.findChildViewById(rootView, id);
      if (tvBust == null) {
        break missingId;
      }

      id = R.id.tv_calf_girth;
      TextView tvCalfGirth = ViewBindings.findChildViewById(rootView, id);
      if (tvCalfGirth == null) {
        break missingId;
      }

      id = R.id.tv_hip_line;
      TextView tvHipLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHipLine == null) {
        break missingId;
      }

      id = R.id.tv_thigh_girth;
      TextView tvThighGirth = ViewBindings.findChildViewById(rootView, id);
      if (tvThighGirth == null) {
        break missingId;
      }

      id = R.id.tv_upper_girth;
      TextView tvUpperGirth = ViewBindings.findChildViewById(rootView, id);
      if (tvUpperGirth == null) {
        break missingId;
      }

      id = R.id.tv_waist;
      TextView tvWaist = ViewBindings.findChildViewById(rootView, id);
      if (tvWaist == null) {
        break missingId;
      }

      return new ItemBodyExcelBinding((LinearLayout) rootView, excelLayout, tvBust, tvCalfGirth,
          tvHipLine, tvThighGirth, tvUpperGirth, tvWaist);
    }
    // getResourceName gives the full resource name. For example, if tv_bust and tv_calf_girth are
    // found but tv_hip_line is not, the message ends with id/tv_hip_line and the later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
