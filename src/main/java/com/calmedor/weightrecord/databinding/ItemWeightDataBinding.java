/*
 * Wraps the item_weight_data layout, whose root is a MainShadowLayout, and exposes its twelve
 * children as typed fields: two LinearLayouts, seven TextViews and three plain Views. Both inflate
 * overloads create the tree and hand it to bind. bind resolves the children one by one in a fixed
 * order and builds the binding only when all of them are found. If one is missing, it throws an
 * exception that names that child's resource. The instance only holds the references and never
 * changes them.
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
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class ItemWeightDataBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLastChange;

  @NonNull
  public final TextView tvTotalChange;

  @NonNull
  public final TextView tvTotalDay;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightTitle;

  @NonNull
  public final TextView tvWeightType;

  /**
   * view1 to view3 are typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private ItemWeightDataBinding(@NonNull MainShadowLayout rootView, @NonNull LinearLayout llLabel,
      @NonNull LinearLayout llWeight, @NonNull TextView tvLabel, @NonNull TextView tvLastChange,
      @NonNull TextView tvTotalChange, @NonNull TextView tvTotalDay, @NonNull TextView tvWeight,
      @NonNull TextView tvWeightTitle, @NonNull TextView tvWeightType, @NonNull View view1,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.llLabel = llLabel;
    this.llWeight = llWeight;
    this.tvLabel = tvLabel;
    this.tvLastChange = tvLastChange;
    this.tvTotalChange = tvTotalChange;
    this.tvTotalDay = tvTotalDay;
    this.tvWeight = tvWeight;
    this.tvWeightTitle = tvWeightTitle;
    this.tvWeightType = tvWeightType;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeightDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeightDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; with attachToParent true it is added to the
    // parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_weight_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeightDataBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Lookups run in the order written, and the first one that fails ends the block. With both
    // tv_weight and view_2 missing, for example, only tv_weight is reported, so fixing one missing
    // view can reveal the next.
    missingId: {
      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_change;
      TextView tvLastChange = ViewBindings.findChildViewById(rootView, id);
      if (tvLastChange == null) {
        break missingId;
      }

      id = R.id.tv_total_change;
      TextView tvTotalChange = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalChange == null) {
        break missingId;
      }

      id = R.id.tv_total_day;
      TextView tvTotalDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDay == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_title;
      TextView tvWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_type;
      TextView tvWeightType = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightType == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // MainShadowLayout therefore throws ClassCastException rather than the missing-view error.
      return new ItemWeightDataBinding((MainShadowLayout) rootView, llLabel, llWeight, tvLabel,
          tvLastChange, tvTotalChange, tvTotalDay, tvWeight, tvWeightTitle, tvWeightType, view1,
          view2, view3);
    }
    // The integer ID is turned into its resource name so the message names the view, for example
    // one ending in id/view_3 when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
