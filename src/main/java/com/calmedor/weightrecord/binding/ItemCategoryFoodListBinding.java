/*
 * Declares the binding for one row of the item_category_food_list layout. It has seven view
 * references fixed at construction and one bindable FoodDetail whose setter a concrete subclass
 * supplies. Its static inflate and bind helpers resolve through ViewDataBinding with
 * R.layout.item_category_food_list.
 */
package com.calmedor.weightrecord.binding;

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

/**
 * getFoodDetail returns the protected field as it is, so it reflects only what a subclass's
 * setFoodDetail stores there.
 */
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

  @Bindable
  protected FoodDetail foodDetail;

  /**
   * A subclass must pass the views in this parameter order, which follows the field names
   * alphabetically. Swapping two views of the same type would still compile but would bind the
   * wrong view.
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

  public abstract void setFoodDetail(@Nullable FoodDetail foodDetail);

  @Nullable
  public FoodDetail getFoodDetail() {
    return foodDetail;
  }

  /**
   * Delegates using the default component from DataBindingUtil.
   */
  @NonNull
  public static ItemCategoryFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryFoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Returns the binding for the inflated row. With attachToRoot false, as is usual for list
    // rows, root only supplies layout parameters and the row is not added to it.
    return ViewDataBinding.<ItemCategoryFoodListBinding>inflateInternal(inflater, R.layout.item_category_food_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCategoryFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so layout parameters from the row's root element are not applied when it
    // is inflated.
    return ViewDataBinding.<ItemCategoryFoodListBinding>inflateInternal(inflater, R.layout.item_category_food_list, null, false, component);
  }

  public static ItemCategoryFoodListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryFoodListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Used on a row view that is already inflated. The layout id tells ViewDataBinding which
    // binding to create.
    return (ItemCategoryFoodListBinding)ViewDataBinding.bind(component, view, R.layout.item_category_food_list);
  }
}
