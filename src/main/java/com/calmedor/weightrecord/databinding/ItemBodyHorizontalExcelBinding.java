/*
 * Binds item_body_horizontal_excel: a LinearLayout root with an edit ImageView, a date
 * AutofitTextView and six measurement TextViews. Both inflate overloads funnel into bind. bind
 * checks iv_edit first, then the remaining ids in a fixed order. It returns a holder of all
 * references or throws with the resource name of the first missing view. getRoot and bodyLayout
 * both expose the same root object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.AutofitTextView;

public final class ItemBodyHorizontalExcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Same object as rootView: bind assigns it from a cast of the root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView tvBust;

  @NonNull
  public final TextView tvCalfGirth;

  @NonNull
  public final AutofitTextView tvDate;

  @NonNull
  public final TextView tvHipLine;

  @NonNull
  public final TextView tvThighGirth;

  @NonNull
  public final TextView tvUpperGirth;

  @NonNull
  public final TextView tvWaist;

  private ItemBodyHorizontalExcelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
      @NonNull LinearLayout bodyLayout, @NonNull TextView tvBust, @NonNull TextView tvCalfGirth,
      @NonNull AutofitTextView tvDate, @NonNull TextView tvHipLine, @NonNull TextView tvThighGirth,
      @NonNull TextView tvUpperGirth, @NonNull TextView tvWaist) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.bodyLayout = bodyLayout;
    this.tvBust = tvBust;
    this.tvCalfGirth = tvCalfGirth;
    this.tvDate = tvDate;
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
  public static ItemBodyHorizontalExcelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyHorizontalExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding is done by addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_body_horizontal_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyHorizontalExcelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks out of this block to the error path, where id still names the view
    // that was missing.
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // The cast comes after the iv_edit lookup. A root that is not a LinearLayout and also lacks
      // iv_edit therefore reports the missing view instead of throwing ClassCastException.
      LinearLayout bodyLayout = (LinearLayout) rootView;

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

      id = R.id.tv_date;
      // The generic lookup result is cast to AutofitTextView on assignment. A view with this id
      // but of another class fails with ClassCastException rather than reaching the null check.
      AutofitTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      return new ItemBodyHorizontalExcelBinding((LinearLayout) rootView, ivEdit, bodyLayout,
          tvBust, tvCalfGirth, tvDate, tvHipLine, tvThighGirth, tvUpperGirth, tvWaist);
    }
    // Example: if every view is present except tv_date, id holds R.id.tv_date here and the message
    // ends with id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
