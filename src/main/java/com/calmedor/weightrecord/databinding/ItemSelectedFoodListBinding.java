/*
 * Holds final, typed references to the seven child views of item_selected_food_list and its
 * FrameLayout root. Callers get an instance from inflate, which builds the view tree and passes it
 * on, or from bind with a tree they already have; only bind constructs the holder, and only after
 * every lookup succeeded.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemSelectedFoodListBinding implements ViewBinding {
  /**
   * getRoot returns this view; its type rests on the cast in bind, which throws ClassCastException
   * if the layout root is not a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFoodMore;

  @NonNull
  public final LinearLayout llCalorie;

  @NonNull
  public final LinearLayout llFood;

  @NonNull
  public final RoundLinearLayout rllParent;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodNum;

  private ItemSelectedFoodListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFoodMore,
      @NonNull LinearLayout llCalorie, @NonNull LinearLayout llFood,
      @NonNull RoundLinearLayout rllParent, @NonNull TextView tvCalorie,
      @NonNull TextView tvFoodName, @NonNull TextView tvFoodNum) {
    this.rootView = rootView;
    this.ivFoodMore = ivFoodMore;
    this.llCalorie = llCalorie;
    this.llFood = llFood;
    this.rllParent = rllParent;
    this.tvCalorie = tvCalorie;
    this.tvFoodName = tvFoodName;
    this.tvFoodNum = tvFoodNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedFoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when parent is given: the inflater then still sizes the root
    // with the parent's layout params but returns the root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_selected_food_list, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedFoodListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the single failure path; id is set before every lookup
    // so it holds the ID of whichever view was missing first, for example tv_food_name if the five
    // before it were found.
    missingId: {
      id = R.id.iv_food_more;
      ImageView ivFoodMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodMore == null) {
        break missingId;
      }

      id = R.id.ll_calorie;
      LinearLayout llCalorie = ViewBindings.findChildViewById(rootView, id);
      if (llCalorie == null) {
        break missingId;
      }

      id = R.id.ll_food;
      LinearLayout llFood = ViewBindings.findChildViewById(rootView, id);
      if (llFood == null) {
        break missingId;
      }

      id = R.id.rll_parent;
      RoundLinearLayout rllParent = ViewBindings.findChildViewById(rootView, id);
      if (rllParent == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_food_num;
      TextView tvFoodNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodNum == null) {
        break missingId;
      }

      return new ItemSelectedFoodListBinding((FrameLayout) rootView, ivFoodMore, llCalorie, llFood,
          rllParent, tvCalorie, tvFoodName, tvFoodNum);
    }
    // The error names the missing view's full resource name and stops binding; no partly filled
    // holder is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
