/*
 * Binds popup_weight_condition, whose root is a NestedScrollView, to two RecyclerViews and one
 * AppCompatTextView. The inflate overloads inflate the layout, optionally add it to a parent, and
 * hand it to bind. bind looks up each child by id in the order time list, weight list, time text.
 * It stops at the first absent view and throws a NullPointerException with that view's resource
 * name. Only a complete set of views yields a binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class PopupWeightConditionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Fields are references only; these RecyclerViews have no adapter or layout manager set here, so
   * callers configure them after binding.
   */
  @NonNull
  public final RecyclerView rvTimeType;

  @NonNull
  public final RecyclerView rvWeightType;

  @NonNull
  public final AppCompatTextView tvTimeType;

  private PopupWeightConditionBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvTimeType, @NonNull RecyclerView rvWeightType,
      @NonNull AppCompatTextView tvTimeType) {
    this.rootView = rootView;
    this.rvTimeType = rvTimeType;
    this.rvWeightType = rvWeightType;
    this.tvTimeType = tvTimeType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWeightConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWeightConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's LayoutParams here; adding to it happens below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.popup_weight_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWeightConditionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so a break leaves id pointing at the missing view.
    missingId: {
      id = R.id.rv_time_type;
      RecyclerView rvTimeType = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeType == null) {
        break missingId;
      }

      id = R.id.rv_weight_type;
      RecyclerView rvWeightType = ViewBindings.findChildViewById(rootView, id);
      if (rvWeightType == null) {
        break missingId;
      }

      id = R.id.tv_time_type;
      AppCompatTextView tvTimeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeType == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a NestedScrollView, after all
      // three children were found.
      return new PopupWeightConditionBinding((NestedScrollView) rootView, rvTimeType, rvWeightType,
          tvTimeType);
    }
    // For example, a missing rv_weight_type gives com.calmedor.weightrecord:id/rv_weight_type as
    // the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
