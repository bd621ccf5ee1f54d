/*
 * Binds the activity_food_type_select_list layout to eight child views under a LinearLayout root.
 * The inflate overloads pass the inflated root to bind, which checks the children by id in
 * declaration order and constructs the instance only when each one is found. The first absent id
 * aborts with a NullPointerException naming it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ActivityFoodTypeSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLeft;

  /**
   * left, right and rlTitle all have the RelativeLayout type, so these three fields are told apart
   * only by the id each was bound from.
   */
  @NonNull
  public final RelativeLayout left;

  @NonNull
  public final RelativeLayout right;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvUnit;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * The arguments are positional and repeat types (three RelativeLayout and three TextView), so a
   * swapped pair here still compiles but binds the wrong views.
   */
  private ActivityFoodTypeSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLeft, @NonNull RelativeLayout left,
      @NonNull RelativeLayout right, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvUnit, @NonNull TextView tvFoodName, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.left = left;
    this.right = right;
    this.rlTitle = rlTitle;
    this.rvUnit = rvUnit;
    this.tvFoodName = tvFoodName;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodTypeSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodTypeSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout instead of the parent. When attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_food_type_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodTypeSelectListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Any null lookup leaves this labeled block with id naming the view that failed, so the throw
    // below reports it.
    missingId: {
      id = R.id.iv_left;
      // The lookup result is cast to the declared type at this assignment, so an iv_left element
      // that is not an AppCompatImageView fails here with ClassCastException.
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.left;
      RelativeLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      RelativeLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_unit;
      RecyclerView rvUnit = ViewBindings.findChildViewById(rootView, id);
      if (rvUnit == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFoodTypeSelectListBinding((LinearLayout) rootView, ivLeft, left, right,
          rlTitle, rvUnit, tvFoodName, tvRight, tvTitle);
    }
    // For example, if iv_left, left and right are found but rl_title is not, the message carries
    // rl_title's full resource name and the four later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
