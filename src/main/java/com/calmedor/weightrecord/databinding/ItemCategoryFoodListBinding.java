/*
 * Declares the binding for a food row in a category list: public references to the row's views,
 * the FoodDetail kept for binding, and static helpers that inflate or attach
 * R.layout.item_category_food_list. Subclasses supply setItemData, and in
 * ItemCategoryFoodListBindingImpl that method stores the item in mFoodDetail, which getFoodDetail
 * reads back. Every inflate overload ends in inflateInternal, using the default component unless
 * one is passed. The bind overloads wrap a view that already holds this layout.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.FoodDetail;

public abstract class ItemCategoryFoodListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRank;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView textViewFoodName;

  @NonNull
  public final TextView tvCarbohydrate;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final ImageView viewDot;

  /**
   * Shared with subclasses and null until setItemData assigns it. getFoodDetail returns it as it
   * stands.
   */
  @Bindable
  protected FoodDetail mFoodDetail;

  /**
   * Only stores the views, which arrive already cast from the subclass's mapped binding array. The
   * local field count goes to the parent unchanged.
   */
  protected ItemCategoryFoodListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRank, ImageView ivRank, LinearLayout linearLayout1, TextView textViewFoodName,
      TextView tvCarbohydrate, TextView tvRank, ImageView viewDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRank = flRank;
    this.ivRank = ivRank;
    this.linearLayout1 = linearLayout1;
    this.textViewFoodName = textViewFoodName;
    this.tvCarbohydrate = tvCarbohydrate;
    this.tvRank = tvRank;
    this.viewDot = viewDot;
  }

  public abstract void setItemData(@Nullable FoodDetail itemData);

  @Nullable
  public FoodDetail getFoodDetail() {
    return mFoodDetail;
  }

  @NonNull
  public static ItemCategoryFoodListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by going through the component overload below with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot false, root only supplies layout params, and
    // with true the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the fixed layout id to inflateInternal, which builds the matching binding class for
    // it.
    return ViewDataBinding.<ItemCategoryFoodListBinding>inflateInternal(inflater, R.layout.item_category_food_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCategoryFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<ItemCategoryFoodListBinding>inflateInternal(inflater, R.layout.item_category_food_list, null, false, component);
  }

  public static ItemCategoryFoodListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryFoodListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_category_food_list, because the base bind
    // chooses the binding class by that layout id.
    return (ItemCategoryFoodListBinding)bind(component, view, R.layout.item_category_food_list);
  }
}
