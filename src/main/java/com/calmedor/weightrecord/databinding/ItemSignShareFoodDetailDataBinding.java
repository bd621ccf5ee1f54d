/*
 * Binds item_sign_share_food_detail_data, a ConstraintLayout root holding a RecyclerView and three
 * text views. inflate creates the tree and hands the root to bind. bind fetches rv_view,
 * tv_food_time, tv_food_total and tv_food_type in that order and builds the binding only if all
 * four are found. Otherwise it throws a NullPointerException naming the first id that is missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemSignShareFoodDetailDataBinding implements ViewBinding {
  /**
   * The root view passed to bind, returned by getRoot typed as ConstraintLayout; it is not found
   * by id.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvFoodTime;

  @NonNull
  public final TextView tvFoodTotal;

  @NonNull
  public final TextView tvFoodType;

  private ItemSignShareFoodDetailDataBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvView, @NonNull TextView tvFoodTime, @NonNull TextView tvFoodTotal,
      @NonNull TextView tvFoodType) {
    this.rootLayout = rootLayout;
    this.rvView = rvView;
    this.tvFoodTime = tvFoodTime;
    this.tvFoodTotal = tvFoodTotal;
    this.tvFoodType = tvFoodType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSignShareFoodDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignShareFoodDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root, which is what bind needs; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.item_sign_share_food_detail_data, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null; the view is
      // added before bind, so a failed bind leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignShareFoodDetailDataBinding bind(@NonNull View rootView) {
    int id;
    // The checks stop at the first null lookup, so if rv_view and tv_food_type are both absent,
    // the message names rv_view.
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_food_time;
      TextView tvFoodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTime == null) {
        break missingId;
      }

      id = R.id.tv_food_total;
      TextView tvFoodTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTotal == null) {
        break missingId;
      }

      id = R.id.tv_food_type;
      TextView tvFoodType = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodType == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a ConstraintLayout then fails
      // with ClassCastException.
      return new ItemSignShareFoodDetailDataBinding((ConstraintLayout) rootView, rvView,
          tvFoodTime, tvFoodTotal, tvFoodType);
    }
    // The id keeps the value from the lookup that broke out of the block, so it names the view
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
