/*
 * Binds the dialog_food_ingredient layout, whose root is a RoundRelativeLayout, to typed fields,
 * including a nested binding for an included unit-tab section. Both inflate methods end in bind,
 * which looks up five children by id in a fixed order. It builds the object only when none is
 * missing, and otherwise throws naming the first absent id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

public final class DialogFoodIngredientBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitleFood;

  /**
   * Holds a whole sub-binding rather than a plain view; its own fields reach the children of
   * ll_food_unit_tab.
   */
  @NonNull
  public final ItemFoodDetailUnitTabBinding llFoodUnitTab;

  @NonNull
  public final RecyclerView rvFoodDetail;

  @NonNull
  public final TextView tvTitleName;

  private DialogFoodIngredientBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTitleFood,
      @NonNull ItemFoodDetailUnitTabBinding llFoodUnitTab, @NonNull RecyclerView rvFoodDetail,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTitleFood = ivTitleFood;
    this.llFoodUnitTab = llFoodUnitTab;
    this.rvFoodDetail = rvFoodDetail;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFoodIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFoodIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params here. Attaching happens by hand below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_food_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFoodIngredientBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw with id set to that view. For example, if iv_close is
    // absent, the remaining four lookups never run.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title_food;
      ImageView ivTitleFood = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleFood == null) {
        break missingId;
      }

      id = R.id.ll_food_unit_tab;
      // Fetched as a plain View because it is not stored directly; it is passed on to the nested
      // binding's bind.
      View llFoodUnitTab = ViewBindings.findChildViewById(rootView, id);
      if (llFoodUnitTab == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind propagates from
      // here, and the rv_food_detail and tv_title_name checks are never reached.
      ItemFoodDetailUnitTabBinding binding_llFoodUnitTab = ItemFoodDetailUnitTabBinding.bind(llFoodUnitTab);

      id = R.id.rv_food_detail;
      RecyclerView rvFoodDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodDetail == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The cast requires the root to be a RoundRelativeLayout, or it throws ClassCastException.
      return new DialogFoodIngredientBinding((RoundRelativeLayout) rootView, ivClose, ivTitleFood,
          binding_llFoodUnitTab, rvFoodDetail, tvTitleName);
    }
    // Converts the failing numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
