/*
 * Wraps the item_sign_share_weight_layout. Its ConstraintLayout root holds four TextViews, which
 * bind finds by id and stores in final fields. inflate builds the tree and passes it to bind, and
 * the first missing id stops binding with an exception that names it.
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

public final class ItemSignShareWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWeightChange;

  @NonNull
  public final TextView tvWeightTime;

  @NonNull
  public final TextView tvWeightTotal;

  @NonNull
  public final TextView tvWeightType;

  private ItemSignShareWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvWeightChange, @NonNull TextView tvWeightTime,
      @NonNull TextView tvWeightTotal, @NonNull TextView tvWeightType) {
    this.rootView = rootView;
    this.tvWeightChange = tvWeightChange;
    this.tvWeightTime = tvWeightTime;
    this.tvWeightTotal = tvWeightTotal;
    this.tvWeightType = tvWeightType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignShareWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignShareWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout's root comes back. Attaching happens through addView
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_share_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignShareWeightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_weight_change;
      // ids are assigned just before each search. If tv_weight_time is missing, the error names
      // tv_weight_time and the two lookups after it are skipped.
      TextView tvWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_time;
      TextView tvWeightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTime == null) {
        break missingId;
      }

      id = R.id.tv_weight_total;
      TextView tvWeightTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTotal == null) {
        break missingId;
      }

      id = R.id.tv_weight_type;
      TextView tvWeightType = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightType == null) {
        break missingId;
      }

      // The cast comes only after the four lookups, so a root that is not a ConstraintLayout but
      // has all four children throws ClassCastException here.
      return new ItemSignShareWeightBinding((ConstraintLayout) rootView, tvWeightChange,
          tvWeightTime, tvWeightTotal, tvWeightType);
    }
    // Reached only by a break from the block above, with id naming the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
